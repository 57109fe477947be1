/*
 * Holds one user's personal details (names, job title, gender, email, number, address lines, zip
 * code, city, country, language, extra info) as a Realm object. Each record is tied to a UserItem
 * and normally shares that item's uuid as its primary key. It has no timestamp or archived flag of
 * its own: lastUpdated and archived are read and written on the linked UserItem. Link the item
 * with setUserItem before calling any of those methods, then persist with save.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UserIdentities implements RealmModel, SyncableModel {

  /**
   * Primary key. setUserItem overwrites it with the linked item's uuid, so the identity and its
   * item end up under the same key.
   */
  @PrimaryKey
  private String uuid;

  @NonNull
  private String jobTitle;

  @NonNull
  private String firstName;

  @NonNull
  private String middleName;

  @NonNull
  private String lastName;

  @NonNull
  private String gender;

  @NonNull
  private String email;

  @NonNull
  private String number;

  @NonNull
  private String firstAddressLine;

  @NonNull
  private String secondAddressLine;

  @NonNull
  private String zipCode;

  @NonNull
  private String city;

  @NonNull
  private String country;

  @NonNull
  private String language;

  @NonNull
  private String additionalInfo;

  private UserItem userItem;

  public UserIdentities() {
    this.uuid = "";
    this.jobTitle = "";
    this.firstName = "";
    this.middleName = "";
    this.lastName = "";
    this.gender = "";
    this.email = "";
    this.number = "";
    this.firstAddressLine = "";
    this.secondAddressLine = "";
    this.zipCode = "";
    this.city = "";
    this.country = "";
    this.language = "";
    this.additionalInfo = "";
  }

  /**
   * Returns whatever was last set directly or copied from the linked item; it is "" on a fresh
   * instance.
   */
  @Override
  public String getUuid() {
    return uuid;
  }

  /**
   * Has no value of its own: it reads the linked UserItem's timestamp. It throws
   * NullPointerException if no item has been linked yet.
   */
  @Override
  public long getLastUpdated() {
    return getUserItem().getLastUpdated();
  }

  /**
   * Writes through to the linked UserItem, so the item's timestamp changes too. The declared
   * return type is SyncableModel, so chaining into UserIdentities setters needs a cast.
   */
  @Override
  public SyncableModel setLastUpdated(@NonNull long lastUpdated) {
    getUserItem().setLastUpdated(lastUpdated);
    return this;
  }

  /**
   * The archived flag lives on the UserItem. Archiving an identity therefore archives the whole
   * item and anything else that shares it.
   */
  @Override
  public SyncableModel setArchived(@NonNull boolean archived) {
    getUserItem().setArchived(archived);
    return this;
  }

  /**
   * copyToRealmOrUpdate must run inside a write transaction. It inserts or replaces the row whose
   * key equals uuid and copies the linked UserItem along with it. This instance stays unmanaged,
   * so later edits need another save.
   */
  @Override
  public void save(Realm realm) {
    realm.copyToRealmOrUpdate(this);
  }

  /**
   * Replaces the key directly. A later setUserItem call overwrites it again.
   */
  public UserIdentities setUuid(String uuid) {
    this.uuid = uuid;

    return this;
  }

  @NonNull
  public String getJobTitle() {
    return jobTitle;
  }

  /**
   * The value is stored exactly as given. The setters for the other fields do no trimming or
   * validation either, and each returns this for chaining.
   */
  public UserIdentities setJobTitle(@NonNull String jobTitle) {
    this.jobTitle = jobTitle;
    return this;
  }

  @NonNull
  public String getFirstName() {
    return firstName;
  }

  public UserIdentities setFirstName(@NonNull String firstName) {
    this.firstName = firstName;
    return this;
  }

  @NonNull
  public String getMiddleName() {
    return middleName;
  }

  public UserIdentities setMiddleName(@NonNull String middleName) {
    this.middleName = middleName;
    return this;
  }

  @NonNull
  public String getLastName() {
    return lastName;
  }

  public UserIdentities setLastName(@NonNull String lastName) {
    this.lastName = lastName;
    return this;
  }

  @NonNull
  public String getGender() {
    return gender;
  }

  public UserIdentities setGender(@NonNull String gender) {
    this.gender = gender;
    return this;
  }

  @NonNull
  public String getEmail() {
    return email;
  }

  public UserIdentities setEmail(@NonNull String email) {
    this.email = email;
    return this;
  }

  @NonNull
  public String getNumber() {
    return number;
  }

  public UserIdentities setNumber(@NonNull String number) {
    this.number = number;
    return this;
  }

  @NonNull
  public String getFirstAddressLine() {
    return firstAddressLine;
  }

  public UserIdentities setFirstAddressLine(@NonNull String firstAddressLine) {
    this.firstAddressLine = firstAddressLine;
    return this;
  }

  @NonNull
  public String getSecondAddressLine() {
    return secondAddressLine;
  }

  public UserIdentities setSecondAddressLine(@NonNull String secondAddressLine) {
    this.secondAddressLine = secondAddressLine;
    return this;
  }

  @NonNull
  public String getZipCode() {
    return zipCode;
  }

  public UserIdentities setZipCode(@NonNull String zipCode) {
    this.zipCode = zipCode;
    return this;
  }

  @NonNull
  public String getCity() {
    return city;
  }

  public UserIdentities setCity(@NonNull String city) {
    this.city = city;
    return this;
  }

  @NonNull
  public String getCountry() {
    return country;
  }

  public UserIdentities setCountry(@NonNull String country) {
    this.country = country;
    return this;
  }

  @NonNull
  public String getLanguage() {
    return language;
  }

  public UserIdentities setLanguage(@NonNull String language) {
    this.language = language;
    return this;
  }

  @NonNull
  public String getAdditionalInfo() {
    return additionalInfo;
  }

  public UserIdentities setAdditionalInfo(@NonNull String additionalInfo) {
    this.additionalInfo = additionalInfo;
    return this;
  }

  public UserItem getUserItem() {
    return userItem;
  }

  /**
   * Links the item and adopts its key. For example, an item with uuid "a1" gives this identity
   * uuid "a1". The argument must be non-null because its uuid is read.
   */
  public UserIdentities setUserItem(UserItem userItem) {
    this.userItem = userItem;
    this.uuid = userItem.getUuid();
    return this;
  }

}
