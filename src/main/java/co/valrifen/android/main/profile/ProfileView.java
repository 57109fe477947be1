package co.valrifen.android.main.profile;

import android.support.annotation.NonNull;

/**
 * Implemented by the profile (More) page; the presenter calls it only while the page is bound.
 */
interface ProfileView {

    /**
     * Shows the signed-in user and the list of profile screens; may be called off the main thread.
     */
    void setupList(@NonNull String userName, @NonNull String phoneNumber);
}
