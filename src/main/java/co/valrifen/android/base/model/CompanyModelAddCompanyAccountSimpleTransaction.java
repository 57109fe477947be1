/*
 * Stores an account's details when built and writes nothing until Realm runs it as a transaction.
 * Then execute hands the details, plus the Realm it was given, to the stored CompanyModel's
 * addCompanyAccountSimpleInTransaction.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

public final class CompanyModelAddCompanyAccountSimpleTransaction
    implements Realm.Transaction {

  /**
   * The write itself is done by this instance's method, so a null model makes execute fail with a
   * NullPointerException.
   */
  private final CompanyModel model;
  private final UserItem item;
  private final String accountId;
  private final String name;
  private final String email;
  private final String phone;
  private final String address;
  private final String notes;
  private final boolean isActive;
  private final String key;
  private final String token;

  public CompanyModelAddCompanyAccountSimpleTransaction(CompanyModel model,
      UserItem item, String accountId,
      String name, String email, String phone, String address,
      String notes, boolean isActive, String key, String token) {

    this.model = model;
    this.item = item;
    this.accountId = accountId;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.address = address;
    this.notes = notes;
    this.isActive = isActive;
    this.key = key;
    this.token = token;
  }

  @Override
  public void execute(Realm realm) {
    // The arguments keep the constructor's order, and the Realm passed to execute goes last.
    model.addCompanyAccountSimpleInTransaction(item, accountId, name, email, phone, address, notes, isActive, key, token, realm);
  }
}
