/*
 * Dagger factory for PrivacyCenterPresenter. get() asks its three providers for a model, an
 * analytics model and an event bus, in that order, and passes them to the module's provide method.
 * The static proxy makes the same call with values given directly.
 */
package co.valrifen.android.main.profile.privacycenter;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new PrivacyCenterPresenter through the privacy center module on every get().
 */
public final class PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterPresenterFactory implements Factory<PrivacyCenterPresenter> {
  private final PrivacyCenterFragment.PrivacyCenterFragmentModule module;

  /**
   * Each get() fetches a model from this provider, so whether presenters share one model depends
   * on how this provider is bound.
   */
  private final Provider<PrivacyCenterModel> privacyCenterModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterPresenterFactory(
      PrivacyCenterFragment.PrivacyCenterFragmentModule module,
      Provider<PrivacyCenterModel> privacyCenterModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.privacyCenterModelProvider = privacyCenterModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PrivacyCenterPresenter get() {
    // A null result fails here with NullPointerException and this message, because the provide
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providePrivacyCenterPresenter(
            privacyCenterModelProvider.get(),
            analyticsModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor; the module instance is kept and reused for every get().
   */
  public static Factory<PrivacyCenterPresenter> create(
      PrivacyCenterFragment.PrivacyCenterFragmentModule module,
      Provider<PrivacyCenterModel> privacyCenterModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterPresenterFactory(
        module,
        privacyCenterModelProvider,
        analyticsModelProvider,
        eventBusProvider);
  }

  /** Proxies {@link PrivacyCenterFragment.PrivacyCenterFragmentModule#providePrivacyCenterPresenter}. */
  public static PrivacyCenterPresenter proxyProvidePrivacyCenterPresenter(
      PrivacyCenterFragment.PrivacyCenterFragmentModule instance,
      PrivacyCenterModel privacyCenterModel,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    // Skips both the providers and the null check that get() applies.
    return instance.providePrivacyCenterPresenter(privacyCenterModel, analyticsModel, eventBus);
  }
}
