package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes takePicture through a CAMERA permission check. If the permission is missing it requests
 * it with code 0, and the picture is taken only when every result is granted. A denial does
 * nothing.
 */
final class EditIdCardFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_TAKEPICTURE = new String[] {"android.permission.CAMERA"};

  /**
   * The fragment must pass this code on to onRequestPermissionsResult, or the picture is never
   * taken after a grant.
   */
  private static final int REQUEST_TAKEPICTURE = 0;

  private EditIdCardFragmentPermissionsDispatcher() {}

  static void takePictureWithPermissionCheck(EditIdCardFragment target) {
    // When the permission is already held, the picture is taken at once without any request.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPICTURE)) {
      target.takePicture();
    } else {
      target.requestPermissions(PERMISSION_TAKEPICTURE, REQUEST_TAKEPICTURE);
    }
  }

  static void onRequestPermissionsResult(EditIdCardFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPICTURE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePicture();
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
