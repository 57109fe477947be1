/*
 * Reads the detail screen's account from Realm and runs the share and revoke exchanges with the
 * server over the socket. shareAccount sends a sharing request, and on the server's reply
 * sendSharedAccount encrypts the account to the recipient's key with Heimdallr, emits it on an
 * event named after the share id and records the recipient, the Share and an ACCOUNT_SHARING log
 * entry. That log entry's request data holds the share id and the share uuid, which getShareId and
 * deleteShareLocally read back to link a local Share to the server's id. revokeShare asks the
 * server to end a share and then removes it here. Apart from getAccountByUUID, which uses the
 * main-thread Realm, each method that reads Realm opens its own instance and closes it before
 * returning.
 */
package co.valrifen.android.main.user_items.accounts.detail;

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
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the account shown on the detail screen and shares it with other users through the server:
 * the server names the recipient and his public key, the account goes to him encrypted with that
 * key, and the share is kept here with the server's id of it in the activity log, so that it can be
 * revoked later.
 */
public class AccountDetailModel {

    /** Shared items reach the recipient read-only. */
    private static final int PRIVILEGE_SHARED = 3;

    @NonNull private final Socket socket;
    @NonNull private final RealmConfiguration realmConfiguration;
    /**
     * Used only by getAccountByUUID; the other methods may run on other threads and open their own
     * instances from realmConfiguration instead.
     */
    @NonNull private final Realm realmUi;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final EventBus eventBus;

    public AccountDetailModel(@NonNull final Socket socket,
                       @NonNull final RealmConfiguration realmConfiguration,
                       @NonNull final Realm realmUi,
                       @NonNull final PreferenceModel preferenceModel,
                       @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
    }

