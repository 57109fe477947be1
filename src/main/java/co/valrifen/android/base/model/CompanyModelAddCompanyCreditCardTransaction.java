/*
 * Takes a snapshot of credit-card fields for a company item and writes them through the static
 * CompanyModel.addCompanyCreditCardInTransaction once Realm runs it as a transaction. It keeps no
 * CompanyModel instance because the target method is called on the class.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

public final class CompanyModelAddCompanyCreditCardTransaction implements Realm.Transaction {

  private final UserItem item;
  private final String itemId;
  private final int type;
  private final boolean isOwner;
  /**
   * Only the reference is kept, so anything done to this card before execute runs is visible to
   * the write.
   */
  private final UserCreditCard card;

  private final String name;
  private final String number;
  private final String expiry;
  private final String cvv;
  private final String holder;
  private final String address;

  public CompanyModelAddCompanyCreditCardTransaction(UserItem item, String itemId, int type,
      boolean isOwner, UserCreditCard card,
      String name, String number, String expiry, String cvv, String holder, String address) {

    this.item = item;
    this.itemId = itemId;
    this.type = type;
    this.isOwner = isOwner;
    this.card = card;

    this.name = name;
    this.number = number;
    this.expiry = expiry;
    this.cvv = cvv;
    this.holder = holder;
    this.address = address;
  }

  @Override
  public void execute(Realm realm) {
    // The other values keep constructor order, and the Realm supplied by execute is added as the
    // final argument.
    CompanyModel.addCompanyCreditCardInTransaction(item, itemId, type, isOwner, card, name, number, expiry, cvv, holder, address, realm);
  }
}
