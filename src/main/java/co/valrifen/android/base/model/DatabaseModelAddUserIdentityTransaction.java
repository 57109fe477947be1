/*
 * Collects the many text fields of a user identity and, when Realm executes it, forwards them to
 * the static DatabaseModel.addUserIdentityInTransaction. The fields include name, number, issuer,
 * full name, document number, dates, country, address, phone, email, notes and key. The JSON
 * payload, Profile, key and entry collections, the existing identities array and two Realms go
 * with them. It only stores and relays values, so the write's behaviour is entirely decided by
 * that model method.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DatabaseModelAddUserIdentityTransaction implements Realm.Transaction {

  private final UserItem item;
  private final int type;
  private final String itemId;
  private final JSONObject object;
  private final Profile profile;
  /**
   * The raw Set and List carry no element type, so the compiler cannot catch a wrong element type.
   */
  private final Set keys;
  private final List entries;
  private final boolean isOwner;
  /**
   * Only the reference is stored; the object's state when execute runs is what gets written.
   */
  private final UserIdentities identity;

  private final String name;
  private final String number;
  private final String issuer;
  private final String fullName;
  private final String dateOfBirth;
  private final String documentNumber;
  /**
   * Dates here are plain Strings, passed on in whatever format the caller used.
   */
  private final String expiry;
  private final String country;
  private final String address;
  private final String phone;
  private final String email;
  private final String notes;
  private final String key;
  /**
   * Stored by reference, not copied.
   */
  private final UserIdentities[] identities;
  /**
   * Captured at construction and kept apart from the Realm that execute receives; both reach the
   * model method.
   */
  private final Realm boundRealm;

  public DatabaseModelAddUserIdentityTransaction(UserItem item, int type, String itemId, JSONObject object,
      Profile profile, Set keys, List entries, boolean isOwner,
      UserIdentities identity,
      String name, String number, String issuer, String fullName, String dateOfBirth,
      String documentNumber, String expiry, String country, String address, String phone,
      String email, String notes, String key, UserIdentities[] identities, Realm boundRealm) {

    this.item = item;
    this.type = type;
    this.itemId = itemId;
    this.object = object;
    this.profile = profile;
    this.keys = keys;
    this.entries = entries;
    this.isOwner = isOwner;
    this.identity = identity;
    this.name = name;
    this.number = number;
    this.issuer = issuer;
    this.fullName = fullName;
    this.dateOfBirth = dateOfBirth;
    this.documentNumber = documentNumber;
    this.expiry = expiry;
    this.country = country;
    this.address = address;
    this.phone = phone;
    this.email = email;
    this.notes = notes;
    this.key = key;
    this.identities = identities;
    this.boundRealm = boundRealm;
  }

  @Override
  public void execute(Realm realm) {
    // The arguments mirror constructor order exactly, with the captured Realm before the
    // transaction's Realm. Eleven consecutive Strings mean a transposition would compile silently.
    DatabaseModel.addUserIdentityInTransaction(item, type, itemId, object, profile, keys, entries,
        isOwner, identity, name, number, issuer, fullName, dateOfBirth, documentNumber, expiry,
        country, address, phone, email, notes, key, identities, boundRealm, realm);
  }
}