    /**
     * The live account of the item with this uuid, for the main thread; null when there is none.
     */
    @Nullable
    @UiThread
    UserAccount getAccountByUUID(@NonNull final String itemUuid) {
        // Queries through the userItem link, so the uuid is the item's uuid, not an id of the
        // account itself.
        return realmUi.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    /**
     * Whether the account is shared with this phone number already.
     */
    boolean isAccountAlreadyShared(@NonNull final String itemUuid, @NonNull final String phoneNumber) {
        // A Realm instance belongs to the thread that opened it, so one is opened here and closed
        // in finally whatever the result.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserItem item = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
            if (item == null || item.getShares() == null) {
                return false;
            }
            for (final Share share : item.getShares()) {
                final User recipient = share.getRecipient();
                // Plain string equality: the same number written with different spacing or
                // prefixes does not match.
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
     * Shares the account with the user of this phone number. Emits the recipient's name on success;
     * fails with the server's error code (user_not_found for a number that has no account).
     */
    @NonNull
    public Single<String> shareAccount(@NonNull final String itemUuid,
                                @NonNull final String recipientName,
                                @NonNull final String phoneNumber) {
        // Nothing is sent until the Single is subscribed, and it is sent again on each
        // subscription.
        return Single.create(emitter -> {
            final JSONObject request = new JSONObject();
            request.put("phoneNumber", phoneNumber);
            request.put("uuid", itemUuid);

            final Emitter.Listener onSharingRequestAck = args -> {
                MykiSocket.sendAck(args);
                // A reply that is not a JSON object is read as an empty object: its status is "",
                // so it passes the failure check, and getInt then throws, which ends in onError.
                final JSONObject ack = args.length > 0 && args[0] instanceof JSONObject
                        ? (JSONObject) args[0] : new JSONObject();
                Timber.i("<-- %s %s", MykiSocket.EVENT_SHARING_REQUEST, ack);

                final String status = ack.optString("status");
                // Both checks ignore case. The error message is the errorCode, or the status
                // itself when there is none; for example, a failed reply with errorCode
                // user_not_found fails with "user_not_found".
                if ("failed".equalsIgnoreCase(status) || "error".equalsIgnoreCase(status)) {
                    emitter.onError(new Throwable(ack.optString("errorCode", status)));
                    return;
                }
                try {
                    final int shareId = ack.getInt("shareId");
                    final int recipientId = ack.getInt("userId");
                    final String recipientKey = ack.getString("userPublicKi");
                    // Runs inside the reply listener before success is emitted; any exception from
                    // it, such as the IllegalStateException for a missing account, reaches the
                    // subscriber as onError through the catch below.
                    sendSharedAccount(itemUuid, recipientName, phoneNumber, shareId, recipientId,
                            recipientKey);
                    emitter.onSuccess(recipientName);
                } catch (JSONException | RuntimeException e) {
                    emitter.onError(e);
                }
            };

            // once(): the reply to this request is handled one time only.
            socket.once(MykiSocket.EVENT_SHARING_REQUEST, onSharingRequestAck);
            // Disposing the Single removes the listener, so a reply arriving after the subscriber
            // has gone is not handled.
            emitter.setCancellable(() -> socket.off(MykiSocket.EVENT_SHARING_REQUEST, onSharingRequestAck));
            Timber.d("--> %s %s", MykiSocket.EVENT_SHARING_REQUEST, request);
            // The request is sent only after the listener is registered, so the reply cannot
            // arrive unheard.
            socket.emit(MykiSocket.EVENT_SHARING_REQUEST, request);
        });
    }

    /**
     * Encrypts the account to the recipient, sends it under "sharingRequest" + shareId and records
     * the recipient, the share and the activity log entry here.
     */
    private void sendSharedAccount(@NonNull final String itemUuid,
                                   @NonNull final String recipientName,
                                   @NonNull final String phoneNumber,
                                   final int shareId,
                                   final int recipientId,
                                   @NonNull final String recipientKey) throws JSONException {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // The account is looked up again in this method's own Realm rather than passed in,
            // because objects from another Realm instance cannot be used here.
            final UserAccount account = realm.where(UserAccount.class)
                    .equalTo("userItem.uuid", itemUuid)
                    .findFirst();
            if (account == null || account.getUserItem() == null) {
                throw new IllegalStateException("UserAccount doesn't exist");
            }
            final UserItem item = account.getUserItem();

            final JSONObject sharedAccount = new JSONObject();
            sharedAccount.put("uuid", item.getUuid());
            sharedAccount.put("accountType", MykiSocket.ACCOUNT_TYPE_LOGIN);
            sharedAccount.put("nickname", item.getNickname());
            sharedAccount.put("accountName", account.getAccountName());
            sharedAccount.put("username", account.getUsername());
            sharedAccount.put("password", account.getPassword());
            sharedAccount.put("url", account.getUrl());
            sharedAccount.put("additionalInfo", account.realmGet$additionalInfo());
            sharedAccount.put("twoFactAuthToken", account.getTwoFactAuthToken());
            // The recipient's copy is marked with PRIVILEGE_SHARED, whatever privilege the sender
            // holds.
            sharedAccount.put("privilegeId", PRIVILEGE_SHARED);
            final Profile profile = item.getProfile();
            if (profile != null) {
                final JSONObject userProfile = new JSONObject();
                userProfile.put("profileId", profile.getId());
                userProfile.put("companyName", profile.getCompanyName());
                userProfile.put("personal", profile.isPersonal());
                userProfile.put("profileUuid", profile.getUuid());
                sharedAccount.put("profile", userProfile);
            }

            final JSONObject payload = new JSONObject();
            // Only the wrapper is plain JSON; the server relays the account without reading it.
            payload.put("sharedAccount", Heimdallr.encryptToPeer(sharedAccount.toString(), recipientKey));
            Timber.d("--> %s%d", MykiSocket.EVENT_SHARING_REQUEST, shareId);
            // The event name is the sharing event followed by the share id; for example, share id
            // 42 goes out on EVENT_SHARING_REQUEST + "42".
            socket.emit(MykiSocket.EVENT_SHARING_REQUEST + shareId, payload);

            // The local records are written only after the encrypted account has been emitted, in
            // one transaction.
            realm.executeTransaction(r -> {
                // The sender is the signed-in user; when no User row exists for that id yet, one
                // is created from the stored profile values.
                User sender = r.where(User.class).equalTo("id", preferenceModel.getUserId()).findFirst();
                if (sender == null) {
                    sender = r.copyToRealmOrUpdate(new User()
                            .setId(preferenceModel.getUserId())
                            .setFirstName(preferenceModel.getFirstName())
                            .setLastName(preferenceModel.getLastName())
                            .setPhoneNumber(preferenceModel.getPhoneNumber()));
                }
                // Both branches end with an unmanaged User, which the copyToRealmOrUpdate below
                // writes back with the new phone number and name.
                User recipient = r.where(User.class).equalTo("id", recipientId).findFirst();
                if (recipient == null) {
                    recipient = new User().setId(recipientId);
                } else {
                    recipient = r.copyFromRealm(recipient);
                }
                recipient.setPhoneNumber(phoneNumber);
                // "Ana Maria Lopez": first name "Ana Maria", last name "Lopez".
                final String trimmed = recipientName.trim();
                // A name without any space, such as "Ana", gives lastSpace -1, so the whole name
                // becomes the first name and the last name is empty. Leading spaces are trimmed
                // off first, so a space can never sit at index 0.
                final int lastSpace = trimmed.lastIndexOf(' ');
                if (lastSpace > 0) {
                    recipient.setFirstName(trimmed.substring(0, lastSpace).trim());
                    recipient.setLastName(trimmed.substring(lastSpace + 1));
                } else {
                    recipient.setFirstName(trimmed);
                    recipient.setLastName("");
                }
                recipient = r.copyToRealmOrUpdate(recipient);

                // A repeated share with the same person keeps one share record.
                Share share = null;
                RealmList<Share> shares = item.getShares();
                if (shares == null) {
                    shares = new RealmList<>();
                    item.setShares(shares);
                }
                // Shares are matched by recipient id; an existing share keeps its original sharer
                // name and is not re-created.
                for (final Share existing : shares) {
                    if (existing.getRecipient() != null
                            && existing.getRecipient().getId() == recipientId) {
                        share = existing;
                    }
                }
                if (share == null) {
                    share = r.copyToRealmOrUpdate(new Share()
                            .setItem(item)
                            .setSender(sender)
                            .setRecipient(recipient)
                            .setSharerName(recipientName));
                    shares.add(share);
                }

                // This JSON links the server's share id to the local share and item; getShareId
                // and deleteShareLocally parse it back.
                final JSONObject requestData = new JSONObject();
                try {
                    requestData.put("shareId", shareId);
                    requestData.put("shareUuid", share.getUuid());
                    requestData.put("itemUuid", item.getUuid());
                } catch (JSONException e) {
                    Timber.e(e, "Couldn't keep share %d", shareId);
                }
                // The share id is also stored as requestId, and deleteShareLocally finds the entry
                // by that value.
                r.copyToRealm(new LogItem()
                        .setType(LogItem.ACCOUNT_SHARING)
                        .setTitleField(recipientName)
                        .setBodyField(item.getNickname())
                        .setBodyField2(account.getUsername())
                        .setImageId(String.valueOf(recipientId))
                        .setRequestId(String.valueOf(shareId))
                        .setRequestData(requestData.toString())
                        .setStatus(LogItem.STATUS_SUCCESS));
            });
        } finally {
            realm.close();
        }
    }

    /**
     * The server's id of the share, from the activity log entry written when it was made; -1 when
     * this phone did not make it.
     */
    int getShareId(@NonNull final String shareUuid) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // Matches by substring of the stored JSON text, so it finds the entry whose request
            // data contains the share uuid.
            final LogItem logItem = realm.where(LogItem.class)
                    .equalTo("type", LogItem.ACCOUNT_SHARING)
                    .contains("requestData", shareUuid)
                    .findFirst();
            if (logItem == null) {
                return -1;
            }
            try {
                // A missing or non-numeric shareId in the stored data also gives -1.
                return new JSONObject(logItem.getRequestData()).optInt("shareId", -1);
            } catch (JSONException e) {
                return -1;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Ends the share on the server, which tells the recipient, and then here. A share the server
     * no longer knows (share_not_found) is ended here as well.
     */
    @NonNull
    Single<String> revokeShare(final int shareId, @Nullable final String shareUuid) {
        return Single.create(emitter -> {
            // A negative id, such as the -1 from getShareId, skips the server and only removes the
            // local records.
            if (shareId < 0) {
                // Not made from this phone: nothing for the server to end.
                deleteShareLocally(shareId, shareUuid);
                emitter.onSuccess("Success");
                return;
            }
            final JSONObject request = new JSONObject();
            request.put("shareId", shareId);
            socket.once(MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, args -> {
                MykiSocket.sendAck(args);
                final JSONObject ack = args.length > 0 && args[0] instanceof JSONObject
                        ? (JSONObject) args[0] : new JSONObject();
                Timber.i("<-- %s %s", MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, ack);
                final String status = ack.optString("status");
                // A share_not_found failure is treated as success, so a share the server has
                // already dropped still gets removed here.
                if (("failed".equalsIgnoreCase(status) || "error".equalsIgnoreCase(status))
                        && !"share_not_found".equals(ack.optString("errorCode"))) {
                    // The message is the errorCode, or the server's msg when there is no
                    // errorCode.
                    emitter.onError(new Throwable(ack.optString("errorCode", ack.optString("msg"))));
                    return;
                }
                deleteShareLocally(shareId, shareUuid);
                emitter.onSuccess("Success");
            });
            Timber.d("--> %s %s", MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, request);
            socket.emit(MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, request);
        });
    }

    /**
     * Removes the share from its item, logs an ACCOUNT_SHARING_REVOKED entry and deletes the
     * Share, all in one transaction.
     */
    private void deleteShareLocally(final int shareId, @Nullable final String shareUuid) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                Share share = shareUuid == null ? null
                        : r.where(Share.class).equalTo("uuid", shareUuid).findFirst();
                // When no uuid was given or nothing matches it, the share is found through the log
                // entry made when it was shared, using that entry's stored shareUuid.
                final LogItem made = r.where(LogItem.class)
                        .equalTo("type", LogItem.ACCOUNT_SHARING)
                        .equalTo("requestId", String.valueOf(shareId))
                        .findFirst();
                if (share == null && made != null) {
                    try {
                        final String uuid = new JSONObject(made.getRequestData()).optString("shareUuid");
                        share = r.where(Share.class).equalTo("uuid", uuid).findFirst();
                    } catch (JSONException e) {
                        Timber.w(e, "Unreadable share record %d", shareId);
                    }
                }
                // Without a share found either way, nothing is changed and no revoke entry is
                // written.
                if (share == null) {
                    return;
                }
                final UserItem item = share.getItem();
                final User recipient = share.getRecipient();
                if (item != null && item.getShares() != null) {
                    // The share is unlinked from the item's list before it is deleted.
                    item.getShares().remove(share);
                }
                // The recipient's name and id and the item's nickname are read into the log entry
                // before the Share is deleted, since a deleted Realm object can no longer be read.
                r.copyToRealm(new LogItem()
                        .setType(LogItem.ACCOUNT_SHARING_REVOKED)
                        .setTitleField(recipient != null ? recipient.getFirstName() : "")
                        .setBodyField(item != null ? item.getNickname() : "")
                        .setImageId(recipient != null ? String.valueOf(recipient.getId()) : "")
                        .setStatus(LogItem.STATUS_SUCCESS));
                RealmObject.deleteFromRealm(share);
            });
        } finally {
            realm.close();
        }
    }
}
