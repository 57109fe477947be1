/*
 * Keeps the card-settings data work in one place. Lookups for the screen go through the UI-thread
 * Realm and return live objects, while deleteCardByUUID and changeOwnershipToPersonal open their
 * own Realm from the configuration and close it when done. Deleting writes a log entry describing
 * the card, hands the removal to DatabaseModel, notifies the server over the socket, then asks
 * DatabaseModel to sync peripherals. Ownership moves rewrite the item's profile link; shares are
 * only read here.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads, deletes and moves the card the settings tab shows.
 */
public class CDSettingsModel {

    @NonNull
    private final Socket socket;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    /**
     * Realm for reads on the main thread. Objects returned from it stay live and belong to that
     * thread, so code on other threads must not touch them.
     */
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final DatabaseModel databaseModel;

    CDSettingsModel(@NonNull final Socket socket,
            @NonNull final RealmConfiguration realmConfiguration, @NonNull final Realm realmUi,
            @NonNull final DatabaseModel databaseModel) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    @Nullable
    @UiThread
    UserCreditCard getCardByUUID(@NonNull final String uuid) {
        return realmUi.where(UserCreditCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
    }

    /**
     * Deletes the card on this phone, logs it and tells the server; emits "" when done.
     */
    @NonNull
    Single<String> deleteCardByUUID(@NonNull final String uuid) {
        // The body runs on each subscription, on the subscriber's thread, so it opens a Realm from
        // the configuration instead of using realmUi. An exception thrown inside reaches the
        // subscriber as an error through Single.create.
        return Single.create(emitter -> {
            final Realm realm = Realm.getInstance(realmConfiguration);
            try {
                final UserCreditCard card = realm.where(UserCreditCard.class)
                        .equalTo("userItem.uuid", uuid)
                        .findFirst();
                // When no card or item matches, no log entry is written, but the delete, the
                // server message and the sync below still run.
                final UserItem userItem = card != null ? card.getUserItem() : null;
                if (userItem != null) {
                    final Share sharedBy = userItem.getSharedBy();
                    final User sender = sharedBy != null ? sharedBy.getSender() : null;
                    // A card received from someone else is logged as a removed share, titled with
                    // the sender's name and using the sender's id as image. An own card is logged
                    // as deleted, titled with its nickname and using the card type code as image.
                    final LogItem logItem = sender != null
                            ? new LogItem()
                                    .setType("card_shared_removed")
                                    .setTitleField(StringUtil.formatName(sender.getFirstName(),
                                            sender.getLastName()))
                                    .setStatus("removed")
                                    .setImageId(String.valueOf(sender.getId()))
                                    .setBodyField(StringUtils.capitalize(
                                            CardUtil.getCardTypeFromCode(card.getCardType())))
                                    .setBodyField2(CardUtil.getLast4Digits(card.getCardNumber()))
                            : new LogItem()
                                    .setType("card_deleted")
                                    .setTitleField(StringUtils.capitalize(userItem.getNickname()))
                                    .setBodyField(CardUtil.getCardTypeFromCode(card.getCardType()))
                                    .setBodyField2(CardUtil.getLast4Digits(card.getCardNumber()))
                                    .setImageId(String.valueOf(card.getCardType()))
                                    .setStatus("success");
                    realm.executeTransaction(r -> r.copyToRealm(logItem));
                }
            } finally {
                // Closed whether or not the log entry was written, before the delete is handed to
                // DatabaseModel.
                realm.close();
            }
            databaseModel.deleteUserCreditCard(uuid);
            try {
                final JSONObject json = new JSONObject();
                json.put("uuid", uuid);
                json.put("accountType", MykiSocket.ACCOUNT_TYPE_CREDIT_CARD);
                Timber.d("--> %s %s", "deleteAccount", json.toString());
                socket.emit("deleteAccount", json);
                // Success is signalled only after the socket emit. If building the JSON fails, the
                // subscriber gets the exception instead, while the local delete has already
                // happened.
                emitter.onSuccess("");
            } catch (JSONException e) {
                Timber.e(e, "Couldn't create account json object");
                emitter.onError(e);
            }
            // Runs after success or error alike, since neither branch returns early.
            databaseModel.syncAllPeripherals();
        });
    }

    @NonNull
    @UiThread
    RealmResults<Profile> getAllPersonalProfiles() {
        return realmUi.where(Profile.class)
                .equalTo("archived", false)
                .and()
                .equalTo("personal", true)
                .sort(new String[]{"personal", "id"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .findAll();
    }

    /**
     * The card's item as live results of the UI-thread Realm, for the ownership list.
     */
    @NonNull
    @UiThread
    RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
        // Equivalent to an equality match on one uuid; the result is live and updates as the item
        // changes.
        return realmUi.where(UserItem.class).in("uuid", new String[]{uuid}).findAll();
    }

    void changeOwnershipToPersonal(@Nullable final UserCreditCard card,
            @NonNull final Profile profile) {
        // A missing card or item is logged and skipped without an error, so callers get no signal
        // that nothing changed.
        if (card == null || card.getUserItem() == null) {
            Timber.w("CreditCard does not exist in database");
            return;
        }
        final String itemUuid = card.getUserItem().getUuid();
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                // Both objects are looked up again by uuid through the transaction's Realm, so the
                // write touches objects of that Realm rather than the ones passed in. If either is
                // gone, the transaction commits with no change.
                final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
                final Profile stored = r.where(Profile.class)
                        .equalTo("uuid", profile.getUuid()).findFirst();
                if (item != null && stored != null) {
                    item.setProfile(stored).setLastUpdated(System.currentTimeMillis());
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * The share the item is part of, or null; a live object of the UI-thread Realm.
     */
    @Nullable
    @UiThread
    Share getShareByItemUuid(@NonNull final String uuid) {
        return realmUi.where(Share.class).equalTo("item.uuid", uuid).findFirst();
    }
}
