/*
 * Supplies a ScanQRModel from onboarding.scan_qr using a socket, a realm configuration, an
 * EventBus, a DatabaseModel and an AnalyticsModel, all handed to ModelsModule.provideScanQRModel.
 * Only references are stored at construction. Each get() resolves every provider afresh and throws
 * if the module yields null. The static proxy forwards resolved values straight to the module,
 * with no null check.
 */
package co.valrifen.android.base.model;

import co.valrifen.android.onboarding.scan_qr.ScanQRModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for the unscoped ScanQRModel. The components call the proxy method on every
 * injection, so each screen gets its own model.
 */
public final class ModelsModule_ProvideScanQRModelFactory implements Factory<ScanQRModel> {
  private final ModelsModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  /**
   * The AnalyticsModel is asked for last; among the factories here, only this one needs it.
   */
  private final Provider<AnalyticsModel> analyticsModelProvider;

  public ModelsModule_ProvideScanQRModelFactory(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.eventBusProvider = eventBusProvider;
    this.databaseModelProvider = databaseModelProvider;
    // Arguments are not checked for null, so a null provider fails only when get() calls it.
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public ScanQRModel get() {
    // The providers are called in argument order, socket first and analytics last, so a provider
    // that throws stops the rest from running. A null result from provideScanQRModel turns into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideScanQRModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            eventBusProvider.get(),
            databaseModelProvider.get(),
            analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanQRModel> create(
      ModelsModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new ModelsModule_ProvideScanQRModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        eventBusProvider,
        databaseModelProvider,
        analyticsModelProvider);
  }

  /**
   * Proxies {@link ModelsModule#provideScanQRModel(Socket, RealmConfiguration, EventBus,
   * DatabaseModel, AnalyticsModel)}.
   */
  public static ScanQRModel proxyProvideScanQRModel(
      ModelsModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      EventBus eventBus,
      DatabaseModel databaseModel,
      AnalyticsModel analyticsModel) {
    // Passes the caller's values through unchanged and returns the module's result as it is, null
    // included.
    return instance.provideScanQRModel(
        socket,
        realmConfiguration,
        eventBus,
        databaseModel,
        analyticsModel);
  }
}
