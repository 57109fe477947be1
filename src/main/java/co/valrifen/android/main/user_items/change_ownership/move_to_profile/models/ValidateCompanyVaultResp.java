/*
 * Data holder for a response with a status string, a company UUID and a list of Boolean validation
 * flags, each field annotated with its key name.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile.models;

import e.h.e.d0.b_2;

import java.util.List;

public class ValidateCompanyVaultResp {

  @b_2("status")
  public String status;
  @b_2("companyUuid")
  public String companyUuid;
  @b_2("validation")
  public List<Boolean> validation;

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

  public List<Boolean> getValidation() {
    return validation;
  }

  public void setValidation(List<Boolean> validation) {
    this.validation = validation;
  }

}
