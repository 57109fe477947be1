/*
 * Backs the 2FA detail screen with data from Realm and from the socket connection. Reads for
 * display go through realmUi and return live objects. The existing-share check and the write after
 * a share open and close their own Realm from realmConfiguration, so they can run off the main
 * thread. Sharing takes two socket round trips. shareTwofa emits the phone number and item uuid
 * and waits for the server's reply on the same event. Only then does sendSharedTwofa build the
 * encrypted item, emit it on the event name suffixed with the share id, and record the share, the
 * recipient and a log entry locally.
 */
package co.valrifen.android.main.user_items.twofa.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the 2FA item the detail screen shows and shares it with another user of the app.
 */
public class TwofaDetailModel {

    /**
     * Rights the recipient gets: editing for the edit option of the share sheet, else viewing.
     */
    private static final int PRIVILEGE_EDIT = 2;
    /**
     * Privilege sent for every share option except 1, which maps to PRIVILEGE_EDIT.
     */
    private static final int PRIVILEGE_SHARED = 3;

    @NonNull
    private final Socket socket;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final EventBus eventBus;

    TwofaDetailModel(@NonNull final Socket socket,
                     @NonNull final RealmConfiguration realmConfiguration,
                     @NonNull final Realm realmUi,
                     @NonNull final PreferenceModel preferenceModel,
                     @NonNull final DatabaseModel databaseModel,
                     @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.preferenceModel = preferenceModel;
        this.databaseModel = databaseModel;
        this.eventBus = eventBus;
    }

