/*
 * Dagger factory that builds a LockScreenPresenter through the fragment module's
 * provideLockScreenPresenter method. It keeps the module instance plus providers for the database,
 * preference, async-jobs and analytics models, and resolves all four each time get is called
 * before passing them to the module. The static proxy calls the same module method with values
 * supplied directly.
 */
package co.valrifen.android.lock_screen;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class LockScreenFragment_LockScreenFragmentModule_ProvideLockScreenPresenterFactory implements Factory<LockScreenPresenter> {
  /**
   * The factory keeps no result, so each get returns whatever the module builds on that call.
   */
  private final LockScreenFragment.LockScreenFragmentModule module;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public LockScreenFragment_LockScreenFragmentModule_ProvideLockScreenPresenterFactory(
      LockScreenFragment.LockScreenFragmentModule module,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {  
    this.module = module;
    this.databaseModelProvider = databaseModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  /**
   * Argument order must match the module method: database, preference, async-jobs, analytics. A
   * null from the module becomes a NullPointerException carrying the message below instead of
   * reaching the injection site.
   */
  @Override
  public LockScreenPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideLockScreenPresenter(
            databaseModelProvider.get(), preferenceModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LockScreenPresenter> create(
      LockScreenFragment.LockScreenFragmentModule module,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new LockScreenFragment_LockScreenFragmentModule_ProvideLockScreenPresenterFactory(module, databaseModelProvider, preferenceModelProvider, asyncJobsObserverProvider, analyticsModelProvider);
  }

  /** Proxies {@link LockScreenFragment.LockScreenFragmentModule#provideLockScreenPresenter} */
  public static LockScreenPresenter proxyProvideLockScreenPresenter(
      LockScreenFragment.LockScreenFragmentModule instance,
      DatabaseModel databaseModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel) {
    // Unlike get, this path returns the module's result without the null check.
    return instance.provideLockScreenPresenter(databaseModel, preferenceModel, asyncJobsObserver, analyticsModel);
  }
}
