/*
 * Builds a ScanToRestoreAccountPresenter for injection. It holds the module and a provider for
 * each of the six arguments of the module's provide method. get() takes one value from each
 * provider and passes them in that method's order, so the arguments are fetched anew on every
 * call. What each provider returns depends on that provider. create() and the proxy method are
 * static entry points, and the proxy calls the module method directly, without the null check that
 * get() applies.
 */
package co.valrifen.android.splash.chooseregistration.scantorestore;

import android.content.Context;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for
 * ScanToRestoreAccountFragment.ScanToRestoreAccountFragmentModule#provideScanToRestoreAccountPresenter;
 * every get() builds a new instance.
 */
public final class ScanToRestoreAccountFragment_ScanToRestoreAccountFragmentModule_ProvideScanToRestoreAccountPresenterFactory
    implements Factory<ScanToRestoreAccountPresenter> {
  /**
   * Supplied by the caller and reused for every get().
   */
  private final ScanToRestoreAccountFragment.ScanToRestoreAccountFragmentModule module;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<Context> contextProvider;

  public ScanToRestoreAccountFragment_ScanToRestoreAccountFragmentModule_ProvideScanToRestoreAccountPresenterFactory(
      ScanToRestoreAccountFragment.ScanToRestoreAccountFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScanToRestoreAccountPresenter get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, so a null presenter never reaches the fragment's field. The arguments follow the
    // module method's order: asyncJobsObserver, socket, eventBus, preferenceModel, databaseModel,
    // context.
    return Preconditions.checkNotNull(
        module.provideScanToRestoreAccountPresenter(
            asyncJobsObserverProvider.get(),
            socketProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with the arguments in the same order.
   */
  public static Factory<ScanToRestoreAccountPresenter> create(
      ScanToRestoreAccountFragment.ScanToRestoreAccountFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<Context> contextProvider) {
    return new ScanToRestoreAccountFragment_ScanToRestoreAccountFragmentModule_ProvideScanToRestoreAccountPresenterFactory(
        module,
        asyncJobsObserverProvider,
        socketProvider,
        eventBusProvider,
        preferenceModelProvider,
        databaseModelProvider,
        contextProvider);
  }

  /**
   * Proxies {@link
   * ScanToRestoreAccountFragment.ScanToRestoreAccountFragmentModule#provideScanToRestoreAccountPresenter}.
   */
  public static ScanToRestoreAccountPresenter proxyProvideScanToRestoreAccountPresenter(
      ScanToRestoreAccountFragment.ScanToRestoreAccountFragmentModule instance,
      AsyncJobsObserver asyncJobsObserver,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel,
      Context context) {
    // Unlike get(), this returns whatever the module returns, null included.
    return instance.provideScanToRestoreAccountPresenter(
        asyncJobsObserver,
        socket,
        eventBus,
        preferenceModel,
        databaseModel,
        context);
  }
}

