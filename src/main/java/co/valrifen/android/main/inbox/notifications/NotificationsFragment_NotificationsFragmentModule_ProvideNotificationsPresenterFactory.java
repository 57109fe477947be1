/*
 * Supplies a NotificationsPresenter by fetching a NotificationsModel, an AsyncJobsObserver and an
 * AnalyticsModel from their providers and handing them to the fragment module's
 * provideNotificationsPresenter. The constructor and create only store the module and the
 * providers. Nothing is fetched until get() is called, and each call fetches again.
 */
package co.valrifen.android.main.inbox.notifications;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a NotificationsPresenter from the module on each get().
 */
public final class NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsPresenterFactory
    implements Factory<NotificationsPresenter> {
  private final NotificationsFragment.NotificationsFragmentModule module;

  private final Provider<NotificationsModel> notificationsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsPresenterFactory(
      NotificationsFragment.NotificationsFragmentModule module,
      Provider<NotificationsModel> notificationsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.notificationsModelProvider = notificationsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public NotificationsPresenter get() {
    // The providers are read in the order model, observer, analytics. A null result from the
    // module becomes a NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideNotificationsPresenter(notificationsModelProvider.get(),
            asyncJobsObserverProvider.get(), analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationsPresenter> create(
      NotificationsFragment.NotificationsFragmentModule module,
      Provider<NotificationsModel> notificationsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsPresenterFactory(
        module, notificationsModelProvider, asyncJobsObserverProvider, analyticsModelProvider);
  }

  /** The model arrives as Object, as in the other generated proxies that take a model. */
  public static NotificationsPresenter proxyProvideNotificationsPresenter(
      NotificationsFragment.NotificationsFragmentModule instance, Object notificationsModel,
      AsyncJobsObserver asyncJobsObserver, AnalyticsModel analyticsModel) {
    // The cast throws ClassCastException when the argument is not a NotificationsModel. A null
    // argument passes the cast and reaches the module as null.
    return instance.provideNotificationsPresenter((NotificationsModel) notificationsModel,
        asyncJobsObserver, analyticsModel);
  }
}
