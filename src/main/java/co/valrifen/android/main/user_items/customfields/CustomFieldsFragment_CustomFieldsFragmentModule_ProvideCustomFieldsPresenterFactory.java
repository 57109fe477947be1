/*
 * Builds a new CustomFieldsPresenter on every get by calling CustomFieldsFragmentModule with five
 * values: the model, analytics, event bus, preferences and the async jobs observer, each fetched
 * from its provider at that moment. create wraps the stored providers in a factory, and the proxy
 * method calls the module with ready values.
 */
package co.valrifen.android.main.user_items.customfields;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsPresenterFactory implements Factory<CustomFieldsPresenter> {
  private final CustomFieldsFragment.CustomFieldsFragmentModule module;

  /**
   * Asked on every get; if this provider is a factory like the model one, each presenter gets a
   * fresh model.
   */
  private final Provider<CustomFieldsModel> customFieldsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get runs.
   */
  public CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsPresenterFactory(
      CustomFieldsFragment.CustomFieldsFragmentModule module,
      Provider<CustomFieldsModel> customFieldsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider) {
    this.module = module;
    this.customFieldsModelProvider = customFieldsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
  }

  @Override
  public CustomFieldsPresenter get() {
    // All five providers are read in parameter order before the module runs, and an exception from
    // any of them aborts the build. A null presenter throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideCustomFieldsPresenter(customFieldsModelProvider.get(), analyticsModelProvider.get(), eventBusProvider.get(), preferenceModelProvider.get(), asyncJobsObserverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomFieldsPresenter> create(
      CustomFieldsFragment.CustomFieldsFragmentModule module,
      Provider<CustomFieldsModel> customFieldsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider) {
    return new CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsPresenterFactory(module, customFieldsModelProvider, analyticsModelProvider, eventBusProvider, preferenceModelProvider, asyncJobsObserverProvider);
  }

  /**
   * Bypasses the providers and the null check; the module's return value is passed back unchanged.
   */
  public static CustomFieldsPresenter proxyProvideCustomFieldsPresenter(
      CustomFieldsFragment.CustomFieldsFragmentModule instance, CustomFieldsModel customFieldsModel,
      AnalyticsModel analyticsModel, EventBus eventBus, PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver) {
    return instance.provideCustomFieldsPresenter(customFieldsModel, analyticsModel, eventBus, preferenceModel, asyncJobsObserver);
  }
}
