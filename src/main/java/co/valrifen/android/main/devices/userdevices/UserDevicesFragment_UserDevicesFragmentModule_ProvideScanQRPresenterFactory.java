/*
 * Builds the ScanQRPresenter for the user-devices screen by delegating to the fragment module's
 * provideScanQRPresenter. Eight providers supply that method's arguments. get pulls a value from
 * each provider on every call, passes them in, and rejects a null result. create is a static route
 * to the constructor. proxyProvideScanQRPresenter calls the module method with values the caller
 * already has, bypassing the providers and the null check.
 */
package co.valrifen.android.main.devices.userdevices;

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

public final class UserDevicesFragment_UserDevicesFragmentModule_ProvideScanQRPresenterFactory implements Factory<ScanQRPresenter> {
  /**
   * The module instance whose provide method does the real construction, held for the factory's
   * lifetime.
   */
  private final UserDevicesFragment.UserDevicesFragmentModule module;

  private final Provider<ScanQRModel> scanQRModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<SocialAnalyticsModel> socialAnalyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Socket> socketProvider;

  public UserDevicesFragment_UserDevicesFragmentModule_ProvideScanQRPresenterFactory(
      UserDevicesFragment.UserDevicesFragmentModule module,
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

  @Override
  public ScanQRPresenter get() {  
    // Nothing is cached. Each get call asks all eight providers again and calls the module anew,
    // so repeated calls yield as many presenters as the module creates. Preconditions.checkNotNull
    // throws a NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideScanQRPresenter(scanQRModelProvider.get(), preferenceModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), databaseModelProvider.get(), socialAnalyticsModelProvider.get(), eventBusProvider.get(), socketProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. The type parameter on each Provider keeps
   * arguments of different types from being swapped without a compile error.
   */
  public static Factory<ScanQRPresenter> create(
      UserDevicesFragment.UserDevicesFragmentModule module,
      Provider<ScanQRModel> scanQRModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Socket> socketProvider) {  
    return new UserDevicesFragment_UserDevicesFragmentModule_ProvideScanQRPresenterFactory(module, scanQRModelProvider, preferenceModelProvider, asyncJobsObserverProvider, analyticsModelProvider, databaseModelProvider, socialAnalyticsModelProvider, eventBusProvider, socketProvider);
  }

  /** Proxies {@link UserDevicesFragment.UserDevicesFragmentModule#provideScanQRPresenter(ScanQRModel, PreferenceModel, AsyncJobsObserver, AnalyticsModel, DatabaseModel, SocialAnalyticsModel, EventBus, Socket)}. */
  public static ScanQRPresenter proxyProvideScanQRPresenter(
      UserDevicesFragment.UserDevicesFragmentModule instance,
      ScanQRModel scanQRModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      DatabaseModel databaseModel,
      SocialAnalyticsModel socialAnalyticsModel,
      EventBus eventBus,
      Socket socket) {
    // Unlike get, this applies no null check to the module's return value and asks no provider for
    // anything.
    return instance.provideScanQRPresenter(scanQRModel, preferenceModel, asyncJobsObserver, analyticsModel, databaseModel, socialAnalyticsModel, eventBus, socket);
  }
}
