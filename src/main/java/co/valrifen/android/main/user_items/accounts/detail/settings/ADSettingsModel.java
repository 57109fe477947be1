/*
 * Works on the login account shown in the settings tab, always keyed by its item uuid. The three
 * public reads use the UI Realm held by this model, so they belong on that Realm's thread. Each
 * write opens its own Realm from the stored configuration, runs one transaction and closes it in a
 * finally block, so writes can run on any thread. Deletion is lazy: the returned Single first
 * builds the history entry, then emits the delete request over the socket, deletes the local
 * account and finally writes the entry.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads and changes the account of the settings tab: the 2FA secret and its autofill, the owning
 * profile, and deletion here and on the user's other devices.
 */
public class ADSettingsModel {

    /**
     * Used to emit delete requests. emit does not wait for a reply, so the local delete that
     * follows runs whatever the server does.
     */
    @NonNull private final Socket socket;
    /**
     * Each write, and the history read, opens a short-lived Realm from this configuration.
     */
    @NonNull private final RealmConfiguration realmConfiguration;
    @NonNull private final Realm realmUi;
    @NonNull private final DatabaseModel databaseModel;
    @NonNull private final RealmConfigurationFactory realmConfigurationFactory;

    ADSettingsModel(@NonNull final Socket socket,
                    @NonNull final RealmConfiguration realmConfiguration,
                    @NonNull final Realm realmUi,
                    @NonNull final DatabaseModel databaseModel,
                    @NonNull final RealmConfigurationFactory realmConfigurationFactory) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
        this.realmConfigurationFactory = realmConfigurationFactory;
    }

    @Nullable
    @UiThread
    UserAccount getAccountByUUID(@NonNull final String itemUuid) {
        // Matches on the linked item's uuid. findFirst returns null when no account has that item,
        // and loadData turns that null into leaving the screen.
        return realmUi.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    @NonNull
    @UiThread
    RealmResults<UserItem> getUserItems(@NonNull final String itemUuid) {
        // Returns a live list that may be empty, never null.
        return realmUi.where(UserItem.class).equalTo("uuid", itemUuid).findAll();
    }

    /**
     * The personal profiles that are not archived, the one with the lowest id first.
     */
    @NonNull
    @UiThread
    RealmResults<Profile> getAllPersonalProfiles() {
        return realmUi.where(Profile.class)
                .equalTo("archived", false)
                .equalTo("personal", true)
                .sort("id", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Whether autofill may fill the account's 2FA code too. Any thread.
     */
    void allow2faAutoFill(@NonNull final String itemUuid, final boolean allow) {
        // A fresh Realm is opened because realmUi cannot be used off its own thread. The finally
        // block closes it even if the transaction throws.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final UserAccount account = r.where(UserAccount.class)
                        .equalTo("userItem.uuid", itemUuid)
                        .findFirst();
                // A deleted account is skipped silently, and the caller gets no signal.
                if (account != null) {
                    account.realmSet$autoFill(allow);
                    account.setLastUpdated(System.currentTimeMillis());
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Stores the 2FA secret of a scanned code's query ("secret=...&issuer=..."). False when the
     * query has no secret or the account is gone.
     */
    boolean add2fa(@NonNull final String itemUuid, @NonNull final String query) {
        // When the query holds several secret pairs, each overwrites the last, so the final one
        // wins; the key match ignores case. For example, "issuer=X&Secret=abcd 2345" gives
        // ABCD2345.
        String secret = null;
        for (final String pair : query.split("&")) {
            final int eq = pair.indexOf('=');
            // The check eq > 0 skips pairs with no '=' and pairs with an empty key, such as
            // "=abc".
            if (eq > 0 && "secret".equalsIgnoreCase(pair.substring(0, eq))) {
                // Spaces are removed and letters are upper-cased under a fixed locale, so the
                // result does not depend on the device's language.
                secret = pair.substring(eq + 1).replace(" ", "").toUpperCase(Locale.ENGLISH);
            }
        }
        // A TOTP secret is Base32: letters A-Z and digits 2-7, "=" padding allowed.
        if (secret == null || !secret.matches("[A-Z2-7]+=*")) {
            // Also reached for "secret=" with nothing after it, because the pattern needs at least
            // one character, and for "secret=abc1", because 1 is not a Base32 digit.
            return false;
        }
        // Copied to a final local because secret is reassigned in the loop, and the lambda can
        // only capture an effectively final variable.
        final String token = secret;
        // A one-element array lets the transaction lambda report whether an account was found.
        final boolean[] stored = new boolean[1];
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final UserAccount account = r.where(UserAccount.class)
                        .equalTo("userItem.uuid", itemUuid)
                        .findFirst();
                if (account != null) {
                    account.setTwoFactAuthToken(token);
                    account.setLastUpdated(System.currentTimeMillis());
                    stored[0] = true;
                }
            });
        } finally {
            realm.close();
        }
        // False at this point means the secret was valid but no account had that item uuid.
        return stored[0];
    }

    /**
     * Deletes the account here and asks the server to delete it on the user's other devices; its
     * shares end with it.
     */
    @NonNull
    Single<String> deleteAccountById(@NonNull final String itemUuid) {
        // Nothing runs until the Single is subscribed. A JSONException or a database exception
        // thrown inside arrives as the Single's error.
        return Single.fromCallable(() -> {
            final LogItem deletedLog = deletedLog(itemUuid);
            final JSONObject request = new JSONObject();
            request.put("uuid", itemUuid);
            request.put("accountType", MykiSocket.ACCOUNT_TYPE_LOGIN);
            Timber.d("--> %s %s", MykiSocket.EVENT_DELETE_ACCOUNT, request);
            // The emit comes before the local delete. If the local delete throws, the server
            // request has already been sent and no history entry is written.
            socket.emit(MykiSocket.EVENT_DELETE_ACCOUNT, request);
            databaseModel.deleteUserAccount(itemUuid);
            // Reached only if both the emit and the local delete returned normally.
            writeLog(deletedLog);
            // The presenter's delete ignores this text and uses only success or error.
            return "Success";
        });
    }

    /**
     * Deletes an account of a company profile: the company's item goes on the server, and here.
     */
    @NonNull
    Single<String> deleteCompanyAccountById(@NonNull final String itemUuid,
                                            @Nullable final String companyUuid) {
        return Single.fromCallable(() -> {
            final LogItem deletedLog = deletedLog(itemUuid);
            final JSONObject request = new JSONObject();
            request.put("uuid", itemUuid);
            // A null company uuid is sent as an empty string, because JSONObject.put with a null
            // value would drop the key.
            request.put("companyUuid", companyUuid != null ? companyUuid : "");
            request.put("accountType", MykiSocket.ACCOUNT_TYPE_LOGIN);
            Timber.d("--> %s %s", MykiSocket.EVENT_DELETE_COMPANY_ITEM, request);
            socket.emit(MykiSocket.EVENT_DELETE_COMPANY_ITEM, request);
            databaseModel.deleteUserAccount(itemUuid);
            writeLog(deletedLog);
            return "Success";
        });
    }

    /**
     * Moves the account to the personal profile.
     */
    void changeOwnershipToPersonal(@NonNull final String itemUuid, @NonNull final Profile profile) {
        // Only the uuid is taken from the passed profile. The profile is looked up again inside
        // the transaction, so the link is made with an object of this Realm.
        final String profileUuid = profile.getUuid();
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
                final Profile personal = r.where(Profile.class).equalTo("uuid", profileUuid).findFirst();
                // If either the item or the profile is gone, nothing changes and no error is
                // raised.
                if (item != null && personal != null) {
                    item.setProfile(personal);
                    item.setLastUpdated(System.currentTimeMillis());
                }
            });
        } finally {
            realm.close();
        }
    }

    /** The deletion's history entry, read before the account is deleted: its name and username. */
    @NonNull
    private LogItem deletedLog(@NonNull final String itemUuid) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserItem item = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
            final UserAccount account = realm.where(UserAccount.class)
                    .equalTo("userItem.uuid", itemUuid).findFirst();
            // A missing item or account, or a null field, becomes an empty string, so the entry is
            // always built.
            final String name = item != null && item.getNickname() != null ? item.getNickname() : "";
            final String username = account != null && account.getUsername() != null
                    ? account.getUsername() : "";
            // The nickname fills both the title and the first body field. The date is left unset
            // here and is added by writeLog.
            return new LogItem()
                    .setType(LogItem.ACCOUNT_DELETED)
                    .setTitleField(name)
                    .setBodyField(name)
                    .setBodyField2(username)
                    .setStatus(LogItem.STATUS_SUCCESS);
        } finally {
            realm.close();
        }
    }

    /** Writes the history entry, dated when it is written. */
    private void writeLog(@NonNull final LogItem log) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // copyToRealm stores a managed copy, and the passed LogItem itself stays unmanaged.
            realm.executeTransaction(r -> r.copyToRealm(log.setDate(System.currentTimeMillis())));
        } finally {
            realm.close();
        }
    }
}
