/*
 * Builds a CDSettingsPresenter for injection by handing the module's provider method six
 * dependencies, each pulled from its Provider at the moment get runs. The constructor only stores
 * the module and the providers, so nothing is resolved until get is called. Every get resolves all
 * six again, so whether callers share one presenter depends on how this factory is wrapped. create
 * builds the factory, while proxyProvideADSettingsPresenter calls the module directly with ready
 * values and skips the null check that get applies.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Calls CreditCardSettingsFragmentModule#provideADSettingsPresenter
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsPresenterFactory implements Factory<CDSettingsPresenter> {
  /**
   * Module instance whose provideADSettingsPresenter does the actual construction; the factory
   * holds no other state.
   */
  private final CDSettingsFragment.CreditCardSettingsFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CDSettingsModel> cdSettingsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsPresenterFactory(CDSettingsFragment.CreditCardSettingsFragmentModule module, Provider<EventBus> eventBusProvider, Provider<CDSettingsModel> cdSettingsModelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.cdSettingsModelProvider = cdSettingsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * The providers are queried in the parameter order of provideADSettingsPresenter, so a
   * reordering there must be mirrored here. Preconditions.checkNotNull throws NullPointerException
   * with the message below if the module returns null.
   */
  @Override
  public CDSettingsPresenter get() {
    return Preconditions.checkNotNull(module.provideADSettingsPresenter(eventBusProvider.get(), cdSettingsModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), preferenceModelProvider.get(), mykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CDSettingsPresenter> create(CDSettingsFragment.CreditCardSettingsFragmentModule module, Provider<EventBus> eventBusProvider, Provider<CDSettingsModel> cdSettingsModelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    return new CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsPresenterFactory(module, eventBusProvider, cdSettingsModelProvider, asyncJobsObserverProvider, analyticsModelProvider, preferenceModelProvider, mykiPresenterProvider);
  }

  /**
   * Direct call with already-resolved values; unlike get, a null return passes through unchecked.
   */
  public static CDSettingsPresenter proxyProvideADSettingsPresenter(CDSettingsFragment.CreditCardSettingsFragmentModule instance, EventBus eventBus, CDSettingsModel cdSettingsModel, AsyncJobsObserver asyncJobsObserver, AnalyticsModel analyticsModel, PreferenceModel preferenceModel, MykiPresenter mykiPresenter) {
    return instance.provideADSettingsPresenter(eventBus, cdSettingsModel, asyncJobsObserver, analyticsModel, preferenceModel, mykiPresenter);
  }
}
