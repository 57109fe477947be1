/*
 * Turns TwofaFragmentModule.provideTwofaPresenter into a Factory. get() pulls a TwofaModel, an
 * AnalyticsModel and an EventBus from their providers and passes them to the module in that order.
 * A null result is rejected. The proxy method calls the module directly with values that are
 * already at hand.
 */
package co.valrifen.android.main.user_items.twofa;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for TwofaPresenter; each get() builds a new presenter.
 */
public final class TwofaFragment_TwofaFragmentModule_ProvideTwofaPresenterFactory implements Factory<TwofaPresenter> {
  private final TwofaFragment.TwofaFragmentModule module;

  private final Provider<TwofaModel> twofaModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public TwofaFragment_TwofaFragmentModule_ProvideTwofaPresenterFactory(
      TwofaFragment.TwofaFragmentModule module,
      Provider<TwofaModel> twofaModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.twofaModelProvider = twofaModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TwofaPresenter get() {
    // All three providers are asked on every get(), so a model provider backed by the model
    // factory also builds a new TwofaModel for each presenter.
    return Preconditions.checkNotNull(
        module.provideTwofaPresenter(twofaModelProvider.get(), analyticsModelProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the module and three providers are kept for later get() calls.
   */
  public static Factory<TwofaPresenter> create(
      TwofaFragment.TwofaFragmentModule module,
      Provider<TwofaModel> twofaModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new TwofaFragment_TwofaFragmentModule_ProvideTwofaPresenterFactory(module, twofaModelProvider, analyticsModelProvider, eventBusProvider);
  }

  /** Proxies {@link TwofaFragment.TwofaFragmentModule#provideTwofaPresenter}, without the null check of get(). */
  public static TwofaPresenter proxyProvideTwofaPresenter(
      TwofaFragment.TwofaFragmentModule instance,
      TwofaModel twofaModel,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    return instance.provideTwofaPresenter(twofaModel, analyticsModel, eventBus);
  }
}
