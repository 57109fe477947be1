/*
 * Lets Dagger build AccountsPresenter instances through AccountsFragmentModule. The factory holds
 * the module and one provider for each of the model, the analytics model and the event bus. Each
 * get() resolves those three, passes them to provideAccountsPresenter and rejects a null result.
 * The static proxy makes the same module call with values already in hand.
 */
package co.valrifen.android.main.user_items.accounts;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds an AccountsPresenter from the model, analytics and the event bus.
 */
public final class AccountsFragment_AccountsFragmentModule_ProvideAccountsPresenterFactory
    implements Factory<AccountsPresenter> {
  /**
   * The module whose provideAccountsPresenter method does the actual construction.
   */
  private final AccountsFragment.AccountsFragmentModule module;

  private final Provider<AccountsModel> accountsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the module and providers; no provider is called until get().
   */
  public AccountsFragment_AccountsFragmentModule_ProvideAccountsPresenterFactory(
      AccountsFragment.AccountsFragmentModule module,
      Provider<AccountsModel> accountsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.accountsModelProvider = accountsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call asks every provider again and has the module build a new presenter.
   */
  @Override
  public AccountsPresenter get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideAccountsPresenter(
            accountsModelProvider.get(),
            analyticsModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses in place of the constructor; it takes the same
   * arguments.
   */
  public static Factory<AccountsPresenter> create(
      AccountsFragment.AccountsFragmentModule module,
      Provider<AccountsModel> accountsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new AccountsFragment_AccountsFragmentModule_ProvideAccountsPresenterFactory(module, accountsModelProvider, analyticsModelProvider, eventBusProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static AccountsPresenter proxyProvideAccountsPresenter(
      AccountsFragment.AccountsFragmentModule instance,
      AccountsModel accountsModel,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    // No Preconditions check, unlike get(), so a null from the module passes through unchanged.
    return instance.provideAccountsPresenter(accountsModel, analyticsModel, eventBus);
  }
}
