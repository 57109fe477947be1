package co.valrifen.android.main.user_items.accounts.detail.info;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserAccount;

/**
 * Screen contract of the account's info tab.
 */
interface ADInfoView {

    void displayAccount(@NonNull UserAccount userAccount);

    void showPasswordRestored();

    /**
     * Called when no account matches the uuid.
     */
    void goToMainPage();
}
