package co.valrifen.android.main.sharing_center;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import java.util.List;

/**
 * The sharing center screen. Every call may come from a background thread; the screen moves the
 * work to the UI thread itself.
 */
interface SharingCenterView {

    /** Asks to revoke one item this user shares with others. */
    void revokeSharing(int position, @NonNull UserAccount userAccount);

    /**
     * The card form of revokeSharing; position means the same as for an account.
     */
    void revokeSharing(int position, @NonNull UserCreditCard userCreditCard);

    /**
     * The ID card form of revokeSharing.
     */
    void revokeSharing(int position, @NonNull UserIdCard userId);

    /** Asks to remove one item another user shared with this user. */
    void removeShared(@NonNull UserAccount userAccount);

    /**
     * The card form of removeShared; unlike revokeSharing it takes no position.
     */
    void removeShared(@NonNull UserCreditCard userCreditCard);

    /**
     * The ID card form of removeShared.
     */
    void removeShared(@NonNull UserIdCard userId);

    /**
     * Asks to remove everything one user shared with this user. index is that user's id, url the
     * line shown under the name.
     */
    void removeSharedItemsByUser(int index, @NonNull String username, @NonNull String url,
            @NonNull List<UserItem> userItems);

    /** Asks to revoke everything this user shares with one user. */
    void revokeSharingWithUser(int index, @NonNull String username, @NonNull String url,
            @NonNull List<UserItem> userItems);

    /** The number of items the open dialog still acts on. */
    void updateSize(int size);

    /**
     * Takes no arguments, and like the other calls it may come from a background thread.
     */
    void reloadView();
}
