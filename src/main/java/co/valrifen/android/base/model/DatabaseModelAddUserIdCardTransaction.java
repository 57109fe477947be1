/*
 * Gathers the fields of an identity card for a user item and forwards them to the static
 * DatabaseModel.addUserIdCardInTransaction once Realm runs this as a write transaction. The
 * forwarded fields are number, issuer, holder, date of birth, expiry and notes, together with a
 * JSON payload, a Profile, key and entry collections and an array of existing cards. As in the
 * other transactions here, the Realm captured at construction and the transaction's Realm are both
 * passed.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DatabaseModelAddUserIdCardTransaction implements Realm.Transaction {

  private final UserItem item;
  private final int type;
  private final String itemId;
  private final JSONObject object;
  private final Profile profile;
  /**
   * Raw types, so the compiler does not check what the set and list contain.
   */
  private final Set keys;
  private final List entries;
  private final boolean isOwner;
  private final UserIdCard card;

  private final String name;
  private final String number;
  private final String issuer;
  private final String holder;
  /**
   * dateOfBirth and expiry are plain Strings, so their format is whatever the caller supplied;
   * nothing parses them here.
   */
  private final String dateOfBirth;
  private final String expiry;
  private final String notes;
  /**
   * The array is kept by reference, so changes made before execute are visible.
   */
  private final UserIdCard[] cards;
  /**
   * This Realm is separate from the execute parameter; the model method receives both.
   */
  private final Realm boundRealm;

  public DatabaseModelAddUserIdCardTransaction(UserItem item, int type, String itemId, JSONObject object,
      Profile profile, Set keys, List entries, boolean isOwner, UserIdCard card,
      String name, String number, String issuer, String holder, String dateOfBirth,
      String expiry, String notes, UserIdCard[] cards, Realm boundRealm) {

    this.item = item;
    this.type = type;
    this.itemId = itemId;
    this.object = object;
    this.profile = profile;
    this.keys = keys;
    this.entries = entries;
    this.isOwner = isOwner;
    this.card = card;
    this.name = name;
    this.number = number;
    this.issuer = issuer;
    this.holder = holder;
    this.dateOfBirth = dateOfBirth;
    this.expiry = expiry;
    this.notes = notes;
    this.cards = cards;
    this.boundRealm = boundRealm;
  }

  @Override
  public void execute(Realm realm) {
    // There are many adjacent String parameters, so swapping two would still compile; this order
    // must track the method signature.
    DatabaseModel.addUserIdCardInTransaction(item, type, itemId, object, profile, keys, entries,
        isOwner, card, name, number, issuer, holder, dateOfBirth, expiry, notes, cards,
        boundRealm, realm);
  }
}
