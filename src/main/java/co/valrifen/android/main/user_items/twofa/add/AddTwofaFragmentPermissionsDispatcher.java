/*
 * Runs the QR scan only when the camera permission is held: it scans at once if already granted,
 * else asks the system and scans from the result callback once PermissionUtils.verifyPermissions
 * accepts the grant results.
 */
package co.valrifen.android.main.user_items.twofa.add;

import permissions.dispatcher.PermissionUtils;

final class AddTwofaFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_SCANQRCODE = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_SCANQRCODE = 0;

  private AddTwofaFragmentPermissionsDispatcher() {}

  static void scanQRCodeWithPermissionCheck(AddTwofaFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SCANQRCODE)) {
      target.scanQRCode();
    } else {
      target.requestPermissions(PERMISSION_SCANQRCODE, REQUEST_SCANQRCODE);
    }
  }

  static void onRequestPermissionsResult(AddTwofaFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      // Request code 0 ties the answer to the request made above; any other code is ignored.
      case REQUEST_SCANQRCODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scanQRCode();
      }
      break;
      default:
      break;
    }
  }
}
