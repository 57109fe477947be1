/*
 * Reads ID cards from the local Realm database and sends socket requests for them. Lookups on the
 * UI thread go through the injected UI-thread Realm. The copy lookup, the share check and the
 * revoke reply each open their own Realm from the configuration and close it before returning.
 * Revoking sends a request over the socket, and on reply it removes the local share and writes a
 * log entry. Syncing writes nothing and instead posts the card as JSON on the event bus.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class IdCardDetailModel {

    @NonNull
    private final Socket socket;

    /**
     * Used to open short-lived Realm instances on whichever thread a method runs on.
     */
    @NonNull
    private final RealmConfiguration realmConfiguration;

    /**
     * Realm bound to the UI thread; only getIdCardByUUID reads through it, so its results are live
     * objects tied to that thread.
     */
    @NonNull
    private final Realm realmUi;

    @NonNull
    private final EventBus eventBus;

    IdCardDetailModel(@NonNull final Socket socket, @NonNull final RealmConfiguration
            realmConfiguration, @NonNull final Realm realmUi, @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
    }

    /**
     * Returns a live managed card, or null when no card's user item has this uuid; the object
     * stays bound to realmUi and must not be passed to other threads.
     */
    @UiThread
    @Nullable
    UserIdCard getIdCardByUUID(@NonNull final String uuid) {
        return realmUi.where(UserIdCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
    }

    /**
     * Looks the card up in a fresh Realm and detaches it with copyFromRealm, so the returned
     * object stays usable after the instance is closed and on other threads; null when nothing
     * matches.
     */
    @Nullable
    UserIdCard getIdCardCopyByUUID(@NonNull final String uuid) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        final UserIdCard userIdCard = realm.where(UserIdCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        final UserIdCard returnIdCard = userIdCard != null ? realm.copyFromRealm(userIdCard) :
                null;
        realm.close();
        return returnIdCard;
    }

    /**
     * The Single completes only when the server answers deleteSharedAccount: it succeeds with the
     * string Success, fails with the server's msg text, or fails with the JSONException if the
     * request body can't be built.
     */
    @NonNull
    Single<String> revokeIdCard(final int shareId) {
        return Single.create(emitter -> {
            final JSONObject json = new JSONObject();

            try {
                json.put("shareId", shareId);

                // The one-shot listener is attached before emitting so the reply cannot arrive
                // with nobody listening; socket.once drops it after the first reply.
                socket.once("deleteSharedAccount", args1 -> {
                    MykiSocket.sendAck(args1);

                    final JSONObject response = (JSONObject) args1[0];

                    Timber.i("<-- %s %s", "deleteSharedAccount", response.toString());

                    // optString yields an empty string for a missing key, so a reply without a
                    // status counts as success.
                    final String status = response.optString("status");
                    final String errorCode = response.optString("errorCode");

                    // A missing share on the server still counts as revoked
                    if (status != null && status.equalsIgnoreCase("failed") && (errorCode == null
                            || !errorCode.equalsIgnoreCase
                            ("share_not_found"))) {
                        // Example: status failed with errorCode share_not_found skips this branch
                        // and the local share is still deleted; status failed with any other code
                        // ends here with nothing removed locally.
                        Timber.e(status);
                        emitter.onError(new Throwable(response.optString("msg")));
                        return;
                    }

                    // Opens its own Realm from the configuration instead of using realmUi, which
                    // belongs to the UI thread.
                    final Realm realm = Realm.getInstance(realmConfiguration);
                    final Share share = realm.where(Share.class)
                            .equalTo("shareId", shareId)
                            .findFirst();

                    realm.executeTransaction(r -> {
                        // With no matching share, or a share without an item, the transaction does
                        // nothing and the Single still succeeds.
                        if (share != null && share.getItem() != null) {
                            final UserIdCard checkExists = r.where(UserIdCard.class)
                                    .equalTo("userItem.uuid", share.getItem().getUuid())
                                    .findFirst();
                            final User user = share.getRecipient();

                            // A log entry is written only when the recipient is known; the share
                            // is deleted either way.
                            if (user != null) {
                                r.copyToRealm(new LogItem()
                                        .setType("account_sharing_revoked")
                                        .setTitleField(StringUtil.formatName(user.getFirstName(),
                                                user.getLastName()))
                                        .setBodyField(share.getItem().getNickname())
                                        .setStatus("revoked")
                                        .setImageId(user.getId() + ""));
                            }

                            RealmObject.deleteFromRealm(share);
                        }
                    });

                    realm.close();

                    emitter.onSuccess("Success");
                });

                Timber.d("--> %s %s", "deleteSharedAccount", json.toString());
                socket.emit("deleteSharedAccount", json);
            }
            catch (final JSONException exception) {
                emitter.onError(exception);
            }
        });
    }

    /**
     * Puts the card's fields into JSON nested under userItem and posts it as an
     * OnAddUserItemEvent. Nothing is posted when the card has no user item, and employeeId and
     * profileUuid are added only when a profile is set.
     */
    void syncIdCard(@NonNull final UserIdCard idCard) throws JSONException {
        final UserItem userItem = idCard.getUserItem();

        if (userItem != null) {
            final JSONObject idCardJson = new JSONObject();
            idCardJson.put("nickname", idCard.getUserItem().getNickname());
            idCardJson.put("uuid", idCard.getUuid());
            idCardJson.put("idName", idCard.getIdName());
            idCardJson.put("idType", idCard.getIdType());
            idCardJson.put("idNumber", idCard.getIdNumber());
            idCardJson.put("idIssuanceDate", idCard.getIdIssuanceDate());
            idCardJson.put("idExpirationDate", idCard.getIdExpirationDate());
            idCardJson.put("idCountry", idCard.getIdCountry());
            idCardJson.put("dateAdded", idCard.getIdDate());
            idCardJson.put("accountType", MykiSocket.ACCOUNT_TYPE_ID_CARD);
            if (userItem.getProfile() != null) {
                idCardJson.put("employeeId", userItem.getProfile().getId());
                idCardJson.put("profileUuid", userItem.getProfile().getUuid());
            }

            final JSONObject json = new JSONObject();
            json.put("userItem", idCardJson);

            final OnAddUserItemEvent onAddUserItemEvent = OnAddUserItemEvent.builder()
                    .response(json)
                    .build();

            Timber.d("---> Event %s", onAddUserItemEvent.toString());
            eventBus.post(onAddUserItemEvent);
        }
    }

    /**
     * Compares each share's recipient phone number with phoneNumber by exact string equality, so
     * both must be in the same format; the presenter passes E.164. The Realm is closed in the
     * finally block on both return paths.
     */
    public boolean isAccountAlreadyShared(String uuid, String phoneNumber) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            UserIdCard userAccount = realm.where(UserIdCard.class)
                    .equalTo("userItem.uuid", uuid).findFirst();
            RealmList<Share> shares = userAccount.getUserItem().getShares();
            for (Share share : shares) {
                if (share.getRecipient() != null
                        && share.getRecipient().getPhoneNumber().equals(phoneNumber)) {
                    return true;
                }
            }
            return false;
        } finally {
            realm.close();
        }
    }
}