    /**
     * The live 2FA item whose item has this uuid, for the main thread; null when there is none.
     */
    @Nullable
    @UiThread
    UserTwofa getTwofaByUUID(@NonNull final String itemUuid) {
        // Follows the link from the 2FA row to its item. findFirst returns null when no item has
        // this uuid, and otherwise a managed object that reflects later writes.
        return realmUi.where(UserTwofa.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    /**
     * The name of the linked login account, or "" when none is linked or it is gone.
     */
    @NonNull
    @UiThread
    String getLinkedAccountName(@Nullable final String linkedItemUuid) {
        // Returns early for null or empty input without querying.
        if (linkedItemUuid == null || linkedItemUuid.isEmpty()) {
            return "";
        }
        final UserAccount account = realmUi.where(UserAccount.class)
            .equalTo("uuid", linkedItemUuid)
            .findFirst();
        return account != null ? account.getAccountName() : "";
    }

    /**
     * Whether the item is shared with this phone number already.
     */
    boolean isTwofaAlreadyShared(@NonNull final String itemUuid, @NonNull final String phoneNumber) {
        // A fresh instance rather than realmUi, so the check works from any thread. Closing it in
        // finally is fine because only a boolean leaves the block.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserItem item = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
            if (item == null || item.getShares() == null) {
                return false;
            }
            for (final Share share : item.getShares()) {
                final User recipient = share.getRecipient();
                // Exact string match, so "+14155552671" and "(415) 555-2671" count as different
                // numbers. The caller must pass the number in the form sendSharedTwofa stored it.
                if (recipient != null && phoneNumber.equals(recipient.getPhoneNumber())) {
                    return true;
                }
            }
            return false;
        } finally {
            realm.close();
        }
    }

    /**
     * Shares the item with the user of this phone number through the server's two-step
     * sharingRequest exchange. Emits the recipient's name on success; fails with the server's
     * error code.
     */
    @NonNull
    Single<String> shareTwofa(@NonNull final String itemUuid,
                              @NonNull final String recipientName,
                              @NonNull final String phoneNumber,
                              final int shareOption) {
        // Nothing is sent until subscription, and each subscription sends a new request.
        return Single.create(emitter -> {
            final JSONObject request = new JSONObject();
            request.put("phoneNumber", phoneNumber);
            request.put("uuid", itemUuid);

            // Handles the server's reply to the first step. It runs on whatever thread the socket
            // delivers events on, not on the subscriber's thread.
            final Emitter.Listener onSharingRequestAck = args -> {
                MykiSocket.sendAck(args);
                // A reply whose first argument is not a JSON object becomes an empty object. Its
                // status is then "", which passes the failure check, and getInt("shareId") then
                // throws, so the Single still errors.
                final JSONObject ack = args.length > 0 && args[0] instanceof JSONObject
                    ? (JSONObject) args[0] : new JSONObject();
                Timber.i("<-- %s %s", MykiSocket.EVENT_SHARING_REQUEST, ack);

                final String status = ack.optString("status");
                // Case-insensitive match. For example, {"status":"failed","errorCode":"E12"} fails
                // with message E12, and {"status":"ERROR"} with no errorCode fails with message
                // ERROR.
                if ("failed".equalsIgnoreCase(status) || "error".equalsIgnoreCase(status)) {
                    emitter.onError(new Throwable(ack.optString("errorCode", status)));
                    return;
                }
                try {
                    // shareId, userId and userPublicKi must all be present, or a JSONException is
                    // thrown. A missing item inside sendSharedTwofa arrives as a RuntimeException.
                    // Both become onError instead of escaping into the socket's thread.
                    sendSharedTwofa(itemUuid, recipientName, phoneNumber, ack.getInt("shareId"),
                        ack.getInt("userId"), ack.getString("userPublicKi"),
                        shareOption == 1 ? PRIVILEGE_EDIT : PRIVILEGE_SHARED);
                    emitter.onSuccess(recipientName);
                } catch (JSONException | RuntimeException e) {
                    emitter.onError(e);
                }
            };

            // Registered before the emit so that a fast reply cannot arrive unheard. once removes
            // the listener after the first event of this name.
            socket.once(MykiSocket.EVENT_SHARING_REQUEST, onSharingRequestAck);
            // Disposing before the reply removes the listener, so a late reply does not go on to
            // send the item.
            emitter.setCancellable(() -> socket.off(MykiSocket.EVENT_SHARING_REQUEST, onSharingRequestAck));
            Timber.d("--> %s %s", MykiSocket.EVENT_SHARING_REQUEST, request);
            socket.emit(MykiSocket.EVENT_SHARING_REQUEST, request);
        });
    }

    /**
     * Encrypts the item to the recipient, sends it under "sharingRequest" + shareId, and records
     * the recipient, the share and the activity log entry here.
     */
    private void sendSharedTwofa(@NonNull final String itemUuid,
                                 @NonNull final String recipientName,
                                 @NonNull final String phoneNumber,
                                 final int shareId,
                                 final int recipientId,
                                 @NonNull final String recipientKey,
                                 final int privilegeId) throws JSONException {
        // Its own Realm because this runs on the thread delivering the reply, where realmUi cannot
        // be used.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserTwofa twofa = realm.where(UserTwofa.class)
                .equalTo("userItem.uuid", itemUuid)
                .findFirst();
            // This IllegalStateException reaches shareTwofa's catch as a RuntimeException and
            // fails the Single before anything is sent.
            if (twofa == null || twofa.getUserItem() == null) {
                throw new IllegalStateException("UserTwofa doesn't exist");
            }
            final UserItem item = twofa.getUserItem();

            final JSONObject sharedTwofa = new JSONObject();
            sharedTwofa.put("uuid", item.getUuid());
            sharedTwofa.put("accountType", MykiSocket.ACCOUNT_TYPE_TWOFAS);
            sharedTwofa.put("nickname", item.getNickname());
            sharedTwofa.put("authToken", twofa.getAuthToken());
            sharedTwofa.put("additionalInfo", twofa.getAdditionalInfo());
            sharedTwofa.put("privilegeId", privilegeId);
            final Profile profile = item.getProfile();
            // The profile block is left out entirely when the item has none.
            if (profile != null) {
                final JSONObject userProfile = new JSONObject();
                userProfile.put("profileId", profile.getId());
                userProfile.put("companyName", profile.getCompanyName());
                userProfile.put("personal", profile.isPersonal());
                userProfile.put("profileUuid", profile.getUuid());
                sharedTwofa.put("profile", userProfile);
            }

            final JSONObject payload = new JSONObject();
            // Only what Heimdallr.encryptToPeer returns for the recipient's key goes on the wire,
            // not the plain JSON text.
            payload.put("sharedAccount", Heimdallr.encryptToPeer(sharedTwofa.toString(), recipientKey));
            Timber.d("--> %s%d", MykiSocket.EVENT_SHARING_REQUEST, shareId);
            // The event name is the request event with the share id appended. For example, share
            // id 57 gives EVENT_SHARING_REQUEST followed by 57.
            socket.emit(MykiSocket.EVENT_SHARING_REQUEST + shareId, payload);

            // Runs after the emit, so the local records are written only once the payload has been
            // handed to the socket. item was read from this same Realm, which is what lets the
            // transaction modify it.
            realm.executeTransaction(r -> {
                // A sender row is built from the stored profile only when none exists, so an
                // existing row is left untouched.
                User sender = r.where(User.class).equalTo("id", preferenceModel.getUserId()).findFirst();
                if (sender == null) {
                    sender = r.copyToRealmOrUpdate(new User()
                        .setId(preferenceModel.getUserId())
                        .setFirstName(preferenceModel.getFirstName())
                        .setLastName(preferenceModel.getLastName())
                        .setPhoneNumber(preferenceModel.getPhoneNumber()));
                }
                // copyToRealmOrUpdate keys on the user id, so sharing again with the same user
                // updates that row rather than adding another.
                final User recipient = r.copyToRealmOrUpdate(new User()
                    .setId(recipientId)
                    .setFirstName(recipientName)
                    .setPhoneNumber(phoneNumber));

                RealmList<Share> shares = item.getShares();
                // Guards a null list before appending.
                if (shares == null) {
                    shares = new RealmList<>();
                    item.setShares(shares);
                }
                // Appending to the item's list is what lets isTwofaAlreadyShared find this number
                // on later checks.
                shares.add(r.copyToRealmOrUpdate(new Share()
                    .setItem(item)
                    .setSender(sender)
                    .setRecipient(recipient)
                    .setSharerName(recipientName)));

                // Uses copyToRealm, so each share adds its own log row, tied to this request
                // through shareId.
                r.copyToRealm(new LogItem()
                    .setType("twofa_sharing")
                    .setTitleField(recipientName)
                    .setBodyField(item.getNickname())
                    .setImageId(String.valueOf(recipientId))
                    .setRequestId(String.valueOf(shareId))
                    .setStatus(LogItem.STATUS_SUCCESS));
            });
        } finally {
            // Runs even when the query or the transaction throws. executeTransaction has already
            // rolled back a failed transaction by this point.
            realm.close();
        }
    }
}
