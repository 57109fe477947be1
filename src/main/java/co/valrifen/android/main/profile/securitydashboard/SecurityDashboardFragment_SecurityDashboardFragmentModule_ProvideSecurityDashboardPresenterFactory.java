/*
 * Dagger factory for SecurityDashboardPresenter. Each get() takes an accounts model, an
 * AsyncJobsObserver and an AnalyticsModel from their providers, passes them in that order to the
 * module's provideSecurityDashboardPresenter, and rejects a null result. No instance is kept, so
 * every get() builds a new presenter.
 */
package co.valrifen.android.main.profile.securitydashboard;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideSecurityDashboardPresenterFactory
    implements Factory<SecurityDashboardPresenter> {
  private final SecurityDashboardFragment.SecurityDashboardFragmentModule module;

  private final Provider<SecurityDashboardAccountsModel> accountsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideSecurityDashboardPresenterFactory(
      SecurityDashboardFragment.SecurityDashboardFragmentModule module,
      Provider<SecurityDashboardAccountsModel> accountsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.accountsModelProvider = accountsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public SecurityDashboardPresenter get() {
    // The arguments are evaluated left to right, so the model is fetched before the observer and
    // the analytics model; a null presenter raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSecurityDashboardPresenter(
            accountsModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityDashboardPresenter>
      create(
          SecurityDashboardFragment.SecurityDashboardFragmentModule module,
          Provider<SecurityDashboardAccountsModel> accountsModelProvider,
          Provider<AsyncJobsObserver> asyncJobsObserverProvider,
          Provider<AnalyticsModel> analyticsModelProvider) {
    // Static entry point that mirrors the constructor's parameter order.
    return new SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideSecurityDashboardPresenterFactory(
        module, accountsModelProvider, asyncJobsObserverProvider, analyticsModelProvider);
  }

  /**
   * Proxies {@link SecurityDashboardFragment.SecurityDashboardFragmentModule#provideSecurityDashboardPresenter(SecurityDashboardAccountsModel,
   * AsyncJobsObserver, AnalyticsModel)}
   */
  public static SecurityDashboardPresenter proxyProvideSecurityDashboardPresenter(
      SecurityDashboardFragment.SecurityDashboardFragmentModule instance,
      SecurityDashboardAccountsModel accountsModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel) {
    // Skips both the providers and the null check, taking dependencies the caller already holds.
    return instance.provideSecurityDashboardPresenter(
        accountsModel, asyncJobsObserver, analyticsModel);
  }
}
