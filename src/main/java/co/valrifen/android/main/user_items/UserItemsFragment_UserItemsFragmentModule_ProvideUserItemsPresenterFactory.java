/*
 * Lets the component build a UserItemsPresenter by calling the fragment module's provider method
 * directly with dependencies it has already resolved. The static proxy passes all six arguments
 * through unchanged and adds no null check.
 */
package co.valrifen.android.main.user_items;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for UserItemsPresenter; the component calls the module through the proxy.
 */
public final class UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsPresenterFactory {

  /**
   * Private, so the class serves only as a holder for the static proxy.
   */
  private UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsPresenterFactory() {}

  public static UserItemsPresenter proxyProvideUserItemsPresenter(
      UserItemsFragment.UserItemsFragmentModule instance, EventBus eventBus,
      UserItemsModel userItemsModel, AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel, PreferenceModel preferenceModel,
      MykiPresenter mykiPresenter) {
    return instance.provideUserItemsPresenter(eventBus, userItemsModel, asyncJobsObserver,
        analyticsModel, preferenceModel, mykiPresenter);
  }
}
