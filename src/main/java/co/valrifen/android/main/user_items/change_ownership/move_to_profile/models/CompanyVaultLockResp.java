/*
 * Data holder for a response with a status string, a company UUID and a list of item UUID strings,
 * each field annotated with its key name.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile.models;

import e.h.e.d0.b_2;

import java.util.List;

public class CompanyVaultLockResp {

  @b_2("status")
  public String status;
  @b_2("companyUuid")
  public String companyUuid;
  @b_2("itemUuids")
  public List<String> itemUuids = null;

  public String getCompanyUuid() {
    return companyUuid;
  }

  public void setCompanyUuid(String companyUuid) {
    this.companyUuid = companyUuid;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public List<String> getItemUuids() {
    return itemUuids;
  }

  public void setItemUuids(List<String> itemUuids) {
    this.itemUuids = itemUuids;
  }
}
