/*
 * Builds a ScanQRPresenter by passing eight dependencies, each fetched from its provider, to the
 * module's provideScanQRPresenter. get() queries every provider on each call, so the presenter's
 * dependencies are as shared or as fresh as those providers make them. The result is never null:
 * get() throws instead. create() does the same as the constructor, while
 * proxyProvideScanQRPresenter calls the module method directly with ready values and skips the
 * null check.
 */
package co.valrifen.android.onboarding.scan_qr;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for ScanQRFragment.ScanQRFragmentModule#provideScanQRPresenter;
 * every get() builds a new instance.
 */
public final class ScanQRFragment_ScanQRFragmentModule_ProvideScanQRPresenterFactory
    implements Factory<ScanQRPresenter> {
  /**
   * The module whose provideScanQRPresenter is called. The shown module keeps no state of its own,
   * so any instance builds the same kind of presenter.
   */
  private final ScanQRFragment.ScanQRFragmentModule module;

  /**
   * The providers are passed positionally in get(), matching the parameter order of
   * provideScanQRPresenter.
   */
  private final Provider<ScanQRModel> scanQRModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<SocialAnalyticsModel> socialAnalyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Socket> socketProvider;

  public ScanQRFragment_ScanQRFragmentModule_ProvideScanQRPresenterFactory(
      ScanQRFragment.ScanQRFragmentModule module,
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
    // Each provider's get() runs once per call, in parameter order, before the module method. A
    // null result throws NullPointerException with the message below instead of handing null to
    // the fragment.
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
   * A static alternative to the constructor, taking the same arguments and returning the same
   * factory.
   */
  public static Factory<ScanQRPresenter> create(
      ScanQRFragment.ScanQRFragmentModule module,
      Provider<ScanQRModel> scanQRModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Socket> socketProvider) {
    return new ScanQRFragment_ScanQRFragmentModule_ProvideScanQRPresenterFactory(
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

  /** Proxies {@link ScanQRFragment.ScanQRFragmentModule#provideScanQRPresenter}. */
  public static ScanQRPresenter proxyProvideScanQRPresenter(
      ScanQRFragment.ScanQRFragmentModule instance,
      ScanQRModel scanQRModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      DatabaseModel databaseModel,
      SocialAnalyticsModel socialAnalyticsModel,
      EventBus eventBus,
      Socket socket) {
    // Unlike get(), this takes values that are already resolved and returns the module's result
    // unchecked, so a null would pass straight through.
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

