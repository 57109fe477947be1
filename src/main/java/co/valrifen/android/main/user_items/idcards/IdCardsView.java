package co.valrifen.android.main.user_items.idcards;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserIdCard;

import io.realm.RealmResults;

/**
 * The ID card list as its presenter drives it.
 */
interface IdCardsView {

  void showEmptyUi();

  /**
   * Called only when the results are not empty, so idCardCount is at least 1.
   */
  void showContentUi(int idCardCount);

  void setUserIdCards(@NonNull RealmResults<UserIdCard> userIdCards);
}
