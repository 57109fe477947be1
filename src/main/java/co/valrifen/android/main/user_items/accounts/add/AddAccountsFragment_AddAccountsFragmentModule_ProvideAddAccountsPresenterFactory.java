/*
 * Dagger factory that builds AddAccountsPresenter through the fragment module. It holds providers
 * for the observer, model and analytics, and on each get() it resolves all three and passes them
 * to provideAddAccountsPresenter. create() wraps construction, and
 * proxyProvideAddAccountsPresenter calls the module directly with values the caller supplies.
 */
package co.valrifen.android.main.user_items.accounts.add;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsPresenterFactory
    implements Factory<AddAccountsPresenter> {
  private final AddAccountsFragment.AddAccountsFragmentModule module;

  /**
   * Providers are stored rather than values, so the dependencies are resolved on each get() and
   * not when the factory is built.
   */
  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AddAccountsModel> addAccountsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsPresenterFactory(
      AddAccountsFragment.AddAccountsFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AddAccountsModel> addAccountsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.addAccountsModelProvider = addAccountsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public AddAccountsPresenter get() {
    // Because the module builds a new presenter on each call, each get() returns a separate
    // presenter with freshly resolved dependencies.
    return Preconditions.checkNotNull(
        module.provideAddAccountsPresenter(
            asyncJobsObserverProvider.get(),
            addAccountsModelProvider.get(),
            analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAccountsPresenter> create(
      AddAccountsFragment.AddAccountsFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AddAccountsModel> addAccountsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsPresenterFactory(
        module, asyncJobsObserverProvider, addAccountsModelProvider, analyticsModelProvider);
  }

  /**
   * Unlike get(), this path takes ready values and skips the non-null check.
   */
  public static AddAccountsPresenter proxyProvideAddAccountsPresenter(
      AddAccountsFragment.AddAccountsFragmentModule instance,
      AsyncJobsObserver asyncJobsObserver,
      AddAccountsModel addAccountsModel,
      AnalyticsModel analyticsModel) {
    return instance.provideAddAccountsPresenter(
        asyncJobsObserver, addAccountsModel, analyticsModel);
  }
}
