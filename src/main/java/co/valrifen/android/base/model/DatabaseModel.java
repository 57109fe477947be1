package co.valrifen.android.base.model;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.CompanyGroup;
import co.valrifen.android.base.database.entities.CompanyItem;
import co.valrifen.android.base.database.entities.CompanyUser;
import co.valrifen.android.base.database.entities.CompanyVault;
import co.valrifen.android.base.database.entities.CustomCategory;
import co.valrifen.android.base.database.entities.CustomCategoryTemplate;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.EncryptionKey;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.PeerRequest;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.database.entities.Preference;
import co.valrifen.android.base.database.entities.PreferenceParameter;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.Token;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserNote;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.security.EncryptionProtocols;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads and writes the vault in Realm for code that has no Realm of its own: the current user and
 * his devices, the items (accounts, cards, ID cards, identities, notes) and their profiles.
 *
 * <p>Every method opens its own Realm from the configuration and closes it before returning, so it
 * may be called from any thread. Objects handed back are detached copies that stay readable after
 * that.
 *
 * <p>Items arriving as JSON (from the server or a paired peer) use the keys of the item payloads
 * the app itself sends: "uuid", "nickname", "accountType", "profileUuid" / "employeeId",
 * "privilegeId", "archived", "lastUpdated", "tags" and "customFields", plus the fields of each
 * kind.
 */
public class DatabaseModel {

  /** Item kinds, as in MykiSocket's ACCOUNT_TYPE_ constants. */
  private static final int TYPE_ACCOUNT = 1;
  private static final int TYPE_CREDIT_CARD = 11;
  private static final int TYPE_ID_CARD = 21;
  private static final int TYPE_IDENTITY = 31;
  private static final int TYPE_NOTE = 41;

  /** Full rights on an item; shared items arrive read-only. */
  private static final int PRIVILEGE_OWNER = 1;
  private static final int PRIVILEGE_SHARED = 3;

  /** Every stored class, for wipeAllData. */
  private static final List<Class<? extends RealmModel>> ALL_CLASSES = Collections.unmodifiableList(
      java.util.Arrays.<Class<? extends RealmModel>>asList(
          AccessList.class, CompanyGroup.class, CompanyItem.class, CompanyUser.class,
          CompanyVault.class, CustomCategory.class, CustomCategoryTemplate.class,
          CustomField.class, CustomTemplate.class, Device.class, EncryptionKey.class,
          LogItem.class, OperationScope.class, PasswordHistory.class, PeerRequest.class,
          Peripheral.class, Preference.class, PreferenceParameter.class, Profile.class,
          RealmString.class, Share.class, Tag.class, Token.class, User.class, UserAccount.class,
          UserCreditCard.class, UserIdCard.class, UserIdentities.class, UserItem.class,
          UserNote.class, UserTwofa.class));

  @NonNull
  private final RealmConfiguration realmConfiguration;

  @NonNull
  private final PreferenceModel preferenceModel;

  @NonNull
  private final ShareModel shareModel;

  @NonNull
  private final Socket socket;

  public DatabaseModel(@NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel, @NonNull final ShareModel shareModel,
      @NonNull final Socket socket) {
    this.realmConfiguration = realmConfiguration;
    this.preferenceModel = preferenceModel;
    this.shareModel = shareModel;
    this.socket = socket;
  }

  // =============================================================================================
  // The user and his devices

