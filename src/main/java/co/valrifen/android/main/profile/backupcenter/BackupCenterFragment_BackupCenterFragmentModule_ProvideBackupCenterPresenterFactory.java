/*
 * Supplies BackupCenterPresenter instances by running the fragment module's
 * provideBackupCenterPresenter on values from five providers. get serves per-request creation,
 * create wraps a set of providers into a factory, and the static proxy calls the module method
 * directly with ready arguments. Nothing is cached, so each get returns a new presenter, and the
 * module gives each one its own scheduler configuration.
 */
package co.valrifen.android.main.profile.backupcenter;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterPresenterFactory
    implements Factory<BackupCenterPresenter> {
  private final BackupCenterFragment.BackupCenterFragmentModule module;

  private final Provider<BackupCenterModel> backupCenterModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<CommSupportModel> commSupportModelProvider;

  public BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterPresenterFactory(
      BackupCenterFragment.BackupCenterFragmentModule module,
      Provider<BackupCenterModel> backupCenterModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    this.module = module;
    this.backupCenterModelProvider = backupCenterModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.commSupportModelProvider = commSupportModelProvider;
  }

  /**
   * Provider values are fetched in constructor order on every call. A null from the module method
   * raises a NullPointerException with the message below, so callers never receive a null
   * presenter.
   */
  @Override
  public BackupCenterPresenter get() {
    return Preconditions.checkNotNull(
        module.provideBackupCenterPresenter(
            backupCenterModelProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            commSupportModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers only, and no dependency is created until get runs.
   */
  public static Factory<BackupCenterPresenter> create(
      BackupCenterFragment.BackupCenterFragmentModule module,
      Provider<BackupCenterModel> backupCenterModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    return new BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterPresenterFactory(
        module,
        backupCenterModelProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        commSupportModelProvider);
  }

  /** Proxies {@link BackupCenterFragment.BackupCenterFragmentModule#provideBackupCenterPresenter}. */
  public static BackupCenterPresenter proxyProvideBackupCenterPresenter(
      BackupCenterFragment.BackupCenterFragmentModule instance,
      BackupCenterModel backupCenterModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      CommSupportModel commSupportModel) {
    // Returns the module's result directly, without the null check that get applies.
    return instance.provideBackupCenterPresenter(
        backupCenterModel, preferenceModel, asyncJobsObserver, analyticsModel, commSupportModel);
  }
}
