/*
 * Reads identity records from Realm and turns an identity into an add-item event on the event bus.
 * Both lookups return the first UserIdentities whose linked userItem has the given uuid. One uses
 * the injected UI-thread Realm and returns a live managed object. The other opens its own Realm
 * from the configuration and returns a detached copy that stays readable after that Realm is
 * closed. syncIdentity builds a JSON payload from the identity and its UserItem and posts it,
 * wrapped in an OnAddUserItemEvent, to the bus subscribers.
 */
package co.valrifen.android.main.user_items.identities.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.OnAddUserItemEvent;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class IdentityDetailModel {
    @NonNull private final RealmConfiguration realmConfiguration;
    @NonNull private final Realm realmUi;
    @NonNull private final Socket socket;
    @NonNull private final EventBus eventBus;

    IdentityDetailModel(@NonNull final Socket socket,
                        @NonNull final RealmConfiguration realmConfiguration,
                        @NonNull final Realm realmUi,
                        @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
    }

    @Nullable
    @UiThread UserIdentities getIdentityByUUID(@NonNull final String uuid) {
        // The query follows the userItem link. The managed result reflects later writes to the
        // record, and the method returns null when no identity matches.
        return realmUi.where(UserIdentities.class).equalTo("userItem.uuid", uuid).findFirst();
    }

    @Nullable
    UserIdentities getIdentityCopyByUUID(@NonNull final String uuid) {
        // Opens its own instance from the configuration, so this lookup is not bound to the
        // UI-thread Realm and closes what it opened before returning.
        Realm realm = Realm.getInstance(realmConfiguration);
        final UserIdentities identity = realm.where(UserIdentities.class).equalTo("userItem.uuid", uuid).findFirst();
        // copyFromRealm detaches the object so the caller can read it after realm.close() below.
        // With no match, the result is null.
        final UserIdentities identityCopy = identity!=null?realm.copyFromRealm(identity):null;
        realm.close();
        return identityCopy;
    }

    @NonNull
    Single<String> revokeIdentity(final int id) {
        return Single.create(emitter -> {

        });
    }

    /**
     * Does nothing when the identity has no UserItem. Any JSONException raised while building the
     * payload goes to the caller.
     */
    void syncIdentity( @NonNull UserIdentities userIdentities) throws JSONException {

        UserItem userItem = userIdentities.getUserItem();

        if(userItem != null) {
            final JSONObject userItemJSON = new JSONObject();
            // org.json's put removes a key when its value is null, so identity fields that are
            // null are left out of the payload rather than sent as null.
            userItemJSON.put("accountType", MykiSocket.ACCOUNT_TYPE_IDENTITIES);
            userItemJSON.put("uuid", userItem.getUuid());
            userItemJSON.put("nickname", userItem.getNickname());
            userItemJSON.put("jobTitle", userIdentities.getJobTitle());
            userItemJSON.put("firstName", userIdentities.getFirstName());
            userItemJSON.put("middleName", userIdentities.getMiddleName());
            userItemJSON.put("lastName", userIdentities.getLastName());
            userItemJSON.put("gender", userIdentities.getGender());
            userItemJSON.put("email", userIdentities.getEmail());
            userItemJSON.put("number", userIdentities.getNumber());
            userItemJSON.put("firstAddressLine", userIdentities.getFirstAddressLine());
            userItemJSON.put("secondAddressLine", userIdentities.getSecondAddressLine());
            userItemJSON.put("zipCode", userIdentities.getZipCode());
            userItemJSON.put("city", userIdentities.getCity());
            userItemJSON.put("country", userIdentities.getCountry());

            // The profile keys are added only when the item is linked to a profile; otherwise the
            // payload has no employeeId or profileUuid.
            if (userItem.getProfile() != null) {
                userItemJSON.put("employeeId", userItem.getProfile().getId());
                userItemJSON.put("profileUuid", userItem.getProfile().getUuid());
            }

            // The item payload is nested under a userItem key inside the response object that the
            // event carries.
            final JSONObject response = new JSONObject();
            response.put("userItem", userItemJSON);

            final OnAddUserItemEvent event = OnAddUserItemEvent.builder()
                .response(response)
                .build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        }
    }
}
