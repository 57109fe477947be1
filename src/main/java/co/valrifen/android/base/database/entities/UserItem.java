/*
 * The central Realm record that notes, identities and 2FA entries link to. It holds the uuid key,
 * display fields, sharing and tag lists, custom fields, several flags and a lastUpdated timestamp.
 * The linked entities store their timestamps and archived state here. Most setters return this so
 * they can be chained.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class UserItem implements RealmModel, SyncableModel {

  @PrimaryKey
  private String uuid;

  @Nullable
  private Profile profile;

  @Nullable
  private Share sharedBy;

  @Nullable
  private RealmList<Share> shares;

  @Nullable
  private RealmList<Tag> tags;

  @NonNull
  private Date dateAdded;

  private int privilegeId;

  private boolean revoked;

  private boolean archived;

  @NonNull
  private String nickname;

  /**
   * Kept in step with nickname only by setNickname. For example, "Bank" is stored as "bank".
   */
  @NonNull
  private String _nickname_lowercase;

  /**
   * Milliseconds since the epoch. The constructor sets it to the creation time, and setLastUpdated
   * replaces it with the caller's value.
   */
  private long lastUpdated;

  @NonNull
  private String imageHash;

  @Nullable
  private RealmList<CustomField> customFields;

  private boolean isProtected;
  private boolean local;

  /**
   * Defaults: privilegeId 1, not local, not archived, not protected, and dateAdded and lastUpdated
   * both set to the time of construction. profile, sharedBy, shares, tags and customFields stay
   * null until set, so their getters may return null.
   */
  public UserItem() {
    dateAdded = new Date();
    privilegeId = 1;
    nickname = "";
    _nickname_lowercase = "";
    uuid = "";
    local = false;
    lastUpdated = System.currentTimeMillis();
    archived = false;
    isProtected = false;
  }

  public boolean isProtected() {
    return isProtected;
  }

  public UserItem setProtected(boolean isProtected) {
    this.isProtected = isProtected;
    return this;
  }

  public boolean isLocal() { return local; }

  @NonNull
  public UserItem setLocal(boolean local) {
    this.local = local;
    return this;
  }

  @Nullable
  public Profile getProfile() {
    return profile;
  }

  @NonNull
  public UserItem setProfile(@NonNull Profile profile) {
    this.profile = profile;
    return this;
  }

  public int getPrivilegeId() {
    return privilegeId;
  }

  @NonNull
  public UserItem setPrivilegeId(int privilegeId) {
    this.privilegeId = privilegeId;
    return this;
  }

  public boolean isRevoked() {
    return revoked;
  }

  @NonNull
  public UserItem setRevoked(boolean revoked) {
    this.revoked = revoked;
    return this;
  }

  @NonNull
  public String getNickname() {
    return nickname;
  }

  /**
   * toLowerCase() uses the device's default locale, so the lowercase copy can differ between
   * locales for the same nickname.
   */
  @NonNull
  public UserItem setNickname(@NonNull String nickname) {
    this.nickname = nickname;
    this._nickname_lowercase = nickname.toLowerCase();

    return this;
  }

  @NonNull
  public Date getDateAdded() {
    return dateAdded;
  }

  @NonNull
  public UserItem setDateAdded(@NonNull Date dateAdded) {
    this.dateAdded = dateAdded;
    return this;
  }

  @Nullable
  public RealmList<Share> getShares() {
    return shares;
  }

  /**
   * Returns void, unlike most setters, so it cannot be chained. setTags does the same.
   */
  public void setShares(@NonNull RealmList<Share> shares) {
    this.shares = shares;
  }

  @Nullable
  public Share getSharedBy() {
    return sharedBy;
  }

  @NonNull
  public UserItem setSharedBy(@NonNull Share sharedBy) {
    this.sharedBy = sharedBy;
    return this;
  }

  @NonNull
  public String getUuid() {
    return uuid;
  }

  /**
   * UserIdentities, UserNote and UserTwofa copy this string when the item is linked to them.
   * Changing it afterwards does not update their keys.
   */
  @NonNull
  public UserItem setUUID(@NonNull String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * UserIdentities, UserNote and UserTwofa write their timestamps through this method. Its value
   * is the shared timestamp for the item and every record linked to it.
   */
  @NonNull
  public UserItem setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
    return this;
  }

  @Nullable
  public RealmList<Tag> getTags() {
    return tags;
  }

  public void setTags(@NonNull RealmList<Tag> tags) {
    this.tags = tags;
  }

  public boolean isArchived() {
    return archived;
  }

  @Override
  public UserItem setArchived(boolean archived) {
    this.archived = archived;
    return this;
  }

  /**
   * Must run inside a write transaction. It inserts or replaces by uuid, along with linked
   * objects, and leaves this instance unmanaged.
   */
  @Override
  public void save(Realm realm) {
    realm.copyToRealmOrUpdate(this);
  }

  @NonNull
  public String getImageHash() {
    return imageHash;
  }

  public UserItem setImageHash(@NonNull String imageHash) {
    this.imageHash = imageHash;
    return this;
  }

  @Nullable
  public RealmList<CustomField> getCustomFields() {
    return customFields;
  }

  /**
   * Passing null clears the list.
   */
  public UserItem setCustomFields(@Nullable RealmList<CustomField> customFields) {
    this.customFields = customFields;
    return this;
  }

  public long getLastUpdated() {
    return lastUpdated;
  }
}
