package co.valrifen.android.base.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.socket.client.Socket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Items of company vaults: stores the accounts and cards a company holds for the user, and moves
 * items between the personal profile and a company profile (ownership changes).
 *
 * <p>An ownership change is asked of the server with initiateMigrateItemOwnership; the item is
 * moved locally only when the server's reply says success, and the Single of the request then
 * completes with the item uuid.
 */
public class CompanyModel {

  private static final String EVENT_MIGRATE_OWNERSHIP = "initiateMigrateItemOwnership";

  private static final int TYPE_ACCOUNT = 1;
  private static final int TYPE_CREDIT_CARD = 11;
  private static final int TYPE_ID_CARD = 21;

  private static final int PRIVILEGE_OWNER = 1;
  private static final int PRIVILEGE_SHARED = 3;

  @NonNull
  private final RealmConfiguration realmConfiguration;

  @NonNull
  private final RealmConfigurationFactory realmConfigurationFactory;

  @NonNull
  private final Socket socket;

  @NonNull
  private final PreferenceModel preferenceModel;

  /** Ownership requests waiting for the server's reply, by item uuid. */
  @NonNull
  private final Map<String, SingleEmitter<String>> pendingOwnershipChanges =
      new ConcurrentHashMap<>();

  public CompanyModel(@NonNull final RealmConfiguration realmConfiguration,
      @NonNull final RealmConfigurationFactory realmConfigurationFactory,
      @NonNull final Socket socket, @NonNull final PreferenceModel preferenceModel) {
    this.realmConfiguration = realmConfiguration;
    this.realmConfigurationFactory = realmConfigurationFactory;
    this.socket = socket;
    this.preferenceModel = preferenceModel;
  }

  // =============================================================================================
  // Company accounts

  /**
   * Stores or updates a company account from its payload ("uuid", "nickname", "accountName",
   * "username", "password", "url", "additionalInfo", "twoFactAuthToken", "archived",
   * "profileUuid" or "companyUuid"), with an account kind and an owner flag.
   */
  @NonNull
  public UserAccount addCompanyAccount(@NonNull final JSONObject json, final int type,
      final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final String itemUuid = itemUuid(json);
      final UserItem item = companyItem(realm, json, itemUuid);
      final UserAccount stored = realm.where(UserAccount.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      // The stored account is edited as a detached copy outside the transaction; a new account
      // takes the item uuid as its own.
      final UserAccount account = stored != null ? realm.copyFromRealm(stored) : new UserAccount();
      if (stored == null) {
        account.realmSet$uuid(itemUuid);
      }
      realm.executeTransaction(new CompanyModelAddCompanyAccountTransaction(this, item, itemUuid,
          type, isOwner, account, json.optString("accountName", ""),
          json.optString("username", ""), json.optString("password", ""),
          !json.optBoolean("archived", false), json.optString("additionalInfo", ""),
          json.optString("url", ""), json.optString("twoFactAuthToken", "")));
      // Read back after the transaction so the caller gets a detached copy that stays usable after
      // the Realm closes. It is null only if nothing was stored under the uuid.
      return detachedAccount(realm, itemUuid);
    } finally {
      realm.close();
    }
  }

