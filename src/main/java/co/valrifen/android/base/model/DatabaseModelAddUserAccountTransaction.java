/*
 * Packages everything needed to add a user account: a JSON payload, a Share, key and entry
 * collections, and existing UserAccount references. Its execute calls addUserAccountInTransaction
 * on the stored DatabaseModel instance. That target is an instance method, so the model must be
 * supplied. The Realm captured at construction and the transaction's Realm are both forwarded.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DatabaseModelAddUserAccountTransaction implements Realm.Transaction {

  /**
   * execute calls an instance method on this reference, so it must be non-null when Realm runs the
   * transaction.
   */
  private final DatabaseModel model;
  private final UserItem item;
  /**
   * The JSONObject is kept by reference; any puts or removes before execute runs change what the
   * model reads.
   */
  private final JSONObject object;
  private final Share share;
  private final Realm boundRealm;
  private final String accountId;
  private final String name;
  private final UserAccount account;
  private final String email;
  private final String phone;
  private final String address;
  private final String notes;
  private final String key;
  /**
   * Raw Set and List, so element types are not checked at compile time; the collections are passed
   * through exactly as received.
   */
  private final Set keys;
  private final List entries;
  private final boolean isOwner;
  /**
   * Array reference only, not a copy.
   */
  private final UserAccount[] accounts;

  public DatabaseModelAddUserAccountTransaction(DatabaseModel model, UserItem item,
      JSONObject object, Share share, Realm boundRealm, String accountId,
      String name, UserAccount account, String email, String phone, String address,
      String notes, String key, Set keys, List entries, boolean isOwner,
      UserAccount[] accounts) {

    this.model = model;
    this.item = item;
    this.object = object;
    this.share = share;
    this.boundRealm = boundRealm;
    this.accountId = accountId;
    this.name = name;
    this.account = account;
    this.email = email;
    this.phone = phone;
    this.address = address;
    this.notes = notes;
    this.key = key;
    this.keys = keys;
    this.entries = entries;
    this.isOwner = isOwner;
    this.accounts = accounts;
  }

  @Override
  public void execute(Realm realm) {
    // The Realm bound at construction precedes the other fields in the call, while the
    // transaction's Realm comes last.
    model.addUserAccountInTransaction(item, object, share, boundRealm, accountId, name, account,
        email, phone, address, notes, key, keys, entries, isOwner, accounts, realm);
  }
}
