package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;

import io.realm.RealmList;

/**
 * The Sharing tab of a 2FA item, as its presenter drives it.
 */
interface TwofaSharingView {

    /**
     * The presenter calls these two when the share list becomes empty or non-empty.
     */
    void showEmptyUi();

    void showContentUi();

    void setShares(@NonNull RealmList<Share> shares);

    /**
     * Called when the item no longer exists.
     */
    void goToMainPage();
}
