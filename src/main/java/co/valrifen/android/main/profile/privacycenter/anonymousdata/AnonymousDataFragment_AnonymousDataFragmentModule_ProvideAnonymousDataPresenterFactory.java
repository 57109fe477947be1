/*
 * Dagger Factory that supplies an AnonymousDataPresenter. It passes an AnonymousDataModel, an
 * AnalyticsModel and an EventBus from its providers to the module's provideAnonymousDataPresenter.
 * Because the model also comes from a provider, each presenter request also triggers whatever
 * builds the model. create wraps the constructor, and the static proxy lets callers invoke the
 * module method with ready instances.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataPresenterFactory implements Factory<AnonymousDataPresenter> {
  private final AnonymousDataFragment.AnonymousDataFragmentModule module;

  /**
   * Queried on each get, so every presenter receives whatever model instance this provider returns
   * at that moment.
   */
  private final Provider<AnonymousDataModel> anonymousDataModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataPresenterFactory(
      AnonymousDataFragment.AnonymousDataFragmentModule module,
      Provider<AnonymousDataModel> anonymousDataModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.anonymousDataModelProvider = anonymousDataModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AnonymousDataPresenter get() {
    // Providers are read in parameter order: model, analytics, then event bus. A null presenter
    // from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideAnonymousDataPresenter(anonymousDataModelProvider.get(), analyticsModelProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the new factory typed as Factory<AnonymousDataPresenter>; it
   * takes the same four arguments as the constructor.
   */
  public static Factory<AnonymousDataPresenter> create(
      AnonymousDataFragment.AnonymousDataFragmentModule module,
      Provider<AnonymousDataModel> anonymousDataModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider) {
    return new AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataPresenterFactory(module, anonymousDataModelProvider, analyticsModelProvider, eventBusProvider);
  }

  /** Proxies {@link AnonymousDataFragment.AnonymousDataFragmentModule#provideAnonymousDataPresenter(AnonymousDataModel, AnalyticsModel, EventBus)}. */
  public static AnonymousDataPresenter proxyProvideAnonymousDataPresenter(
      AnonymousDataFragment.AnonymousDataFragmentModule instance,
      AnonymousDataModel anonymousDataModel, AnalyticsModel analyticsModel, EventBus eventBus) {
    // Calls the module method and returns its result without the null check that get applies.
    return instance.provideAnonymousDataPresenter(anonymousDataModel, analyticsModel, eventBus);
  }
}
