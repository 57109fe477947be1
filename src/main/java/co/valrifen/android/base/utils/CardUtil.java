package co.valrifen.android.base.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.R;

/**
 * Payment card helpers: the card type code stored on UserCreditCard.cardType, its detection from
 * the number's leading digits (IIN ranges), and the name, colour and icon shown for each type.
 * Codes 1 to 9 are brands; 0, or any code without a brand (such as the -1 the card form uses for
 * an empty number), is "OTHER".
 */
public final class CardUtil {

    /**
     * These values are what gets stored as a card's type, so existing codes keep their numbers. A
     * new brand needs a new code, a row in IIN_RANGES and a case in each switch below.
     */
    private static final int OTHER = 0;
    private static final int VISA = 1;
    private static final int MASTERCARD = 2;
    private static final int AMEX = 3;
    private static final int DISCOVER = 4;
    private static final int DINERS = 5;
    private static final int JCB = 6;
    private static final int MAESTRO = 7;
    private static final int UNIONPAY = 8;
    private static final int MIR = 9;

    /**
     * IIN ranges as {first prefix, last prefix, card type}; both prefixes have the same number of
     * digits. Checked in order, so the narrower ranges come before the wide ones they sit in
     * (Discover's 622126-622925 before UnionPay's 62).
     */
    private static final long[][] IIN_RANGES = {
            {34, 34, AMEX},
            {37, 37, AMEX},
            {300, 305, DINERS},
            {3095, 3095, DINERS},
            {36, 36, DINERS},
            {38, 39, DINERS},
            {3528, 3589, JCB},
            {4, 4, VISA},
            {2200, 2204, MIR},
            {2221, 2720, MASTERCARD},
            {51, 55, MASTERCARD},
            {6011, 6011, DISCOVER},
            {622126, 622925, DISCOVER},
            {644, 649, DISCOVER},
            {65, 65, DISCOVER},
            {62, 62, UNIONPAY},
            {81, 81, UNIONPAY},
            {50, 50, MAESTRO},
            {56, 58, MAESTRO},
            {63, 63, MAESTRO},
            {67, 67, MAESTRO},
    };

    private CardUtil() {
    }

    /**
     * Detects the card type from a full or partly typed number; spaces are ignored. A number too
     * short to match a range, or one outside every range, gives 0 (OTHER).
     */
    public static int getCardType(@Nullable final String cardNumber) {
        final String digits = StringUtil.removeSpaces(cardNumber);
        // The whole string must be digits: a dash or a letter anywhere gives OTHER, and parseLong
        // below only ever sees digits.
        if (digits.isEmpty() || !digits.matches("[0-9]+")) {
            return OTHER;
        }
        for (final long[] range : IIN_RANGES) {
            // The prefix length is the digit count of the first bound: the 622126 row compares six
            // digits, the 4 row only one.
            final int prefixLength = String.valueOf(range[0]).length();
            // Too short for this row, but a shorter row further down may still match; "3" matches
            // none and gives OTHER.
            if (digits.length() < prefixLength) {
                continue;
            }
            // At most six digits are parsed, so the value fits a long however long the input is.
            final long prefix = Long.parseLong(digits.substring(0, prefixLength));
            // A typed number can change type as digits arrive: "62" gives UNIONPAY, while "622126"
            // gives DISCOVER because that row comes first.
            if (prefix >= range[0] && prefix <= range[1]) {
                return (int) range[2];
            }
        }
        return OTHER;
    }

    /**
     * The brand name of a type code in capitals, as printed on the card preview ("VISA"); codes
     * without a brand give "OTHER".
     */
    @NonNull
    public static String getCardTypeFromCode(final int cardType) {
        switch (cardType) {
            case VISA:
                return "VISA";
            case MASTERCARD:
                return "MASTERCARD";
            case AMEX:
                return "AMEX";
            case DISCOVER:
                return "DISCOVER";
            case DINERS:
                return "DINERS";
            case JCB:
                return "JCB";
            case MAESTRO:
                return "MAESTRO";
            case UNIONPAY:
                return "UNIONPAY";
            case MIR:
                return "MIR";
            default:
                return "OTHER";
        }
    }

    /**
     * The background colour of a card of this type.
     */
    @ColorRes
    public static int getCardColor(final int cardType) {
        switch (cardType) {
            case VISA:
                return R.color.card_visa;
            case MASTERCARD:
                return R.color.card_mastercard;
            case AMEX:
                return R.color.card_amex;
            case DISCOVER:
                return R.color.card_discover;
            case DINERS:
                return R.color.card_diners;
            case JCB:
                return R.color.card_jcb;
            case MAESTRO:
                return R.color.card_maestro;
            case UNIONPAY:
                return R.color.card_unionpay;
            case MIR:
                return R.color.card_mir;
            default:
                return R.color.card_other;
        }
    }

    /**
     * The brand icon drawn on a card of this type.
     */
    @DrawableRes
    public static int getCardIcon(final int cardType) {
        switch (cardType) {
            case VISA:
                return R.drawable.ic_card_visa;
            case MASTERCARD:
                return R.drawable.ic_card_mastercard;
            case AMEX:
                return R.drawable.ic_card_amex;
            case DISCOVER:
                return R.drawable.ic_card_discover;
            case DINERS:
                return R.drawable.ic_card_diners;
            case JCB:
                return R.drawable.ic_card_jcb;
            case MAESTRO:
                return R.drawable.ic_card_maestro;
            case UNIONPAY:
                return R.drawable.ic_card_unionpay;
            case MIR:
                return R.drawable.ic_card_mir;
            default:
                return R.drawable.ic_card_other;
        }
    }

    /**
     * The picture of a card of this type, used as the large icon of a sharing notification.
     */
    @DrawableRes
    public static int getCardDrawable(final int cardType) {
        // Returns the same resource as getCardIcon, so the icon and the notification picture
        // always agree.
        return getCardIcon(cardType);
    }

    /**
     * The last four digits of a card number ("4111 1111 1111 1234" gives "1234"); a shorter
     * number is returned whole and a null one gives "".
     */
    @NonNull
    public static String getLast4Digits(@Nullable final String cardNumber) {
        final String digits = StringUtil.removeSpaces(cardNumber);
        // Spaces are dropped first, so "12 34" gives "1234" rather than "2 34".
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }
}
