/*
 * Stores a two-factor entry as a Realm object: an auth token, an autofill flag, an integer type, a
 * linked-item uuid and extra info. It is bound to a UserItem whose uuid becomes its primary key.
 * The timestamp and archived state come from the linked item, so setUserItem must run before those
 * calls.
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
public class UserTwofa implements RealmModel, SyncableModel {

  @PrimaryKey
  private String uuid;

  @NonNull
  private String authToken;

  /**
   * autoFill and type are stored boxed. The constructor gives them false and 0, and the getters
   * unbox them into a primitive boolean and int.
   */
  @NonNull
  private Boolean autoFill;

  @NonNull
  private Integer type;

  @Nullable
  private UserItem userItem;

  @NonNull
  private String linkedItemUuid;

  @NonNull
  private String additionalInfo;

  /**
   * Every field gets a non-null default. userItem stays null.
   */
  public UserTwofa() {
    this.uuid = "";
    this.authToken = "";
    this.autoFill = false;
    this.type = 0;
    this.linkedItemUuid = "";
    this.additionalInfo = "";
  }

  @Override
  public String getUuid() {
    return uuid;
  }

  /**
   * Reads the linked item's timestamp. It throws NullPointerException if no item is linked.
   */
  @Override
  public long getLastUpdated() {
    return getUserItem().getLastUpdated();
  }

  @Override
  public SyncableModel setLastUpdated(@NonNull long lastUpdated) {
    getUserItem().setLastUpdated(lastUpdated);
    return this;
  }

  /**
   * Sets the flag on the shared UserItem, so everything linked to that item is archived with it.
   */
  @Override
  public SyncableModel setArchived(@NonNull boolean archived) {
    getUserItem().setArchived(archived);
    return this;
  }

  /**
   * Must run inside a write transaction. It inserts or replaces by uuid and copies the linked
   * UserItem.
   */
  @Override
  public void save(Realm realm) {
    realm.copyToRealmOrUpdate(this);
  }

  public UserTwofa setUuid(String uuid) {
    this.uuid = uuid;

    return this;
  }

  @Nullable
  public String getAuthToken() {
    return authToken;
  }

  @NonNull
  public UserTwofa setAuthToken(String authToken) {
    this.authToken = authToken;
    return this;
  }

  @Nullable
  public boolean isAutoFill() {
    return autoFill;
  }

  @NonNull
  public UserTwofa setAutoFill(boolean autoFill) {
    this.autoFill = autoFill;
    return this;
  }

  @Nullable
  public int getType() {
    return type;
  }

  @NonNull
  public UserTwofa setType(@NonNull int type) {
    this.type = type;
    return this;
  }

  @Nullable
  public UserItem getUserItem() {
    return userItem;
  }

  /**
   * Links the item and adopts its uuid as this entry's key. The argument must be non-null because
   * its uuid is read.
   */
  public UserTwofa setUserItem(@Nullable UserItem userItem) {
    this.userItem = userItem;
    this.uuid = userItem.getUuid();
    return this;
  }

  @NonNull
  public String getLinkedItemUuid() {
    return linkedItemUuid;
  }

  /**
   * A plain uuid string held apart from userItem and from this entry's key. setUserItem does not
   * change it.
   */
  public UserTwofa setLinkedItemUuid(@NonNull String linkedItemUuid) {
    this.linkedItemUuid = linkedItemUuid;
    return this;
  }

  @NonNull
  public String getAdditionalInfo() {
    return additionalInfo;
  }

  public UserTwofa setAdditionalInfo(@NonNull String additionalInfo) {
    this.additionalInfo = additionalInfo;
    return this;
  }

}
