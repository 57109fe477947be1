/*
 * Looks up the shares of one ID card in the UI thread's Realm. It finds the first UserIdCard whose
 * linked user item has the given uuid and returns that item's share list. It returns null if the
 * card or the item is missing.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;
import io.realm.RealmList;

public class IdCardSharingModel {

  /**
   * Realm instances are confined to their thread, so this model and the lists it returns belong to
   * the UI thread.
   */
  @NonNull
  private final Realm realmUi;

  IdCardSharingModel(@NonNull final Realm realmUi) {
    this.realmUi = realmUi;
  }

  @Nullable
  @UiThread
  RealmList<Share> getSharesForUserIdCard(@NonNull final String uuid) {

    final UserIdCard userIdCard = realmUi
        .where(UserIdCard.class)
        .equalTo("userItem.uuid", uuid)
        .findFirst();

    if (userIdCard != null) {

      final UserItem userItem = userIdCard.getUserItem();

      if (userItem != null) {

        // Returns the managed list itself, so later database changes appear in it and its
        // listeners fire.
        return userItem.getShares();
      }
    }

    return null;
  }
}
