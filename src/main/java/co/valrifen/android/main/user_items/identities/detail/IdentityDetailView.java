/*
 * Declares the screen actions an identity detail view offers its presenter: showing identity
 * details, moving to the main or info page, showing a bottom sheet or an invalid-number state,
 * toggling the edit button, and revoking a share.
 */
package co.valrifen.android.main.user_items.identities.detail;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdentities;

interface IdentityDetailView {
    /**
     * The presenter passes the identity's nickname, both address lines and its country straight
     * from the stored record.
     */
    void setIdentityInfo(@NonNull final String nickname,
                         @NonNull final String firstAddress,
                         @NonNull final String secondAddress,
                         @NonNull final String country);
    void goToMainPage();
    void goToInfoPage();
    void displayBottomSheet(@NonNull final String header, @NonNull final String message);
    void showEditButton(final boolean show);
    void revokeSharing(final Share share, @NonNull final UserIdentities identities);
    /**
     * Overload of revokeSharing that takes an int sharingId in place of a Share object.
     */
    void revokeSharing(final int sharingId, @NonNull final UserIdentities identities);
    void displayInvalidNumber();
}
