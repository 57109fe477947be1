/*
 * Backs the sharing screen. It reads detached copies of accounts, credit cards, ID cards and
 * shared items from Realm, and wraps the socket requests that revoke shares or delete items in
 * RxJava Singles. The revoke methods register a one-time socket listener before they emit, and
 * when the reply arrives they write activity LogItems and delete local Share rows inside a Realm
 * transaction. The remove methods write a LogItem, delete the item locally through DatabaseModel,
 * and then emit deleteAccount or batchDeleteAccounts. They do not wait for a reply; they succeed
 * once the request is sent. Every query opens a Realm instance from the same configuration.
 */
package co.valrifen.android.main.sharing_center;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;

import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds only final collaborators and no mutable state of its own, so its methods can run
 * independently of each other.
 */
public class SharingCenterModel {

    /**
     * Used only by removeItems, to unsubscribe devices and to delete shares.
     */
    @NonNull private final MykiPresenter mykiPresenter;
    /**
     * Supplies the current user's uuid, which removeItems compares against the share's sender and
     * recipient.
     */
    @NonNull private final PreferenceModel preferenceModel;
    /**
     * Performs the local item deletions and the peripheral sync.
     */
    @NonNull private final DatabaseModel databaseModel;

    /**
     * Carries the deleteSharedAccount, batchDeleteSharedAccounts, deleteAccount and
     * batchDeleteAccounts events.
     */
    @NonNull private final Socket socket;
    /**
     * Every Realm.getInstance call in this class uses this configuration, so all reads and writes
     * go to the same database.
     */
    @NonNull private final RealmConfiguration realmConfiguration;

