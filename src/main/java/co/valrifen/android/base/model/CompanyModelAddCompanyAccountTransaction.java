/*
 * Holds the inputs for adding an account to a company and hands them to
 * CompanyModel.addCompanyAccountInTransaction when Realm runs it as a write transaction. The
 * inputs include an existing UserAccount reference, an owner flag and an int type. It is used in
 * two steps: build it with every value, then hand it to Realm, which supplies the Realm instance
 * that is forwarded as the last argument.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

public final class CompanyModelAddCompanyAccountTransaction implements Realm.Transaction {

  private final CompanyModel model;
  private final UserItem item;
  private final String accountId;
  private final int type;
  private final boolean isOwner;
  private final UserAccount account;

  private final String name;
  private final String email;
  private final String phone;
  private final boolean isActive;
  private final String notes;
  private final String key;
  private final String token;

  public CompanyModelAddCompanyAccountTransaction(CompanyModel model,
      UserItem item, String accountId, int type,
      boolean isOwner, UserAccount account,
      String name, String email, String phone, boolean isActive,
      String notes, String key, String token) {

    this.model = model;
    this.item = item;
    this.accountId = accountId;
    this.type = type;
    this.isOwner = isOwner;
    // Only the reference is stored, so changes made to this object before execute runs are what
    // the write sees.
    this.account = account;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.isActive = isActive;
    this.notes = notes;
    this.key = key;
    this.token = token;

  }

  @Override
  public void execute(Realm realm) {
    // Nothing is checked or converted here, so nulls and any type value reach the model exactly as
    // given, with the transaction's Realm appended.
    model.addCompanyAccountInTransaction(item, accountId, type, isOwner, account, name, email, phone, isActive, notes, key, token, realm);
  }
}
