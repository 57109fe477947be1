/*
 * Builds a NativeLoginPresenter by delegating to the module's provideNativeLoginPresenter method.
 * get resolves the event bus, async jobs observer and analytics model from their providers on each
 * call, passes them to the module and rejects a null result. The static proxy calls the same
 * module method with values supplied directly, without the null check. create is a static alias
 * for the constructor.
 */
package co.valrifen.android.native_login;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NativeLoginService_NativeLoginServiceModule_ProvideNativeLoginPresenterFactory
    implements Factory<NativeLoginPresenter> {
  /**
   * Module instance whose provideNativeLoginPresenter does the actual construction; every get call
   * goes through this same module.
   */
  private final NativeLoginService.NativeLoginServiceModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public NativeLoginService_NativeLoginServiceModule_ProvideNativeLoginPresenterFactory(
      NativeLoginService.NativeLoginServiceModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  /**
   * Nothing is cached here. Each get call resolves the three providers again and invokes the
   * module again, so whether a fresh presenter results depends on the module method. A null return
   * throws NullPointerException with the given message instead of reaching the caller.
   */
  @Override
  public NativeLoginPresenter get() {
    return Preconditions.checkNotNull(
        module.provideNativeLoginPresenter(
            eventBusProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NativeLoginPresenter>
      create(
          NativeLoginService.NativeLoginServiceModule module,
          Provider<EventBus> eventBusProvider,
          Provider<AsyncJobsObserver> asyncJobsObserverProvider,
          Provider<AnalyticsModel> analyticsModelProvider) {
    return new NativeLoginService_NativeLoginServiceModule_ProvideNativeLoginPresenterFactory(
        module, eventBusProvider, asyncJobsObserverProvider, analyticsModelProvider);
  }

  /**
   * Unlike get, this returns the module's result unchecked, so a null presenter passes straight
   * through to the caller.
   */
  public static NativeLoginPresenter proxyProvideNativeLoginPresenter(
      NativeLoginService.NativeLoginServiceModule instance,
      EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel) {
    return instance.provideNativeLoginPresenter(eventBus, asyncJobsObserver, analyticsModel);
  }
}
