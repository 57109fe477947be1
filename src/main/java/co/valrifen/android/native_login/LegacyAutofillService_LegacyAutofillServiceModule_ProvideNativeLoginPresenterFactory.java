/*
 * Supplies NativeLoginPresenter instances from LegacyAutofillServiceModule. get pulls the
 * EventBus, AsyncJobsObserver and AnalyticsModel from their providers on each call and passes them
 * to provideNativeLoginPresenter, so each call yields a new presenter. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create wraps a
 * module and providers in a factory, and proxyProvideNativeLoginPresenter calls the module method
 * directly with ready values.
 */
package co.valrifen.android.native_login;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LegacyAutofillService_LegacyAutofillServiceModule_ProvideNativeLoginPresenterFactory implements Factory<NativeLoginPresenter> {
  private final LegacyAutofillService.LegacyAutofillServiceModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public LegacyAutofillService_LegacyAutofillServiceModule_ProvideNativeLoginPresenterFactory(
      LegacyAutofillService.LegacyAutofillServiceModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  /**
   * The providers are read in parameter order, and each is read again on every call, with nothing
   * cached here.
   */
  @Override
  public NativeLoginPresenter get() {
    return Preconditions.checkNotNull(
        module.provideNativeLoginPresenter(
            eventBusProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NativeLoginPresenter> create(
      LegacyAutofillService.LegacyAutofillServiceModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new LegacyAutofillService_LegacyAutofillServiceModule_ProvideNativeLoginPresenterFactory(
        module, eventBusProvider, asyncJobsObserverProvider, analyticsModelProvider);
  }

  /**
   * Skips both the providers and the null check, returning whatever the module method returns.
   */
  public static NativeLoginPresenter proxyProvideNativeLoginPresenter(
      LegacyAutofillService.LegacyAutofillServiceModule instance,
      EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel) {
    return instance.provideNativeLoginPresenter(eventBus, asyncJobsObserver, analyticsModel);
  }
}
