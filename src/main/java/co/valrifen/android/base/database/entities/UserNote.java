/*
 * Stores a note (name, content, image string) as a Realm object bound to one UserItem. The note
 * takes the item's uuid as its primary key. Archiving and timestamps are delegated to that item.
 * Link the item with setUserItem before archiving or setting a timestamp.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UserNote implements RealmModel, SyncableModel {

  @PrimaryKey
  private String uuid;

  @NonNull
  private String noteName;

  @NonNull
  private String noteContent;

  @NonNull
  private String noteImage;

  @Nullable
  private UserItem userItem;

  /**
   * uuid is left null until setUUID or setUserItem runs. The text fields start as "".
   */
  public UserNote() {
    this.noteName = "";
    this.noteContent = "";
    this.noteImage = "";
  }

  @NonNull
  public String getUuid() {
    return uuid;
  }

  @NonNull
  public UserNote setUUID(@NonNull String uuid) {
    this.uuid = uuid;
    return this;
  }

  @Nullable
  public UserItem getUserItem() {
    return userItem;
  }

  /**
   * Links the item and copies its uuid into this note's key.
   */
  @NonNull
  public UserNote setUserItem(@NonNull UserItem userItem) {
    this.userItem = userItem;
    this.uuid = userItem.getUuid();
    return this;
  }

  @NonNull
  public String getNoteName() {
    return noteName;
  }

  @NonNull
  public UserNote setNoteName(@NonNull String noteName) {
    this.noteName = noteName;
    return this;
  }

  @NonNull
  public String getNoteContent() {
    return noteContent;
  }

  @NonNull
  public UserNote setNoteContent(@NonNull String noteContent) {
    this.noteContent = noteContent;
    return this;
  }

  @NonNull
  public String getNoteImage() {
    return noteImage;
  }

  @NonNull
  public UserNote setNoteImage(@NonNull String noteImage) {
    this.noteImage = noteImage;
    return this;
  }

  /**
   * Needs a linked item. Without one it throws NullPointerException, as setLastUpdated does.
   */
  public UserNote setArchived(boolean archived) {
    getUserItem().setArchived(archived);
    return this;
  }

  /**
   * Returns the linked item's lastUpdated. When no item is linked it returns 1, so a fresh note
   * reports 1 instead of throwing.
   */
  public long getLastUpdated() {
    return getUserItem() != null ?
            getUserItem().getLastUpdated() :
            userItem != null ? userItem.getLastUpdated() : 1;
  }

  public UserNote setLastUpdated(@NonNull long lastUpdated) {
    getUserItem().setLastUpdated(lastUpdated);
    return this;
  }

  /**
   * Must run inside a write transaction. It inserts or replaces by uuid and also copies the linked
   * UserItem.
   */
  @Override
  public void save(Realm realm) {
    realm.copyToRealmOrUpdate(this);
  }
}
