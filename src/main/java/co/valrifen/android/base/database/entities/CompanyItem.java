/*
 * Realm entity for a typed, nicknamed item owned by one company, keyed by uuid; setters return
 * this for chaining.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class CompanyItem implements RealmModel {
  @NonNull
  private String nickname;

  @Required
  private String type;

  @Required
  private String companyUuid;

  @PrimaryKey
  private String uuid;

  public CompanyItem() {
    // Only the nickname gets a default; type and companyUuid start null and need values before the
    // object is stored, since both are @Required.
    this.nickname = "";
  }

  @NonNull
  public String getUuid() {
    return uuid;
  }

  @NonNull
  public CompanyItem setUUID(@NonNull String uuid) {
    this.uuid = uuid;
    return this;
  }

  @NonNull
  public String getCompanyUUID() {
    return companyUuid;
  }

  @NonNull
  public CompanyItem setCompanyUUID(@NonNull String companyUuid) {
    this.companyUuid = companyUuid;
    return this;
  }

  @NonNull
  public String getType() {
    return type;
  }

  @NonNull
  public CompanyItem setType(@NonNull String type) {
    this.type = type;
    return this;
  }

  @NonNull
  public String getNickname() {
    return nickname;
  }

  @NonNull
  public CompanyItem setNickname(@NonNull String nickname) {
    this.nickname = nickname;
    return this;
  }
}
