package co.valrifen.android.main.user_items.credit_cards.detail;

import android.content.Intent;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserCreditCard;

/**
 * The card detail screen as its presenter drives it: the card face, the edit button, the share
 * dialogs and the revoke dialogs.
 */
interface CreditCardDetailView {

    void activityResult(int requestCode, int resultCode, @NonNull Intent data);

    void setCardholderName(@NonNull String name);

    void setCardNumber(@NonNull String number);

    void showEditButton(boolean bool);

    void setCardName(@NonNull String name);

    void setExpDate(@NonNull String exp);

    /**
     * Touches the views directly, so it is called on the UI thread only.
     */
    void setupCardColorAndIcon(int type);

    /**
     * Receives the number in E.164 form.
     */
    void displayBottomSheet(@NonNull String name, @NonNull String number);

    /**
     * Same as displayBottomSheet: the number is in E.164 form, and this is used when the card is
     * already shared with that number.
     */
    void displayBottomSheetAlreadyShared(@NonNull String name, @NonNull String number);

    void displayInvalidNumber();

    /**
     * The presenter passes the share's id here when the revoke event carries no Share object.
     */
    void revokeSharing(int index, @NonNull UserCreditCard cardInformation);

    void revokeSharing(Share share, @NonNull UserCreditCard cardInformation);

    void goToInfoPage();

    void goToMainPage();
}
