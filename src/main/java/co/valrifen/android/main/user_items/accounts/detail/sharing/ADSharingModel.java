/*
 * Looks up the shares of one account in a Realm used on the UI thread: it finds the first
 * UserAccount whose linked user item has the given uuid and returns that item's list of shares.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;
import io.realm.RealmList;

public class ADSharingModel {

    @NonNull
    private final Realm realmUi;

    ADSharingModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    @Nullable
    @UiThread
    RealmList<Share> getSharesForUserAccount(@NonNull final String uuid) {
        // Returns null when no account matches or the account has no user item, and the presenter
        // treats that null as a reason to leave the screen.
        final UserAccount account = realmUi.where(UserAccount.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();

        if (account != null) {
            final UserItem userItem = account.getUserItem();
            if (userItem != null) {
                return userItem.getShares();
            }
        }
        return null;
    }
}
