/*
 * The calls the presenter uses to drive the sharing screen: hand over the list, show the empty or
 * content state, or leave.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;

import io.realm.RealmList;

interface IdCardSharingView {

  void showEmptyUi();

  void showContentUi();

  void setShares(@NonNull RealmList<Share> sharedUsers);

  void goToMainPage();
}
