/*
 * Carries a profile's attributes and a Profile array into the static
 * DatabaseModel.addProfileInTransaction, run when Realm executes this as a write transaction.
 * Every value is fixed at construction and forwarded unchanged, with the transaction's Realm last.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Profile;

import io.realm.Realm;

public final class DatabaseModelAddProfileTransaction implements Realm.Transaction {

  private final Profile profile;
  private final int type;
  private final String name;
  private final String email;
  private final String phone;
  private final boolean isActive;
  private final int level;
  private final String code;
  private final boolean isDefault;
  private final long timestamp;
  private final String key;
  /**
   * Stored by reference, so the array's contents at execute time are what the write receives.
   */
  private final Profile[] profiles;
  /**
   * A boxed Boolean, unlike the primitive flags, so it can carry null through to the model method.
   */
  private final Boolean enabled;

  public DatabaseModelAddProfileTransaction(Profile profile, int type, String name, String email,
      String phone, boolean isActive, int level, String code, boolean isDefault, long timestamp,
      String key, Profile[] profiles, Boolean enabled) {

    this.profile = profile;
    this.type = type;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.isActive = isActive;
    this.level = level;
    this.code = code;
    this.isDefault = isDefault;
    this.timestamp = timestamp;
    this.key = key;
    this.profiles = profiles;
    this.enabled = enabled;
  }

  @Override
  public void execute(Realm realm) {
    // timestamp and level arrive as captured primitives, so the write uses the values from when
    // the transaction was built.
    DatabaseModel.addProfileInTransaction(profile, type, name, email, phone, isActive, level, code,
        isDefault, timestamp, key, profiles, enabled, realm);
  }
}
