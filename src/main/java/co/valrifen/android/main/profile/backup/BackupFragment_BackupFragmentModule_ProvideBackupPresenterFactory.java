/*
 * Produces BackupPresenter instances by passing seven dependencies to the backup module's
 * provideBackupPresenter. The factory stores that module and one provider for each dependency. On
 * each get() it reads the providers in the module method's parameter order: backup model,
 * database, preferences, event bus, job observer, analytics, then company model. It then rejects a
 * null result. create() is a static equivalent of the constructor. The proxy method calls the
 * module method with values supplied directly, skipping the providers and the null check. The
 * schedulers the presenter runs on are chosen inside the module, not here.
 */
package co.valrifen.android.main.profile.backup;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new BackupPresenter through the backup module on every get().
 */
public final class BackupFragment_BackupFragmentModule_ProvideBackupPresenterFactory implements Factory<BackupPresenter> {
  /**
   * The module whose provideBackupPresenter builds the presenter; this factory only gathers its
   * arguments.
   */
  private final BackupFragment.BackupFragmentModule module;

  /**
   * Supplies the BackupModel, the first argument of the module method; the remaining providers
   * follow the same order as that method's parameters.
   */
  private final Provider<BackupModel> backupModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  public BackupFragment_BackupFragmentModule_ProvideBackupPresenterFactory(
      BackupFragment.BackupFragmentModule module,
      Provider<BackupModel> backupModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CompanyModel> companyModelProvider) {
    this.module = module;
    this.backupModelProvider = backupModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.companyModelProvider = companyModelProvider;
  }

  /**
   * All seven providers are queried again on every call, so sharing of those inputs between
   * presenters depends on the providers' scopes. A null from the module makes checkNotNull throw a
   * NullPointerException with the message below.
   */
  @Override
  public BackupPresenter get() {
    return Preconditions.checkNotNull(
        module.provideBackupPresenter(
            backupModelProvider.get(),
            databaseModelProvider.get(),
            preferenceModelProvider.get(),
            eventBusProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            companyModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. No argument is checked, so a null provider fails only when get()
   * calls it.
   */
  public static Factory<BackupPresenter> create(
      BackupFragment.BackupFragmentModule module,
      Provider<BackupModel> backupModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CompanyModel> companyModelProvider) {
    return new BackupFragment_BackupFragmentModule_ProvideBackupPresenterFactory(
        module,
        backupModelProvider,
        databaseModelProvider,
        preferenceModelProvider,
        eventBusProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        companyModelProvider);
  }

  /** Proxies {@link BackupFragment.BackupFragmentModule#provideBackupPresenter}. */
  public static BackupPresenter proxyProvideBackupPresenter(
      BackupFragment.BackupFragmentModule instance,
      BackupModel backupModel,
      DatabaseModel databaseModel,
      PreferenceModel preferenceModel,
      EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      CompanyModel companyModel) {
    // The module's result is returned as is, so a null is not caught on this path.
    return instance.provideBackupPresenter(backupModel, databaseModel, preferenceModel, eventBus, asyncJobsObserver, analyticsModel, companyModel);
  }
}
