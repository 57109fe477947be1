package co.valrifen.android.main.user_items.twofa.detail.info;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserTwofa;

/**
 * The Info tab of a 2FA item, as its presenter drives it.
 */
interface TwofaInfoView {

    /**
     * Shows the item; label is the name of its linked account ("" when none).
     */
    void setUserTwofa(@NonNull UserTwofa userTwofa, @NonNull String userToken, @NonNull String label);

    void goToMainPage();

    /**
     * Called with the linked account's uuid, url and label, none of them null.
     */
    void showLinkedAccount(@NonNull String uuid, @NonNull String url, @NonNull String label);
}
