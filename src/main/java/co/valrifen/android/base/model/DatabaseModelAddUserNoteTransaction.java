/*
 * Carries a note's title, its UserNote, a JSON payload, a Profile and an array of existing notes
 * into the static DatabaseModel.addUserNoteInTransaction, called when Realm runs it. Unlike the
 * other user-item transactions it holds no separate Realm and no key or entry collections, so the
 * model method gets only the execute Realm.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserNote;

import io.realm.Realm;

import org.json.JSONObject;

public final class DatabaseModelAddUserNoteTransaction implements Realm.Transaction {

  private final UserItem item;
  private final int type;
  private final String itemId;
  private final JSONObject object;
  private final Profile profile;
  private final boolean isOwner;
  private final UserNote note;
  private final String title;
  /**
   * The array is stored by reference, so changes to it before execute are what the write sees.
   */
  private final UserNote[] notes;

  public DatabaseModelAddUserNoteTransaction(UserItem item, int type, String itemId, JSONObject object,
      Profile profile, boolean isOwner, UserNote note, String title,
      UserNote[] notes) {

    this.item = item;
    this.type = type;
    this.itemId = itemId;
    this.object = object;
    this.profile = profile;
    this.isOwner = isOwner;
    this.note = note;
    this.title = title;
    this.notes = notes;
  }

  @Override
  public void execute(Realm realm) {
    // The transaction's Realm is the only Realm passed and comes last.
    DatabaseModel.addUserNoteInTransaction(item, type, itemId, object, profile, isOwner, note, title,
        notes, realm);
  }
}