  /**
   * Stores a company account from the short form of the payload, which carries no kind or owner
   * flag: the user is not its owner and gets read-only rights.
   */
  @NonNull
  public UserAccount addCompanyAccount(@NonNull final JSONObject json) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final String itemUuid = itemUuid(json);
      realm.executeTransaction(new CompanyModelAddCompanyAccountSimpleTransaction(this,
          companyItem(realm, json, itemUuid), itemUuid, json.optString("accountName", ""),
          json.optString("username", ""), json.optString("password", ""),
          json.optString("url", ""), json.optString("additionalInfo", ""),
          !json.optBoolean("archived", false), json.optString("imageHash", ""),
          json.optString("twoFactAuthToken", "")));
      return detachedAccount(realm, itemUuid);
    } finally {
      realm.close();
    }
  }

  /**
   * Target of {@link CompanyModelAddCompanyAccountTransaction}. The slots hold, in order: the
   * item, item uuid, kind, owner flag, the account to save, account name, username, password,
   * whether it is active (not archived), notes, url and two-factor token.
   */
  void addCompanyAccountInTransaction(@NonNull final UserItem item,
      @NonNull final String itemUuid, final int type, final boolean isOwner,
      @NonNull final UserAccount account, @NonNull final String accountName,
      @NonNull final String username, @NonNull final String password, final boolean active,
      @NonNull final String additionalInfo, @NonNull final String url,
      @NonNull final String twoFactAuthToken, @NonNull final Realm realm) {
    if (type != TYPE_ACCOUNT) {
      // Any other kind is logged but still stored as an account.
      Timber.w("Company item %s has type %d, stored as an account", itemUuid, type);
    }
    item.setUUID(itemUuid);
    // Owner gets rights 1; any other user gets 3.
    item.setPrivilegeId(isOwner ? PRIVILEGE_OWNER : PRIVILEGE_SHARED);
    item.setArchived(!active);
    item.setLastUpdated(System.currentTimeMillis());
    // The account name becomes the nickname only when the item has none, so a nickname from the
    // payload or already stored is kept.
    if (!accountName.isEmpty() && item.getNickname().isEmpty()) {
      item.setNickname(accountName);
    }
    // The item is written first and the managed copy it returns is linked into the account, so
    // both rows refer to the same item.
    fillAccount(account, realm.copyToRealmOrUpdate(item), accountName, username, password, url,
        additionalInfo, twoFactAuthToken);
    realm.copyToRealmOrUpdate(account);
  }

  /**
   * Target of {@link CompanyModelAddCompanyAccountSimpleTransaction}. The slots hold, in order:
   * the item, item uuid, account name, username, password, url, notes, whether it is active, the
   * item's image hash and two-factor token.
   */
  void addCompanyAccountSimpleInTransaction(@NonNull final UserItem item,
      @NonNull final String itemUuid, @NonNull final String accountName,
      @NonNull final String username, @NonNull final String password, @NonNull final String url,
      @NonNull final String additionalInfo, final boolean active,
      @NonNull final String imageHash, @NonNull final String twoFactAuthToken,
      @NonNull final Realm realm) {
    item.setUUID(itemUuid);
    // The short payload has no owner flag, so the item always gets rights 3.
    item.setPrivilegeId(PRIVILEGE_SHARED);
    item.setArchived(!active);
    item.setLastUpdated(System.currentTimeMillis());
    // An empty image hash keeps the one already stored.
    if (!imageHash.isEmpty()) {
      item.setImageHash(imageHash);
    }
    if (!accountName.isEmpty() && item.getNickname().isEmpty()) {
      item.setNickname(accountName);
    }
    final UserAccount stored = realm.where(UserAccount.class)
        .equalTo("userItem.uuid", itemUuid)
        .findFirst();
    final UserAccount account = stored != null ? realm.copyFromRealm(stored) : new UserAccount();
    if (stored == null) {
      account.realmSet$uuid(itemUuid);
    }
    fillAccount(account, realm.copyToRealmOrUpdate(item), accountName, username, password, url,
        additionalInfo, twoFactAuthToken);
    realm.copyToRealmOrUpdate(account);
  }

  private static void fillAccount(@NonNull final UserAccount account, @NonNull final UserItem item,
      @NonNull final String accountName, @NonNull final String username,
      @NonNull final String password, @NonNull final String url,
      @NonNull final String additionalInfo, @NonNull final String twoFactAuthToken) {
    account.realmSet$userItem(item);
    account.realmSet$accountName(accountName);
    // The lowercase copy is kept in step with accountName on every write; toLowerCase uses the
    // device's default locale.
    account.realmSet$_accountName_lowercase(accountName.toLowerCase());
    account.realmSet$username(username);
    account.realmSet$password(password);
    account.realmSet$url(url);
    account.realmSet$additionalInfo(additionalInfo);
    account.setTwoFactAuthToken(twoFactAuthToken);
  }

  @Nullable
  private static UserAccount detachedAccount(@NonNull final Realm realm,
      @NonNull final String itemUuid) {
    final UserAccount stored = realm.where(UserAccount.class)
        .equalTo("userItem.uuid", itemUuid)
        .findFirst();
    return stored != null ? realm.copyFromRealm(stored) : null;
  }

  // =============================================================================================
  // Company credit cards

  /**
   * Stores or updates a company credit card from its payload ("uuid", "nickname", "nameOnCard",
   * "cardNumber", "expirationMonth", "expirationYear", "cvv", "additionalInfo", "profileUuid" or
   * "companyUuid").
   */
  @Nullable
  public UserCreditCard addCompanyCreditCard(@NonNull final JSONObject json,
      final boolean isOwner) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final String itemUuid = itemUuid(json);
      final UserCreditCard stored = realm.where(UserCreditCard.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      final UserCreditCard card = stored != null ? realm.copyFromRealm(stored)
          : new UserCreditCard();
      if (stored == null) {
        card.realmSet$uuid(itemUuid);
      }
      realm.executeTransaction(new CompanyModelAddCompanyCreditCardTransaction(
          companyItem(realm, json, itemUuid), itemUuid,
          json.optInt("accountType", TYPE_CREDIT_CARD), isOwner, card,
          json.optString("nameOnCard", json.optString("cardName", "")),
          json.optString("cardNumber", ""), expiryOf(json), json.optString("cvv", ""),
          json.optString("nickname", ""), json.optString("additionalInfo", "")));
      final UserCreditCard saved = realm.where(UserCreditCard.class)
          .equalTo("userItem.uuid", itemUuid)
          .findFirst();
      return saved != null ? realm.copyFromRealm(saved) : null;
    } finally {
      realm.close();
    }
  }

  /**
   * Target of {@link CompanyModelAddCompanyCreditCardTransaction}. The slots hold, in order: the
   * item, item uuid, kind, owner flag, the card to save, name on card, card number, expiry
   * ("MM/YY"), CVV, the item's nickname and notes.
   */
  static void addCompanyCreditCardInTransaction(@NonNull final UserItem item,
      @NonNull final String itemUuid, final int type, final boolean isOwner,
      @NonNull final UserCreditCard card, @NonNull final String nameOnCard,
      @NonNull final String cardNumber, @NonNull final String expiry, @NonNull final String cvv,
      @NonNull final String nickname, @NonNull final String additionalInfo,
      @NonNull final Realm realm) {
    if (type != TYPE_CREDIT_CARD) {
      Timber.w("Company item %s has type %d, stored as a card", itemUuid, type);
    }
    item.setUUID(itemUuid);
    // An empty nickname keeps the item's current one.
    if (!nickname.isEmpty()) {
      item.setNickname(nickname);
    }
    item.setPrivilegeId(isOwner ? PRIVILEGE_OWNER : PRIVILEGE_SHARED);
    item.setLastUpdated(System.currentTimeMillis());
    fillCard(card, realm.copyToRealmOrUpdate(item), nameOnCard, cardNumber, expiry, cvv,
        additionalInfo);
    realm.copyToRealmOrUpdate(card);
  }

  private static void fillCard(@NonNull final UserCreditCard card, @NonNull final UserItem item,
      @NonNull final String nameOnCard, @NonNull final String cardNumber,
      @NonNull final String expiry, @NonNull final String cvv,
      @NonNull final String additionalInfo) {
    card.realmSet$userItem(item);
    card.realmSet$nameOnCard(nameOnCard);
    card.realmSet$cardNumber(cardNumber);
    card.realmSet$cvv(cvv);
    // Expiry is split at its first slash. "07/26" gives month "07" and year "26", "07" gives month
    // "07" and an empty year, and "/" (both parts missing) gives two empty strings.
    final int slash = expiry.indexOf('/');
    card.realmSet$expirationMonth(slash >= 0 ? expiry.substring(0, slash) : expiry);
    card.realmSet$expirationYear(slash >= 0 ? expiry.substring(slash + 1) : "");
    card.realmSet$additionalInfo(additionalInfo);
  }

  // =============================================================================================
  // Ownership changes

  /** A detached copy of the item's details, or null when the item has none of that kind. */
  @Nullable
  private <T extends RealmModel> T detachedByItemUuid(@NonNull final Class<T> type,
      @NonNull final String itemUuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      // The copy is made before the Realm closes, so it stays readable afterwards.
      final T found = realm.where(type).equalTo("userItem.uuid", itemUuid).findFirst();
      return found != null ? realm.copyFromRealm(found) : null;
    } finally {
      realm.close();
    }
  }

  /**
   * Moves a login account to another profile (a company one, or back to the personal one). The
   * Single completes with the item uuid once the server agreed and the item was moved here.
   */
  @NonNull
  public Single<String> changeAccountOwnership(@NonNull final String itemUuid,
      @NonNull final Profile targetProfile) {
    // An exception thrown inside this lambda, such as a JSONException from put, reaches the
    // subscriber as an error.
    return Single.create(emitter -> {
      final UserAccount stored = detachedByItemUuid(UserAccount.class, itemUuid);
      // An account without its item cannot be moved, so the Single fails before anything is sent.
      if (stored == null || stored.getUserItem() == null) {
        emitter.onError(new Throwable("UserAccount doesn't exist"));
        return;
      }
      final UserItem item = stored.getUserItem();
      final int role = ownershipRole(targetProfile);
      final long timestamp = System.currentTimeMillis();
      final String secret = UUID.randomUUID().toString();
      final JSONObject data = new JSONObject();
      data.put("accountName", stored.getAccountName());
      data.put("username", stored.getUsername());
      data.put("password", stored.getPassword());
      data.put("url", stored.getUrl());
      data.put("additionalInfo", stored.realmGet$additionalInfo());
      data.put("twoFactAuthToken", stored.getTwoFactAuthToken());
      requestOwnershipChange(emitter, itemUuid, TYPE_ACCOUNT, targetProfile, role, timestamp,
          secret, data, new CompanyModelChangeAccountOwnershipListener(this, itemUuid,
              TYPE_ACCOUNT, targetProfile.getUuid(), companyUuidOf(targetProfile),
              stored.getAccountName(), stored.getUsername(), stored.getPassword(),
              stored.getUrl(), stored.realmGet$additionalInfo(), !item.isArchived(), role,
              timestamp, item.getNickname(), (int) (timestamp / 1000L),
              stored.getTwoFactAuthToken(), secret));
    });
  }

  /**
   * Moves a credit card to another profile; completes like changeAccountOwnership.
   */
  @NonNull
  public Single<String> changeCreditCardOwnership(@NonNull final String itemUuid,
      @NonNull final Profile targetProfile) {
    return Single.create(emitter -> {
      final UserCreditCard stored = detachedByItemUuid(UserCreditCard.class, itemUuid);
      if (stored == null || stored.getUserItem() == null) {
        emitter.onError(new Throwable("UserCreditCard doesn't exist"));
        return;
      }
      final UserItem item = stored.getUserItem();
      final int role = ownershipRole(targetProfile);
      // Stored month and year are rejoined so the reply handler can split them again through
      // fillCard.
      final String expiry = stored.getExpirationMonth() + "/" + stored.getExpirationYear();
      final JSONObject data = new JSONObject();
      data.put("nameOnCard", stored.getNameOnCard());
      data.put("cardNumber", stored.getCardNumber());
      data.put("expirationMonth", stored.getExpirationMonth());
      data.put("expirationYear", stored.getExpirationYear());
      data.put("cvv", stored.getCvv());
      data.put("additionalInfo", stored.getAdditionalInfo());
      requestOwnershipChange(emitter, itemUuid, TYPE_CREDIT_CARD, targetProfile, role,
          System.currentTimeMillis(), "", data,
          new CompanyModelChangeCreditCardOwnershipListener(this, itemUuid, TYPE_CREDIT_CARD,
              targetProfile.getUuid(), companyUuidOf(targetProfile), item.getNickname(),
              stored.getCardNumber(), expiry, stored.getCvv(), stored.getNameOnCard(),
              String.valueOf(stored.getCardType()), stored.getAdditionalInfo(), role,
              item.getImageHash(), ""));
    });
  }

  /**
   * Moves an ID card to another profile; completes like changeAccountOwnership.
   */
  @NonNull
  public Single<String> changeCardOwnership(@NonNull final String itemUuid,
      @NonNull final Profile targetProfile) {
    return Single.create(emitter -> {
      final UserIdCard stored = detachedByItemUuid(UserIdCard.class, itemUuid);
      if (stored == null || stored.getUserItem() == null) {
        emitter.onError(new Throwable("UserIdCard doesn't exist"));
        return;
      }
      final UserItem item = stored.getUserItem();
      final int role = ownershipRole(targetProfile);
      final JSONObject data = new JSONObject();
      data.put("idName", stored.getIdName());
      data.put("idType", stored.getIdType());
      data.put("idNumber", stored.getIdNumber());
      data.put("idDate", stored.getIdDate());
      data.put("idIssuanceDate", stored.getIdIssuanceDate());
      data.put("idExpirationDate", stored.getIdExpirationDate());
      data.put("idCountry", stored.getIdCountry());
      data.put("additionalInfo", stored.getAdditionalInfo());
      requestOwnershipChange(emitter, itemUuid, TYPE_ID_CARD, targetProfile, role,
          System.currentTimeMillis(), "", data,
          new CompanyModelChangeCardOwnershipListener(this, itemUuid, TYPE_ID_CARD,
              targetProfile.getUuid(), companyUuidOf(targetProfile), item.getNickname(),
              stored.getIdNumber(), stored.getIdExpirationDate(), stored.getIdIssuanceDate(),
              stored.getIdName(), stored.getIdCountry(), stored.getAdditionalInfo(), role,
              stored.getIdType(), stored.getIdDate()));
    });
  }

  /** The owner of an item keeps full rights; in a company profile the profile's rights apply. */
  private static int ownershipRole(@NonNull final Profile profile) {
    // Moving to the personal profile always gives owner rights. A company profile gives its own
    // rights, or owner rights when these are not positive.
    if (profile.isPersonal()) {
      return PRIVILEGE_OWNER;
    }
    final int privilege = profile.realmGet$privilegeId();
    return privilege > 0 ? privilege : PRIVILEGE_OWNER;
  }

  @NonNull
  private static String companyUuidOf(@NonNull final Profile profile) {
    // A profile without a company uuid, such as a personal one, sends "" instead of null.
    final String companyUuid = profile.getCompanyUuid();
    return companyUuid != null ? companyUuid : "";
  }

  private void requestOwnershipChange(@NonNull final SingleEmitter<String> emitter,
      @NonNull final String itemUuid, final int type, @NonNull final Profile targetProfile,
      final int role, final long timestamp, @NonNull final String secret,
      @NonNull final JSONObject itemData,
      @NonNull final io.socket.emitter.Emitter.Listener listener) throws JSONException {
    final JSONObject request = new JSONObject();
    request.put("uuid", itemUuid);
    request.put("accountType", type);
    request.put("userUuid", preferenceModel.getUserUuid());
    request.put("toProfileUuid", targetProfile.getUuid());
    request.put("toProfileId", targetProfile.getId());
    request.put("companyUuid", companyUuidOf(targetProfile));
    request.put("companyId", targetProfile.getCompanyId());
    request.put("personal", targetProfile.isPersonal());
    request.put("privilegeId", role);
    request.put("lastUpdated", timestamp);
    // Only account moves carry an item key; card and ID card moves pass an empty secret and send
    // no "itemKey".
    if (!secret.isEmpty()) {
      request.put("itemKey", secret);
    }
    request.put("item", itemData);

    // Replies of every ownership request arrive on the same event, so each listener takes only the
    // reply for its own item uuid. A reply with no uuid is taken by whichever listener sees it
    // first. It unregisters itself before handing over, so it reacts to one reply at most.
    final io.socket.emitter.Emitter.Listener reply = new io.socket.emitter.Emitter.Listener() {
      @Override
      public void call(final Object... args) {
        final JSONObject ack = args.length > 0 && args[0] instanceof JSONObject
            ? (JSONObject) args[0] : null;
        final String replyUuid = ack != null ? ack.optString("uuid", "") : "";
        if (!replyUuid.isEmpty() && !replyUuid.equals(itemUuid)) {
          return;
        }
        socket.off(EVENT_MIGRATE_OWNERSHIP, this);
        listener.call(args);
      }
    };
    // The emitter is stored before the request is emitted, so a reply that comes back at once
    // still finds it. A second request for the same uuid replaces the stored emitter.
    pendingOwnershipChanges.put(itemUuid, emitter);
    // Two-argument remove drops the entry only while it still maps to this emitter, so cancelling
    // an older request leaves a newer one for the same item waiting.
    emitter.setCancellable(() -> pendingOwnershipChanges.remove(itemUuid, emitter));
    socket.on(EVENT_MIGRATE_OWNERSHIP, reply);
    Timber.d("--> %s %s", EVENT_MIGRATE_OWNERSHIP, request.toString());
    socket.emit(EVENT_MIGRATE_OWNERSHIP, request);
  }

  /**
   * Reads the server's reply to an ownership request. Returns true on success; on failure the
   * waiting request fails with the reply's message.
   */
  private boolean ownershipAccepted(@NonNull final String itemUuid,
      @NonNull final Object[] args) {
    // The acknowledgement is sent before the status is read, so failed replies are acknowledged
    // too.
    MykiSocket.sendAck(args);
    // A reply without a JSON object reads as an empty one: its status is "", so it counts as a
    // failure with the generic message.
    final JSONObject ack = args.length > 0 && args[0] instanceof JSONObject
        ? (JSONObject) args[0] : new JSONObject();
    Timber.i("<-- %s %s", EVENT_MIGRATE_OWNERSHIP, ack.toString());
    final String status = ack.optString("status");
    if (!"success".equalsIgnoreCase(status)) {
      final SingleEmitter<String> emitter = pendingOwnershipChanges.remove(itemUuid);
      // The error text is the reply's "msg", else its status, else a fixed message, so the
      // Throwable never carries an empty text.
      final String message = ack.optString("msg", status);
      if (emitter != null) {
        emitter.onError(new Throwable(message.isEmpty() ? "Ownership change failed" : message));
      }
      return false;
    }
    return true;
  }

  private void ownershipChanged(@NonNull final String itemUuid) {
    final SingleEmitter<String> emitter = pendingOwnershipChanges.remove(itemUuid);
    if (emitter != null) {
      emitter.onSuccess(itemUuid);
    }
  }

  /**
   * Moves the stored item to the profile with ownerUuid (or the company's profile) with the rights
   * the server granted, and logs the move. Returns false when the item or profile is unknown.
   */
  private boolean moveItem(@NonNull final Realm realm, @NonNull final String itemUuid,
      @NonNull final String ownerUuid, @NonNull final String companyUuid, final int role,
      final long timestamp) {
    final UserItem item = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
    // The target profile is found by uuid first, then by company uuid. When neither is stored,
    // nothing is changed and the caller reports failure.
    Profile profile = realm.where(Profile.class).equalTo("uuid", ownerUuid).findFirst();
    // An empty company uuid skips the fallback, so it never matches a profile with an empty
    // company uuid.
    if (profile == null && !companyUuid.isEmpty()) {
      profile = realm.where(Profile.class).equalTo("companyUuid", companyUuid).findFirst();
    }
    if (item == null || profile == null) {
      return false;
    }
    item.setProfile(profile);
    item.setPrivilegeId(role);
    item.setLastUpdated(timestamp);
    // Each successful move adds one log entry, titled with the nickname; its body is "personal" or
    // the company's name.
    realm.copyToRealm(new LogItem()
        .setType("item_ownership_changed")
        .setTitleField(item.getNickname())
        .setBodyField(profile.isPersonal() ? "personal" : profile.getCompanyName())
        .setStatus("success"));
    return true;
  }

  /**
   * Target of {@link CompanyModelChangeAccountOwnershipListener}: the server's reply to an
   * account ownership change. The slots hold, in order: item uuid, kind, target profile uuid,
   * company uuid, account name, username, password, url, notes, active flag, granted rights,
   * update time, nickname, version, two-factor token, the item key sent with the request, and the
   * reply.
   */
  void onChangeAccountOwnershipReply(@NonNull final String itemUuid,
      final int type, @NonNull final String ownerUuid, @NonNull final String companyUuid,
      @NonNull final String accountName, @NonNull final String username,
      @NonNull final String password, @NonNull final String url,
      @NonNull final String additionalInfo, final boolean active, final int role,
      final long timestamp, @NonNull final String nickname, final int version,
      @NonNull final String twoFactAuthToken, @NonNull final String secret,
      @NonNull final Object[] args) {
    if (!ownershipAccepted(itemUuid, args)) {
      return;
    }
    // A one-slot array, because the transaction lambda cannot assign a local variable; it is read
    // after the transaction ends.
    final boolean[] moved = new boolean[1];
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        moved[0] = moveItem(r, itemUuid, ownerUuid, companyUuid, role, timestamp);
        final UserAccount account = r.where(UserAccount.class)
            .equalTo("userItem.uuid", itemUuid)
            .findFirst();
        // The account fields are rewritten only after a move that worked. The account is managed
        // here, so the setters write straight into this transaction.
        if (moved[0] && account != null && account.getUserItem() != null) {
          account.getUserItem().setArchived(!active);
          if (!nickname.isEmpty()) {
            account.getUserItem().setNickname(nickname);
          }
          fillAccount(account, account.getUserItem(), accountName, username, password, url,
              additionalInfo, twoFactAuthToken);
        }
      });
    } finally {
      realm.close();
    }
    Timber.d("Ownership of account %s (type %d, version %d) moved: %b", itemUuid, type, version,
        moved[0]);
    finishMove(itemUuid, moved[0]);
  }

  /**
   * Target of {@link CompanyModelChangeCreditCardOwnershipListener}: the server's reply to a
   * credit card ownership change. The slots hold, in order: item uuid, kind, target profile uuid,
   * company uuid, nickname, card number, expiry ("MM/YY"), CVV, name on card, card type, notes,
   * granted rights, image hash, an unused token, and the reply.
   */
  void onChangeCreditCardOwnershipReply(@NonNull final String itemUuid,
      final int type, @NonNull final String ownerUuid, @NonNull final String companyUuid,
      @NonNull final String nickname, @NonNull final String cardNumber,
      @NonNull final String expiry, @NonNull final String cvv, @NonNull final String nameOnCard,
      @NonNull final String cardType, @NonNull final String additionalInfo, final int role,
      @NonNull final String imageHash, @NonNull final String token,
      @NonNull final Object[] args) {
    if (!ownershipAccepted(itemUuid, args)) {
      return;
    }
    final boolean[] moved = new boolean[1];
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        // Card moves take the time of the reply, not the time of the request.
        moved[0] = moveItem(r, itemUuid, ownerUuid, companyUuid, role,
            System.currentTimeMillis());
        final UserCreditCard card = r.where(UserCreditCard.class)
            .equalTo("userItem.uuid", itemUuid)
            .findFirst();
        if (moved[0] && card != null && card.getUserItem() != null) {
          if (!nickname.isEmpty()) {
            card.getUserItem().setNickname(nickname);
          }
          if (!imageHash.isEmpty()) {
            card.getUserItem().setImageHash(imageHash);
          }
          fillCard(card, card.getUserItem(), nameOnCard, cardNumber, expiry, cvv,
              additionalInfo);
          // The card type was sent as text; if it doesn't parse as a number, the stored type stays
          // as it was.
          try {
            card.realmSet$cardType(Integer.parseInt(cardType));
          } catch (NumberFormatException e) {
            Timber.w("Card %s keeps its type, %s is no type", itemUuid, cardType);
          }
        }
      });
    } finally {
      realm.close();
    }
    Timber.d("Ownership of card %s (type %d) moved: %b", itemUuid, type, moved[0]);
    finishMove(itemUuid, moved[0]);
  }

  /**
   * Target of {@link CompanyModelChangeCardOwnershipListener}: the server's reply to an ID card
   * ownership change. The slots hold, in order: item uuid, kind, target profile uuid, company
   * uuid, nickname, id number, expiry date, issuance date, name on the id, issuing country, notes,
   * granted rights, id type, the id's date, and the reply.
   */
  void onChangeCardOwnershipReply(@NonNull final String itemUuid,
      final int type, @NonNull final String ownerUuid, @NonNull final String companyUuid,
      @NonNull final String nickname, @NonNull final String idNumber,
      @NonNull final String expirationDate, @NonNull final String issuanceDate,
      @NonNull final String idName, @NonNull final String idCountry,
      @NonNull final String additionalInfo, final int role, @NonNull final String idType,
      @NonNull final String idDate, @NonNull final Object[] args) {
    if (!ownershipAccepted(itemUuid, args)) {
      return;
    }
    final boolean[] moved = new boolean[1];
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        moved[0] = moveItem(r, itemUuid, ownerUuid, companyUuid, role,
            System.currentTimeMillis());
        final UserIdCard card = r.where(UserIdCard.class)
            .equalTo("userItem.uuid", itemUuid)
            .findFirst();
        if (moved[0] && card != null && card.getUserItem() != null) {
          if (!nickname.isEmpty()) {
            card.getUserItem().setNickname(nickname);
          }
          card.realmSet$idNumber(idNumber);
          card.realmSet$idExpirationDate(expirationDate);
          card.realmSet$idIssuanceDate(issuanceDate);
          card.realmSet$idName(idName);
          card.realmSet$idCountry(idCountry);
          card.realmSet$additionalInfo(additionalInfo);
          card.realmSet$idType(idType);
          card.realmSet$idDate(idDate);
        }
      });
    } finally {
      realm.close();
    }
    Timber.d("Ownership of ID card %s (type %d) moved: %b", itemUuid, type, moved[0]);
    finishMove(itemUuid, moved[0]);
  }

  /**
   * Success here means the server agreed and the local move worked. An accepted reply whose item
   * or profile is missing locally still fails the Single.
   */
  private void finishMove(@NonNull final String itemUuid, final boolean moved) {
    if (moved) {
      ownershipChanged(itemUuid);
    } else {
      final SingleEmitter<String> emitter = pendingOwnershipChanges.remove(itemUuid);
      if (emitter != null) {
        emitter.onError(new Throwable("The item or its new profile isn't stored"));
      }
    }
  }

  // =============================================================================================

  @NonNull
  private static String itemUuid(@NonNull final JSONObject json) {
    // A payload without a uuid gets a fresh random one, so each such payload creates a new item
    // rather than updating one.
    final String uuid = json.optString("uuid", "");
    return uuid.isEmpty() ? UUID.randomUUID().toString() : uuid;
  }

  /**
   * A detached copy of the stored item (or a new one) placed in the company profile the payload
   * names by "profileUuid" or "companyUuid".
   */
  @NonNull
  private static UserItem companyItem(@NonNull final Realm realm, @NonNull final JSONObject json,
      @NonNull final String itemUuid) {
    final UserItem stored = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
    // The item is detached or new, so changing it here writes nothing. The transaction stores it
    // later.
    final UserItem item = stored != null ? realm.copyFromRealm(stored)
        : new UserItem().setUUID(itemUuid);
    final String nickname = json.optString("nickname", "");
    if (!nickname.isEmpty()) {
      item.setNickname(nickname);
    }
    Profile profile = null;
    // "profileUuid" wins over "companyUuid". When neither matches a stored profile, a stored item
    // keeps its profile and a new item gets none.
    final String profileUuid = json.optString("profileUuid", "");
    if (!profileUuid.isEmpty()) {
      profile = realm.where(Profile.class).equalTo("uuid", profileUuid).findFirst();
    }
    final String companyUuid = json.optString("companyUuid", "");
    if (profile == null && !companyUuid.isEmpty()) {
      profile = realm.where(Profile.class).equalTo("companyUuid", companyUuid).findFirst();
    }
    if (profile != null) {
      item.setProfile(profile);
    }
    return item;
  }

  @NonNull
  private static String expiryOf(@NonNull final JSONObject json) {
    // Month and year are joined with a slash for fillCard to split again, e.g. "07" and "26" give
    // "07/26".
    return json.optString("expirationMonth", "") + "/" + json.optString("expirationYear", "");
  }
}