    SharingCenterModel(@NonNull final Socket socket,
                       @NonNull final RealmConfiguration realmConfiguration,
                       @NonNull final DatabaseModel databaseModel,
                       @NonNull final PreferenceModel preferenceModel,
                       @NonNull final MykiPresenter mykiPresenter) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.databaseModel = databaseModel;
        this.preferenceModel = preferenceModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * Finds the first account whose linked userItem has this uuid and returns a detached copy, or
     * null when none matches.
     */
    @Nullable
    UserAccount getAccountCopyByUUID(@NonNull final String uuid) {
        Realm realm = Realm.getInstance(realmConfiguration);
        final UserAccount userAccount1 = realm.where(UserAccount.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        UserAccount userAccount = null;
        if (userAccount1 != null) {
            // copyFromRealm detaches the result so it stays readable after realm.close below; the
            // managed object would become invalid once the instance closes.
            userAccount = realm.copyFromRealm(userAccount1);
        }

        realm.close();
        return userAccount;
    }

    /**
     * Same lookup-and-copy pattern as the account lookup, applied to credit cards; returns null
     * when no card matches.
     */
    @Nullable
    UserCreditCard getCardCopyByUUID(@NonNull final String uuid) {
        Realm realm = Realm.getInstance(realmConfiguration);
        final UserCreditCard userCreditCard1 = realm.where(UserCreditCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        UserCreditCard userCreditCard = null;
        if (userCreditCard1 != null) {
            userCreditCard = realm.copyFromRealm(userCreditCard1);
        }

        realm.close();
        return userCreditCard;
    }

    /**
     * Same lookup-and-copy pattern, applied to ID cards; returns null when no ID card matches.
     */
    @Nullable
    UserIdCard getIdCardCopyByUUID(@NonNull final String uuid) {
        Realm realm = Realm.getInstance(realmConfiguration);
        final UserIdCard userIdCard1 = realm.where(UserIdCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        UserIdCard userIdCard = null;
        if (userIdCard1 != null) {
            userIdCard = realm.copyFromRealm(userIdCard1);
        }

        realm.close();
        return userIdCard;
    }

    /**
     * Returns detached copies of every UserItem shared with the user (isRecipient true) or by the
     * user (false).
     */
    @NonNull
    List<UserItem> getSharedItemsForUser(final int userId, final boolean isRecipient){
        Realm realm = Realm.getInstance(realmConfiguration);
        // The flag picks the field path: recipient.id or sender.id. Example: userId 7 with
        // isRecipient true, and two shares whose items have uuids "a" and "b", gives the array
        // ["a","b"].
        final String[] sharedItemUuids = Stream.of(realm.where(Share.class).equalTo( isRecipient ? "recipient.id" : "sender.id", userId).findAll()).map(Share::getItem).map(UserItem::getUuid)
                .toArray(String[]::new);
        // With no shares it returns a new empty list without running the second query. Each exit
        // path closes the instance.
        if (sharedItemUuids.length == 0) {
            realm.close();
            return new ArrayList<>();
        }
        // The in query loads only items whose uuid was collected above, and copyFromRealm detaches
        // the list before the close.
        final List<UserItem> userItems = realm.copyFromRealm(realm.where(UserItem.class).in("uuid", sharedItemUuids).findAll());
        realm.close();
        return userItems;
    }

    /**
     * Returns a managed Share rather than a copy, and leaves this Realm instance open, so the
     * caller can still read the result. findFirst yields null when no share holds the item, and
     * removeItems checks for that.
     */
    @NonNull
    public Share getShareByItemUuid(String uuid) {
        Realm realm = Realm.getInstance(realmConfiguration);
        return realm.where(Share.class)
                .equalTo("item.uuid", uuid)
                .findFirst();
    }

    /**
     * Sends {"shareId": shareId} and completes when the server replies. On a non-failed reply it
     * writes a revoke LogItem and deletes the local Share; accountType 1 logs an account, 11 logs
     * a credit card, and any other value logs only the recipient.
     */
    @NonNull
    Single<String> revokeItem(final int shareId, final int accountType) {
        return Single.create(emitter -> {
            final JSONObject request = new JSONObject();
            try {
                request.put("shareId", shareId);

                // The listener is registered before the emit at the end, so the reply cannot
                // arrive unheard. once removes the listener after its first delivery.
                socket.once("deleteSharedAccount", args -> {
                    // Acknowledges the server's message before the reply is processed.
                    MykiSocket.sendAck(args);
                    final JSONObject response = (JSONObject) args[0];
                    Timber.i("<-- %s %s", "deleteSharedAccount", response.toString());

                    final String responseStatus = response.optString("status");
                    final String responseErrorCode = response.optString("errorCode");
                    // optString returns an empty string when a key is missing, so a reply without
                    // status takes the success branch. Example: status "failed" with errorCode
                    // "share_not_found" still counts as success and the local share is removed;
                    // status "failed" with errorCode "denied" ends in an error carrying msg.
                    if (responseStatus != null && responseStatus.equalsIgnoreCase("failed") && (responseErrorCode == null || !responseErrorCode.equalsIgnoreCase("share_not_found")) ) {
                        Timber.e(responseStatus);
                        emitter.onError(new Throwable(response.optString("msg")));
                    } else
                    {
                        // This code runs inside the socket callback, so it opens its own Realm
                        // instance rather than sharing one.
                        final Realm realm = Realm.getInstance(realmConfiguration);
                        // The share is looked up before the transaction begins; a missing share is
                        // only checked inside it, where nothing is logged or deleted.
                        final Share shareToDelete = realm.where(Share.class).equalTo("shareId", shareId).findFirst();

                        realm.executeTransaction(realm1 -> {
                            Timber.i("deleting the Share %s", shareToDelete);
                            if (shareToDelete != null) {

                                // A log entry needs a recipient, but the share is deleted at the
                                // end whether or not a recipient exists.
                                final User recipient = shareToDelete.getRecipient();
                                if (recipient != null) {
                                    // Title is the recipient's formatned name; the image id is the
                                    // recipient's numeric id turned into a string.
                                    final LogItem logItem = new LogItem().setTitleField(StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()))
                                            .setStatus("revoked")
                                            .setImageId(recipient.getId() + "");

                                    // accountType decides which item table supplies the body
                                    // fields for the log entry.
                                    switch (accountType) {
                                        case 1:
                                            final UserAccount userAccount = realm1.where(UserAccount.class).equalTo("userItem.uuid", shareToDelete.getItem().getUuid()).findFirst();
                                            logItem.setType("account_sharing_revoked");
                                            if (userAccount != null) {
                                                // The body fields stay unset when the account is not
                                                // stored locally, but the entry is still saved.
                                                logItem.setBodyField(userAccount.getAccountName())
                                                        .setBodyField2(userAccount.getUsername());
                                            }
                                            realm1.copyToRealmOrUpdate(logItem);
                                            break;
                                        case 11:
                                            final UserCreditCard userCreditCard = realm1.where(UserCreditCard.class).equalTo("userItem.uuid", shareToDelete.getItem().getUuid() ).findFirst();
                                            // Card entries show the item's nickname as the body,
                                            // plus the last four digits of the card number when
                                            // the card row exists.
                                            logItem.setType("card_sharing_revoked").setBodyField(shareToDelete.getItem().getNickname());
                                            if (userCreditCard != null){
                                                logItem.setBodyField2(CardUtil.getLast4Digits(userCreditCard.getCardNumber()));
                                            }
                                            realm1.copyToRealmOrUpdate(logItem);
                                            break;
                                        // For any other accountType the entry is saved with only
                                        // its title, status and image id; no type is set.
                                        default:
                                            realm1.copyToRealmOrUpdate(logItem);
                                    }
                                }
                                // The deletion runs inside the same transaction, after the log
                                // write has read the share's fields.
                                RealmObject.deleteFromRealm(shareToDelete);
                            }
                        });
                        realm.close();
                        emitter.onSuccess("Success");
                    }
                });

                Timber.d("--> %s %s", "deleteSharedAccount", request.toString());
                socket.emit("deleteSharedAccount", request);
            } catch (final JSONException exception) {
                // Only put can throw here, so no listener-side error reaches this catch.
                emitter.onError(exception);
            }
        });
    }

    /**
     * Batch form of revokeItem. An empty list succeeds at once and sends nothing; otherwise it
     * emits {"shareIds":[...]} and handles the successfulDeletes and failedDeletes arrays in the
     * reply.
     */
    @NonNull
    Single<Object> revokeItems (@NonNull final List<Integer> shareIds) {
        return Single.create(emitter -> {
            if (!shareIds.isEmpty()) {
                final JSONObject ids = new JSONObject();

                try {
                    final JSONArray shareIdss = new JSONArray();
                    for (final Integer shareId : shareIds) {
                        shareIdss.put(shareId);
                    }
                    ids.put("shareIds", shareIdss);

                    socket.once("batchDeleteSharedAccounts", args -> {
                        MykiSocket.sendAck(args);
                        final JSONObject response = (JSONObject) args[0];
                        Timber.i("<-- %s %s", "batchDeleteSharedAccounts", response.toString());

                        String responseStatus = response.optString("status");
                        // Unlike revokeItem, there is no share_not_found exemption at this level;
                        // individual not-found shares are handled through failedDeletes below.
                        if (responseStatus != null && (!responseStatus.isEmpty()) && (responseStatus.equalsIgnoreCase("failed") || responseStatus.equalsIgnoreCase("error"))) {
                            Timber.e(responseStatus);
                            emitter.onError(new Throwable(response.optString("msg")));
                        }
                        else {
                            final JSONArray successfulDeletes;

                            try {
                                // getJSONArray throws when either array is missing, which sends
                                // the JSONException to the emitter at the catch below.
                                successfulDeletes = response.getJSONArray("successfulDeletes");
                                final JSONArray failedDeletes = response.getJSONArray("failedDeletes");

                                // Built as a boxed Integer array so it can be passed to Realm's in
                                // query on shareId.
                                Integer[] successfulDeletesInteger = new Integer[successfulDeletes.length()];

                                for (int i = 0; i < successfulDeletes.length(); i++) {
                                    successfulDeletesInteger[i] = successfulDeletes.getInt(i);
                                }

                                //if there are successful delete, parse it.
                                if (successfulDeletesInteger.length > 0){
                                    // This block is skipped when no share was deleted, so the in
                                    // query is never run with an empty array.
                                    final Realm realm = Realm.getInstance(realmConfiguration);
                                    // Ids the server reports that have no local Share simply match
                                    // nothing.
                                    RealmResults<Share> sharesToDelete = realm.where(Share.class).in("shareId", successfulDeletesInteger).findAll();

                                    realm.executeTransaction(realm1 -> {
                                        Timber.i("deleting the Shares %s", sharesToDelete.toString());
                                        if (!sharesToDelete.isEmpty()) {
                                            for (final Share share : sharesToDelete) {
                                                final User recipient = share.getRecipient();
                                                final UserItem sharedItem = share.getItem();
                                                // The log type is worked out from the tables rather
                                                // than passed in. An item found in neither the
                                                // account nor the card table, for example an ID
                                                // card, gets no log, but its share is still deleted.
                                                if (recipient != null && sharedItem != null) {
                                                    final LogItem logItem = new LogItem().setTitleField(StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()))
                                                            .setStatus("revoked")
                                                            .setImageId(recipient.getId() + "");

                                                    // The account table is checked first, so the card
                                                    // lookup only runs when no account has this item's
                                                    // uuid.
                                                    final UserAccount userAccount = realm1.where(UserAccount.class).equalTo("userItem.uuid", share.getItem().getUuid() ).findFirst();
                                                    // if it's an account
                                                    if (userAccount != null){
                                                        logItem.setType("account_sharing_revoked").setBodyField(userAccount.getAccountName()).setBodyField2(userAccount.getUsername());
                                                        realm1.copyToRealm(logItem);
                                                    }
                                                    // if it's not an account it's a card
                                                    else {
                                                        final UserCreditCard userCreditCard = realm1.where(UserCreditCard.class).equalTo("userItem.uuid", share.getItem().getUuid() ).findFirst();
                                                        if (userCreditCard != null){
                                                            logItem.setType("card_sharing_revoked").setBodyField(share.getItem().getNickname()).setBodyField2(CardUtil.getLast4Digits(userCreditCard.getCardNumber()));
                                                            realm1.copyToRealm(logItem);
                                                        }
                                                    }
                                                }
                                            }
                                            // Every matched share is deleted in one call after the
                                            // loop, because the loop still reads each share's
                                            // fields.
                                            sharesToDelete.deleteAllFromRealm();
                                        }
                                    });
                                    realm.close();
                                }

                                //if error was share not found, we should delete the local share that is failed to be deleted
                                for (int i = 0; i < failedDeletes.length(); i++) {
                                    // Each entry is an object holding an errorCode and a shareId;
                                    // getInt throws when shareId is absent.
                                    final JSONObject failedDelete = failedDeletes.getJSONObject(i);
                                    final String responseErrorCode = failedDelete.optString("errorCode");

                                    // Example:
                                    // [{"shareId":5,"errorCode":"share_not_found"},{"shareId":6,"errorCode":"forbidden"}]
                                    // deletes local share 5, keeps share 6, and the Single still
                                    // succeeds.
                                    if (responseErrorCode != null && responseErrorCode.equalsIgnoreCase("share_not_found")) {
                                        final int shareId = failedDelete.getInt("shareId");

                                        // Opens a separate Realm instance and transaction for each
                                        // not-found entry.
                                        final Realm realm = Realm.getInstance(realmConfiguration);
                                        final Share shareToDelete = realm.where(Share.class ).equalTo("shareId", shareId).findFirst();
                                        realm.executeTransaction(realm1 -> {
                                            Timber.i("deleting the Share %s", shareToDelete);
                                            if (shareToDelete != null) {
                                                RealmObject.deleteFromRealm(shareToDelete);
                                            }
                                        });
                                        realm.close();
                                    }
                                }

                                // Success is signalled after both passes, even when failedDeletes
                                // held entries that kept their local shares.
                                emitter.onSuccess("Success");
                            } catch (final JSONException e) {
                                // A malformed reply, such as a missing array or a non-integer id,
                                // ends the Single with this error.
                                emitter.onError(e);
                            }
                        }
                    });

                    Timber.d("--> %s %s", "batchDeleteSharedAccounts", ids.toString());
                    socket.emit("batchDeleteSharedAccounts", ids);
                } catch(final JSONException exception) {
                    emitter.onError(exception);
                }
            }
            else {
                //no shares to remove
                emitter.onSuccess("Success");
            }
        });
    }

    /**
     * Logs the removal when the account came to this user through a share with a known sender. It
     * then deletes the account locally, emits deleteAccount, syncs peripherals, and emits the
     * account name, or an empty string when no account matched.
     */
    @NonNull
    Single<String> removeAccount(@NonNull final String uuid) {
        return Single.create(emitter -> {
            //log delete
            Realm realm = Realm.getInstance(realmConfiguration);
            final UserAccount toDelete = realm.where(UserAccount.class)
                    .equalTo("userItem.uuid", uuid)
                    .findFirst();
            // The name is read now because the managed object is no longer valid once
            // databaseModel deletes the account.
            String accountName = toDelete != null ? toDelete.getAccountName() : "";

            // Only a received item, one with userItem, sharedBy and sender all present, produces a
            // log entry; accounts the user owns are deleted without one.
            if (toDelete != null) {
                UserItem userItem = toDelete.getUserItem();
                if (userItem != null) {
                    Share share = userItem.getSharedBy();
                    if (share != null) {
                        User sender = share.getSender();
                        if (sender != null) {
                            realm.executeTransaction(realm1 -> realm1.copyToRealm(new LogItem()
                                    .setType("account_shared_removed")
                                    .setTitleField(StringUtil.formatName(sender.getFirstName(), sender.getLastName()))
                                    .setStatus("removed")
                                    .setImageId(sender.getId() + "")
                                    .setBodyField(toDelete.getAccountName())
                                    .setBodyField2(toDelete.getUsername())));
                        }
                    }
                }
            }

        // The instance is closed before DatabaseModel performs the deletion.
        realm.close();

            databaseModel.deleteUserAccount(uuid);

            final JSONObject request = new JSONObject();
            try {
                request.put("uuid", uuid);
                // accountType is the literal 41 here, while the card and ID-card removals use
                // MykiSocket constants.
                request.put("accountType", 41);
                Timber.d("--> %s %s", "deleteAccount", request.toString());
                socket.emit("deleteAccount", request);
                // Peripherals are synced after the request is sent and before success is
                // signalled; no server reply is awaited.
                databaseModel.syncAllPeripherals();
                emitter.onSuccess(accountName);
            } catch (final JSONException exception) {
                Timber.e(exception, "Couldn't create account json object");
                emitter.onError(exception);
            }
        });
    }

    /**
     * Same flow as removeAccount for credit cards. It logs card_shared_removed with the
     * capitalized card type and the last four digits, returns the card type name, and does no
     * peripheral sync.
     */
    @NonNull
    Single<String> removeCard(@NonNull final String uuid) {
        return Single.create(emitter -> {
            //log delete
            Realm realm = Realm.getInstance(realmConfiguration);
            final UserCreditCard toDelete = realm.where(UserCreditCard.class )
                    .equalTo("userItem.uuid", uuid)
                    .findFirst();
            // The type name is worked out before deletion, from the card's stored type code.
            String cardType = toDelete != null ? CardUtil.getCardTypeFromCode(toDelete.getCardType()) : "";

            if (toDelete != null) {
                UserItem userItem = toDelete.getUserItem();
                if (userItem != null) {
                    Share share = userItem.getSharedBy();
                    if (share != null) {
                        User sender = share.getSender();
                        if (sender != null) {
                            realm.executeTransaction(realm1 -> realm1.copyToRealm(new LogItem().setType("card_shared_removed").setTitleField(StringUtil.formatName(sender.getFirstName(), sender.getLastName())).setStatus("removed").setImageId(sender.getId() + "").setBodyField(StringUtils.capitalize(CardUtil.getCardTypeFromCode(toDelete.getCardType()))).setBodyField2(CardUtil.getLast4Digits(toDelete.getCardNumber()))));
                        }
                    }
                }
            }

        realm.close();

            databaseModel.deleteUserCreditCard(uuid);

            final JSONObject request = new JSONObject();
            try {
                request.put("uuid", uuid);
                request.put("accountType", MykiSocket.ACCOUNT_TYPE_CREDIT_CARD);
                Timber.d("--> %s %s", "deleteAccount", request.toString());
                socket.emit("deleteAccount", request);
                emitter.onSuccess(cardType);
            } catch (final JSONException exception) {
                Timber.e(exception, "Couldn't create card json object");
                emitter.onError(exception);
            }
        });
    }

    /**
     * Reads the ID card through DatabaseModel instead of a direct query. Shared cards with a
     * sender log card_shared_removed; cards with a userItem but no share log account_deleted. It
     * returns the ID type, or an empty string when no card matched.
     */
    @NonNull
    Single<String> removeIdCard(@NonNull final String uuid) {
        return Single.create(emitter -> {
            UserIdCard toDelete = databaseModel.getUserIdCardByUUID(uuid);
            String idType = toDelete != null ? toDelete.getIdType() : "";

            Realm realm = Realm.getInstance(realmConfiguration);
            if (toDelete != null) {
                UserItem userItem = toDelete.getUserItem();
                if (userItem != null) {
                    Share share = userItem.getSharedBy();
                    if (share != null) {
                        User sender = share.getSender();
                        if (sender != null) {
                            // The second body field holds the last four characters of the ID name.
                            realm.executeTransaction(realm1 -> realm1.copyToRealm(new LogItem().setType("card_shared_removed").setTitleField(StringUtil.formatName(sender.getFirstName(), sender.getLastName())).setStatus("removed").setImageId(sender.getId() + "").setBodyField(StringUtils.capitalize(toDelete.getIdType())).setBodyField2(CardUtil.getLast4Digits(toDelete.getIdName()))));
                        }
                    } else {
                        // Reached when the item exists but was not shared to the user. The title
                        // is the capitalized ID type, and the last four characters of the nickname
                        // go in the second body field.
                        realm.executeTransaction(realm1 -> realm1.copyToRealm(new LogItem()
                                .setType("account_deleted")
                                .setTitleField(StringUtils.capitalize(toDelete.getIdType()))
                                .setBodyField(toDelete.getIdName())
                                .setBodyField2(CardUtil.getLast4Digits(toDelete.getUserItem().getNickname()))
                                .setStatus("success")
                        ));
                    }
                }
            }
            realm.close();

            // The local delete runs before the request is sent.
            databaseModel.deleteUserIdCard(uuid);

            final JSONObject request = new JSONObject();
            try {
                request.put("uuid", uuid);
                request.put("accountType", MykiSocket.ACCOUNT_TYPE_ID_CARD);
                Timber.d("--> %s %s", "deleteAccount", request.toString());
                socket.emit("deleteAccount", request);
                emitter.onSuccess(idType);
            } catch (final JSONException exception) {
                Timber.e(exception, "Couldn't create account json object");
                emitter.onError(exception);
            }
            // The sync runs after the emitter has already signalled success or error.
            databaseModel.syncAllPeripherals();
        });
    }

    /**
     * For each uuid it tears down any share: it unsubscribes the recipient's devices and the
     * sender when they are other users, and deletes the share. It logs shared accounts or cards,
     * then deletes from all three item tables and sends one batchDeleteAccounts request. An empty
     * list succeeds without doing anything.
     */
    @NonNull
    Single<String> removeItems(@NonNull final List<String> uuids) {
        return Single.create(emitter -> {
            if (!uuids.isEmpty()) {

                Realm realm = Realm.getInstance(realmConfiguration);
                for (final String uuid : uuids) {

                    // getShareByItemUuid opens its own Realm instance, separate from the one
                    // opened above.
                    final Share share = getShareByItemUuid(uuid);
                    if (share != null) {
                        //if recipient is not me
                        final User recipient = share.getRecipient();
                        // Devices are only unsubscribed when the recipient is someone other than
                        // the current user, compared by uuid against the stored user uuid.
                        if (recipient != null && !recipient.getUuid().equals(preferenceModel.getUserUuid())) {
                            final RealmList<Device> recipientDevices = recipient.getDevices();
                            if (recipientDevices != null) {
                                for (final Device recipientDevice : recipientDevices) {
                                    // One unsubscribe call per recipient device, scoped to this
                                    // item's uuid with type "ITEM".
                                    mykiPresenter.performUnsubscribe(new OperationScope(share.getItem().getUuid(), "ITEM"), recipientDevice.getUuid());
                                }
                            }
                        }

                        //if sender is not me
                        final User sender = share.getSender();
                        if (sender != null && !sender.getUuid().equals(preferenceModel.getUserUuid())) {
                            mykiPresenter.performUnsubscribed(new OperationScope(share.getItem().getUuid(), "ITEM"));
                        }

                        // The share is deleted through the presenter, by the share's own uuid
                        // rather than the item uuid.
                        mykiPresenter.deleteShare(share.getUuid());
                    }

                    // Accounts are checked first, and only a uuid with no account falls through to
                    // the card lookup; ID cards get no log entry here.
                    final UserAccount toDelete = realm.where(UserAccount.class).equalTo("userItem.uuid", uuid).findFirst();
                    if (toDelete != null) {
                        UserItem userItem = toDelete.getUserItem();
                        if (userItem != null) {
                            final Share share1 = userItem.getSharedBy();
                            if (share1 != null) {
                                User sender = share1.getSender();
                                if (sender != null) {
                                    realm.executeTransaction(realm1 -> realm1.copyToRealm(new LogItem().setType("account_shared_removed").setTitleField(StringUtil.formatName(sender.getFirstName(), sender.getLastName())).setStatus("removed").setImageId(sender.getId() + "").setBodyField(toDelete.getAccountName()).setBodyField2(toDelete.getUsername())));
                                }
                            }
                        }
                    } else {
                        final UserCreditCard userCreditCard = realm.where(UserCreditCard.class).equalTo("userItem.uuid", uuid).findFirst();
                        if (userCreditCard != null) {
                            UserItem userItem = userCreditCard.getUserItem();
                            if (userItem != null) {
                                Share share1 = userItem.getSharedBy();
                                if (share1 != null) {
                                    User sender = share1.getSender();
                                    if (sender != null) {
                                        realm.executeTransaction(realm1 -> realm1.copyToRealm(new LogItem().setType("card_shared_removed").setTitleField(StringUtil.formatName(sender.getFirstName(), sender.getLastName())).setStatus("removed").setImageId(sender.getId() + "").setBodyField(StringUtils.capitalize(CardUtil.getCardTypeFromCode(userCreditCard.getCardType()))).setBodyField2(CardUtil.getLast4Digits(userCreditCard.getCardNumber()))));
                                    }
                                }
                            }
                        }
                    }
                }
                realm.close();

                // The item type of each uuid is not known at this point, so the whole list is
                // passed to each of the three table deletions.
                databaseModel.deleteUserAccounts(uuids.toArray(new String[uuids.size()]));
                databaseModel.deleteUserCreditCards(uuids.toArray(new String[uuids.size()]));
                databaseModel.deleteUserIdCards(uuids.toArray(new String[uuids.size()]));
                final JSONObject request = new JSONObject();
                try {
                    final JSONArray uuidss = new JSONArray();
                    for (final String uuid : uuids) {
                        uuidss.put(uuid);
                    }
                    request.put("uuids", uuidss);
                    Timber.d("--> %s %s", "batchDeleteAccounts", request.toString());
                    // A single request covers every uuid, and success is signalled once it is
                    // emitted, without waiting for a reply.
                    socket.emit("batchDeleteAccounts", request);
                    emitter.onSuccess("Success");
                } catch (final JSONException exception) {
                    Timber.e(exception, "Couldn't create account json object");
                    emitter.onError(exception);
                }
            }
            else {
                emitter.onSuccess("Success");
            }

        });
    }
}
