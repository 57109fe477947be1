/*
 * Dagger factory that builds the QR scanning presenter from the onboarding package for the devices
 * screen. It pulls eight dependencies, including a socket, a database model and a social analytics
 * model, from their providers and passes them to DevicesFragmentModule.provideScanQRPresenter. As
 * in the presenter factory next to it, the module and providers are captured once, and each get()
 * calls every provider and the module again.
 */
package co.valrifen.android.main.devices;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.onboarding.scan_qr.ScanQRModel;
import co.valrifen.android.onboarding.scan_qr.ScanQRPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The built type is ScanQRPresenter from onboarding.scan_qr, but the module method that builds it
 * belongs to the devices fragment's module.
 */
public final class DevicesFragment_DevicesFragmentModule_ProvideScanQRPresenterFactory
    implements Factory<ScanQRPresenter> {
  /**
   * Module instance that owns provideScanQRPresenter, fixed when this factory is created.
   */
  private final DevicesFragment.DevicesFragmentModule module;

  private final Provider<ScanQRModel> scanQRModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  /**
   * Separate from analyticsModelProvider; both values are passed to the module, each in its own
   * parameter slot.
   */
  private final Provider<SocialAnalyticsModel> socialAnalyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Socket provider, called on each get() like the others; whether it returns a shared connection
   * is up to the provider.
   */
  private final Provider<Socket> socketProvider;

  public DevicesFragment_DevicesFragmentModule_ProvideScanQRPresenterFactory(
      DevicesFragment.DevicesFragmentModule module,
      Provider<ScanQRModel> scanQRModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Socket> socketProvider) {
    this.module = module;
    this.scanQRModelProvider = scanQRModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.socialAnalyticsModelProvider = socialAnalyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.socketProvider = socketProvider;
  }

  /**
   * The eight providers are read in the module method's parameter order, ending with event bus and
   * socket.
   */
  @Override
  public ScanQRPresenter get() {
    // A null presenter from the module becomes a NullPointerException here instead of reaching the
    // fragment.
    return Preconditions.checkNotNull(
        module.provideScanQRPresenter(
            scanQRModelProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            databaseModelProvider.get(),
            socialAnalyticsModelProvider.get(),
            eventBusProvider.get(),
            socketProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers; no dependency is resolved until get() runs.
   */
  public static Factory<ScanQRPresenter> create(
      DevicesFragment.DevicesFragmentModule module,
      Provider<ScanQRModel> scanQRModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Socket> socketProvider) {
    return new DevicesFragment_DevicesFragmentModule_ProvideScanQRPresenterFactory(
        module,
        scanQRModelProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        databaseModelProvider,
        socialAnalyticsModelProvider,
        eventBusProvider,
        socketProvider);
  }

  /** Proxies {@link DevicesFragment.DevicesFragmentModule#provideScanQRPresenter(ScanQRModel, PreferenceModel, AsyncJobsObserver, AnalyticsModel, DatabaseModel, SocialAnalyticsModel, EventBus, Socket)}. */
  public static ScanQRPresenter proxyProvideScanQRPresenter(
      DevicesFragment.DevicesFragmentModule instance,
      ScanQRModel scanQRModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      DatabaseModel databaseModel,
      SocialAnalyticsModel socialAnalyticsModel,
      EventBus eventBus,
      Socket socket) {
    // Direct call with values already resolved, so unlike get() it performs no null check on the
    // result.
    return instance.provideScanQRPresenter(
        scanQRModel,
        preferenceModel,
        asyncJobsObserver,
        analyticsModel,
        databaseModel,
        socialAnalyticsModel,
        eventBus,
        socket);
  }
}
