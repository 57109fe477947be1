/*
 * Dagger factory for the card form's presenter. It holds the module and five providers. Each get
 * takes one value from each provider, in the order model, async jobs observer, analytics model,
 * event bus and preference model, and passes them to the module's provide method. create wraps the
 * same arguments in a new factory, and the static proxy calls the provide method with values the
 * caller already has. Nothing is cached here, so how often a presenter is built depends on how the
 * factory is used.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Calls AddCreditCardDetailFragmentModule#provideAddCreditCardDetailPresenter
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailPresenterFactory implements Factory<AddCreditCardDetailPresenter> {
  /**
   * The module whose provide method builds the presenter on every get.
   */
  private final AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule module;

  /**
   * Asked once per get, so any work the model provider does is repeated for each presenter built.
   */
  private final Provider<AddCreditCardDetailModel> addCreditCardDetailModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailPresenterFactory(AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule module, Provider<AddCreditCardDetailModel> addCreditCardDetailModelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider, Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.addCreditCardDetailModelProvider = addCreditCardDetailModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public AddCreditCardDetailPresenter get() {
    // Provider values are taken in argument order. A null from the module makes
    // Preconditions.checkNotNull throw a NullPointerException carrying this message instead of
    // injecting null.
    return Preconditions.checkNotNull(module.provideAddCreditCardDetailPresenter(addCreditCardDetailModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), eventBusProvider.get(), preferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCreditCardDetailPresenter> create(AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule module, Provider<AddCreditCardDetailModel> addCreditCardDetailModelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<EventBus> eventBusProvider, Provider<PreferenceModel> preferenceModelProvider) {
    return new AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailPresenterFactory(module, addCreditCardDetailModelProvider, asyncJobsObserverProvider, analyticsModelProvider, eventBusProvider, preferenceModelProvider);
  }

  /**
   * Bypasses the providers and the null check and hands the given values straight to the module.
   */
  public static AddCreditCardDetailPresenter proxyProvideAddCreditCardDetailPresenter(AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule instance, AddCreditCardDetailModel addCreditCardDetailModel, AsyncJobsObserver asyncJobsObserver, AnalyticsModel analyticsModel, EventBus eventBus, PreferenceModel preferenceModel) {
    return instance.provideAddCreditCardDetailPresenter(addCreditCardDetailModel, asyncJobsObserver, analyticsModel, eventBus, preferenceModel);
  }
}
