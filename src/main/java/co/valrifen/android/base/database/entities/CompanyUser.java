/*
 * Realm entity linking a user uuid, its primary key, to the uuid of the company it belongs to;
 * with no explicit constructor, both fields start null.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class CompanyUser implements RealmModel {

  @Required
  private String companyUuid;

  @PrimaryKey
  private String uuid;

  @NonNull
  public String getUuid() {
    return uuid;
  }

  @NonNull
  public CompanyUser setUUID(@NonNull String uuid) {
    this.uuid = uuid;
    return this;
  }

  @NonNull
  public String getCompanyUUID() {
    return companyUuid;
  }

  @NonNull
  public CompanyUser setCompanyUUID(@NonNull String companyUuid) {
    this.companyUuid = companyUuid;
    return this;
  }
}
