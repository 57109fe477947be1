package co.valrifen.android.main.user_items.idcards.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

/**
 * Reads ID cards from the UI-thread Realm and passes restores through to the database model.
 */
public class IdCardInfoModel {

  @NonNull
  private final Realm realmUi;

  @NonNull
  private final DatabaseModel databaseModel;

  /**
   * The Realm passed in must be the UI thread's instance, because both lookups below run on it.
   */
  IdCardInfoModel(@NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
    this.realmUi = realmUi;
    this.databaseModel = databaseModel;
  }

  /**
   * Matches on the uuid of the linked user item and returns null when nothing matches.
   */
  @Nullable
  @UiThread
  UserIdCard getIdCardByUuid(@NonNull final String uuid) {
    // The path crosses the userItem link, so the uuid matched is the linked item's and not the
    // card's own.
    return realmUi.where(UserIdCard.class).equalTo("userItem.uuid", uuid).findFirst();
  }

  /**
   * Returns an unmanaged copy whose fields can still be read after the record changes or is
   * deleted, or null for an unknown uuid.
   */
  @Nullable
  @UiThread
  UserIdCard getDetachedCopy(@NonNull final String uuid) {
    final UserIdCard userIdCard = getIdCardByUuid(uuid);
    return userIdCard != null ? realmUi.copyFromRealm(userIdCard) : null;
  }

  /**
   * Returns whatever the database model reports; nothing is read back here.
   */
  public long restoreItem(@NonNull final String itemUuid) {
    return databaseModel.restoreItem(itemUuid);
  }
}
