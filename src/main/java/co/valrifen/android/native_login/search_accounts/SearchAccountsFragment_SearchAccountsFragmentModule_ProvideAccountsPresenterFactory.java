/*
 * Supplies AccountsPresenter values by calling
 * SearchAccountsFragmentModule.provideAccountsPresenter with a model, an analytics model and an
 * event bus taken from three providers. Each get draws from all three providers and passes the
 * values through, so the module decides what is built; with the module shown, every call builds a
 * new presenter. The static proxy skips the providers for callers that already hold the three
 * values.
 */
package co.valrifen.android.native_login.search_accounts;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.main.user_items.accounts.AccountsModel;
import co.valrifen.android.main.user_items.accounts.AccountsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsPresenterFactory
    implements Factory<AccountsPresenter> {
  private final SearchAccountsFragment.SearchAccountsFragmentModule module;

  private final Provider<AccountsModel> accountsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsPresenterFactory(
      SearchAccountsFragment.SearchAccountsFragmentModule module,
      Provider<AccountsModel> accountsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.accountsModelProvider = accountsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AccountsPresenter get() {
    // Arguments are fetched in constructor order, the model first; a null result from the module
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAccountsPresenter(
            accountsModelProvider.get(), analyticsModelProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the new factory typed as Factory.
   */
  public static Factory<AccountsPresenter> create(
      SearchAccountsFragment.SearchAccountsFragmentModule module,
      Provider<AccountsModel> accountsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsPresenterFactory(
        module, accountsModelProvider, analyticsModelProvider, eventBusProvider);
  }

  public static AccountsPresenter proxyProvideAccountsPresenter(
      SearchAccountsFragment.SearchAccountsFragmentModule instance,
      AccountsModel accountsModel,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    // Bypasses the providers and the null check; the caller supplies all three values.
    return instance.provideAccountsPresenter(accountsModel, analyticsModel, eventBus);
  }
}
