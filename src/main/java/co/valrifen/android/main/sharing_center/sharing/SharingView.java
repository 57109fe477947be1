package co.valrifen.android.main.sharing_center.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.main.sharing_center.sharing.list.UserShare;

import io.realm.RealmList;

/**
 * Implementations must move to the main thread before touching their views.
 */
interface SharingView {

    /**
     * The users with the items shared with or by them; called again whenever a share changes.
     * May be called from a background thread.
     */
    void setSharingUsers(@NonNull RealmList<UserShare> sharingUsers);
}
