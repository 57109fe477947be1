/*
 * Keeps the local Realm record of shared cards in step with a server reached over a Socket.IO
 * socket. shareCard and revokeAccounts each register a one-shot listener for the server's reply
 * before emitting the request, then update Realm from that reply and complete a Single; the
 * delete, accept and lookup methods work on Realm alone. Each method that touches Realm opens its
 * own instance from the shared configuration rather than holding one, so the Shares it hands out
 * are unmanaged copies made with copyFromRealm. PreferenceModel supplies the current user's
 * identity when a share is recorded.
 */
package co.valrifen.android.base.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.utils.CardUtil;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ShareModel {

  @NonNull
  private final Socket socket;
  @NonNull
  private final RealmConfiguration realmConfiguration;
  @NonNull
  private final PreferenceModel preferenceModel;

  /**
   * Package-private, so only code in this package can construct it.
   */
  ShareModel(@NonNull Socket socket,
      @NonNull RealmConfiguration realmConfiguration,
      @NonNull PreferenceModel preferenceModel) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
    this.preferenceModel = preferenceModel;
  }

  /**
   * Returns the Shares whose shareId is in the array; ids with no stored Share are simply absent
   * from the result.
   */
  @NonNull
  public List<Share> getShares(@NonNull Integer[] shareIds) {
    final Realm realm = Realm.getInstance(realmConfiguration);

    final RealmResults<Share> results = realm.where(Share.class).in("shareId", shareIds).findAll();

    // Detaching has to happen before realm.close(), since managed results become unusable once
    // their instance closes.
    final List<Share> shares = realm.copyFromRealm(results);

    realm.close();
    return shares;
  }

  /**
   * Asks the server to share the credit card whose item has this uuid with the user at
   * phoneNumber, then sends the card encrypted to that user's key, records the share locally and
   * completes with the String CardUtil.getCardTypeFromCode gives for the card's type code.
   */
  @NonNull
  public Single<String> shareCard(@NonNull String uuid, @NonNull String sharerName,
      @NonNull String phoneNumber) {
    return Single.create(emitter -> {

      final JSONObject jsonObject = new JSONObject();

      try {
        jsonObject.put("phoneNumber", phoneNumber);
        jsonObject.put("uuid", uuid);

        // Runs on the server's reply to the first sharingRequest; the reply must carry shareId,
        // userId and userPublicKi, or getInt/getString throw a JSONException that fails the
        // Single.
        final Emitter.Listener onGetSharingRequestAck = args -> {
          MykiSocket.sendAck(args);

          final JSONObject ack = (JSONObject) args[0];
          Timber.i("<-- %s %s", "sharingRequest", ack.toString());

          // A status of failed or error, in any letter case, fails the Single with the reply's
          // errorCode as message; an absent status yields an empty string and falls through to the
          // normal path.
          final String status = ack.optString("status");

          if (status != null && !status.isEmpty() && (
              status.equalsIgnoreCase("failed") || status.equalsIgnoreCase("error"))) {
            Timber.e(status);
            emitter.onError(new Throwable(ack.optString("errorCode")));
            return;
          }

          try {
            final int shareId = ack.getInt("shareId");
            final int recipientUserId = ack.getInt("userId");
            final String recipientPublicKey = ack.getString("userPublicKi");

            // The card is found by its item's uuid; when none matches, the Single fails with the
            // message below and nothing further is emitted.
            final Realm realm = Realm.getInstance(realmConfiguration);
            final UserCreditCard userCreditCard = realm.where(UserCreditCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();

            if (userCreditCard != null) {

              final JSONObject sharedUserAccount = new JSONObject();
              // card data
              sharedUserAccount.put("uuid", userCreditCard.getUserItem().getUuid());
              sharedUserAccount.put("cardName", userCreditCard.getNameOnCard());
              sharedUserAccount.put("cardNumber", userCreditCard.getCardNumber());
              sharedUserAccount.put("cvv", userCreditCard.getCvv());
              sharedUserAccount.put("expirationMonth", userCreditCard.getExpirationMonth());
              sharedUserAccount.put("expirationYear", userCreditCard.getExpirationYear());
              // userItem data
              sharedUserAccount.put("accountType", MykiSocket.ACCOUNT_TYPE_CREDIT_CARD);
              sharedUserAccount.put("nickname", userCreditCard.getUserItem().getNickname());
              sharedUserAccount.put("privilegeId", 3);
              sharedUserAccount.put("additionalInfo", "");
              sharedUserAccount.put("accountName", userCreditCard.getNameOnCard());

              // The profile block is added only when the item has a profile; otherwise the payload
              // has no profile key.
              final Profile profile = userCreditCard.getUserItem().getProfile();

              if (profile != null) {

                final JSONObject userProfile = new JSONObject();

                userProfile.put("profileId", profile.getId());
                userProfile.put("position", profile.getPosition());
                userProfile.put("companyName", profile.getCompanyName());
                userProfile.put("companyId", profile.getCompanyId());
                userProfile.put("personal", profile.isPersonal());
                userProfile.put("profileUuid", profile.getUuid());

                sharedUserAccount.put("profile", userProfile);
              }

              Timber.d("Account to Share, %s", userCreditCard.getUserItem().getUuid());

              // The whole account JSON is serialized and passed to Heimdallr.encryptToPeer with
              // the recipient key from the reply, and only that result goes into the payload.
              final JSONObject emitPayload = new JSONObject();
              emitPayload.put("sharedAccount",
                  Heimdallr.encryptToPeer(sharedUserAccount.toString(), recipientPublicKey));

              Timber.d("--> %s %s", "sharingRequest" + shareId, emitPayload);

              // The second emit targets an event named after the share, e.g. shareId 42 gives
              // "sharingRequest42", so it is addressed to the share id the server just returned.
              socket.emit("sharingRequest" + shareId, emitPayload);

              // Everything after the emit is local: sender, recipient, Share, the item's share
              // list and a log entry are written in one transaction, and the Single succeeds from
              // inside it.
              realm.executeTransaction(sender -> {

                // Save the user if it is necessary
                User senderUser = realm.where(User.class)
                    .equalTo("id", preferenceModel.getUserId())
                    .findFirst();
                // When the current user has no stored User yet, one is built from the values in
                // PreferenceModel; either way it is upserted so senderUser is a managed object the
                // Share can reference.
                if (senderUser == null) {
                  senderUser = new User()
                      .setId(preferenceModel.getUserId())
                      .setEmail(preferenceModel.getMasterEmail())
                      .setFirstName(preferenceModel.getFirstName())
                      .setLastName(preferenceModel.getLastName())
                      .setPhoneNumber(preferenceModel.getPhoneNumber());
                }

                senderUser = sender.copyToRealmOrUpdate(senderUser);

                User recipientUser = new User()
                    .setId(recipientUserId)
                    .setPhoneNumber(phoneNumber);

                // Splits sharerName on single spaces. With three or more parts, the last part is
                // the last name and the text before its first occurrence, trimmed, is the first
                // name, so "Ann Lee Ray" gives "Ann Lee" and "Ray". Two parts give first and last
                // name, and one part becomes the first name alone.
                final String[] parts = sharerName.split(" ");
                if (parts.length > 2) {
                  // the last part is the last name, everything before it the first name
                  final int lastPartsIndex = parts.length - 1;
                  final String lastName = parts[lastPartsIndex];
                  recipientUser.setLastName(lastName);
                  final String middleName = sharerName.substring(0, sharerName.indexOf(lastName));
                  recipientUser.setFirstName(middleName.trim());
                } else if (parts.length > 1) {
                  recipientUser.setFirstName(parts[0]);
                  recipientUser.setLastName(parts[1]);
                } else {
                  recipientUser.setFirstName(sharerName);
                }

                recipientUser = sender.copyToRealmOrUpdate(recipientUser);

                // Save the share
                final Share newShare = new Share()
                    .setItem(userCreditCard.getUserItem())
                    .setSharerName(sharerName)
                    .setRecipient(recipientUser)
                    .setSender(senderUser);
                final Share share = sender.copyToRealmOrUpdate(newShare);

                // The new Share is appended only if the list lacks it, so repeating the call does
                // not list it twice; the card is upserted afterwards.
                RealmList<Share> shares = userCreditCard.getUserItem().getShares();
                if (shares == null) {
                  shares = new RealmList<>();
                }
                if (!shares.contains(share)) {
                  shares.add(share);
                }
                sender.copyToRealmOrUpdate(userCreditCard);

                // insert activity log
                final LogItem logItem = new LogItem()
                    .setType("card_sharing")
                    .setTitleField(sharerName)
                    .setBodyField(userCreditCard.getUserItem().getNickname())
                    .setBodyField2(CardUtil.getLast4Digits(userCreditCard.getCardNumber()))
                    .setStatus("success")
                    .setImageId(recipientUserId + "");
                sender.copyToRealm(logItem);

                emitter.onSuccess(CardUtil.getCardTypeFromCode(userCreditCard.getCardType()));
              });

              realm.close();
            } else {
              // Closed here before failing, since no transaction runs on this path.
              realm.close();
              emitter.onError(new Throwable("UserAccount doesn't exist"));
            }

          } catch (JSONException e) {
            emitter.onError(e);
          }
        };

        // The listener is registered before the request is emitted so an early reply is not
        // missed, and disposing the Single removes it.
        socket.once("sharingRequest", onGetSharingRequestAck);
        emitter.setCancellable(() -> socket.off("sharingRequest", onGetSharingRequestAck));

        Timber.d("--> %s %s", "sharingRequest", jsonObject.toString());

        socket.emit("sharingRequest", jsonObject);
      } catch (JSONException e) {
        emitter.onError(e);
      }
    });
  }

  /**
   * Asks the server to delete the given shares and removes from Realm both those it deleted and
   * those it reports as share_not_found; other failures stay stored and the Single still succeeds
   * with "Success".
   */
  @NonNull
  public Single<Object> revokeAccounts(@NonNull List<Integer> shareIds) {
    return Single.create(emitter -> {
      // An empty list succeeds at once without contacting the server.
      if (shareIds.isEmpty()) {
        emitter.onSuccess("Success");
      } else {

        final JSONObject jsonObject = new JSONObject();
        try {

          final JSONArray jsonArray = new JSONArray();
          for (final Integer shareId : shareIds) {
            jsonArray.put(shareId);
          }
          jsonObject.put("shareIds", jsonArray);

          final Emitter.Listener onGetBatchDeleteAck = args -> {
            MykiSocket.sendAck(args);

            final JSONObject ack = (JSONObject) args[0];
            Timber.i("<-- %s %s", "batchDeleteSharedAccounts", ack.toString());

            final String status = ack.optString("status");
            if (status != null && !status.isEmpty() && (
                status.equalsIgnoreCase("failed") || status.equalsIgnoreCase("error"))) {
              Timber.e(status);
              // Unlike shareCard, the failure message comes from the reply's msg field.
              emitter.onError(new Throwable(ack.optString("msg")));
              return;
            }

            try {
              final JSONArray successfulDeletes = ack.getJSONArray("successfulDeletes");
              final JSONArray failedDeletes = ack.getJSONArray("failedDeletes");

              // Example: successfulDeletes [5, 7] with failedDeletes [{shareId 9,
              // share_not_found}, {shareId 10, another code}] removes Shares 5, 7 and 9 locally,
              // keeps 10 and emits "Success".
              final Integer[] ids = new Integer[successfulDeletes.length()];

              for (int i = 0; i < successfulDeletes.length(); i++) {
                ids[i] = successfulDeletes.getInt(i);
              }

              if (ids.length > 0) {
                // If any accounts were successfully deleted, delete them from realm now
                final Realm realm = Realm.getInstance(realmConfiguration);
                final RealmResults<Share> realmResults = realm.where(Share.class)
                    .in("shareId", ids)
                    .findAll();

                realm.executeTransaction(otherRealm -> {
                  Timber.i("deleting the Shares %s", realmResults.toString());
                  // Ids the server deleted but Realm never held leave the results empty, so the
                  // delete is skipped.
                  if (!realmResults.isEmpty()) {
                    // The Share doesn't exist in the Server anymore so we need to remove it from
                    // realm anyway
                    realmResults.deleteAllFromRealm();
                  }
                });
                realm.close();
              }

              for (int i = 0; i < failedDeletes.length(); i++) {
                final JSONObject obj = failedDeletes.getJSONObject(i);
                final String errorCode = obj.optString("errorCode");

                // The code is matched ignoring case; each such id opens its own Realm and deletes
                // the Share only if present, so ids already gone locally are harmless.
                if (errorCode != null && errorCode.equalsIgnoreCase("share_not_found")) {
                  // If the server doesn't have the sharedAccount, delete the sharedAccount from
                  // realm now
                  final int shareId = obj.getInt("shareId");
                  final Realm realm = Realm.getInstance(realmConfiguration);

                  final Share share = realm.where(Share.class)
                      .equalTo("shareId", shareId)
                      .findFirst();

                  realm.executeTransaction(otherRealm -> {
                    Timber.i("deleting the Share %s", share);
                    if (share != null) {
                      RealmObject.deleteFromRealm(share);
                    }
                  });
                  realm.close();
                }
              }

              emitter.onSuccess("Success");
            } catch (JSONException e) {
              emitter.onError(e);
            }
          };

          socket.once("batchDeleteSharedAccounts", onGetBatchDeleteAck);

          Timber.d("--> %s %s", "batchDeleteSharedAccounts", jsonObject.toString());

          socket.emit("batchDeleteSharedAccounts", jsonObject);
        } catch (JSONException e) {
          emitter.onError(e);
        }
      }
    });
  }

  /**
   * Removes a received share locally: the Share, plus, when an item came through it, that item
   * with its UserAccount (type 1) or UserCreditCard (type 11); any other type keeps the item. The
   * work runs on subscription and always ends in "Success", even when no Share has that id.
   */
  public Single<String> deleteShareById(int shareId, int accountType) {
    return Single.create(emitter -> {

      final Realm realm = Realm.getInstance(realmConfiguration);
      final Share share = realm.where(Share.class)
          .equalTo("shareId", shareId)
          .findFirst();

      if (share != null) {
        // The item is found through its sharedBy link, so only an item received via this share is
        // touched.
        final UserItem userItem = realm.where(UserItem.class)
            .equalTo("sharedBy.shareId", shareId)
            .findFirst();

        if (userItem != null) {
          switch (accountType) {
            case 1: {
              // Password
              final UserAccount userAccount = realm.where(UserAccount.class)
                  .equalTo("userItem.uuid", userItem.getUuid())
                  .findFirst();

              realm.executeTransaction(realm1 -> {
                RealmObject.deleteFromRealm(userAccount);
                RealmObject.deleteFromRealm(userItem);
              });
              break;
            }
            case 11: {
              // Credit Card
              final UserCreditCard userCreditCard = realm.where(UserCreditCard.class)
                  .equalTo("userItem.uuid", userItem.getUuid())
                  .findFirst();

              realm.executeTransaction(realm1 -> {
                RealmObject.deleteFromRealm(userCreditCard);
                RealmObject.deleteFromRealm(userItem);
              });
              break;
            }
          }
        }
        // The Share is deleted last, in its own transaction, after the item's records.
        realm.executeTransaction(realm1 -> RealmObject.deleteFromRealm(share));
      }

      realm.close();

      emitter.onSuccess("Success");
    });
  }

  /**
   * Synchronous variant that deletes only the Share row, logging a warning when the id is unknown.
   */
  public void deleteShareById(int shareId) {

    final Realm realm = Realm.getInstance(realmConfiguration);
    final Share share = realm.where(Share.class)
        .equalTo("shareId", shareId)
        .findFirst();

    if (share != null) {
      final Share shareFinal = share;
      realm.executeTransaction(realm1 -> {
        RealmObject.deleteFromRealm(shareFinal);
      });
    } else {
      Timber.w("Share does not exist in database");
    }
    realm.close();
  }

  /**
   * Sets status 1 on the caller's own object, upserts it and returns a detached copy of the stored
   * row.
   */
  public @NonNull
  Share shareAccepted(@NonNull Share share) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    // A one-element array lets the lambda hand the copy out, since a lambda cannot assign a local;
    // the copy is taken inside the transaction, before the Realm closes.
    final Share[] mShare = new Share[1];

    realm.executeTransaction(realm1 -> {

      share.setStatus(1);
      final Share updatedShare = realm1.copyToRealmOrUpdate(share);

      mShare[0] = realm1.copyFromRealm(updatedShare);
    });

    realm.close();

    return mShare[0];
  }

  /**
   * Returns a detached copy of the Share with that id, or null when none is stored.
   */
  public @Nullable
  Share getShareById(int shareId) {

    final Realm realm = Realm.getInstance(realmConfiguration);
    final Share share = realm.where(Share.class)
        .equalTo("shareId", shareId)
        .findFirst();

    Share result = null;

    if (share != null) {
      result = realm.copyFromRealm(share);
    }

    realm.close();
    return result;
  }
}
