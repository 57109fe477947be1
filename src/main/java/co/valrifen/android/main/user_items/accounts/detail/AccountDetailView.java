package co.valrifen.android.main.user_items.accounts.detail;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;

/**
 * Screen callbacks the account detail presenter drives; they may come from any thread.
 */
interface AccountDetailView {

    /**
     * imageUrl is complete, with its "?hash=" query already added.
     */
    void setAccountInfo(@NonNull String name, @NonNull String username, @NonNull String imageUrl);

    /**
     * True only for unarchived items with privilege 1.
     */
    void showEditButton(boolean show);

    void goToMainPage();

    void goToInfoPage();

    void displayBottomSheet(@NonNull String name, @NonNull String number);

    void displayBottomSheetAlreadyShared(@NonNull String name, @NonNull String number);

    void displayInvalidNumber();

    void displaySharingResult(boolean shared, @NonNull String name);

    /**
     * Two overloads: one takes the share itself, the other only the server's id of it.
     */
    void revokeSharing(@Nullable Share share, @NonNull UserAccount account);

    void revokeSharing(int shareId, @NonNull UserAccount account);

    /**
     * Passes on the result that arrived as an ActivityResultEvent.
     */
    void activityResult(int requestCode, int resultCode, @NonNull Intent data);
}
