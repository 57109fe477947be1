/*
 * Supplies FillDeviceInfoPresenter instances by resolving eight providers (event bus, model, async
 * job observer, analytics, preferences, intermediate database model, socket and MykiPresenter) and
 * passing their values to the module's provideFillDeviceInfoPresenter. The model comes through its
 * own provider, so the presenter gets whatever that provider yields on each call. The module and
 * the providers are fixed when the factory is built, and each get() resolves every provider again.
 * A null result is rejected rather than returned. create() builds the factory, and
 * proxyProvideFillDeviceInfoPresenter calls the module directly with values already in hand.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new FillDeviceInfoPresenter through the fill device info module on every get().
 */
public final class FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoPresenterFactory implements Factory<FillDeviceInfoPresenter> {
  /**
   * The module whose provideFillDeviceInfoPresenter builds the presenter together with its
   * scheduler configuration.
   */
  private final FillDeviceInfoFragment.FillDeviceInfoFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The model is resolved through this provider on each get(), not held as a fixed instance.
   */
  private final Provider<FillDeviceInfoModel> fillDeviceInfoModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  /**
   * Only stores its arguments; no provider is resolved until get() runs.
   */
  public FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoPresenterFactory(
      FillDeviceInfoFragment.FillDeviceInfoFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<FillDeviceInfoModel> fillDeviceInfoModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<Socket> socketProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.fillDeviceInfoModelProvider = fillDeviceInfoModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.intermediateDatabaseModelProvider = intermediateDatabaseModelProvider;
    this.socketProvider = socketProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public FillDeviceInfoPresenter get() {
    // The eight providers are resolved in the parameter order of provideFillDeviceInfoPresenter;
    // if the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideFillDeviceInfoPresenter(
            eventBusProvider.get(),
            fillDeviceInfoModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            preferenceModelProvider.get(),
            intermediateDatabaseModelProvider.get(),
            socketProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<FillDeviceInfoPresenter>; like the constructor, it
   * resolves nothing.
   */
  public static Factory<FillDeviceInfoPresenter> create(
      FillDeviceInfoFragment.FillDeviceInfoFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<FillDeviceInfoModel> fillDeviceInfoModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<Socket> socketProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoPresenterFactory(
        module,
        eventBusProvider,
        fillDeviceInfoModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        preferenceModelProvider,
        intermediateDatabaseModelProvider,
        socketProvider,
        mykiPresenterProvider);
  }

  /** Proxies {@link FillDeviceInfoFragment.FillDeviceInfoFragmentModule#provideFillDeviceInfoPresenter}. */
  public static FillDeviceInfoPresenter proxyProvideFillDeviceInfoPresenter(
      FillDeviceInfoFragment.FillDeviceInfoFragmentModule instance,
      EventBus eventBus,
      FillDeviceInfoModel fillDeviceInfoModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      PreferenceModel preferenceModel,
      IntermediateDatabaseModel intermediateDatabaseModel,
      Socket socket,
      MykiPresenter mykiPresenter) {
    // Skips the providers and the null check, so a null from the module reaches the caller
    // unchanged.
    return instance.provideFillDeviceInfoPresenter(eventBus, fillDeviceInfoModel, asyncJobsObserver, analyticsModel, preferenceModel, intermediateDatabaseModel, socket, mykiPresenter);
  }
}
