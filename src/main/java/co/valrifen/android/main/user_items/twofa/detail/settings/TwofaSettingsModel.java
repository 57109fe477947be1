/*
 * Reads and writes the 2FA item behind the settings tab in Realm and tells others about changes.
 * The screen reads (getTwofaByUUID, getAllPersonalProfiles, getUserItems) use the shared realmUi
 * and return live objects, so they belong on its thread. Each write opens a Realm from
 * realmConfiguration, runs one transaction and closes it in finally. Each write looks its rows up
 * again by uuid, because objects from realmUi belong to that instance. The autofill and delete
 * writes then call syncAllPeripherals; delete also emits deleteAccount on the socket and reports
 * through a Single.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.DatabaseModel;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Data of the Settings tab of a 2FA item: its autofill switch, its deletion and its move to
 * another personal profile. Reads for the screen use the UI-thread Realm; writes open their own.
 */
public class TwofaSettingsModel {

    /**
     * Carries the deleteAccount message to the server after a delete.
     */
    @NonNull
    private final Socket socket;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    /**
     * UI-thread instance used for reads; this class never closes it.
     */
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final DatabaseModel databaseModel;

    TwofaSettingsModel(@NonNull final Socket socket,
                       @NonNull final RealmConfiguration realmConfiguration,
                       @NonNull final Realm realmUi,
                       @NonNull final DatabaseModel databaseModel) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    /**
     * The live 2FA item whose item has this uuid, or null.
     */
    @Nullable
    @UiThread
    UserTwofa getTwofaByUUID(@NonNull final String uuid) {
        // Matches through the linked UserItem's uuid, not the UserTwofa's own uuid; if several
        // match, the first is returned.
        return realmUi.where(UserTwofa.class).equalTo("userItem.uuid", uuid).findFirst();
    }

