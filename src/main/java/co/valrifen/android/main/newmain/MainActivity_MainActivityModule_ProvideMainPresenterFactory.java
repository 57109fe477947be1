/*
 * Supplies MainPresenter instances to the Dagger graph. The constructor, or create, stores the
 * module and one Provider per presenter dependency. Each get call pulls a value from every
 * provider in argument order and passes them all to MainActivityModule.provideMainPresenter.
 * Nothing is cached, so every get returns what the module builds on that call, which for the
 * module shown is a new presenter.
 */
package co.valrifen.android.main.newmain;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.main.profile.backup.BackupModel;
import co.valrifen.android.main.profile.restore.RestoreModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MainActivityModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  /**
   * Module whose provideMainPresenter is called. Each Provider field below supplies one of its
   * arguments.
   */
  private final MainActivity.MainActivityModule module;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CommSupportModel> commSupportModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  private final Provider<BackupModel> backupModelProvider;

  private final Provider<RestoreModel> restoreModelProvider;

  private final Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public MainActivity_MainActivityModule_ProvideMainPresenterFactory(
      MainActivity.MainActivityModule module, Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<Socket> socketProvider, Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CommSupportModel> commSupportModelProvider,
      Provider<ShareModel> shareModelProvider, Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CompanyModel> companyModelProvider, Provider<BackupModel> backupModelProvider,
      Provider<RestoreModel> restoreModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    // Providers are stored unresolved, and no dependency is fetched until get runs.
    this.module = module;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.commSupportModelProvider = commSupportModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.companyModelProvider = companyModelProvider;
    this.backupModelProvider = backupModelProvider;
    this.restoreModelProvider = restoreModelProvider;
    this.intermediateDatabaseModelProvider = intermediateDatabaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Resolves all thirteen providers on each call, in the module method's argument order. If the
   * module returns null, it throws NullPointerException with the message below.
   */
  @Override
  public MainPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMainPresenter(
            asyncJobsObserverProvider.get(),
            socketProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get(),
            commSupportModelProvider.get(),
            shareModelProvider.get(),
            analyticsModelProvider.get(),
            companyModelProvider.get(),
            backupModelProvider.get(),
            restoreModelProvider.get(),
            intermediateDatabaseModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that gives the same result as the constructor. The arguments must be passed
   * in the constructor's order.
   */
  public static Factory<MainPresenter> create(
      MainActivity.MainActivityModule module, Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<Socket> socketProvider, Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CommSupportModel> commSupportModelProvider,
      Provider<ShareModel> shareModelProvider, Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CompanyModel> companyModelProvider, Provider<BackupModel> backupModelProvider,
      Provider<RestoreModel> restoreModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new MainActivity_MainActivityModule_ProvideMainPresenterFactory(
        module,
        asyncJobsObserverProvider,
        socketProvider,
        eventBusProvider,
        preferenceModelProvider,
        databaseModelProvider,
        commSupportModelProvider,
        shareModelProvider,
        analyticsModelProvider,
        companyModelProvider,
        backupModelProvider,
        restoreModelProvider,
        intermediateDatabaseModelProvider,
        mykiPresenterProvider);
  }

  /** Proxies {@link MainActivity.MainActivityModule#provideMainPresenter(AsyncJobsObserver, Socket, EventBus, PreferenceModel, DatabaseModel, CommSupportModel, ShareModel, AnalyticsModel, CompanyModel, BackupModel, RestoreModel, IntermediateDatabaseModel, MykiPresenter)}. */
  public static MainPresenter proxyProvideMainPresenter(
      MainActivity.MainActivityModule instance,
      AsyncJobsObserver asyncJobsObserver,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel,
      CommSupportModel commSupportModel,
      ShareModel shareModel,
      AnalyticsModel analyticsModel,
      CompanyModel companyModel,
      BackupModel backupModel,
      RestoreModel restoreModel,
      IntermediateDatabaseModel intermediateDatabaseModel,
      MykiPresenter mykiPresenter) {
    // Calls the module directly with values that are already resolved, bypassing the providers and
    // the null check in get.
    return instance.provideMainPresenter(
        asyncJobsObserver,
        socket,
        eventBus,
        preferenceModel,
        databaseModel,
        commSupportModel,
        shareModel,
        analyticsModel,
        companyModel,
        backupModel,
        restoreModel,
        intermediateDatabaseModel,
        mykiPresenter);
  }
}
