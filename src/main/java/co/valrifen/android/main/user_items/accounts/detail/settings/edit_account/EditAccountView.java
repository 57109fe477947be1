package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;

import java.util.List;

/**
 * Screen contract of the edit-account form; calls may come from a background scheduler.
 */
interface EditAccountView {

    /**
     * loadData calls this only when the account has its item.
     */
    void displayAccount(@NonNull UserAccount userAccount);

    void showNameError();

    void showPasswordError();

    /**
     * The change is stored; the account is shared, so the user picks whom to send it to.
     */
    void showUpdateDialog(@NonNull String name, @NonNull String username,
                          @NonNull List<Share> shares);

    /**
     * The change is stored (and sent where asked); the form closes.
     */
    void showSuccess();

    void showErrorUi(@NonNull Throwable throwable);

    /**
     * Reached when the account no longer exists, for example after it was removed before a save.
     */
    void goToMainPage();
}
