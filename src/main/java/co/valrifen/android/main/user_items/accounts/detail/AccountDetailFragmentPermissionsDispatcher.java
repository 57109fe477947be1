/*
 * Gates AccountDetailFragment.getContacts behind the READ_CONTACTS runtime permission. If the
 * permission is already granted, the check method calls getContacts at once; otherwise it asks the
 * system. The fragment must forward its permission result here, which routes the answer to
 * getContacts, getContactsDenied or getContactsNever.
 */
package co.valrifen.android.main.user_items.accounts.detail;

import permissions.dispatcher.PermissionUtils;

final class AccountDetailFragmentPermissionsDispatcher {

  private static final String[] PERMISSION_GETCONTACTS = new String[] {
      "android.permission.READ_CONTACTS"
  };

  private static final int REQUEST_GETCONTACTS = 1;
  
  private AccountDetailFragmentPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(AccountDetailFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETCONTACTS)) {
      target.getContacts();
    } else {
      target.requestPermissions(PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void onRequestPermissionsResult(AccountDetailFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getContacts();
        } else {
          // A denial with no rationale to show means the user chose not to be asked again, so
          // getContactsNever runs; otherwise getContactsDenied runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCONTACTS)) {
            target.getContactsNever();
          } else {
            target.getContactsDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
