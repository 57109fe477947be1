/*
 * Connects IdentityInfoView to the identity data. loadData looks up an identity by uuid and either
 * shows it or sends the view back to the main page. restoreItem restores an item, then syncs
 * peripherals, runs a sync, starts a continuous backup, and finally navigates to the main page.
 * The view can be detached, so each path checks view() for null before calling it.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.Presenter;

import org.json.JSONException;

public class IdentityInfoPresenter extends Presenter<IdentityInfoView> {

  @NonNull
  private final AnalyticsModel analyticsModel;

  @NonNull
  private final IdentityInfoModel identityInfoModel;

  @NonNull
  private final DatabaseModel databaseModel;

  @NonNull
  private final MykiPresenter mykiPresenter;

  @NonNull
  private final PreferenceModel preferenceModel;

  IdentityInfoPresenter(
      @NonNull AnalyticsModel analyticsModel,
      @NonNull IdentityInfoModel identityInfoModel,
      @NonNull DatabaseModel databaseModel,
      @NonNull MykiPresenter mykiPresenter,
      @NonNull PreferenceModel preferenceModel) {
    this.analyticsModel = analyticsModel;
    this.identityInfoModel = identityInfoModel;
    this.databaseModel = databaseModel;
    this.mykiPresenter = mykiPresenter;
    this.preferenceModel = preferenceModel;
  }

  /**
   * A missing identity, for example one already removed, routes to the main page. If no view is
   * attached, the lookup runs and its result is dropped.
   */
  void loadData(@NonNull String uuid) {
    final UserIdentities userIdentity = identityInfoModel.getIdentityByUuid(uuid);
    final IdentityInfoView view = view();
    if (view != null) {
      if(userIdentity!=null){
        view.setUserIdentity(userIdentity);
      }
      else {
        view.goToMainPage();
      }

    }
  }

  /**
   * Returns null without querying when the identity or its user item is null; otherwise it
   * re-reads the record by the user item's uuid and detaches it.
   */
  @Nullable
  UserIdentities getDetachedCopy(@Nullable UserIdentities userIdentities) {
    if (userIdentities == null || userIdentities.getUserItem() == null) {
      return null;
    }
    return identityInfoModel.getDetachedCopy(userIdentities.getUserItem().getUuid());
  }

  public void restoreItem(@NonNull String itemUuid) {
    // The returned value becomes the start of the sync window passed to performSync below; the
    // current time is the end.
    long timestamp = identityInfoModel.restoreItem(itemUuid);
    try {
      databaseModel.syncAllPeripherals();
      Log.d("FROM_PERFORM_SYNC", "37");
      // The operation scope pairs the stored user uuid with the fixed "PERSONAL" label.
      mykiPresenter
          .performSync(
              new OperationScope(preferenceModel.getUserUuid(), "PERSONAL"),
              timestamp, System.currentTimeMillis());
      mykiPresenter.continuousBackup();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    IdentityInfoView view = view();
    if(view!=null){
      view.goToMainPage();
    }

  }
}
