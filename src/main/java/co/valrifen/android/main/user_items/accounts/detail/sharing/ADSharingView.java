/*
 * Callbacks the sharing presenter uses to hand over the share list, switch between the empty and
 * content states, or leave the screen.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;

import io.realm.RealmList;

interface ADSharingView {

    void showEmptyUi();

    void showContentUi();

    void setShares(@NonNull RealmList<Share> shares);

    void goToMainPage();
}
