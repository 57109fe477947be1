/*
 * Holds the collaborators of the vault page's presenter: the event bus, the page model, the
 * async-job observer, analytics, preferences and the app presenter. It binds to a UserItemsView
 * through the Presenter base class. Each dependency is handed in once by the fragment module's
 * provider and kept in a final field.
 */
package co.valrifen.android.main.user_items;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the vault page.
 */
public class UserItemsPresenter extends Presenter<UserItemsView> {

  private final EventBus eventBus;
  private final UserItemsModel userItemsModel;
  private final AsyncJobsObserver asyncJobsObserver;
  private final AnalyticsModel analyticsModel;
  private final PreferenceModel preferenceModel;
  private final MykiPresenter mykiPresenter;

  /**
   * Called through the fragment module's provider method; the arguments are stored as given,
   * without null checks.
   */
  public UserItemsPresenter(@NonNull EventBus eventBus, @NonNull UserItemsModel userItemsModel,
      @NonNull AsyncJobsObserver asyncJobsObserver, @NonNull AnalyticsModel analyticsModel,
      @NonNull PreferenceModel preferenceModel, @NonNull MykiPresenter mykiPresenter) {
    this.eventBus = eventBus;
    this.userItemsModel = userItemsModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.preferenceModel = preferenceModel;
    this.mykiPresenter = mykiPresenter;
  }
}
