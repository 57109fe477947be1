/*
 * Backs the card detail screen with card lookups and two outgoing messages. Lookups filter
 * UserCreditCard by the uuid of its linked item. They run either on the UI-thread Realm passed in,
 * or on a Realm opened from the configuration and closed before returning, in which case the card
 * is copied out first. Ending a share goes over the socket as a Single that completes on the
 * server's reply. Announcing a local card goes out as an event on the bus.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.OnAddUserItemEvent;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the card the detail screen shows and talks to the server about its shares.
 */
public class CreditCardDetailModel {

    /**
     * Carries both the deleteSharedAccount request and its reply.
     */
    @NonNull
    private final Socket socket;
    /**
     * Opens a short-lived Realm for each lookup that may run off the UI thread; every such method
     * closes its own instance in a finally block.
     */
    @NonNull
    private final RealmConfiguration realmConfiguration;
    /**
     * Read only by getCardByUUID, so the card it returns stays live and bound to this instance's
     * thread.
     */
    @NonNull
    private final Realm realmUi;
    /**
     * Receives the OnAddUserItemEvent built by syncCard.
     */
    @NonNull
    private final EventBus eventBus;

    CreditCardDetailModel(@NonNull final Socket socket,
            @NonNull final RealmConfiguration realmConfiguration, @NonNull final Realm realmUi,
            @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
    }

    /**
     * The live card of the UI-thread Realm whose item has this uuid, or null.
     */
    @UiThread
    @Nullable
    UserCreditCard getCardByUUID(@NonNull final String uuid) {
        return realmUi.where(UserCreditCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
    }

    /**
     * A detached copy, readable on any thread; null when no card has this item uuid.
     */
    @Nullable
    UserCreditCard getCardCopyByUUID(@NonNull final String uuid) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserCreditCard card = realm.where(UserCreditCard.class)
                    .equalTo("userItem.uuid", uuid)
                    .findFirst();
            // copyFromRealm runs before the finally block closes the instance, because a managed
            // card cannot be read once its Realm is closed.
            return card != null ? realm.copyFromRealm(card) : null;
        } finally {
            realm.close();
        }
    }

    /**
     * Asks the server to end the share with this id; a share the server no longer knows counts
     * as ended.
     */
    @NonNull
    Single<String> revokeCard(final int shareId) {
        // Nothing is sent until the Single is subscribed; each subscription registers one listener
        // and sends one request.
        return Single.create(emitter -> {
            final JSONObject json = new JSONObject();
            try {
                json.put("shareId", shareId);
                // The one-shot listener is registered before emit, so a reply that arrives at once
                // is not missed.
                socket.once("deleteSharedAccount", args -> {
                    MykiSocket.sendAck(args);
                    final JSONObject response = (JSONObject) args[0];
                    Timber.i("<-- %s %s", "deleteSharedAccount", response.toString());
                    // optString gives an empty string for a missing key, so a reply with no status
                    // counts as success. Example: status failed with errorCode share_not_found
                    // succeeds; status failed with any other errorCode fails with the reply's msg.
                    final String status = response.optString("status");
                    final String errorCode = response.optString("errorCode");
                    if (status.equalsIgnoreCase("failed")
                            && !errorCode.equalsIgnoreCase("share_not_found")) {
                        emitter.onError(new Throwable(response.optString("msg")));
                        return;
                    }
                    emitter.onSuccess("Success");
                });
                Timber.d("--> %s %s", "deleteSharedAccount", json.toString());
                socket.emit("deleteSharedAccount", json);
            } catch (final JSONException exception) {
                // Only json.put can throw here, and it runs before the listener and the emit, so
                // nothing has been registered or sent.
                emitter.onError(exception);
            }
        });
    }

    /**
     * Announces a card made on this phone as an added item, so it reaches the paired devices.
     */
    void syncCard(@NonNull final UserCreditCard card) throws JSONException {
        // A card without an item has no uuid to announce, so nothing is posted.
        final UserItem userItem = card.getUserItem();
        if (userItem == null) {
            return;
        }
        final JSONObject cardJson = new JSONObject();
        cardJson.put("accountType", MykiSocket.ACCOUNT_TYPE_CREDIT_CARD);
        cardJson.put("uuid", userItem.getUuid());
        cardJson.put("nickname", userItem.getNickname());
        cardJson.put("nameOnCard", card.getNameOnCard());
        cardJson.put("cardNumber", card.getCardNumber());
        cardJson.put("cvv", card.getCvv());
        cardJson.put("expirationMonth", card.getExpirationMonth());
        cardJson.put("expirationYear", card.getExpirationYear());
        cardJson.put("cardType", card.getCardType());
        cardJson.put("additionalInfo", card.getAdditionalInfo());
        // The profile keys are added only when the item has a profile; otherwise they are absent
        // from the payload.
        if (userItem.getProfile() != null) {
            cardJson.put("employeeId", userItem.getProfile().getId());
            cardJson.put("profileUuid", userItem.getProfile().getUuid());
        }
        // The card fields are wrapped as a userItem key inside the response object the event
        // carries.
        final OnAddUserItemEvent event = OnAddUserItemEvent.builder()
                .response(new JSONObject().put("userItem", cardJson))
                .build();
        Timber.d("---> Event %s", event.toString());
        eventBus.post(event);
    }

    /**
     * Whether the card is shared already with this number; numbers are compared as stored
     * (E.164).
     */
    boolean isCardAlreadyShared(@NonNull final String uuid, @NonNull final String phoneNumber) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserCreditCard card = realm.where(UserCreditCard.class)
                    .equalTo("userItem.uuid", uuid)
                    .findFirst();
            // A missing card or item counts as not shared rather than as an error.
            if (card == null || card.getUserItem() == null) {
                return false;
            }
            final RealmList<Share> shares = card.getUserItem().getShares();
            if (shares == null) {
                return false;
            }
            for (final Share share : shares) {
                final User recipient = share.getRecipient();
                // Exact string match, so the caller must pass the number in the same form as the
                // stored one; shares with no recipient are skipped.
                if (recipient != null && phoneNumber.equals(recipient.getPhoneNumber())) {
                    return true;
                }
            }
            return false;
        } finally {
            realm.close();
        }
    }
}
