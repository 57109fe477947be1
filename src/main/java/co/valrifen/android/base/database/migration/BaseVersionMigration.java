/*
 * Names the Realm object classes that schema migration steps refer to, and offers one lookup that
 * fetches a class's schema from a DynamicRealm by that name. The constants are package-private so
 * other migration code in this package can reuse them. Each must equal the stored class name
 * exactly, because getObjectSchema passes it straight to realm.getSchema().get.
 */
package co.valrifen.android.base.database.migration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

class BaseVersionMigration {
  static final String REALM_STRING = "RealmString";

  static final String CUSTOM_CATEGORY = "CustomCategory";
  static final String CUSTOM_CATEGORY_TEMPLATE = "CustomCategoryTemplate";
  static final String CUSTOM_FIELD = "CustomField";
  static final String CUSTOM_TEMPLATE = "CustomTemplate";
  static final String DEVICE = "Device";
  static final String OPERATION_SCOPE = "OperationScope";
  static final String PASSWORD_HISTORY = "PasswordHistory";
  static final String PERIPHERAL = "Peripheral";
  static final String PREFERENCE = "Preference";
  static final String PREFERENCE_PARAMETER = "PreferenceParameter";
  static final String PROFILE = "Profile";
  static final String REQUEST_QUEUE = "RequestQueue";
  static final String ENCRYPTION_KEY = "EncryptionKey";
  static final String USER_IDENTITIES = "UserIdentities";
  static final String USER_ACCOUNT = "UserAccount";
  static final String USER_CREDIT_CARD = "UserCreditCard";
  static final String USER_ID_CARD = "UserIdCard";
  static final String USER_NOTE = "UserNote";
  static final String USER_ITEM = "UserItem";
  static final String USER_TWOFA = "UserTwofa";

  static final String COMPANY_USER = "CompanyUser";
  static final String COMPANY_ITEM = "CompanyItem";
  static final String ACCESS_LIST = "AccessList";
  /**
   * Holds the same string as PASSWORD_HISTORY, so both constants resolve to one schema entry.
   */
  static final String PASSWORD_HISTORY_LIST = "PasswordHistory";
  static final String PEER_REQUEST = "PeerRequest";
  static final String SHARE = "Share";
  static final String TAG = "Tag";
  static final String USER = "User";

  @Nullable
  RealmObjectSchema getObjectSchema(@NonNull final DynamicRealm realm,
      @NonNull final String objectName) {
    // Returns null when the realm's schema has no class of this name, so callers must check the
    // result before editing fields.
    return realm.getSchema().get(objectName);
  }
}
