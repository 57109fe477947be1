/*
 * Dagger factory that yields an IdentitySettingsPresenter by passing the module six values read
 * from providers: event bus, model, async jobs observer, analytics, preferences and the app-level
 * presenter. Every call to get() reads all six providers again and builds a new presenter through
 * the module. The model arrives through its own provider, so each presenter pulls the model that
 * provider supplies. If the module returns null, get() throws with a fixed message. create()
 * builds the factory from a module and the providers, and the static proxy calls the module with
 * values given directly.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment.IdentitySettingsFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsPresenterFactory
    implements Factory<IdentitySettingsPresenter> {
  private final IdentitySettingsFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IdentitySettingsModel> identitySettingsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsPresenterFactory(
      IdentitySettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdentitySettingsModel> identitySettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.identitySettingsModelProvider = identitySettingsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public IdentitySettingsPresenter get() {
    // Provider values are read in the same order as the module method's parameters. Changing that
    // signature means changing this call and the proxy together.
    return Preconditions.checkNotNull(
        module.provideIdentitySettingsPresenter(
            eventBusProvider.get(),
            identitySettingsModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            preferenceModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps its arguments; no provider is read until get() is called.
   */
  public static Factory<IdentitySettingsPresenter> create(
      IdentitySettingsFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdentitySettingsModel> identitySettingsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsPresenterFactory(
        module,
        eventBusProvider,
        identitySettingsModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        preferenceModelProvider,
        mykiPresenterProvider);
  }

  /**
   * Proxies {@link IdentitySettingsFragmentModule#provideIdentitySettingsPresenter(EventBus,
   * IdentitySettingsModel, AsyncJobsObserver, AnalyticsModel, PreferenceModel, MykiPresenter)}.
   */
  public static IdentitySettingsPresenter proxyProvideIdentitySettingsPresenter(
      IdentitySettingsFragmentModule instance,
      EventBus eventBus,
      IdentitySettingsModel identitySettingsModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      PreferenceModel preferenceModel,
      MykiPresenter mykiPresenter) {
    // Does not null-check the result, unlike get().
    return instance.provideIdentitySettingsPresenter(
        eventBus,
        identitySettingsModel,
        asyncJobsObserver,
        analyticsModel,
        preferenceModel,
        mykiPresenter);
  }
}
