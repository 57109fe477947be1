/*
 * Realm entity for a named vault holding a list of CompanyItem records for one company, keyed by
 * uuid; setters return this for chaining.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class CompanyVault implements RealmModel {

  @NonNull
  private String name;

  @Nullable
  private RealmList<CompanyItem> items;

  @Required
  private String companyUuid;

  @PrimaryKey
  private String uuid;

  public CompanyVault() {
    // Name starts empty so it is not null after construction; uuid and companyUuid stay null until
    // set, and companyUuid needs a value before Realm stores the object.
    this.name = "";
  }

  @NonNull
  public String getUuid() {
    return uuid;
  }

  @NonNull
  public CompanyVault setUUID(@NonNull String uuid) {
    this.uuid = uuid;
    return this;
  }

  @NonNull
  public String getCompanyUUID() {
    return companyUuid;
  }

  @NonNull
  public CompanyVault setCompanyUUID(@NonNull String companyUuid) {
    this.companyUuid = companyUuid;
    return this;
  }

  @NonNull
  public String getName() {
    return name;
  }

  @NonNull
  public CompanyVault setName(@NonNull String name) {
    this.name = name;
    return this;
  }

  @Nullable
  public RealmList<CompanyItem> getItems() {
    return items;
  }

  @NonNull
  public CompanyVault setItems(@NonNull RealmList<CompanyItem> items) {
    this.items = items;
    return this;
  }
}
