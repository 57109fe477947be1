/*
 * Holds the inputs for adding a user credit card and replays them into the static
 * DatabaseModel.addUserCreditCardInTransaction when Realm executes it. The inputs are the card
 * fields, a JSON payload, a Profile, key and entry collections, tags and an array of existing
 * cards. Nothing is read or checked when it is built; all work happens inside the write
 * transaction Realm opens.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DatabaseModelAddUserCreditCardTransaction implements Realm.Transaction {

  private final UserItem item;
  private final int type;
  private final String itemId;
  private final JSONObject object;
  private final Profile profile;
  /**
   * Raw collection types pass through unchecked, so their element types depend on the caller.
   */
  private final Set keys;
  private final List entries;
  private final boolean isOwner;
  private final UserCreditCard card;

  private final String name;
  private final String number;
  private final String expiry;
  private final String cvv;
  /**
   * Both arrays are stored by reference, so their contents at execute time are what the write
   * receives.
   */
  private final String[] tags;
  private final String notes;
  private final UserCreditCard[] cards;
  /**
   * This Realm is held separately from the one execute receives, and both go to the model method.
   */
  private final Realm boundRealm;

  public DatabaseModelAddUserCreditCardTransaction(UserItem item, int type, String itemId,
      JSONObject object, Profile profile, Set keys, List entries,
      boolean isOwner, UserCreditCard card,
      String name, String number, String expiry, String cvv, String[] tags,
      String notes, UserCreditCard[] cards, Realm boundRealm) {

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
    this.expiry = expiry;
    this.cvv = cvv;
    this.tags = tags;
    this.notes = notes;
    this.cards = cards;
    this.boundRealm = boundRealm;
  }

  @Override
  public void execute(Realm realm) {
    // The two Realm arguments come last, first the captured one, then the one supplied by execute.
    DatabaseModel.addUserCreditCardInTransaction(item, type, itemId, object, profile, keys, entries,
        isOwner, card, name, number, expiry, cvv, tags, notes, cards, boundRealm, realm);
  }
}
