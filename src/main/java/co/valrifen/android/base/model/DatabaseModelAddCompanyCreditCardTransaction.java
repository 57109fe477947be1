/*
 * Bundles a company credit card's fields, a Profile, ownership and sharing flags, and a tags array
 * for the static DatabaseModel.addCompanyCreditCardInTransaction. When Realm executes it, both the
 * Realm captured at construction and the Realm handed to execute are forwarded. The method can
 * therefore tell them apart or use both.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

public final class DatabaseModelAddCompanyCreditCardTransaction implements Realm.Transaction {

  private final UserItem item;
  private final int type;
  private final String itemId;
  private final Profile profile;
  private final boolean isOwner;
  private final boolean isShared;
  private final UserCreditCard card;

  private final String name;
  private final String number;
  private final String expiry;
  private final String cvv;
  /**
   * The array is stored by reference, not copied, so edits made to it before execute runs are
   * visible to the write.
   */
  private final String[] tags;
  private final String holder;
  /**
   * This Realm is held apart from the one execute receives, and both are passed on. The captured
   * one comes just before the transaction's Realm, which is last.
   */
  private final Realm boundRealm;

  public DatabaseModelAddCompanyCreditCardTransaction(UserItem item, int type, String itemId,
      Profile profile, boolean isOwner, boolean isShared, UserCreditCard card,
      String name, String number, String expiry, String cvv, String[] tags,
      String holder, Realm boundRealm) {

    this.item = item;
    this.type = type;
    this.itemId = itemId;
    this.profile = profile;
    this.isOwner = isOwner;
    this.isShared = isShared;
    this.card = card;

    this.name = name;
    this.number = number;
    this.expiry = expiry;
    this.cvv = cvv;
    this.tags = tags;
    this.holder = holder;
    this.boundRealm = boundRealm;
  }

  @Override
  public void execute(Realm realm) {
    // The order here must match the static method's parameter list exactly; several adjacent
    // String parameters mean a swap would still compile.
    DatabaseModel.addCompanyCreditCardInTransaction(item, type, itemId, profile, isOwner, isShared, card, name, number, expiry, cvv, tags, holder, boundRealm, realm);
  }
}
