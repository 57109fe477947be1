/*
 * Supplies the add-2FA presenter by reading five providers and passing their values to the
 * fragment module's provideAddTwofaPresenter. Every get() call reads each provider again and calls
 * the module again. create() is a static route to the same constructor, and the proxy method calls
 * the module directly with values it is given, without the null check.
 */
package co.valrifen.android.main.user_items.twofa.add;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for AddTwofaPresenter.
 */
public final class AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaPresenterFactory implements Factory<AddTwofaPresenter> {
  private final AddTwofaFragment.AddTwofaFragmentModule module;

  /**
   * Read anew on each get(), so this factory holds no model of its own.
   */
  private final Provider<AddTwofaModel> addTwofaModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> personalPreferencesProvider;

  public AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaPresenterFactory(
      AddTwofaFragment.AddTwofaFragmentModule module,
      Provider<AddTwofaModel> addTwofaModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> personalPreferencesProvider) {
    this.module = module;
    this.addTwofaModelProvider = addTwofaModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.personalPreferencesProvider = personalPreferencesProvider;
  }

  @Override
  public AddTwofaPresenter get() {
    // The argument order matches the module method: model, jobs observer, analytics, event bus,
    // preferences. A null return becomes a NullPointerException carrying this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideAddTwofaPresenter(addTwofaModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), eventBusProvider.get(), personalPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor; the providers are kept unread until get().
   */
  public static Factory<AddTwofaPresenter> create(
      AddTwofaFragment.AddTwofaFragmentModule module,
      Provider<AddTwofaModel> addTwofaModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> personalPreferencesProvider) {
    return new AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaPresenterFactory(module, addTwofaModelProvider, asyncJobsObserverProvider, analyticsModelProvider, eventBusProvider, personalPreferencesProvider);
  }

  /** Proxies {@link AddTwofaFragment.AddTwofaFragmentModule#provideAddTwofaPresenter}, without the null check of get(). */
  public static AddTwofaPresenter proxyProvideAddTwofaPresenter(
      AddTwofaFragment.AddTwofaFragmentModule instance,
      AddTwofaModel addTwofaModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      EventBus eventBus,
      PreferenceModel personalPreferences) {
    return instance.provideAddTwofaPresenter(addTwofaModel, asyncJobsObserver, analyticsModel, eventBus, personalPreferences);
  }
}
