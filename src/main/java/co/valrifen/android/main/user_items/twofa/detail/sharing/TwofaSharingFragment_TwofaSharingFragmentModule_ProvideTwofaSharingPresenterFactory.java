/*
 * Supplies a TwofaSharingPresenter built by the fragment module from an AnalyticsModel and a
 * TwofaSharingModel. Each get() pulls both dependencies from their providers, so with an unscoped
 * model provider every presenter receives its own model. The result is checked for null; the
 * static proxy skips both the providers and the check.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for TwofaSharingPresenter.
 */
public final class TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingPresenterFactory implements Factory<TwofaSharingPresenter> {
  private final TwofaSharingFragment.TwofaSharingFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<TwofaSharingModel> twofaSharingModelProvider;

  public TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingPresenterFactory(
      TwofaSharingFragment.TwofaSharingFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<TwofaSharingModel> twofaSharingModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.twofaSharingModelProvider = twofaSharingModelProvider;
  }

  @Override
  public TwofaSharingPresenter get() {
    // Arguments follow the module method's parameter order, analytics first and then the model; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTwofaSharingPresenter(analyticsModelProvider.get(), twofaSharingModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<TwofaSharingPresenter> create(
      TwofaSharingFragment.TwofaSharingFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<TwofaSharingModel> twofaSharingModelProvider) {
    return new TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingPresenterFactory(module, analyticsModelProvider, twofaSharingModelProvider);
  }

  /** Proxies {@link TwofaSharingFragment.TwofaSharingFragmentModule#provideTwofaSharingPresenter}, without the null check of get(). */
  public static TwofaSharingPresenter proxyProvideTwofaSharingPresenter(
      TwofaSharingFragment.TwofaSharingFragmentModule instance,
      AnalyticsModel analyticsModel,
      TwofaSharingModel twofaSharingModel) {
    return instance.provideTwofaSharingPresenter(analyticsModel, twofaSharingModel);
  }
}
