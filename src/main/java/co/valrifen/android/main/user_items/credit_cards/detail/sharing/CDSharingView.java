package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;

import io.realm.RealmList;

/**
 * The sharing tab of a card as its presenter drives it.
 */
interface CDSharingView {

    void showEmptyUi();

    void showContentUi();

    /**
     * The list is the live Realm list, not a copy.
     */
    void setShares(@NonNull RealmList<Share> shares);

    /**
     * Called when the card for the given uuid cannot be found.
     */
    void goToMainPage();
}
