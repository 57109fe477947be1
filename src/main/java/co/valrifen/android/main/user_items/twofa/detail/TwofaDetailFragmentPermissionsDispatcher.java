package co.valrifen.android.main.user_items.twofa.detail;

import permissions.dispatcher.PermissionUtils;

/**
 * Hands the answer to the READ_CONTACTS request on to the fragment: granted runs getContacts; a
 * denial runs getContactsNever when the system will not ask again, else getContactsDenied.
 */
final class TwofaDetailFragmentPermissionsDispatcher {

  private static final String[] PERMISSION_GETCONTACTS = new String[] {
      "android.permission.READ_CONTACTS"
  };

  /**
   * This must equal the request code the fragment asked with. Results for any other code fall
   * through and are ignored.
   */
  private static final int REQUEST_GETCONTACTS = 1;

  private TwofaDetailFragmentPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(TwofaDetailFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTS:
        // This counts as granted only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getContacts();
        } else {
          // A false rationale after a denial means the user chose not to be asked again.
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