  /**
   * The signed-in user's record. When it is missing it is made from the stored identity, together
   * with this phone as his first device and the phone's access to his personal scope, so the
   * device lists always hold at least this phone.
   */
  @NonNull
  public User getOrCreateMyUser() {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final User[] result = new User[1];
    try {
      // The copy is made inside the transaction, so the returned user stays readable after the
      // realm closes below.
      realm.executeTransaction(r -> result[0] = r.copyFromRealm(getOrCreateMyUser(r)));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /** Inside a write: finds or makes the user, this phone and its personal access list. */
  @NonNull
  private User getOrCreateMyUser(@NonNull final Realm realm) {
    final String userUuid = preferenceModel.getUserUuid();
    User user = realm.where(User.class).equalTo("uuid", userUuid).findFirst();
    if (user == null) {
      final User newUser = new User()
          .setId(preferenceModel.getUserId())
          .setFirstName(preferenceModel.getFirstName())
          .setLastName(preferenceModel.getLastName())
          .setPhoneNumber(preferenceModel.getPhoneNumber())
          .setEmail(preferenceModel.getMasterEmail());
      // setId keys a user without uuid by its id; the signed-in user is keyed by his own uuid.
      newUser.realmSet$uuid(userUuid);
      // The new user is stamped with the current time.
      newUser.realmSet$lastUpdated(System.currentTimeMillis());
      newUser.realmSet$devices(new RealmList<>());
      user = realm.copyToRealmOrUpdate(newUser);
    }

    // The personal scope for the user uuid is upserted on every call, so the access list below
    // always has a stored scope to point to.
    final OperationScope personalScope =
        realm.copyToRealmOrUpdate(new OperationScope(userUuid, "PERSONAL"));
    final String deviceUuid = preferenceModel.getDeviceUuid();
    Device phone = realm.where(Device.class).equalTo("uuid", deviceUuid).findFirst();
    if (phone == null) {
      // This phone is created once, under the device uuid kept in the preferences.
      phone = realm.copyToRealmOrUpdate(new Device()
          .setUuid(deviceUuid)
          .setName(preferenceModel.getDeviceName())
          .setOs("Android " + Build.VERSION.RELEASE)
          .setPlatform("Android")
          .setUser(user)
          .setAccessLists(new RealmList<>())
          .setEncryptionKeys(new RealmList<>()));
    }
    linkDeviceToUser(user, phone);

    // An access list is keyed by the scope uuid and device uuid joined with "::". A scope "s1" and
    // a device "d1" give "s1::d1".
    final String accessUuid = personalScope.getUuid() + "::" + deviceUuid;
    // The list is created only once. A later unsubscribe is not undone by the next call.
    if (realm.where(AccessList.class).equalTo("uuid", accessUuid).findFirst() == null) {
      // This phone holds the personal data itself, so its access is live from the start.
      final AccessList accessList = realm.copyToRealmOrUpdate(
          new AccessList(personalScope, phone).setSubscribed(true));
      // The new access list is linked to this phone so the phone's lists include it.
      addAccessList(phone, accessList);
    }
    return user;
  }

  /**
   * Stores a device paired to the user (a peripheral registered by QR code) with its public key,
   * and gives it access to the scope. lastSync is when the device last received the scope's data,
   * 0 for never.
   */
  public void addDeviceToUser(@NonNull final String publicKi, @NonNull final String deviceUuid,
      @NonNull final String name, @NonNull final String os, @NonNull final OperationScope scope,
      final long lastSync, @NonNull final String platform) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        final User user = getOrCreateMyUser(r);
        final Device stored = r.where(Device.class).equalTo("uuid", deviceUuid).findFirst();
        // copyToRealmOrUpdate overwrites every field of the stored row. Starting from a copy of
        // the stored device keeps its access lists, keys and other fields that are not set below.
        final Device unmanaged = stored != null ? r.copyFromRealm(stored) : new Device()
            .setUuid(deviceUuid)
            .setAccessLists(new RealmList<>())
            .setEncryptionKeys(new RealmList<>());
        unmanaged.setName(name)
            .setOs(os)
            .setPlatform(platform)
            .setUser(user)
            .setDateUpdated(System.currentTimeMillis())
            .setDisconnected(false);
        unmanaged.setPublicKi(publicKi);
        final Device device = r.copyToRealmOrUpdate(unmanaged);

        // The public key is what data for this device is encrypted to.
        final RealmList<EncryptionKey> keys = device.getEncryptionKeys();
        // A key is added only when the device does not already hold the same public key.
        // Re-pairing with an unchanged key adds nothing.
        boolean keyKnown = false;
        if (keys != null) {
          for (final EncryptionKey key : keys) {
            if (publicKi.equals(key.getEncryptionKey())) {
              keyKnown = true;
            }
          }
        }
        if (!keyKnown) {
          final EncryptionKey key = r.copyToRealmOrUpdate(new EncryptionKey()
              .setEncryptionKey(publicKi)
              .setType(EncryptionProtocols.RSA_2048)
              .setDevice(device));
          if (keys != null) {
            keys.add(key);
          } else {
            final RealmList<EncryptionKey> newKeys = new RealmList<>();
            newKeys.add(key);
            device.setEncryptionKeys(newKeys);
          }
        }

        // The scope passed in is upserted, so its stored fields follow the argument.
        final OperationScope managedScope = r.copyToRealmOrUpdate(scope);
        final String accessUuid = managedScope.getUuid() + "::" + deviceUuid;
        AccessList accessList = r.where(AccessList.class).equalTo("uuid", accessUuid).findFirst();
        if (accessList == null) {
          accessList = r.copyToRealmOrUpdate(new AccessList(managedScope, device));
        }
        // The sync time is overwritten on every call, even when the access list already exists.
        accessList.setLastSync(lastSync).setLastUpdated(System.currentTimeMillis());
        addAccessList(device, accessList);
        linkDeviceToUser(user, device);
      });
    } finally {
      realm.close();
    }
  }

  private static void linkDeviceToUser(@NonNull final User user, @NonNull final Device device) {
    RealmList<Device> devices = user.getDevices();
    if (devices == null) {
      devices = new RealmList<>();
      user.realmSet$devices(devices);
    }
    // The contains checks make repeated calls add nothing, so each list holds a device or access
    // list at most once.
    if (!devices.contains(device)) {
      devices.add(device);
    }
  }

  private static void addAccessList(@NonNull final Device device,
      @NonNull final AccessList accessList) {
    RealmList<AccessList> accessLists = device.getAccessLists();
    if (accessLists == null) {
      accessLists = new RealmList<>();
      device.setAccessLists(accessLists);
    }
    if (!accessLists.contains(accessList)) {
      accessLists.add(accessList);
    }
  }

  /**
   * The devices that have access to the scope, as sent to a newly paired device: uuid, name, os,
   * platform, publicKi and dateUpdated of each.
   */
  @NonNull
  public JSONArray getAllJSONDevices(@NonNull final OperationScope scope) throws JSONException {
    final JSONArray devices = new JSONArray();
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final RealmResults<AccessList> accessLists = realm.where(AccessList.class)
          .equalTo("operationScope.uuid", scope.getUuid())
          .findAll();
      // A device with more than one access list to the scope is listed once. Its "subscribed"
      // value comes from the first access list met.
      final Set<String> seen = new LinkedHashSet<>();
      for (final AccessList accessList : accessLists) {
        final Device device = accessList.getDevice();
        // Access lists whose device is gone are skipped.
        if (device == null || !seen.add(device.getUuid())) {
          continue;
        }
        final JSONObject json = new JSONObject();
        json.put("uuid", device.getUuid());
        json.put("name", device.getName());
        json.put("os", device.getOs());
        json.put("platform", device.getPlatform());
        json.put("publicKi", device.getPublicKi());
        json.put("dateUpdated", device.getDateUpdated());
        json.put("subscribed", accessList.isSubscribed());
        devices.put(json);
      }
    } finally {
      realm.close();
    }
    return devices;
  }

  /**
   * The user's profiles (personal and company ones), with the keys the profile payloads use.
   */
  @NonNull
  public JSONArray getAllJSONProfiles() throws JSONException {
    final JSONArray profiles = new JSONArray();
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final RealmResults<Profile> results = realm.where(Profile.class)
          .sort("id", Sort.ASCENDING)
          .findAll();
      for (final Profile profile : results) {
        profiles.put(toJson(profile));
      }
    } finally {
      realm.close();
    }
    return profiles;
  }

  @NonNull
  private static JSONObject toJson(@NonNull final Profile profile) throws JSONException {
    final JSONObject json = new JSONObject();
    json.put("uuid", profile.getUuid());
    json.put("profileId", profile.getId());
    json.put("personal", profile.isPersonal());
    json.put("position", profile.getPosition());
    json.put("type", profile.realmGet$type());
    json.put("companyId", profile.getCompanyId());
    json.put("companyName", profile.getCompanyName());
    json.put("companyUuid", profile.getCompanyUuid());
    json.put("privilegeId", profile.realmGet$privilegeId());
    json.put("token", profile.realmGet$token());
    json.put("archived", profile.realmGet$archived());
    json.put("lastUpdated", profile.getLastUpdated());
    return json;
  }

  /** The newest session token stored at sign-up, or null before there is one. */
  @Nullable
  public String getLastToken() {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final RealmResults<Token> tokens = realm.where(Token.class).findAll();
      // This takes the last row of the unsorted results.
      return tokens.isEmpty() ? null : tokens.last().getToken();
    } finally {
      realm.close();
    }
  }

  /**
   * The paired browsers and desktops that have connected, newest first, as detached copies.
   */
  @NonNull
  public List<Peripheral> getConnectedPeripherals() {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      // The results are copied before the realm closes, so the list stays readable afterwards.
      return realm.copyFromRealm(connectedPeripherals(realm));
    } finally {
      realm.close();
    }
  }

  @NonNull
  private static RealmResults<Peripheral> connectedPeripherals(@NonNull final Realm realm) {
    // Only peripherals with an auth key and a connection time above 0 count. A peripheral that
    // never connected stays out.
    return realm.where(Peripheral.class)
        .isNotNull("authKi")
        .greaterThan("lastConnectedDate", 0)
        .sort("lastConnectedDate", Sort.DESCENDING)
        .findAll();
  }

  /**
   * Asks every connected peripheral to fetch the vault again after a local change. Each gets one
   * refreshPeripheralData request naming it by its auth key.
   */
  public void syncAllPeripherals() {
    // The auth keys are copied out while the realm is open, because the managed rows cannot be
    // read after it is closed. The socket emits happen after closing.
    final List<String> authKis = new ArrayList<>();
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      for (final Peripheral peripheral : connectedPeripherals(realm)) {
        authKis.add(peripheral.getAuthKi());
      }
    } finally {
      realm.close();
    }
    for (final String authKi : authKis) {
      try {
        final JSONObject request = new JSONObject();
        request.put("authKi", authKi);
        Timber.d("--> %s %s", "refreshPeripheralData", request.toString());
        socket.emit("refreshPeripheralData", request);
      } catch (JSONException e) {
        Timber.e(e, "Couldn't build the peripheral refresh request");
      }
    }
  }

  // =============================================================================================
  // Reading items

  /** How many items the vault holds, archived ones left out. */
  public int getItemCount() {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      return realm.where(UserItem.class).equalTo("archived", false).findAll().size();
    } finally {
      realm.close();
    }
  }

  @Nullable
  public Profile getProfileByUuid(@NonNull final String uuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final Profile profile = realm.where(Profile.class).equalTo("uuid", uuid).findFirst();
      return profile != null ? realm.copyFromRealm(profile) : null;
    } finally {
      realm.close();
    }
  }

  /** The identity whose item has this uuid, or null. */
  @Nullable
  public UserIdentities getUserIdentityByUUID(@NonNull final String itemUuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final UserIdentities identity = realm.where(UserIdentities.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      return identity != null ? realm.copyFromRealm(identity) : null;
    } finally {
      realm.close();
    }
  }

  /** The ID card whose item has this uuid, or null. */
  @Nullable
  public UserIdCard getUserIdCardByUUID(@NonNull final String itemUuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final UserIdCard idCard = realm.where(UserIdCard.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      return idCard != null ? realm.copyFromRealm(idCard) : null;
    } finally {
      realm.close();
    }
  }

  /**
   * Takes an item out of the archive. Returns the item's new update time, the version the
   * following sync sends; 0 when no item has that uuid.
   */
  public long restoreItem(@NonNull final String itemUuid) {
    // This is a holder the lambda can write to. It stays 0 when no item matched.
    final long[] version = new long[1];
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        if (item == null) {
          Timber.w("No item %s to restore", itemUuid);
          return;
        }
        // The same time is stored on the item and returned, so the caller can send exactly the
        // stored version.
        version[0] = System.currentTimeMillis();
        item.setArchived(false);
        item.setLastUpdated(version[0]);
        // Each restore is recorded in the log under the item's nickname.
        r.copyToRealm(new LogItem()
            .setType("item_restored")
            .setTitleField(item.getNickname())
            .setStatus("success"));
      });
    } finally {
      realm.close();
    }
    return version[0];
  }

  // =============================================================================================
  // Deleting items. Each uuid is the uuid of the item (UserItem); the details and the item go
  // together. Unknown uuids are skipped.

  public void deleteUserAccount(@NonNull final String itemUuid) {
    deleteUserAccounts(new String[]{itemUuid});
  }

  public void deleteUserAccounts(@NonNull final String[] itemUuids) {
    deleteDetails(UserAccount.class, itemUuids);
  }

  public void deleteUserCreditCard(@NonNull final String itemUuid) {
    deleteUserCreditCards(new String[]{itemUuid});
  }

  public void deleteUserCreditCards(@NonNull final String[] itemUuids) {
    deleteDetails(UserCreditCard.class, itemUuids);
  }

  public void deleteUserIdCard(@NonNull final String itemUuid) {
    deleteUserIdCards(new String[]{itemUuid});
  }

  public void deleteUserIdCards(@NonNull final String[] itemUuids) {
    deleteDetails(UserIdCard.class, itemUuids);
  }

  public void deleteUserIdentity(@NonNull final String itemUuid) {
    // Identities have no batch form and go straight to deleteDetails.
    deleteDetails(UserIdentities.class, new String[]{itemUuid});
  }

  /** Deletes an item that has no details of a known kind. */
  public void deleteUserItem(@NonNull final String itemUuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        if (item != null) {
          // Only the item and what it owns are deleted, since there are no details to remove.
          deleteItem(item);
        }
      });
    } finally {
      realm.close();
    }
  }

  private <E extends RealmModel> void deleteDetails(@NonNull final Class<E> detailsClass,
      @NonNull final String[] itemUuids) {
    // An empty array returns without opening a realm.
    if (itemUuids.length == 0) {
      return;
    }
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        // This iterates a plain copy. Deleting rows inside the write changes the live results, and
        // looping over those could skip entries.
        final List<E> details =
            new ArrayList<>(r.where(detailsClass).in("userItem.uuid", itemUuids).findAll());
        for (final E detail : details) {
          // The item is read before the detail is deleted. A deleted object can no longer be read.
          final UserItem item = itemOf(detail);
          // Owned lists go before the detail that points to them. Once the detail is deleted, they
          // can no longer be reached through it.
          deleteOwnedLists(detail);
          RealmObject.deleteFromRealm(detail);
          if (item != null) {
            deleteItem(item);
          }
        }
      });
    } finally {
      realm.close();
    }
  }

  @Nullable
  private static UserItem itemOf(@NonNull final RealmModel detail) {
    if (detail instanceof UserAccount) {
      return ((UserAccount) detail).getUserItem();
    } else if (detail instanceof UserCreditCard) {
      return ((UserCreditCard) detail).getUserItem();
    } else if (detail instanceof UserIdCard) {
      return ((UserIdCard) detail).getUserItem();
    } else if (detail instanceof UserIdentities) {
      return ((UserIdentities) detail).getUserItem();
    } else if (detail instanceof UserNote) {
      return ((UserNote) detail).getUserItem();
    }
    // Other kinds give null, and then only the detail row is deleted.
    return null;
  }

  /** Deletes the rows only this detail points to: websites, password history, card images. */
  private static void deleteOwnedLists(@NonNull final RealmModel detail) {
    if (detail instanceof UserAccount) {
      final UserAccount account = (UserAccount) detail;
      deleteAll(account.realmGet$websites());
      deleteAll(account.getPasswordHistoryRealmList());
    } else if (detail instanceof UserIdCard) {
      deleteAll(((UserIdCard) detail).getIdImages());
    }
  }

  /**
   * Deletes an item with its custom fields and its share records (made or received; a share
   * without its item would be left pointing at nothing); tags and profiles are shared and stay.
   */
  private static void deleteItem(@NonNull final UserItem item) {
    deleteAll(item.getCustomFields());
    deleteAll(item.getShares());
    // The item's shares and the share it came through are deleted before the item. After the item
    // is gone, its links can no longer be followed.
    final Share sharedBy = item.getSharedBy();
    if (sharedBy != null) {
      RealmObject.deleteFromRealm(sharedBy);
    }
    RealmObject.deleteFromRealm(item);
  }

  private static <E extends RealmModel> void deleteAll(@Nullable final List<E> list) {
    if (list == null || list.isEmpty()) {
      return;
    }
    // This iterates a copy, because deleting an element also removes it from the RealmList being
    // walked.
    for (final E element : new ArrayList<>(list)) {
      RealmObject.deleteFromRealm(element);
    }
  }

  /**
   * Deletes everything stored: items, profiles, devices, peripherals, history and the session
   * token. Used when the account is closed.
   */
  public void wipeAllData() {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        for (final Class<? extends RealmModel> storedClass : ALL_CLASSES) {
          // Every class in ALL_CLASSES is emptied in one write, so a failure leaves nothing
          // half-deleted.
          r.where(storedClass).findAll().deleteAllFromRealm();
        }
      });
    } finally {
      realm.close();
    }
  }

  // =============================================================================================
  // Adding items made on this phone

  /**
   * Stores a new identity made on this phone and returns its item payload, ready to be sent. The
   * date of birth, state and identification number type have no column in the identity and travel
   * only in the payload.
   */
  @NonNull
  public JSONObject addLocalIdentity(@NonNull final String uuid, @NonNull final String nickname,
      @NonNull final String firstName, @NonNull final String middleName,
      @NonNull final String lastName, @NonNull final String gender, @NonNull final String dob,
      @NonNull final String email, @NonNull final String mobileNumber,
      @NonNull final String address1, @NonNull final String address2, @NonNull final String city,
      @NonNull final String state, @NonNull final String postalCode,
      @NonNull final String country, final int identificationNumberType, final int privilegeId,
      @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields,
      @NonNull final String profileUuid, final boolean archived) throws JSONException {
    final JSONObject item = new JSONObject();
    item.put("accountType", TYPE_IDENTITY);
    item.put("uuid", uuid);
    item.put("nickname", nickname);
    item.put("jobTitle", "");
    item.put("firstName", firstName);
    item.put("middleName", middleName);
    item.put("lastName", lastName);
    item.put("gender", gender);
    item.put("dob", dob);
    item.put("email", email);
    item.put("number", mobileNumber);
    item.put("firstAddressLine", address1);
    item.put("secondAddressLine", address2);
    item.put("city", city);
    item.put("state", state);
    item.put("zipCode", postalCode);
    item.put("country", country);
    item.put("identificationNumberType", identificationNumberType);
    item.put("privilegeId", privilegeId);
    item.put("archived", archived);
    // saveItem keeps the payload's "lastUpdated", so the stored item and the returned payload
    // carry the same version.
    item.put("lastUpdated", System.currentTimeMillis());
    item.put("profileUuid", profileUuid);
    final JSONArray tagUuids = new JSONArray();
    if (tags != null) {
      for (final Tag tag : tags) {
        tagUuids.put(tag.getUuid());
      }
    }
    item.put("tags", tagUuids);

    // The tags and fields are passed as given rather than read back from the payload. Copying them
    // into new collections keeps the caller's set and list out of the write.
    final UserIdentities stored = addUserIdentity(item, true,
        tags != null ? new LinkedHashSet<>(tags) : new LinkedHashSet<>(),
        customFields != null ? new ArrayList<>(customFields) : new ArrayList<>());
    // The item's profile is resolved only while storing, by "profileUuid" or a fallback. Its id is
    // added afterwards as "employeeId".
    final Profile profile = stored != null && stored.getUserItem() != null
        ? stored.getUserItem().getProfile() : null;
    if (profile != null) {
      item.put("employeeId", profile.getId());
    }
    return item;
  }

  // =============================================================================================
  // Adding items received as JSON. Each runs one of the DatabaseModelAdd*Transaction helpers and
  // returns a detached copy of what was stored.

  /**
   * Stores or updates a profile from its payload ("uuid", "profileId", "personal", "position",
   * "type", "companyId", "companyName", "companyUuid", "privilegeId", "token", "archived").
   */
  @NonNull
  public Profile addProfile(@NonNull final JSONObject json) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final Profile[] result = new Profile[1];
    try {
      // Without a uuid there is no lookup. A new profile with a random uuid is created, so
      // repeating such a payload adds another profile each time.
      final String uuid = json.optString("uuid", "");
      final Profile stored = uuid.isEmpty()
          ? null : realm.where(Profile.class).equalTo("uuid", uuid).findFirst();
      final Profile profile = stored != null ? realm.copyFromRealm(stored) : new Profile();
      if (stored == null) {
        profile.realmSet$uuid(uuid.isEmpty() ? UUID.randomUUID().toString() : uuid);
        profile.realmSet$dateAdded(new Date());
      }
      // The company id is set on the detached copy before the write, so the copy carries it into
      // the upsert.
      profile.realmSet$companyId(json.optInt("companyId", profile.getCompanyId()));
      // An absent "isLocal" gives null, which tells the transaction to keep the stored flag. An
      // explicit false clears it.
      final Boolean local = json.has("isLocal") ? json.optBoolean("isLocal") : null;
      realm.executeTransaction(new DatabaseModelAddProfileTransaction(profile,
          json.optInt("profileId", json.optInt("id", profile.getId())),
          optString(json, "companyName", profile.getCompanyName()),
          optString(json, "position", profile.getPosition()),
          optString(json, "companyUuid", profile.getCompanyUuid()),
          !json.optBoolean("archived", false),
          json.optInt("privilegeId", profile.realmGet$privilegeId()),
          optString(json, "type", profile.realmGet$type()),
          json.optBoolean("personal", profile.isPersonal()),
          json.optLong("lastUpdated", System.currentTimeMillis()),
          optString(json, "token", profile.realmGet$token()),
          result, local));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddProfileTransaction}. The slots hold, in order: the profile to
   * save, its id, company name, position, company uuid, whether it is active (not archived),
   * privilege, type, whether it is the personal profile, update time, token, the result holder,
   * and the local flag (null keeps the stored one).
   */
  static void addProfileInTransaction(@NonNull final Profile profile, final int id,
      @Nullable final String companyName, @Nullable final String position,
      @Nullable final String companyUuid, final boolean active, final int privilegeId,
      @Nullable final String type, final boolean personal, final long lastUpdated,
      @Nullable final String token, @NonNull final Profile[] result,
      @Nullable final Boolean local, @NonNull final Realm realm) {
    profile.realmSet$id(id);
    profile.realmSet$companyName(companyName);
    profile.realmSet$position(position);
    profile.realmSet$companyUuid(companyUuid);
    profile.realmSet$archived(!active);
    profile.realmSet$privilegeId(privilegeId);
    profile.realmSet$type(type);
    profile.realmSet$personal(personal);
    profile.realmSet$lastUpdated(lastUpdated);
    profile.realmSet$token(token);
    if (local != null) {
      profile.realmSet$isLocal(local);
    }
    // The upsert is copied back out, so the caller gets a detached profile.
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(profile));
  }

  /**
   * Stores or updates a login account from its item payload ("accountName", "username",
   * "password", "url", "additionalInfo", "twoFactAuthToken", "websites"). A share, when given, is
   * the share the account came in through.
   */
  @NonNull
  public UserAccount addUserAccount(@NonNull final JSONObject json, @Nullable final Share share,
      final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserAccount[] result = new UserAccount[1];
    try {
      final String itemUuid = itemUuid(json);
      final UserItem item = detachedItem(realm, itemUuid);
      final UserAccount stored = realm.where(UserAccount.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      // This starts from the stored account so that fields the payload leaves out survive the
      // upsert. It also keeps the old password, which is needed for the history entry.
      final UserAccount account = stored != null ? realm.copyFromRealm(stored) : new UserAccount();
      if (stored == null) {
        // A new account takes the item uuid as its own uuid.
        account.realmSet$uuid(itemUuid);
      }
      realm.executeTransaction(new DatabaseModelAddUserAccountTransaction(this, item, json, share,
          realm, itemUuid, json.optString("accountName", json.optString("nickname", "")),
          account, json.optString("username", ""), json.optString("password", ""),
          json.optString("url", ""), json.optString("additionalInfo", ""),
          json.optString("twoFactAuthToken", ""), tagsOf(realm, json),
          customFieldsOf(realm, json), isOwner, result));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddUserAccountTransaction}. The slots hold, in order: the item,
   * the payload, the incoming share, the realm of the caller, the item uuid, account name, the
   * account to save, username, password, url, notes, two-factor token, tags, custom fields, owner
   * flag and the result holder.
   */
  void addUserAccountInTransaction(@NonNull final UserItem item,
      @NonNull final JSONObject object, @Nullable final Share share,
      @NonNull final Realm boundRealm, @NonNull final String itemUuid,
      @NonNull final String accountName, @NonNull final UserAccount account,
      @NonNull final String username, @NonNull final String password, @NonNull final String url,
      @NonNull final String additionalInfo, @NonNull final String twoFactAuthToken,
      @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields,
      final boolean isOwner, @NonNull final UserAccount[] result, @NonNull final Realm realm) {
    if (share != null) {
      // The share is upserted before the item is saved, so the item links to the stored share row.
      item.setSharedBy(realm.copyToRealmOrUpdate(share));
    }
    final UserItem managedItem = saveItem(realm, item, object, itemUuid,
        profileOf(boundRealm, object), tags, customFields, isOwner, accountName);

    // The old password must be read before the setter below overwrites it. Otherwise the history
    // check would compare the new password with itself.
    final String previousPassword = account.getPassword();
    account.realmSet$userItem(managedItem);
    account.realmSet$accountName(accountName);
    // This is kept in step with accountName on every save.
    account.realmSet$_accountName_lowercase(accountName.toLowerCase());
    account.realmSet$username(username);
    account.realmSet$password(password);
    // The security dashboard counts a password as weak by this score (below 1).
    account.realmSet$passwordStrength(StringUtil.getPasswordStrength(password));
    account.realmSet$url(url);
    account.realmSet$additionalInfo(additionalInfo);
    account.setTwoFactAuthToken(twoFactAuthToken);
    account.realmSet$autoFill(object.optBoolean("autoFill", account.isAutoFill()));

    // A changed password keeps the old one in the history.
    RealmList<PasswordHistory> history = account.getPasswordHistoryRealmList();
    if (history == null) {
      history = new RealmList<>();
      account.realmSet$passwordHistoryRealmList(history);
    }
    // Only a real change adds a history entry. Setting "a" over "a" adds nothing, and neither does
    // setting "b" over an empty or missing password. Setting "b" over "a" records "a" with the
    // current time.
    if (previousPassword != null && !previousPassword.isEmpty()
        && !previousPassword.equals(password)) {
      history.add(realm.copyToRealmOrUpdate(
          new PasswordHistory(previousPassword, System.currentTimeMillis())));
    }

    // An absent "websites" keeps the stored list. A present one is replaced by new rows, each with
    // a random uuid, and empty entries are skipped.
    final JSONArray websites = object.optJSONArray("websites");
    if (websites != null) {
      final RealmList<RealmString> websiteList = new RealmList<>();
      for (int i = 0; i < websites.length(); i++) {
        final String website = websites.optString(i, "");
        if (!website.isEmpty()) {
          websiteList.add(realm.copyToRealmOrUpdate(
              new RealmString(UUID.randomUUID().toString(), website)));
        }
      }
      account.realmSet$websites(websiteList);
    }
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(account));
  }

  /**
   * Stores or updates a credit card from its item payload ("nameOnCard" or "cardName",
   * "cardNumber", "cvv", "expirationMonth", "expirationYear", "cardType", "additionalInfo").
   */
  @NonNull
  public UserCreditCard addUserCreditCard(@NonNull final JSONObject json, final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserCreditCard[] result = new UserCreditCard[1];
    try {
      final String itemUuid = itemUuid(json);
      final UserCreditCard card = detachedCard(realm, itemUuid);
      realm.executeTransaction(new DatabaseModelAddUserCreditCardTransaction(
          detachedItem(realm, itemUuid), json.optInt("accountType", TYPE_CREDIT_CARD), itemUuid,
          json, profileOf(realm, json), tagsOf(realm, json), customFieldsOf(realm, json), isOwner,
          card, json.optString("nickname", ""), json.optString("cardNumber", ""),
          expiryOf(json), json.optString("cvv", ""), tagUuidsOf(json),
          json.optString("additionalInfo", ""), result, realm));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddUserCreditCardTransaction}. The slots hold, in order: the
   * item, item kind, item uuid, payload, profile, tags, custom fields, owner flag, the card to
   * save, nickname, card number, expiry ("MM/YY"), CVV, uuids of stored tags to add, notes, the
   * result holder and the realm of the caller.
   */
  static void addUserCreditCardInTransaction(@NonNull final UserItem item, final int type,
      @NonNull final String itemUuid, @NonNull final JSONObject object,
      @Nullable final Profile profile, @Nullable final Set<Tag> tags,
      @Nullable final List<CustomField> customFields, final boolean isOwner,
      @NonNull final UserCreditCard card, @NonNull final String nickname,
      @NonNull final String cardNumber, @NonNull final String expiry, @NonNull final String cvv,
      @NonNull final String[] tagUuids, @NonNull final String additionalInfo,
      @NonNull final UserCreditCard[] result, @NonNull final Realm boundRealm,
      @NonNull final Realm realm) {
    // A kind mismatch is only logged, and the item is still stored as a credit card.
    checkType(type, TYPE_CREDIT_CARD, itemUuid);
    final UserItem managedItem = saveItem(realm, item, object, itemUuid, profile,
        withStoredTags(boundRealm, tags, tagUuids), customFields, isOwner, nickname);
    fillCard(card, managedItem, object.optString("nameOnCard", object.optString("cardName", "")),
        cardNumber, expiry, cvv, object.optInt("cardType", card.getCardType()), additionalInfo);
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(card));
  }

  /**
   * Stores or updates a credit card of a company vault. isShared marks a card the company shares
   * with the user rather than one he owns.
   */
  @NonNull
  public UserCreditCard addCompanyCreditCard(@NonNull final JSONObject json,
      final boolean isOwner, final boolean isShared) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserCreditCard[] result = new UserCreditCard[1];
    try {
      final String itemUuid = itemUuid(json);
      final UserCreditCard card = detachedCard(realm, itemUuid);
      final UserItem item = detachedItem(realm, itemUuid);
      // The company card keeps its notes and type; the payload's nickname names the item.
      item.setNickname(json.optString("nickname", item.getNickname()));
      realm.executeTransaction(new DatabaseModelAddCompanyCreditCardTransaction(item,
          json.optInt("accountType", TYPE_CREDIT_CARD), itemUuid, profileOf(realm, json),
          isOwner, isShared, card, json.optString("nickname", ""),
          json.optString("cardNumber", ""), expiryOf(json), json.optString("cvv", ""),
          tagUuidsOf(json), json.optString("nameOnCard", json.optString("cardName", "")),
          realm));
      // The company transaction does not fill a result holder. The card is read back after the
      // write has committed.
      final UserCreditCard stored = realm.where(UserCreditCard.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      result[0] = stored != null ? realm.copyFromRealm(stored) : null;
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddCompanyCreditCardTransaction}. The slots hold, in order: the
   * item, item kind, item uuid, company profile, owner flag, shared flag, the card to save,
   * nickname, card number, expiry ("MM/YY"), CVV, uuids of stored tags, name on card and the realm
   * of the caller.
   */
  static void addCompanyCreditCardInTransaction(@NonNull final UserItem item, final int type,
      @NonNull final String itemUuid, @Nullable final Profile profile, final boolean isOwner,
      final boolean isShared, @NonNull final UserCreditCard card, @NonNull final String nickname,
      @NonNull final String cardNumber, @NonNull final String expiry, @NonNull final String cvv,
      @NonNull final String[] tagUuids, @NonNull final String nameOnCard,
      @NonNull final Realm boundRealm, @NonNull final Realm realm) {
    checkType(type, TYPE_CREDIT_CARD, itemUuid);
    item.setUUID(itemUuid);
    if (!nickname.isEmpty()) {
      item.setNickname(nickname);
    }
    if (profile != null) {
      item.setProfile(profile);
    }
    // Owned cards have full rights; a card the company shares is read-only for the user.
    item.setPrivilegeId(isOwner ? PRIVILEGE_OWNER : isShared ? PRIVILEGE_SHARED : 2);
    item.setLastUpdated(System.currentTimeMillis());
    // Only tags already stored and named by uuid are linked. With no tag uuids this is null, and
    // the item keeps its stored tags.
    final Set<Tag> tags = withStoredTags(boundRealm, null, tagUuids);
    if (tags != null) {
      final RealmList<Tag> tagList = new RealmList<>();
      for (final Tag tag : tags) {
        tagList.add(realm.copyToRealmOrUpdate(tag));
      }
      item.setTags(tagList);
    }
    final UserItem managedItem = realm.copyToRealmOrUpdate(item);
    // The company payload carries no card type or notes. The stored card's values, or the defaults
    // of a new card, are written back unchanged.
    fillCard(card, managedItem, nameOnCard, cardNumber, expiry, cvv, card.getCardType(),
        card.getAdditionalInfo());
    realm.copyToRealmOrUpdate(card);
  }

  /**
   * Stores or updates an ID card from its item payload ("idName" or "nameOnId", "idType" or
   * "type", "idNumber", "idIssuanceDate" or "issDate", "idExpirationDate" or "expDate",
   * "idCountry", "dateAdded", "additionalInfo", "idImages").
   */
  @NonNull
  public UserIdCard addUserIdCard(@NonNull final JSONObject json, final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserIdCard[] result = new UserIdCard[1];
    try {
      final String itemUuid = itemUuid(json);
      final UserIdCard stored = realm.where(UserIdCard.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      final UserIdCard card = stored != null ? realm.copyFromRealm(stored) : new UserIdCard();
      if (stored == null) {
        card.realmSet$uuid(itemUuid);
      }
      realm.executeTransaction(new DatabaseModelAddUserIdCardTransaction(
          detachedItem(realm, itemUuid), json.optInt("accountType", TYPE_ID_CARD), itemUuid,
          json, profileOf(realm, json), tagsOf(realm, json), customFieldsOf(realm, json),
          isOwner, card, json.optString("nickname", ""), json.optString("idNumber", ""),
          json.optString("idCountry", ""),
          json.optString("idName", json.optString("nameOnId", "")),
          json.optString("dateAdded", json.optString("idDate", "")),
          json.optString("idExpirationDate", json.optString("expDate", "")),
          json.optString("additionalInfo", ""), result, realm));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddUserIdCardTransaction}. The slots hold, in order: the item,
   * item kind, item uuid, payload, profile, tags, custom fields, owner flag, the card to save,
   * nickname, id number, issuing country, name on the id, the id's date, expiry date, notes, the
   * result holder and the realm of the caller.
   */
  static void addUserIdCardInTransaction(@NonNull final UserItem item, final int type,
      @NonNull final String itemUuid, @NonNull final JSONObject object,
      @Nullable final Profile profile, @Nullable final Set<Tag> tags,
      @Nullable final List<CustomField> customFields, final boolean isOwner,
      @NonNull final UserIdCard card, @NonNull final String nickname,
      @NonNull final String idNumber, @NonNull final String idCountry,
      @NonNull final String idName, @NonNull final String idDate,
      @NonNull final String expirationDate, @NonNull final String additionalInfo,
      @NonNull final UserIdCard[] result, @NonNull final Realm boundRealm,
      @NonNull final Realm realm) {
    checkType(type, TYPE_ID_CARD, itemUuid);
    final UserItem managedItem = saveItem(realm, item, object, itemUuid, profile, tags,
        customFields, isOwner, nickname);
    card.realmSet$userItem(managedItem);
    card.realmSet$idName(idName);
    // The id type comes from "idType", else "type", else the stored type.
    card.realmSet$idType(object.optString("idType", object.optString("type", card.getIdType())));
    card.realmSet$idNumber(idNumber);
    card.realmSet$idDate(idDate);
    card.realmSet$idCountry(idCountry);
    // The issuance date comes from "idIssuanceDate", else "issDate", else the stored date.
    card.realmSet$idIssuanceDate(object.optString("idIssuanceDate",
        object.optString("issDate", card.getIdIssuanceDate())));
    card.realmSet$idExpirationDate(expirationDate);
    card.realmSet$additionalInfo(additionalInfo);
    final JSONArray images = object.optJSONArray("idImages");
    if (images != null) {
      // The previous images are found through the stored card and deleted before the new list
      // replaces them. When "idImages" is absent, the stored images stay.
      final UserIdCard storedCard = realm.where(UserIdCard.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      deleteAll(storedCard != null ? storedCard.getIdImages() : null);
      final RealmList<RealmString> imageList = new RealmList<>();
      for (int i = 0; i < images.length(); i++) {
        final String image = images.optString(i, "");
        if (!image.isEmpty()) {
          imageList.add(realm.copyToRealmOrUpdate(
              new RealmString(UUID.randomUUID().toString(), image)));
        }
      }
      card.realmSet$idImages(imageList);
      // idImage mirrors the first image of the new list. It is null when the list is empty.
      card.realmSet$idImage(imageList.isEmpty() ? null : imageList.get(0).getValue());
    }
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(card));
  }

  /**
   * Stores or updates an identity from its item payload ("jobTitle", "firstName", "middleName",
   * "lastName", "gender", "email", "number", "firstAddressLine", "secondAddressLine", "zipCode",
   * "city", "country", "language", "additionalInfo").
   */
  @NonNull
  public UserIdentities addUserIdentity(@NonNull final JSONObject json, final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      // tagsOf and customFieldsOf return detached tags and new fields, so they stay usable after
      // this realm closes.
      return addUserIdentity(json, isOwner, tagsOf(realm, json), customFieldsOf(realm, json));
    } finally {
      realm.close();
    }
  }

  @NonNull
  private UserIdentities addUserIdentity(@NonNull final JSONObject json, final boolean isOwner,
      @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserIdentities[] result = new UserIdentities[1];
    try {
      final String itemUuid = itemUuid(json);
      final UserIdentities stored = realm.where(UserIdentities.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      // A new identity takes the item uuid as its own uuid.
      final UserIdentities identity =
          stored != null ? realm.copyFromRealm(stored) : new UserIdentities().setUuid(itemUuid);
      // This yields a name like "Ann  Lee" when the middle name is missing. Only the ends are
      // trimmed, because the transaction splits on runs of whitespace. If all three names are
      // missing, the result is empty and nothing is split.
      final String fullName = (json.optString("firstName", "") + " "
          + json.optString("middleName", "") + " " + json.optString("lastName", "")).trim();
      // Slots of the transaction that no identity column takes are passed empty.
      realm.executeTransaction(new DatabaseModelAddUserIdentityTransaction(
          detachedItem(realm, itemUuid), json.optInt("accountType", TYPE_IDENTITY), itemUuid,
          json, profileOf(realm, json), tags, customFields, isOwner, identity,
          json.optString("nickname", ""), json.optString("number", ""), "", fullName,
          json.optString("dob", ""), "", "", json.optString("country", ""),
          json.optString("firstAddressLine", ""), json.optString("number", ""),
          json.optString("email", ""), json.optString("additionalInfo", ""), "", result, realm));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddUserIdentityTransaction}. The slots hold, in order: the item,
   * item kind, item uuid, payload, profile, tags, custom fields, owner flag, the identity to save,
   * nickname, number, issuer, full name, date of birth, document number, expiry, country, first
   * address line, phone, email, notes, key, the result holder and the realm of the caller. Issuer,
   * date of birth, document number, expiry and key have no identity column; the names, gender,
   * title, second address line, zip code, city and language come from the payload.
   */
  static void addUserIdentityInTransaction(@NonNull final UserItem item, final int type,
      @NonNull final String itemUuid, @NonNull final JSONObject object,
      @Nullable final Profile profile, @Nullable final Set<Tag> tags,
      @Nullable final List<CustomField> customFields, final boolean isOwner,
      @NonNull final UserIdentities identity, @NonNull final String nickname,
      @NonNull final String number, @NonNull final String issuer, @NonNull final String fullName,
      @NonNull final String dateOfBirth, @NonNull final String documentNumber,
      @NonNull final String expiry, @NonNull final String country, @NonNull final String address,
      @NonNull final String phone, @NonNull final String email, @NonNull final String notes,
      @NonNull final String key, @NonNull final UserIdentities[] result,
      @NonNull final Realm boundRealm, @NonNull final Realm realm) {
    checkType(type, TYPE_IDENTITY, itemUuid);
    final UserItem managedItem = saveItem(realm, item, object, itemUuid, profile, tags,
        customFields, isOwner, nickname);

    // Names given one by one win; otherwise the full name is split into first and last words.
    String firstName = object.optString("firstName", "");
    String middleName = object.optString("middleName", "");
    String lastName = object.optString("lastName", "");
    // The full name is split only when the payload gives neither a first nor a last name. The
    // middle name always comes from the payload. For example, "Ann Marie Lee" gives first "Ann"
    // and last "Lee", and the inner word "Marie" is dropped.
    if (firstName.isEmpty() && lastName.isEmpty() && !fullName.isEmpty()) {
      // The caller trims the full name, so the first part is never an empty string. With an empty
      // middle name, "Ann  Lee" holds two spaces, and splitting on "\\s+" still yields two parts.
      final String[] parts = fullName.split("\\s+");
      firstName = parts[0];
      lastName = parts.length > 1 ? parts[parts.length - 1] : "";
    }
    identity.setUserItem(managedItem)
        .setJobTitle(object.optString("jobTitle", ""))
        .setFirstName(firstName)
        .setMiddleName(middleName)
        .setLastName(lastName)
        .setGender(object.optString("gender", ""))
        .setEmail(email)
        .setNumber(!phone.isEmpty() ? phone : number)
        .setFirstAddressLine(address)
        .setSecondAddressLine(object.optString("secondAddressLine", ""))
        .setZipCode(object.optString("zipCode", ""))
        .setCity(object.optString("city", ""))
        .setCountry(country)
        .setLanguage(object.optString("language", ""))
        .setAdditionalInfo(notes);
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(identity));
  }

  /**
   * Stores or updates a note from its item payload ("noteName" or "nickname", "noteContent" or
   * "content", "noteImage").
   */
  @NonNull
  public UserNote addUserNote(@NonNull final JSONObject json, final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserNote[] result = new UserNote[1];
    try {
      final String itemUuid = itemUuid(json);
      final UserNote stored = realm.where(UserNote.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      final UserNote note =
          stored != null ? realm.copyFromRealm(stored) : new UserNote().setUUID(itemUuid);
      realm.executeTransaction(new DatabaseModelAddUserNoteTransaction(
          detachedItem(realm, itemUuid), json.optInt("accountType", TYPE_NOTE), itemUuid, json,
          profileOf(realm, json), isOwner, note,
          json.optString("noteName", json.optString("nickname", "")), result));
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link DatabaseModelAddUserNoteTransaction}. The slots hold, in order: the item,
   * item kind, item uuid, payload, profile, owner flag, the note to save, its title and the result
   * holder.
   */
  static void addUserNoteInTransaction(@NonNull final UserItem item, final int type,
      @NonNull final String itemUuid, @NonNull final JSONObject object,
      @Nullable final Profile profile, final boolean isOwner, @NonNull final UserNote note,
      @NonNull final String title, @NonNull final UserNote[] result, @NonNull final Realm realm) {
    checkType(type, TYPE_NOTE, itemUuid);
    // Note tags and fields are resolved inside the write, in the same realm, and are not passed in
    // by the caller.
    final UserItem managedItem = saveItem(realm, item, object, itemUuid, profile,
        tagsOf(realm, object), customFieldsOf(realm, object), isOwner,
        object.optString("nickname", title));
    note.setUserItem(managedItem)
        .setNoteName(title)
        .setNoteContent(object.optString("noteContent",
            object.optString("content", note.getNoteContent())))
        .setNoteImage(object.optString("noteImage", note.getNoteImage()));
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(note));
  }

  // =============================================================================================
  // Helpers for the JSON items

  @NonNull
  private static String itemUuid(@NonNull final JSONObject json) {
    final String uuid = json.optString("uuid", "");
    // A payload without a uuid becomes a new item with a random uuid. Sending the same payload
    // twice stores two items.
    return uuid.isEmpty() ? UUID.randomUUID().toString() : uuid;
  }

  /** A detached copy of the stored item with this uuid, or a new item. */
  @NonNull
  private static UserItem detachedItem(@NonNull final Realm realm, @NonNull final String uuid) {
    final UserItem stored = realm.where(UserItem.class).equalTo("uuid", uuid).findFirst();
    // A new item is keyed by the given uuid, so the upsert in saveItem finds it next time.
    return stored != null ? realm.copyFromRealm(stored) : new UserItem().setUUID(uuid);
  }

  @NonNull
  private static UserCreditCard detachedCard(@NonNull final Realm realm,
      @NonNull final String itemUuid) {
    final UserCreditCard stored = realm.where(UserCreditCard.class)
        .equalTo("userItem.uuid", itemUuid)
        .findFirst();
    if (stored != null) {
      return realm.copyFromRealm(stored);
    }
    final UserCreditCard card = new UserCreditCard();
    // A new card takes the item uuid as its own uuid.
    card.realmSet$uuid(itemUuid);
    return card;
  }

  /**
   * The profile the payload names by "profileUuid", else by "employeeId" or "profileId", else the
   * personal profile; null when none is stored.
   */
  @Nullable
  private Profile profileOf(@NonNull final Realm realm, @NonNull final JSONObject json) {
    Profile profile = null;
    final String profileUuid = json.optString("profileUuid", "");
    if (!profileUuid.isEmpty()) {
      profile = realm.where(Profile.class).equalTo("uuid", profileUuid).findFirst();
    }
    if (profile == null) {
      // "employeeId" is tried first, then "profileId". A value of 0 counts as absent.
      final int profileId = json.optInt("employeeId", json.optInt("profileId", 0));
      if (profileId != 0) {
        profile = realm.where(Profile.class).equalTo("id", profileId).findFirst();
      }
    }
    if (profile == null) {
      // If nothing matched, the id stored as the personal profile is tried, and after that any
      // profile flagged personal.
      profile = realm.where(Profile.class)
          .equalTo("id", preferenceModel.getPersonalProfileId())
          .findFirst();
    }
    if (profile == null) {
      profile = realm.where(Profile.class).equalTo("personal", true).findFirst();
    }
    return profile;
  }

  /**
   * The tags the payload lists under "tags", as uuids or {uuid, name} objects. Stored tags are
   * used as they are; unknown ones are new tags.
   */
  @Nullable
  private static Set<Tag> tagsOf(@NonNull final Realm realm, @NonNull final JSONObject json) {
    final JSONArray array = json.optJSONArray("tags");
    if (array == null) {
      return null;
    }
    final Set<Tag> tags = new LinkedHashSet<>();
    for (int i = 0; i < array.length(); i++) {
      final JSONObject tagJson = array.optJSONObject(i);
      // A tag can arrive as a bare uuid string or as an object holding one.
      final String uuid = tagJson != null ? tagJson.optString("uuid", "") : array.optString(i, "");
      if (uuid.isEmpty()) {
        continue;
      }
      final Tag stored = realm.where(Tag.class).equalTo("uuid", uuid).findFirst();
      if (stored != null) {
        tags.add(realm.copyFromRealm(stored));
      } else if (tagJson != null) {
        tags.add(new Tag().setUuid(uuid).setName(tagJson.optString("name", "")));
      }
    }
    return tags;
  }

  @NonNull
  private static String[] tagUuidsOf(@NonNull final JSONObject json) {
    final JSONArray array = json.optJSONArray("tags");
    if (array == null) {
      return new String[0];
    }
    final List<String> uuids = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      final JSONObject tagJson = array.optJSONObject(i);
      final String uuid = tagJson != null ? tagJson.optString("uuid", "") : array.optString(i, "");
      if (!uuid.isEmpty()) {
        uuids.add(uuid);
      }
    }
    return uuids.toArray(new String[0]);
  }

  /** The given tags plus the stored tags named by uuid; null when both are absent. */
  @Nullable
  private static Set<Tag> withStoredTags(@NonNull final Realm realm, @Nullable final Set<Tag> tags,
      @NonNull final String[] tagUuids) {
    // Null here tells saveItem to keep the stored tags. An empty array of uuids next to a null set
    // must not clear them.
    if (tags == null && tagUuids.length == 0) {
      return null;
    }
    final Set<Tag> all = tags != null ? new LinkedHashSet<>(tags) : new LinkedHashSet<>();
    final Set<String> known = new LinkedHashSet<>();
    for (final Tag tag : all) {
      known.add(tag.getUuid());
    }
    for (final String uuid : tagUuids) {
      // Tags are deduplicated by uuid, so a tag that is both given and listed is linked once.
      if (known.contains(uuid)) {
        continue;
      }
      final Tag stored = realm.where(Tag.class).equalTo("uuid", uuid).findFirst();
      if (stored != null) {
        all.add(stored);
        known.add(uuid);
      }
    }
    return all;
  }

  /**
   * The custom fields the payload lists under "customFields" as {uuid, value, templateUuid}; a
   * field whose template is not stored is skipped.
   */
  @Nullable
  private static List<CustomField> customFieldsOf(@NonNull final Realm realm,
      @NonNull final JSONObject json) {
    final JSONArray array = json.optJSONArray("customFields");
    if (array == null) {
      return null;
    }
    final List<CustomField> fields = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      final JSONObject fieldJson = array.optJSONObject(i);
      if (fieldJson == null) {
        continue;
      }
      final CustomTemplate template = realm.where(CustomTemplate.class)
          .equalTo("uuid", fieldJson.optString("templateUuid", ""))
          .findFirst();
      if (template == null) {
        continue;
      }
      final String uuid = fieldJson.optString("uuid", "");
      fields.add(new CustomField()
          .setUuid(uuid.isEmpty() ? UUID.randomUUID().toString() : uuid)
          .setValue(fieldJson.optString("value", ""))
          .setCustomTemplate(template));
    }
    return fields;
  }

  /**
   * Fills the item from the payload and saves it: nickname, profile, privilege (from the payload,
   * else full rights for the owner and read-only otherwise), archive flag, update time, tags and
   * custom fields. Tags and fields left null keep the stored ones.
   */
  @NonNull
  private static UserItem saveItem(@NonNull final Realm realm, @NonNull final UserItem item,
      @NonNull final JSONObject object, @NonNull final String itemUuid,
      @Nullable final Profile profile, @Nullable final Set<Tag> tags,
      @Nullable final List<CustomField> customFields, final boolean isOwner,
      @NonNull final String nickname) {
    item.setUUID(itemUuid);
    // A "nickname" in the payload wins over the nickname passed in. For accounts, the account name
    // is used only when the payload has none.
    item.setNickname(object.optString("nickname", nickname));
    if (profile != null) {
      item.setProfile(profile);
    }
    // A "privilegeId" in the payload wins. Otherwise the owner gets full rights and anyone else
    // gets read-only.
    item.setPrivilegeId(object.optInt("privilegeId", isOwner ? PRIVILEGE_OWNER : PRIVILEGE_SHARED));
    // A missing "archived" keeps the item's current flag. A new item gets its default.
    item.setArchived(object.optBoolean("archived", item.isArchived()));
    // The payload's update time is kept as the item's version. Only payloads without one are
    // stamped with the current time.
    item.setLastUpdated(object.optLong("lastUpdated", System.currentTimeMillis()));
    // The hash is written only when the key is present, so payloads without it keep the stored
    // hash.
    if (object.has("imageHash")) {
      item.setImageHash(object.optString("imageHash", ""));
    }
    // A null set keeps the stored tags, but an empty set clears them. Each tag is upserted so that
    // new ones are stored with the item.
    if (tags != null) {
      final RealmList<Tag> tagList = new RealmList<>();
      for (final Tag tag : tags) {
        tagList.add(realm.copyToRealmOrUpdate(tag));
      }
      item.setTags(tagList);
    }
    // As with tags, a null list keeps the stored fields and an empty list clears them.
    if (customFields != null) {
      final RealmList<CustomField> fieldList = new RealmList<>();
      for (final CustomField field : customFields) {
        fieldList.add(realm.copyToRealmOrUpdate(field));
      }
      item.setCustomFields(fieldList);
    }
    return realm.copyToRealmOrUpdate(item);
  }

  private static void fillCard(@NonNull final UserCreditCard card, @NonNull final UserItem item,
      @NonNull final String nameOnCard, @NonNull final String cardNumber,
      @NonNull final String expiry, @NonNull final String cvv, final int cardType,
      @NonNull final String additionalInfo) {
    card.realmSet$userItem(item);
    card.realmSet$nameOnCard(nameOnCard);
    card.realmSet$cardNumber(cardNumber);
    card.realmSet$cvv(cvv);
    // The expiry is split at the first slash. "07/26" gives month "07" and year "26". A value with
    // no slash becomes the month, with an empty year. When the payload has neither month nor year,
    // "/" gives an empty month and an empty year.
    final int slash = expiry.indexOf('/');
    card.realmSet$expirationMonth(slash >= 0 ? expiry.substring(0, slash) : expiry);
    card.realmSet$expirationYear(slash >= 0 ? expiry.substring(slash + 1) : "");
    card.realmSet$cardType(cardType);
    card.realmSet$additionalInfo(additionalInfo);
  }

  /** "MM/YY" from the payload's expirationMonth and expirationYear. */
  @NonNull
  private static String expiryOf(@NonNull final JSONObject json) {
    // This joins month and year as "MM/YY", and fillCard splits them again. For example, month
    // "07" and year "26" give "07/26". Missing parts stay empty around the slash.
    return json.optString("expirationMonth", "") + "/" + json.optString("expirationYear", "");
  }

  @Nullable
  private static String optString(@NonNull final JSONObject json, @NonNull final String key,
      @Nullable final String fallback) {
    // Unlike optString, this treats both an absent key and a JSON null as "not given". In those
    // cases the stored value passed as the fallback is kept.
    return json.has(key) && !json.isNull(key) ? json.optString(key) : fallback;
  }

  private static void checkType(final int type, final int expected, @NonNull final String uuid) {
    // This only logs. Callers go on and store the item as the kind they expected.
    if (type != expected) {
      Timber.w("Item %s has type %d, stored as type %d", uuid, type, expected);
    }
  }
}
