/*
 * Builds a TwofaDetailPresenter by calling the fragment module's provideTwofaDetailPresenter with
 * seven dependencies, the TwofaDetailModel among them. Each dependency is read from its Provider
 * when get() runs. get() rejects a null result with a NullPointerException. The static proxy makes
 * the same call with values already in hand and no check. The constructor and create only store
 * the module and the providers.
 */
package co.valrifen.android.main.user_items.twofa.detail;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for TwofaDetailPresenter.
 */
public final class TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailPresenterFactory implements Factory<TwofaDetailPresenter> {
  /**
   * One module object serves every get() of this factory.
   */
  private final TwofaDetailFragment.TwofaDetailFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The model comes through a Provider like the rest, so each get() obtains a model through
   * whatever binding stands behind it.
   */
  private final Provider<TwofaDetailModel> twofaDetailModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<Socket> socketProvider;

  /**
   * The parameter order matches provideTwofaDetailPresenter: bus, model, share model, preferences,
   * jobs observer, analytics, socket.
   */
  public TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailPresenterFactory(
      TwofaDetailFragment.TwofaDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<TwofaDetailModel> twofaDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.twofaDetailModelProvider = twofaDetailModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socketProvider = socketProvider;
  }

  @Override
  public TwofaDetailPresenter get() {
    // Each get() calls the module again. All seven provider calls run before the module method, so
    // a provider that throws stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideTwofaDetailPresenter(eventBusProvider.get(), twofaDetailModelProvider.get(), shareModelProvider.get(), preferenceModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), socketProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor, with the same argument order.
   */
  public static Factory<TwofaDetailPresenter> create(
      TwofaDetailFragment.TwofaDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<TwofaDetailModel> twofaDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider) {
    return new TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailPresenterFactory(module, eventBusProvider, twofaDetailModelProvider, shareModelProvider, preferenceModelProvider, asyncJobsObserverProvider, analyticsModelProvider, socketProvider);
  }

  /** Proxies {@link TwofaDetailFragment.TwofaDetailFragmentModule#provideTwofaDetailPresenter}, without the null check of get(). */
  public static TwofaDetailPresenter proxyProvideTwofaDetailPresenter(
      TwofaDetailFragment.TwofaDetailFragmentModule instance,
      EventBus eventBus,
      TwofaDetailModel twofaDetailModel,
      ShareModel shareModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      Socket socket) {
    // There is no null check here, so a null from the module reaches the caller as it is.
    return instance.provideTwofaDetailPresenter(eventBus, twofaDetailModel, shareModel, preferenceModel, asyncJobsObserver, analyticsModel, socket);
  }
}
