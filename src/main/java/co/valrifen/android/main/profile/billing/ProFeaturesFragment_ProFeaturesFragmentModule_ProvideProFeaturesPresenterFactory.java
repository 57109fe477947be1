/*
 * Builds ProFeaturesPresenter instances by resolving three dependencies from their providers and
 * handing them to the fragment module's provideProFeaturesPresenter. Those dependencies are the
 * model, analytics and the event bus. Each get() resolves a ProFeaturesModel through
 * proFeaturesModelProvider, so building a presenter also runs whatever that provider does to make
 * a model. create and the constructor only store the providers; no dependency is resolved until
 * get() is called.
 */
package co.valrifen.android.main.profile.billing;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesPresenterFactory implements Factory<ProFeaturesPresenter> {
  private final ProFeaturesFragment.ProFeaturesFragmentModule module;

  /**
   * Consulted on every get(), not once at construction.
   */
  private final Provider<ProFeaturesModel> proFeaturesModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesPresenterFactory(
      ProFeaturesFragment.ProFeaturesFragmentModule module,
      Provider<ProFeaturesModel> proFeaturesModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.proFeaturesModelProvider = proFeaturesModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ProFeaturesPresenter get() {
    // Dependencies are fetched in parameter order: model, then analytics, then event bus. A null
    // result from the module throws NullPointerException with this message instead of reaching the
    // fragment.
    return Preconditions.checkNotNull(
        module.provideProFeaturesPresenter(proFeaturesModelProvider.get(), analyticsModelProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProFeaturesPresenter> create(
      ProFeaturesFragment.ProFeaturesFragmentModule module,
      Provider<ProFeaturesModel> proFeaturesModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider) {
    return new ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesPresenterFactory(module, proFeaturesModelProvider, analyticsModelProvider, eventBusProvider);
  }

  /**
   * Skips the providers and the null check; the caller supplies every argument and receives the
   * module's result unchanged.
   */
  public static ProFeaturesPresenter proxyProvideProFeaturesPresenter(
      ProFeaturesFragment.ProFeaturesFragmentModule instance, ProFeaturesModel proFeaturesModel,
      AnalyticsModel analyticsModel, EventBus eventBus) {
    return instance.provideProFeaturesPresenter(proFeaturesModel, analyticsModel, eventBus);
  }
}
