/*
 * Supplies CreditCardDetailPresenter to the dependency graph for the credit card detail screen. It
 * passes seven values, among them a CreditCardDetailModel from its own provider, to the module's
 * provide method. Nothing is cached here: every get builds through the module again. The static
 * create and proxy methods make the factory or call the module directly.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Calls CreditCardDetailFragmentModule#provideCreditCardDetailPresenter
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailPresenterFactory implements Factory<CreditCardDetailPresenter> {
  /**
   * The module whose provideCreditCardDetailPresenter does the actual building.
   */
  private final CreditCardDetailFragment.CreditCardDetailFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The model argument comes through this provider, so a presenter's model is whatever that
   * provider returns at the moment of get.
   */
  private final Provider<CreditCardDetailModel> creditCardDetailModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  /**
   * MykiPresenter is only handed on to the module; this class does nothing else with it.
   */
  private final Provider<MykiPresenter> mykiPresenterProvider;

  /**
   * Keeps references only; the constructor arguments are not checked for null.
   */
  public CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailPresenterFactory(CreditCardDetailFragment.CreditCardDetailFragmentModule module, Provider<EventBus> eventBusProvider, Provider<CreditCardDetailModel> creditCardDetailModelProvider, Provider<ShareModel> shareModelProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.creditCardDetailModelProvider = creditCardDetailModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public CreditCardDetailPresenter get() {
    // Providers are read in the provide method's parameter order, each once per call; a null from
    // the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideCreditCardDetailPresenter(eventBusProvider.get(), creditCardDetailModelProvider.get(), shareModelProvider.get(), preferenceModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), mykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers; nothing is built until get.
   */
  public static Factory<CreditCardDetailPresenter> create(CreditCardDetailFragment.CreditCardDetailFragmentModule module, Provider<EventBus> eventBusProvider, Provider<CreditCardDetailModel> creditCardDetailModelProvider, Provider<ShareModel> shareModelProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    return new CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailPresenterFactory(module, eventBusProvider, creditCardDetailModelProvider, shareModelProvider, preferenceModelProvider, asyncJobsObserverProvider, analyticsModelProvider, mykiPresenterProvider);
  }

  /**
   * Direct call to the module with prepared values, without providers and without the null check.
   */
  public static CreditCardDetailPresenter proxyProvideCreditCardDetailPresenter(CreditCardDetailFragment.CreditCardDetailFragmentModule instance, EventBus eventBus, CreditCardDetailModel creditCardDetailModel, ShareModel shareModel, PreferenceModel preferenceModel, AsyncJobsObserver asyncJobsObserver, AnalyticsModel analyticsModel, MykiPresenter mykiPresenter) {
    return instance.provideCreditCardDetailPresenter(eventBus, creditCardDetailModel, shareModel, preferenceModel, asyncJobsObserver, analyticsModel, mykiPresenter);
  }
}
