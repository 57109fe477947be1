/*
 * Realm entity for a named group of CompanyUser records belonging to one company, keyed by uuid,
 * with setters that return this for chaining.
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
public class CompanyGroup implements RealmModel {
  @NonNull
  private String name;

  @Nullable
  private RealmList<CompanyUser> users;

  @Required
  private String companyUuid;

  @PrimaryKey
  private String uuid;

  public CompanyGroup() {
    // Name starts empty so it is not null after construction; uuid and companyUuid get no default
    // and stay null until set.
    this.name = "";
  }

  @NonNull
  public String getUuid() {
    return uuid;
  }

  @NonNull
  public CompanyGroup setUuid(@NonNull String uuid) {
    this.uuid = uuid;
    return this;
  }

  @NonNull
  public String getCompanyUuid() {
    return companyUuid;
  }

  @NonNull
  public CompanyGroup setCompanyUuid(@NonNull String companyUuid) {
    this.companyUuid = companyUuid;
    return this;
  }

  @NonNull
  public String getName() {
    return name;
  }

  @NonNull
  public CompanyGroup setName(@NonNull String name) {
    this.name = name;
    return this;
  }

  @Nullable
  public RealmList<CompanyUser> getUsers() {
    return users;
  }

  @NonNull
  public CompanyGroup setUsers(@NonNull RealmList<CompanyUser> users) {
    this.users = users;
    return this;
  }
}
