/*
 * Builds a SharingCenterPresenter by drawing an event bus, an async-jobs observer, a sharing
 * model, an analytics model, a presenter and a preference model from six providers. It then hands
 * them to the module's provideSharingPresenter. The model arrives through its own
 * Provider<SharingCenterModel>; a Dagger Factory is a Provider, so the model factory in this
 * package can fill that slot. Every get() queries all six providers again, so sharing of instances
 * depends on their scoping. The static proxy skips the providers and the null check and forwards
 * already-built values.
 */
package co.valrifen.android.main.sharing_center;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingPresenterFactory implements Factory<SharingCenterPresenter> {
  private final SharingCenterFragment.SharingCenterFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  /**
   * Called on each get(), so a fresh model is built per presenter unless this provider caches its
   * value.
   */
  private final Provider<SharingCenterModel> sharingCenterModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Stores the arguments without validation; the parameter order here must match the order used in
   * get().
   */
  public SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingPresenterFactory(
      SharingCenterFragment.SharingCenterFragmentModule module, Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<SharingCenterModel> sharingCenterModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.sharingCenterModelProvider = sharingCenterModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public SharingCenterPresenter get() {
    // The argument order differs from the model factory: here the preference model comes last,
    // after the presenter. If provideSharingPresenter returns null, checkNotNull throws a
    // NullPointerException with the message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideSharingPresenter(eventBusProvider.get(), asyncJobsObserverProvider.get(), sharingCenterModelProvider.get(), analyticsModelProvider.get(), mykiPresenterProvider.get(), preferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the same object the constructor would, typed as Factory.
   */
  public static Factory<SharingCenterPresenter> create(
      SharingCenterFragment.SharingCenterFragmentModule module, Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<SharingCenterModel> sharingCenterModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingPresenterFactory(
        module, eventBusProvider, asyncJobsObserverProvider, sharingCenterModelProvider, analyticsModelProvider, mykiPresenterProvider, preferenceModelProvider);
  }

  /** Proxies {@link SharingCenterFragment.SharingCenterFragmentModule#provideSharingPresenter(EventBus, AsyncJobsObserver, SharingCenterModel, AnalyticsModel, MykiPresenter, PreferenceModel)}. */
  public static SharingCenterPresenter proxyProvideSharingPresenter(
      SharingCenterFragment.SharingCenterFragmentModule instance, EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver, Object sharingCenterModel,
      AnalyticsModel analyticsModel, MykiPresenter mykiPresenter, PreferenceModel preferenceModel) {
    // The model parameter is typed Object and cast here, so anything other than a
    // SharingCenterModel fails with ClassCastException at this line. The result is returned
    // without a null check.
    return instance.provideSharingPresenter(eventBus, asyncJobsObserver, (SharingCenterModel) sharingCenterModel, analyticsModel, mykiPresenter, preferenceModel);
  }
}
