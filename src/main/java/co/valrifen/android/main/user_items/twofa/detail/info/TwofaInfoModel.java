package co.valrifen.android.main.user_items.twofa.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Reads a 2FA item and the account it is linked to from the UI-thread Realm, links it to another
 * account, and passes restores on to the database model.
 */
public class TwofaInfoModel {

    /**
     * A Realm instance is confined to the thread that opened it. Every query method here is meant
     * for the UI thread.
     */
    @NonNull
    private final Realm realmUi;

    @NonNull
    private final DatabaseModel databaseModel;

    TwofaInfoModel(@NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    @Nullable
    @UiThread
    UserTwofa getTwofaByUuid(@NonNull final String itemUuid) {
        // Matches through the link to UserItem. findFirst gives null when no row matches.
        return realmUi.where(UserTwofa.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    /**
     * An unmanaged copy that stays readable when the stored item changes; null when it is gone.
     */
    @Nullable
    @UiThread
    UserTwofa getDetachedCopy(@NonNull final String itemUuid) {
        final UserTwofa userTwofa = getTwofaByUuid(itemUuid);
        return userTwofa != null ? realmUi.copyFromRealm(userTwofa) : null;
    }

    /**
     * The login account whose item has this uuid, or null.
     */
    @Nullable
    @UiThread
    UserAccount getAccountByUuid(@NonNull final String itemUuid) {
        return realmUi.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    /**
     * Links the item to the account: the account gets the item's secret as its two-factor token,
     * and an item linked to that account before is unlinked. Returns false when either is gone.
     */
    @UiThread
    boolean linkAccount(@NonNull final String itemUuid, @NonNull final String accountUuid) {
        // A one-element array lets the transaction lambda report back, because Java lambdas can
        // only capture effectively final locals.
        final boolean[] linked = new boolean[1];
        // Runs synchronously on this thread. An exception rolls the whole transaction back.
        realmUi.executeTransaction(r -> {
            final UserTwofa userTwofa = r.where(UserTwofa.class)
                .equalTo("userItem.uuid", itemUuid)
                .findFirst();
            final UserAccount account = r.where(UserAccount.class)
                .equalTo("userItem.uuid", accountUuid)
                .findFirst();
            // Returning here leaves linked[0] false and writes nothing.
            if (userTwofa == null || userTwofa.getUserItem() == null || account == null) {
                return;
            }
            // The query results are copied first. Each setLinkedItemUuid("") takes a row out of
            // the live results, which would skip rows during iteration. The list can include this
            // item itself if it was already linked; it is linked again below.
            for (final UserTwofa other : new ArrayList<>(r.where(UserTwofa.class)
                .equalTo("linkedItemUuid", accountUuid)
                .findAll())) {
                other.setLinkedItemUuid("");
            }
            // One timestamp is shared by both items, so they carry the same lastUpdated.
            final long now = System.currentTimeMillis();
            userTwofa.setLinkedItemUuid(accountUuid);
            userTwofa.getUserItem().setLastUpdated(now);
            // The secret is copied once, at link time.
            account.setTwoFactAuthToken(userTwofa.getAuthToken());
            account.setLastUpdated(now);
            // The log entry is written in the same transaction as the link, so it exists only when
            // the link does.
            r.copyToRealm(new LogItem()
                .setType(LogItem.TWOFA_EDITED)
                .setTitleField(userTwofa.getUserItem().getNickname())
                .setStatus(LogItem.STATUS_SUCCESS));
            linked[0] = true;
        });
        return linked[0];
    }

    /**
     * The returned long goes to performSync as the version.
     */
    long restoreItem(@NonNull final String itemUuid) {
        return databaseModel.restoreItem(itemUuid);
    }
}
