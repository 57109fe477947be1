/*
 * Runs the contacts lookup on the fragment only once READ_CONTACTS is granted, asking for it when
 * needed and routing the answer back through onRequestPermissionsResult.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import permissions.dispatcher.PermissionUtils;

final class CreditCardDetailFragmentPermissionsDispatcher {
    private static final int REQUEST_GETCONTACTS = 13;
    private static final String[] PERMISSION_GETCONTACTS = new String[]{
        "android.permission.READ_CONTACTS"
    };

    private CreditCardDetailFragmentPermissionsDispatcher() {}

    /**
     * If the permission is already granted, getContacts runs at once; otherwise the answer arrives
     * later under this request code.
     */
    static void getContactsWithPermissionCheck(CreditCardDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            target.requestPermissions(PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void onRequestPermissionsResult(CreditCardDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                } else {
                    // After a denial, no rationale to show means the user chose not to be asked
                    // again, so getContactsNever runs; otherwise getContactsDenied runs.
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
