package co.valrifen.android.main.user_items.accounts.add.detail;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stores a new login account made on this phone and announces it, so the vault and the paired
 * devices pick it up.
 */
public class AddAccountDetailModel {

    /** Item kind of a login account, as in MykiSocket's ACCOUNT_TYPE_LOGIN. */
    private static final int ACCOUNT_TYPE_LOGIN = 1;
    /** The creator owns the item: full rights. */
    private static final int PRIVILEGE_OWNER = 1;

    @NonNull private final Socket socket;
    @NonNull private final Realm realmUi;
    @NonNull private final RealmConfiguration realmConfiguration;
    @NonNull private final DatabaseModel databaseModel;
    @NonNull private final EventBus eventBus;
    @NonNull private final PreferenceModel preferenceModel;

    AddAccountDetailModel(@NonNull final Socket socket,
                          @NonNull final Realm realmUi,
                          @NonNull final RealmConfiguration realmConfiguration,
                          @NonNull final DatabaseModel databaseModel,
                          @NonNull final EventBus eventBus,
                          @NonNull final PreferenceModel preferenceModel) {
        this.socket = socket;
        this.realmUi = realmUi;
        this.realmConfiguration = realmConfiguration;
        this.databaseModel = databaseModel;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }

    /**
     * The uuid of the profile the vault shows now, when it names a profile that is not archived;
     * empty otherwise, and the account then goes to the personal profile.
     */
    @NonNull
    @UiThread
    String getSelectedProfileUuid() {
        // An empty string here means no profile is chosen.
        final String uuid = preferenceModel.getSelectedProfileUuid();
        // An archived or unknown uuid finds no match, so the account goes to the personal profile.
        final Profile profile = uuid.isEmpty() ? null : realmUi.where(Profile.class)
                .equalTo("archived", false)
                .equalTo("uuid", uuid)
                .findFirst();
        return profile != null ? profile.getUuid() : "";
    }

    /**
     * Stores the account under a new uuid and returns that uuid. Any thread: the database model
     * opens its own Realm.
     */
    @NonNull
    String addAccount(@NonNull final String name,
                      @NonNull final String url,
                      @NonNull final String username,
                      @NonNull final String password,
                      @NonNull final String additionalInfo,
                      @NonNull final String profileUuid) throws JSONException {
        // A new random uuid on every call means saving the same form twice stores two separate
        // accounts.
        final String uuid = UUID.randomUUID().toString();
        final long now = System.currentTimeMillis();

        final JSONObject item = new JSONObject();
        item.put("uuid", uuid);
        item.put("accountType", ACCOUNT_TYPE_LOGIN);
        // Both nickname and accountName take the name.
        item.put("nickname", name);
        item.put("accountName", name);
        item.put("username", username);
        item.put("password", password);
        item.put("url", url);
        item.put("additionalInfo", additionalInfo);
        item.put("privilegeId", PRIVILEGE_OWNER);
        item.put("lastUpdated", now);
        // For the personal profile the key is left out rather than set to an empty string.
        if (!profileUuid.isEmpty()) {
            item.put("profileUuid", profileUuid);
        }

        databaseModel.addUserAccount(item, null, true);

        final JSONObject response = new JSONObject();
        // Listeners receive the item wrapped under "userItem".
        response.put("userItem", item);
        final OnAddUserItemEvent event = OnAddUserItemEvent.builder().response(response).build();
        Timber.d("---> Event %s", event.toString());
        eventBus.post(event);

        // This runs on the io thread, and Realm instances are bound to the thread that opened
        // them, so the UI-thread Realm can't be used here. The account is already stored and
        // announced by this point, so an exception from the log entry still reaches the caller.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                    .setType(LogItem.ACCOUNT_ADDED)
                    .setTitleField(name)
                    .setBodyField(name)
                    .setBodyField2(username)
                    .setStatus(LogItem.STATUS_SUCCESS)));
        } finally {
            // The Realm is closed even when the transaction throws.
            realm.close();
        }
        return uuid;
    }
}
