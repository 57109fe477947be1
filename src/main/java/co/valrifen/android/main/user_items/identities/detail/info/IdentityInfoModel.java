/*
 * Reads identity records from a Realm instance used on the UI thread and passes restore requests
 * to DatabaseModel. getDetachedCopy builds on getIdentityByUuid and returns an unmanaged copy of
 * the same record.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

public class IdentityInfoModel {

  @NonNull
  private final Realm realmUi;

  @NonNull
  private final DatabaseModel databaseModel;

  IdentityInfoModel(@NonNull Realm realmUi, @NonNull DatabaseModel databaseModel) {
    this.realmUi = realmUi;
    this.databaseModel = databaseModel;
  }

  @Nullable
  @UiThread
  UserIdentities getIdentityByUuid(@NonNull String uuid) {
    // Matches on the uuid of the linked userItem, not on the identity itself, and returns the
    // first match, or null if none exists.
    return realmUi.where(UserIdentities.class).equalTo("userItem.uuid", uuid).findFirst();
  }

  @Nullable
  @UiThread
  UserIdentities getDetachedCopy(@NonNull String uuid) {
    UserIdentities userIdentities = getIdentityByUuid(uuid);
    if (userIdentities == null) {
      return null;
    } else {
      // copyFromRealm returns an unmanaged object that can be read or changed outside a Realm
      // transaction.
      return realmUi.copyFromRealm(userIdentities);
    }
  }

  /**
   * Returns the long produced by DatabaseModel; the presenter uses it as the start time of a sync.
   */
  public long restoreItem(String itemUuid) {
    return databaseModel.restoreItem(itemUuid);
  }
}
