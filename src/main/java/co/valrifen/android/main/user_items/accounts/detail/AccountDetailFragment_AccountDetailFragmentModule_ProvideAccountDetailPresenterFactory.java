/*
 * Supplies AccountDetailPresenter instances to Dagger by calling
 * AccountDetailFragmentModule.provideAccountDetailPresenter with seven dependencies. One of them
 * is AccountDetailModel, which comes through its own provider. Each get pulls one value from every
 * provider in declaration order and then rejects a null result. The static create builds the
 * factory without fetching anything, and the proxy calls the module method with ready-made values.
 */
package co.valrifen.android.main.user_items.accounts.detail;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailPresenterFactory
    implements Factory<AccountDetailPresenter> {
  private final AccountDetailFragment.AccountDetailFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Provider for the model the presenter works with; whether each get yields a new or a shared
   * model depends on how this provider is set up.
   */
  private final Provider<AccountDetailModel> accountDetailModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  /**
   * The same MykiPresenter type is also injected straight into AccountDetailFragment by its
   * members injector.
   */
  private final Provider<MykiPresenter> mykiPresenterProvider;

  public AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailPresenterFactory(
      AccountDetailFragment.AccountDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountDetailModel> accountDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.accountDetailModelProvider = accountDetailModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public AccountDetailPresenter get() {
    // Each call fetches all seven dependencies again, so two calls to get can build two presenters
    // unless the providers or the module method share instances. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAccountDetailPresenter(
            eventBusProvider.get(),
            accountDetailModelProvider.get(),
            shareModelProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No provider is invoked here; values are fetched on each get.
   */
  public static Factory<AccountDetailPresenter> create(
      AccountDetailFragment.AccountDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<AccountDetailModel> accountDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailPresenterFactory(
        module,
        eventBusProvider,
        accountDetailModelProvider,
        shareModelProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        mykiPresenterProvider);
  }

  /** Proxies {@link AccountDetailFragment.AccountDetailFragmentModule#provideAccountDetailPresenter(EventBus, AccountDetailModel, ShareModel, PreferenceModel, AsyncJobsObserver, AnalyticsModel, MykiPresenter)}. */
  public static AccountDetailPresenter proxyProvideAccountDetailPresenter(
      AccountDetailFragment.AccountDetailFragmentModule instance,
      EventBus eventBus,
      AccountDetailModel accountDetailModel,
      ShareModel shareModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      MykiPresenter mykiPresenter) {
    // Direct call with caller-supplied values; unlike get, the result is not checked for null.
    return instance.provideAccountDetailPresenter(
        eventBus,
        accountDetailModel,
        shareModel,
        preferenceModel,
        asyncJobsObserver,
        analyticsModel,
        mykiPresenter);
  }
}
