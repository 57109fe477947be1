/*
 * Adapts ApiModule.provideMykiPresenter to a Dagger Factory. It holds one provider per constructor
 * argument of MykiPresenter, and get() resolves all eleven in the parameter order of
 * provideMykiPresenter before calling the module. The static create() builds the same factory as
 * the constructor. proxyProvideMykiPresenter calls the module method with values already at hand,
 * without the providers or the null check.
 */
package co.valrifen.android.base.api;

import android.content.Context;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for MykiPresenter. The component wraps it in a DoubleCheck, so the app has one
 * presenter; get() itself builds a new one on every call, pulling each dependency from its
 * provider.
 */
public final class ApiModule_ProvideMykiPresenterFactory implements Factory<MykiPresenter> {
  /**
   * ApiModule keeps no fields, so this instance serves only as the receiver of
   * provideMykiPresenter; any instance gives the same result.
   */
  private final ApiModule module;

  /**
   * One provider per presenter dependency, held unresolved; nothing is fetched until get() runs.
   */
  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider;

  private final Provider<CommSupportModel> commSupportModelProvider;

  public ApiModule_ProvideMykiPresenterFactory(
      ApiModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    // Only stores references. No provider is touched here, so building the factory creates neither
    // the socket nor any model.
    this.module = module;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.companyModelProvider = companyModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.intermediateDatabaseModelProvider = intermediateDatabaseModelProvider;
    this.commSupportModelProvider = commSupportModelProvider;
  }

  @Override
  public MykiPresenter get() {
    // Resolves every provider in the order of provideMykiPresenter's parameters, then constructs
    // the presenter. Its constructor registers it on the EventBus, so each call that is not cached
    // adds another subscriber. provideMykiPresenter always returns a new object, so the null check
    // never fires here.
    return Preconditions.checkNotNull(
        module.provideMykiPresenter(
            socketProvider.get(),
            eventBusProvider.get(),
            contextProvider.get(),
            preferenceModelProvider.get(),
            shareModelProvider.get(),
            databaseModelProvider.get(),
            companyModelProvider.get(),
            analyticsModelProvider.get(),
            asyncJobsObserverProvider.get(),
            intermediateDatabaseModelProvider.get(),
            commSupportModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor, taking the arguments in the same order.
   */
  public static Factory<MykiPresenter> create(
      ApiModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    return new ApiModule_ProvideMykiPresenterFactory(
        module,
        socketProvider,
        eventBusProvider,
        contextProvider,
        preferenceModelProvider,
        shareModelProvider,
        databaseModelProvider,
        companyModelProvider,
        analyticsModelProvider,
        asyncJobsObserverProvider,
        intermediateDatabaseModelProvider,
        commSupportModelProvider);
  }

  /**
   * Proxies {@link ApiModule#provideMykiPresenter(Socket, EventBus, Context, PreferenceModel,
   * ShareModel, DatabaseModel, CompanyModel, AnalyticsModel, AsyncJobsObserver,
   * IntermediateDatabaseModel, CommSupportModel)}.
   */
  public static MykiPresenter proxyProvideMykiPresenter(
      ApiModule instance,
      Socket socket,
      EventBus eventBus,
      Context context,
      PreferenceModel preferenceModel,
      ShareModel shareModel,
      DatabaseModel databaseModel,
      CompanyModel companyModel,
      AnalyticsModel analyticsModel,
      AsyncJobsObserver asyncJobsObserver,
      IntermediateDatabaseModel intermediateDatabaseModel,
      CommSupportModel commSupportModel) {
    // Calls the module directly with ready values, with no providers and no null check as in
    // get().
    return instance.provideMykiPresenter(socket, eventBus, context, preferenceModel, shareModel,
        databaseModel, companyModel, analyticsModel, asyncJobsObserver,
        intermediateDatabaseModel, commSupportModel);
  }
}
