/*
 * Wraps the Realm queries, Realm writes and socket call behind the identity settings screen. Reads
 * marked @UiThread go through the shared UI Realm. Work that may run elsewhere opens its own Realm
 * from the configuration. Deleting an identity follows a fixed order: write a log entry, close
 * that Realm, delete the identity, emit "deleteAccount" over the socket, signal the Single, then
 * sync peripherals.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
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
 * Methods and objects that can be accessed by Presenter.
 */

public class IdentitySettingsModel {

  /**
   * Used only to emit the "deleteAccount" message after an identity is removed.
   */
  @NonNull
  private final Socket socket;
  /**
   * Opens a Realm on the calling thread for methods that may run off the UI thread.
   */
  @NonNull
  private final RealmConfiguration realmConfiguration;
  /**
   * Realm instances are confined to their thread, so only methods called on the UI thread may
   * query through this one.
   */
  @NonNull
  private final Realm realmUi;
  @NonNull
  private final DatabaseModel databaseModel;


  IdentitySettingsModel(
      @NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final Realm realmUi,
      @NonNull final DatabaseModel databaseModel) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
    this.realmUi = realmUi;
    this.databaseModel = databaseModel;
  }

  // Retrieve identity whose user_item has a matching uuid.
  @Nullable
  @UiThread
  UserIdentities getIdentityByUUID(@NonNull final String uuid) {
    // Follows the userItem link to match its uuid, and returns null when nothing matches.
    return realmUi.where(UserIdentities.class)
        .equalTo("userItem.uuid", uuid)
        .findFirst();
  }

  // Delete one identity with matching uuid.
  @NonNull
  Single<String> deleteIdentityByUUID(@NonNull final String uuid) {
    // Nothing runs until subscription, and then it runs on the subscribing scheduler; the
    // presenter subscribes on its io scheduler.
    return Single.create(emitter -> {
      UserIdentities userIdentities = databaseModel.getUserIdentityByUUID(uuid);
      // A separate instance is opened here because this body need not run on the UI thread; it is
      // closed again before the identity is deleted.
      Realm realm = Realm.getInstance(realmConfiguration);
      if (userIdentities != null) {
        final UserItem userItem = userIdentities.getUserItem();
        if (userItem != null) {
          // Writes a "card_shared_removed" entry only when the item was shared by a known sender;
          // a share with no sender writes nothing. An identity with no user item also writes
          // nothing.
          Share share = userItem.getSharedBy();
          if (share != null) {
            final User user = share.getSender();
            if (user != null) {
              realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                  .setType("card_shared_removed")
                  .setTitleField(StringUtil.formatName(user.getFirstName(), user.getLastName()))
                  .setStatus("removed")
                  .setImageId(String.valueOf(user.getId()))
                  .setBodyField(StringUtils.capitalize("")))
              );
            }
          } else {
            // An item that was not shared gets an "account_deleted" entry whose body is the
            // identity's first name.
            realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                .setType("account_deleted")
                .setTitleField(StringUtils.capitalize(""))
                .setBodyField(userIdentities.getFirstName())
                .setStatus("success"))
            );
          }
        }
      }
      realm.close();
      // Runs whether or not any log entry was written, including when no identity matched the
      // uuid.
      databaseModel.deleteUserIdentity(uuid);

      JSONObject json = new JSONObject();
      try {
        json.put("uuid", uuid);
        json.put("accountType", MykiSocket.ACCOUNT_TYPE_IDENTITIES);

        Timber.d("--> %s %s", "deleteAccount", json.toString());
        socket.emit("deleteAccount", json);
        // Success carries an empty string, which the presenter sends as the analytics "type"
        // value.
        emitter.onSuccess("");
      } catch (JSONException e) {
        Timber.e(e, "Couldn't create account json object");
        emitter.onError(e);
      }
      // Runs after the Single has already signalled success or error, so a JSON failure does not
      // skip the sync.
      databaseModel.syncAllPeripherals();

    });
  }

  // Retrieve all profiles.
  @NonNull
  @UiThread
  RealmResults<Profile> getAllProfiles() {
    // Non-archived profiles with personal ones first, because Realm sorts true above false in
    // descending order, then by ascending id. For example, ids 1 (non-personal), 2 (personal) and
    // 3 (personal) come out as 2, 3, 1.
    return realmUi.where(Profile.class)
        .equalTo("archived", false)
        .sort(new String[]{"personal", "id"},
            new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
        .findAll();
  }

  // Retrieve all personal profiles.
  @NonNull
  @UiThread
  RealmResults<Profile> getAllPersonalProfiles() {
    // The personal filter makes the first sort key the same for every row, so the results are
    // ordered by id alone.
    return realmUi.where(Profile.class)
        .equalTo("archived", false)
        .and()
        .equalTo("personal", true)
        .sort(new String[]{"personal", "id"},
            new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
        .findAll();
  }

  public RealmResults<UserItem> getUserItems(@NonNull String uuid){
    Realm realm = Realm.getInstance(realmConfiguration);
    // An "in" with a one-element array acts as an equality match on uuid. The results belong to
    // the Realm opened on the caller's thread.
    return realm.where(UserItem.class)
        .in("uuid", new String[] { uuid })
        .findAll();
  }

  @NonNull
  void changeOwnershipToPersonal(
      @NonNull UserIdentities userIdentities,
      @NonNull Profile profile
  ) {
    Realm realm = Realm.getInstance(realmConfiguration);

    if (userIdentities != null) {
      // Moves the identity's user item to the given profile and stamps its lastUpdated with the
      // current time, inside a write transaction.
      realm.executeTransaction(r -> userIdentities
          .getUserItem()
          .setProfile(profile)
          .setLastUpdated(System.currentTimeMillis()));
    } else {
      // A null identity only logs this warning and changes nothing.
      Timber.w("CreditCard does not exist in database");
    }
    realm.close();
  }

  public Share getShareByItemUuid(String uuid) {
    Realm realm = Realm.getInstance(realmConfiguration);
    // Returns the first share whose item has this uuid, or null.
    return realm.where(Share.class)
        .equalTo("item.uuid", uuid)
        .findFirst();
  }
}
