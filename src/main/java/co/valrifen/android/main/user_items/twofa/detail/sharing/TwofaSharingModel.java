package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserTwofa;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Reads who a 2FA item is shared with, live on the UI-thread Realm.
 */
public class TwofaSharingModel {

    @NonNull
    private final Realm realmUi;

    TwofaSharingModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * The item's shares, or null when the item is gone.
     */
    @Nullable
    @UiThread
    RealmList<Share> getSharesForTwofa(@NonNull final String uuid) {
        // Matches on the nested item's uuid; findFirst() returns null when no 2FA item has it.
        final UserTwofa userTwofa = realmUi.where(UserTwofa.class)
            .equalTo("userItem.uuid", uuid)
            .findFirst();
        // Both a missing 2FA item and one without its item count as gone.
        if (userTwofa == null || userTwofa.getUserItem() == null) {
            return null;
        }
        RealmList<Share> shares = userTwofa.getUserItem().getShares();
        // A null list becomes an empty one, so null always means the item is gone and never just
        // "no shares".
        return shares != null ? shares : new RealmList<>();
    }
}
