/*
 * Reads cards and profiles from the UI-thread Realm and changes them through short-lived Realm
 * instances opened from realmConfiguration on the calling thread. Deleting a card writes a log row
 * and removes the card through DatabaseModel. It then sends deleteAccount over the socket and
 * syncs peripherals. Moving a card to a company profile is a round trip: changeOwnership emits the
 * update-owner event with a one-shot listener. That listener passes the captured values and the
 * reply to onChangeOwnershipReply, which applies the move locally and completes the Single. Moving
 * to a personal profile is a local write only.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Methods and objects of the ID card settings screen that the presenter reaches: reading the card,
 * deleting it, and moving it to another profile.
 */
public class IdCardSettingsModel {

  /**
   * Carries deleteAccount and both halves of the ownership request and reply.
   */
  @NonNull
  private final Socket socket;
  /**
   * Source for the per-operation Realm instances; each instance is confined to the thread that
   * opened it.
   */
  @NonNull
  private final RealmConfiguration realmConfiguration;
  /**
   * Usable only on the UI thread; objects read from it are live and bound to that thread.
   */
  @NonNull
  private final Realm realmUi;
  @NonNull
  private final DatabaseModel databaseModel;

  IdCardSettingsModel(
      @NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final Realm realmUi,
      @NonNull final DatabaseModel databaseModel) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
    this.realmUi = realmUi;
    this.databaseModel = databaseModel;
  }

  // Retrieve the ID card whose user_item has a matching uuid.
  @Nullable
  @UiThread
  UserIdCard getIdCardByUUID(@NonNull final String uuid) {
    // findFirst gives null when no card's item has this uuid.
    return realmUi.where(UserIdCard.class)
        .equalTo("userItem.uuid", uuid)
        .findFirst();
  }

  /**
   * Deletes the card with the matching item uuid here, then tells the server. The Single emits the
   * card's type, which the presenter reports.
   */
  @NonNull
  Single<String> deleteIdCardByUUID(@NonNull final String uuid) {
    // Runs on the subscriber's scheduler, so it opens its own Realm instead of the UI-thread one.
    return Single.create(emitter -> {
      final UserIdCard userIdCard = databaseModel.getUserIdCardByUUID(uuid);
      // Falls back to an empty string for a missing card or type, so the Single always has a
      // non-null value; a card whose type is null emits an empty string.
      final String type = userIdCard != null && userIdCard.getIdType() != null
          ? userIdCard.getIdType() : "";
      // Opened before the null checks and closed below on every path where the transactions don't
      // throw.
      final Realm realm = Realm.getInstance(realmConfiguration);
      if (userIdCard != null) {
        final UserItem userItem = userIdCard.getUserItem();
        if (userItem != null) {
          final Share share = userItem.getSharedBy();
          // A card someone shared with the user logs its removal under the sender's name; the
          // user's own card logs a deletion.
          if (share != null && share.getSender() != null) {
            final User user = share.getSender();
            // Title is the sender's formatted name and the image id the sender's numeric id as a
            // string.
            realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                .setType("card_shared_removed")
                .setTitleField(StringUtil.formatName(user.getFirstName(), user.getLastName()))
                .setStatus("removed")
                .setImageId(String.valueOf(user.getId()))
                .setBodyField(userItem.getNickname())));
          } else {
            realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                .setType("account_deleted")
                .setTitleField(userItem.getNickname())
                .setBodyField(type)
                .setStatus("success")));
          }
        }
      }
      // executeTransaction has already committed any log row, so closing here loses nothing.
      realm.close();
      // The local delete happens before the JSON is built, so a JSONException still leaves the
      // card deleted here while the Single fails.
      databaseModel.deleteUserIdCard(uuid);

      final JSONObject json = new JSONObject();
      try {
        json.put("uuid", uuid);
        json.put("accountType", MykiSocket.ACCOUNT_TYPE_ID_CARD);

        Timber.d("--> %s %s", "deleteAccount", json.toString());
        socket.emit("deleteAccount", json);
        // Completes once the message is handed to the socket, not when the server answers.
        emitter.onSuccess(type);
      } catch (JSONException e) {
        Timber.e(e, "Couldn't create account json object");
        emitter.onError(e);
      }
      // Reached after both onSuccess and onError, since signalling the emitter does not end the
      // lambda.
      databaseModel.syncAllPeripherals();
    });
  }

  // Retrieve all personal profiles.
  @NonNull
  @UiThread
  RealmResults<Profile> getAllPersonalProfiles() {
    // Only unarchived personal profiles pass the filter, so the personal sort key is equal for all
    // of them and id ascending decides the order.
    return realmUi.where(Profile.class)
        .equalTo("archived", false)
        .and()
        .equalTo("personal", true)
        .sort(new String[]{"personal", "id"},
            new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
        .findAll();
  }

  public RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
    // The returned results are live and bound to this instance, so they can be read only on the
    // calling thread.
    final Realm realm = Realm.getInstance(realmConfiguration);
    return realm.where(UserItem.class)
        .in("uuid", new String[]{uuid})
        .findAll();
  }

  /**
   * Moves the card to a personal profile on this phone alone; a null card only logs a warning.
   */
  void changeOwnershipToPersonal(@Nullable final UserIdCard userIdCard,
      @NonNull final Profile profile) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    // Only a null card or item logs the warning; a missing item or profile inside the transaction
    // silently changes nothing.
    if (userIdCard != null && userIdCard.getUserItem() != null) {
      final String itemUuid = userIdCard.getUserItem().getUuid();
      realm.executeTransaction(r -> {
        // Both rows are found again by uuid inside this Realm, because objects from another Realm
        // instance can't be written here.
        final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        final Profile target = r.where(Profile.class).equalTo("uuid", profile.getUuid())
            .findFirst();
        if (item != null && target != null) {
          // setProfile returns the item, so the change time in epoch milliseconds is stamped in
          // the same step.
          item.setProfile(target).setLastUpdated(System.currentTimeMillis());
        }
      });
    } else {
      Timber.w("IdCard does not exist in database");
    }
    realm.close();
  }

  /**
   * Asks the server to move the card to a company profile. The Single completes with the item uuid
   * once the server agreed and the card was moved here, and fails with the server's message.
   */
  @NonNull
  Single<String> changeOwnership(@NonNull final UserIdCard userIdCard,
      @NonNull final Profile profile, @NonNull final String ownerName) {
    // Every value is copied out before Single.create, so the lambda touches no Realm object, which
    // could fail on the subscriber's thread.
    final UserItem userItem = userIdCard.getUserItem();
    // Without a UserItem the card's own uuid is sent, but the reply handler finds cards by
    // userItem.uuid, so such a move always ends in an error.
    final String itemUuid = userItem != null ? userItem.getUuid() : userIdCard.getUuid();
    final String nickname = userItem != null ? userItem.getNickname() : "";
    final String profileUuid = profile.getUuid();
    final String companyUuid = profile.getCompanyUuid() != null ? profile.getCompanyUuid() : "";
    final int companyId = profile.getCompanyId();
    // A privilege id of 0 or below becomes 1; for example 0 sends 1 and 3 sends 3.
    final int role = profile.realmGet$privilegeId() > 0 ? profile.realmGet$privilegeId() : 1;
    final String idNumber = nonNull(userIdCard.getIdNumber());
    final String idName = nonNull(userIdCard.getIdName());
    final String idCountry = nonNull(userIdCard.getIdCountry());
    final String idType = nonNull(userIdCard.getIdType());
    final String issuanceDate = nonNull(userIdCard.getIdIssuanceDate());
    final String expirationDate = nonNull(userIdCard.getIdExpirationDate());
    // JSONObject.put can throw JSONException; an exception thrown from this lambda is delivered to
    // the subscriber's onError.
    return Single.create(emitter -> {
      final long timestamp = System.currentTimeMillis();
      final JSONObject item = new JSONObject();
      item.put("nickname", nickname);
      item.put("idName", idName);
      item.put("idType", idType);
      item.put("idNumber", idNumber);
      item.put("idIssuanceDate", issuanceDate);
      item.put("idExpirationDate", expirationDate);
      item.put("idCountry", idCountry);

      final JSONObject request = new JSONObject();
      request.put("uuid", itemUuid);
      request.put("accountType", MykiSocket.ACCOUNT_TYPE_ID_CARD);
      request.put("toProfileUuid", profileUuid);
      request.put("companyUuid", companyUuid);
      request.put("companyId", companyId);
      request.put("personal", false);
      request.put("privilegeId", role);
      request.put("lastUpdated", timestamp);
      request.put("ownerName", ownerName);
      request.put("item", item);

      // Registered before the emit so a reply can't arrive unheard; once removes the listener
      // after the first event of this name.
      socket.once(MykiSocket.EVENT_UPDATE_ACCOUNT_OWNER,
          new IdCardSettingsModelChangeOwnershipListener(this, itemUuid,
              profileUuid, companyUuid, nickname, idNumber, idName, idCountry, timestamp,
              MykiSocket.ACCOUNT_TYPE_ID_CARD, idType, role, issuanceDate, expirationDate, emitter));
      Timber.d("--> %s %s", MykiSocket.EVENT_UPDATE_ACCOUNT_OWNER, request.toString());
      // The Single completes only from the listener, through onChangeOwnershipReply.
      socket.emit(MykiSocket.EVENT_UPDATE_ACCOUNT_OWNER, request);
    });
  }

  /**
   * Target of the listener of {@link #changeOwnership}: the server's reply. The slots hold, in
   * order: item uuid, target profile uuid, company uuid, nickname, id number, name on the id,
   * country, time of the request, item kind, id type, granted rights, issuance date, expiry date,
   * the waiting Single and the reply.
   */
  void onChangeOwnershipReply(final String itemUuid, final String profileUuid,
      final String companyUuid, final String nickname, final String idNumber,
      final String idName, final String idCountry, final long timestamp, final int accountType,
      final String idType, final int role, final String issuanceDate,
      final String expirationDate, final SingleEmitter emitter, final Object[] args) {
    // Gets the raw reply arguments before any check, so it runs for failed replies too.
    MykiSocket.sendAck(args);
    // A missing or non-JSON first argument becomes an empty object, whose empty status then counts
    // as failure.
    final JSONObject response = args.length > 0 && args[0] instanceof JSONObject
        ? (JSONObject) args[0] : new JSONObject();
    Timber.i("<-- %s %s", MykiSocket.EVENT_UPDATE_ACCOUNT_OWNER, response.toString());
    // Compared ignoring case, so "SUCCESS" passes; any other status, including none, fails.
    if (!"success".equalsIgnoreCase(response.optString("status"))) {
      final String message = response.optString("msg", "");
      // For example, a reply with status "error" and no msg fails with "Ownership change failed".
      emitter.onError(new Throwable(message.isEmpty() ? "Ownership change failed" : message));
      return;
    }
    // A one-element array because the lambda can't assign a local; it records whether the
    // transaction reached its end.
    final boolean[] moved = new boolean[1];
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        final UserIdCard card = r.where(UserIdCard.class)
            .equalTo("userItem.uuid", itemUuid)
            .findFirst();
        // Falls back to any profile of the same company when the exact profile isn't stored; an
        // empty companyUuid skips the fallback.
        Profile target = r.where(Profile.class).equalTo("uuid", profileUuid).findFirst();
        if (target == null && !companyUuid.isEmpty()) {
          target = r.where(Profile.class).equalTo("companyUuid", companyUuid).findFirst();
        }
        if (card == null || card.getUserItem() == null || target == null) {
          // Returning here commits an empty transaction and leaves moved false, so the Single
          // fails below.
          return;
        }
        final UserItem item = card.getUserItem();
        item.setProfile(target);
        item.setPrivilegeId(role);
        item.setLastUpdated(timestamp);
        // An empty or null nickname keeps the stored one.
        if (StringUtil.isNotNullOrEmpty(nickname)) {
          item.setNickname(nickname);
        }
        // The card is overwritten with exactly the values sent in the request, so the local copy
        // matches what the server was told.
        card.realmSet$idNumber(idNumber);
        card.realmSet$idName(idName);
        card.realmSet$idCountry(idCountry);
        card.realmSet$idType(idType);
        card.realmSet$idIssuanceDate(issuanceDate);
        card.realmSet$idExpirationDate(expirationDate);
        r.copyToRealm(new LogItem()
            .setType("item_ownership_changed")
            .setTitleField(item.getNickname())
            .setBodyField(target.getCompanyName())
            .setStatus("success"));
        moved[0] = true;
      });
    } finally {
      // Runs even when the transaction throws; executeTransaction then rolls back and rethrows
      // past this block.
      realm.close();
    }
    // accountType is used only in this log line.
    Timber.d("Ownership of ID card %s (type %d) moved: %b", itemUuid, accountType, moved[0]);
    if (moved[0]) {
      emitter.onSuccess(itemUuid);
    } else {
      emitter.onError(new Throwable("The card or its new profile isn't stored"));
    }
  }

  public Share getShareByItemUuid(@NonNull final String uuid) {
    // Null when the item has no share; the result is bound to this instance on the calling thread.
    final Realm realm = Realm.getInstance(realmConfiguration);
    return realm.where(Share.class)
        .equalTo("item.uuid", uuid)
        .findFirst();
  }

  @NonNull
  private static String nonNull(@Nullable final String value) {
    // Keeps JSON keys present, since org.json removes a key when put is given a null value.
    return value != null ? value : "";
  }
}