    /**
     * Lets the autofill service offer this item's code, or stops it, and tells the other devices.
     */
    void allow2faAutoFill(@NonNull final String uuid, final boolean allow) {
        // A fresh instance keeps the write off realmUi. finally closes it even if the transaction
        // throws, and executeTransaction cancels the transaction on an exception.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final UserTwofa userTwofa = r.where(UserTwofa.class)
                    .equalTo("userItem.uuid", uuid)
                    .findFirst();
                // A missing item, or one without a UserItem, is skipped silently;
                // syncAllPeripherals below still runs.
                if (userTwofa != null && userTwofa.getUserItem() != null) {
                    userTwofa.setAutoFill(allow);
                    // The time stamp, in milliseconds, goes on the UserItem, not on the UserTwofa.
                    userTwofa.getUserItem().setLastUpdated(System.currentTimeMillis());
                }
            });
        } finally {
            realm.close();
        }
        // Runs after the Realm is closed, whether or not a row matched.
        databaseModel.syncAllPeripherals();
    }

    /**
     * Deletes the item with its custom fields, takes its secret off the account it was linked to,
     * logs the deletion and tells the server. Emits the item uuid; fails when there is no such
     * item.
     */
    @NonNull
    Single<String> deleteTwofaById(@NonNull final String uuid) {
        // Nothing runs until the Single is subscribed. The work then runs on the thread the
        // subscriber picks, and each subscription deletes again.
        return Single.create(emitter -> {
            // A one-element array lets the lambda pass the nickname out. It stays null only when
            // no item was found, which is how the code after the transaction tells success from a
            // missing item.
            final String[] nickname = new String[1];
            final Realm realm = Realm.getInstance(realmConfiguration);
            try {
                realm.executeTransaction(r -> {
                    final UserTwofa userTwofa = r.where(UserTwofa.class)
                        .equalTo("userItem.uuid", uuid)
                        .findFirst();
                    if (userTwofa == null) {
                        return;
                    }
                    // An empty linked uuid means no account is linked. Otherwise the matching
                    // account's stored 2FA token becomes "" and its time is stamped.
                    if (!userTwofa.getLinkedItemUuid().isEmpty()) {
                        final UserAccount account = r.where(UserAccount.class)
                            .equalTo("uuid", userTwofa.getLinkedItemUuid())
                            .findFirst();
                        if (account != null) {
                            account.setTwoFactAuthToken("");
                            account.setLastUpdated(System.currentTimeMillis());
                        }
                    }
                    final UserItem item = userTwofa.getUserItem();
                    // The nickname is read before deleting. A missing UserItem gives "", so the
                    // marker is still non-null and the call still succeeds.
                    nickname[0] = item != null ? item.getNickname() : "";
                    RealmObject.deleteFromRealm(userTwofa);
                    if (item != null) {
                        if (item.getCustomFields() != null) {
                            // Iterates over a copy, because deleting a field removes it from the
                            // live list and would shift the loop.
                            for (final CustomField field : new ArrayList<>(item.getCustomFields())) {
                                RealmObject.deleteFromRealm(field);
                            }
                        }
                        // The UserItem goes last, after the UserTwofa that points to it and its
                        // custom fields.
                        RealmObject.deleteFromRealm(item);
                    }
                    // The log row is in the same transaction, so it is committed only together
                    // with the deletion.
                    r.copyToRealm(new LogItem()
                        .setType(LogItem.TWOFA_DELETED)
                        .setTitleField(nickname[0])
                        .setStatus(LogItem.STATUS_SUCCESS));
                });
            } finally {
                realm.close();
            }
            // Null only when the transaction returned early because no item matched the uuid.
            if (nickname[0] == null) {
                emitter.onError(new Throwable("UserTwofa doesn't exist"));
                return;
            }

            final JSONObject json = new JSONObject();
            // A JSON failure is logged and skipped: the server is not told, but the sync still
            // runs and the Single still succeeds.
            try {
                json.put("uuid", uuid);
                json.put("accountType", MykiSocket.ACCOUNT_TYPE_TWOFAS);
                Timber.d("--> %s %s", "deleteAccount", json.toString());
                socket.emit("deleteAccount", json);
            } catch (final JSONException e) {
                Timber.e(e, "Couldn't create the delete json object");
            }
            databaseModel.syncAllPeripherals();
            emitter.onSuccess(uuid);
        });
    }

    @NonNull
    @UiThread
    RealmResults<Profile> getAllPersonalProfiles() {
        // Non-archived personal profiles. Every row has personal true, so the first sort key has
        // no effect and rows come in ascending id order.
        return realmUi.where(Profile.class)
            .equalTo("archived", false)
            .and()
            .equalTo("personal", true)
            .sort("personal", Sort.DESCENDING, "id", Sort.ASCENDING)
            .findAll();
    }

    /**
     * The item itself, as the one-element list the ownership dialog moves.
     */
    @NonNull
    @UiThread
    RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
        // A one-element in matches the same rows as equalTo on uuid; the result is live and
        // follows changes to the item.
        return realmUi.where(UserItem.class).in("uuid", new String[]{uuid}).findAll();
    }

    /**
     * Moves the item into the given personal profile.
     */
    void changeOwnershipToPersonal(@Nullable final UserTwofa userTwofa,
                                   @NonNull final Profile profile) {
        // A null item is only logged; no Realm is opened.
        if (userTwofa == null) {
            Timber.w("UserTwofa does not exist in database");
            return;
        }
        // Only the uuid crosses into the new Realm. This lookup matches the UserTwofa's own uuid,
        // while getTwofaByUUID matches userItem.uuid.
        final String uuid = userTwofa.getUuid();
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final UserTwofa stored = r.where(UserTwofa.class).equalTo("uuid", uuid).findFirst();
                final Profile target = r.where(Profile.class)
                    .equalTo("uuid", profile.getUuid())
                    .findFirst();
                // If the item, its UserItem or the target profile is missing, the transaction
                // changes nothing. No sync call and no socket message follow in either case.
                if (stored != null && stored.getUserItem() != null && target != null) {
                    stored.getUserItem()
                        .setProfile(target)
                        .setLastUpdated(System.currentTimeMillis());
                }
            });
        } finally {
            realm.close();
        }
    }
}
