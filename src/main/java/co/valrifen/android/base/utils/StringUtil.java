package co.valrifen.android.base.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;

import com.nulabinc.zxcvbn.Zxcvbn;

import java.util.Locale;

/**
 * Static string helpers shared by the models, migrations and views: emptiness checks, the url,
 * name, phone and card number formats shown in lists, and password strength scores.
 */
public final class StringUtil {

    /**
     * Subdomains that only pick a site variant, dropped when an account name is made from a url.
     */
    private static final String[] VARIANT_SUBDOMAINS = {"m", "mobile", "web"};

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(@Nullable final String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isNotNullOrEmpty(@Nullable final String string) {
        return !isNullOrEmpty(string);
    }

    /**
     * Reduces a stored or typed url to the host the image server keys item logos by: the scheme,
     * a leading "www.", any user info, port, path, query and fragment are dropped and the rest is
     * lowercased. For example "https://www.Example.com:443/login?x=1" gives "example.com". A null
     * url gives "".
     */
    @NonNull
    public static String cleanUrl(@Nullable final String url) {
        if (url == null) {
            return "";
        }
        String host = url.trim();
        // The scheme goes first, because its "//" would otherwise make the cut at "/" below leave
        // only "https:".
        final int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        // Path, query and fragment are cut before user info is looked for, so an "@" in them (as
        // in "/u/@me") is not taken for a login.
        host = cutAtFirst(host, "/?#");
        // The last "@" is used, so user info that itself holds an "@" is dropped whole:
        // "a@b:pw@host" gives "host".
        final int userInfo = host.lastIndexOf('@');
        if (userInfo >= 0) {
            host = host.substring(userInfo + 1);
        }
        // The port is cut only after user info is gone, since "user:pw@host" holds a ":" of its
        // own.
        host = cutAtFirst(host, ":");
        // Locale.ENGLISH keeps the result the same on every device; a Turkish locale would
        // lowercase "I" to a dotless "ı".
        host = host.toLowerCase(Locale.ENGLISH);
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    /**
     * Turns a url into the account name proposed for a new login, the way the add-account list
     * names its entries: the first label of the cleaned host, capitalised. "https://www.github.com/x"
     * gives "Github"; a mobile variant such as "m.facebook.com" gives "Facebook".
     */
    @NonNull
    public static String urlToAccountName(@Nullable final String url) {
        final String host = cleanUrl(url);
        if (host.isEmpty()) {
            return "";
        }
        final String[] labels = host.split("\\.");
        String name = labels[0];
        // A variant label is skipped only when there are more than two labels, so "web.de" stays
        // "Web" while "m.facebook.com" becomes "Facebook".
        if (labels.length > 2) {
            for (final String variant : VARIANT_SUBDOMAINS) {
                if (variant.equals(name)) {
                    name = labels[1];
                    break;
                }
            }
        }
        // A host that starts with a dot gives an empty first label, so the whole host is shown
        // instead.
        if (name.isEmpty()) {
            return host;
        }
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    /**
     * Joins first and last name with one space, leaving out a missing part: ("Ann", null) gives
     * "Ann", (null, null) gives "".
     */
    @NonNull
    public static String formatName(@Nullable final String firstName,
                                    @Nullable final String lastName) {
        final String first = firstName == null ? "" : firstName.trim();
        final String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty()) {
            return last;
        }
        if (last.isEmpty()) {
            return first;
        }
        return first + " " + last;
    }

    /**
     * Formats a phone number for display. Numbers in international form ("+9613123456") are
     * grouped by the rules of their country; a number that cannot be formatted is shown as
     * stored. A null number gives "".
     */
    @NonNull
    public static String formatNumber(@Nullable final String phoneNumber) {
        if (isNullOrEmpty(phoneNumber)) {
            return "";
        }
        String formatted = null;
        try {
            // The default locale's country is used for numbers written without a "+" prefix.
            formatted = PhoneNumberUtils.formatNumber(phoneNumber,
                    Locale.getDefault().getCountry());
        } catch (RuntimeException ignored) {
            // The platform formatter is optional; the stored number is shown instead.
        }
        // A null or empty result means the formatter could not handle the number.
        return isNullOrEmpty(formatted) ? phoneNumber : formatted;
    }

    /**
     * Maps a country name, spelled as the default locale displays it, to its two-letter ISO
     * code: "Germany" gives "DE" in an English locale. An unknown or null name gives null.
     */
    @Nullable
    public static String getCountryCode(@Nullable final String countryName) {
        if (isNullOrEmpty(countryName)) {
            return null;
        }
        for (final String code : Locale.getISOCountries()) {
            // The match is exact and case-sensitive against the name in the default locale, so a
            // name stored in another language gives null.
            if (new Locale("", code).getDisplayCountry().equals(countryName)) {
                return code;
            }
        }
        return null;
    }

    /**
     * The zxcvbn score of a password, from 0 (guessable in very few tries) to 4; the security
     * dashboard counts scores below 1 as weak. An empty or null password scores 0.
     */
    public static int getPasswordStrength(@Nullable final String password) {
        if (isNullOrEmpty(password)) {
            return 0;
        }
        return new Zxcvbn().measure(password).getScore();
    }

    /**
     * Removes every whitespace character, so "1234 5678 9012 3456" gives "1234567890123456".
     */
    @NonNull
    public static String removeSpaces(@Nullable final String string) {
        if (string == null) {
            return "";
        }
        // Tabs and line breaks are removed too, not just spaces.
        return string.replaceAll("\\s+", "");
    }

    /**
     * Shows a card number in groups of four digits, the layout the card number field types in:
     * "4111111111111111" gives "4111 1111 1111 1111". A null number gives "".
     */
    @NonNull
    public static String formatCreditCardNumber(@Nullable final String cardNumber) {
        return formatCreditCardNumber(cardNumber, false);
    }

    /**
     * Same grouping as {@link #formatCreditCardNumber(String)}; with hide set, every digit but the
     * last four is shown as a bullet, as in the card list: "•••• •••• •••• 1111".
     */
    @NonNull
    public static String formatCreditCardNumber(@Nullable final String cardNumber,
                                                final boolean hide) {
        final String digits = removeSpaces(cardNumber);
        // This reserves room for every digit plus one space per four: 16 digits reserve 20 chars
        // for the 19 written.
        final StringBuilder builder = new StringBuilder(digits.length() + digits.length() / 4);
        // With fewer than four digits this is negative, and every digit stays visible.
        final int visibleFrom = hide ? digits.length() - 4 : 0;
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before digits 4, 8, 12 and so on, never at the start or the end.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(i < visibleFrom ? '\u2022' : digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Returns the string up to, but not including, the first character that occurs in chars, or
     * the whole string when none does.
     */
    @NonNull
    private static String cutAtFirst(@NonNull final String string, @NonNull final String chars) {
        for (int i = 0; i < string.length(); i++) {
            if (chars.indexOf(string.charAt(i)) >= 0) {
                return string.substring(0, i);
            }
        }
        return string;
    }
}
