/*
 * Wraps IdentityDetailFragmentModule.provideIdentityDetailPresenter as a Dagger Factory that holds
 * the module and seven Providers, one per argument. get pulls the event bus, model, share model,
 * preferences, async-jobs observer, analytics model and app presenter from their providers, in
 * that order, and hands them to the module method. The module builds a new presenter with its own
 * scheduler configuration on every call. proxyProvideIdentityDetailPresenter offers the same call
 * with values passed in directly.
 */
package co.valrifen.android.main.user_items.identities.detail;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailPresenterFactory implements Factory<IdentityDetailPresenter> {
  private final IdentityDetailFragment.IdentityDetailFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The model comes through a provider like the other arguments, so each get fetches a model from
   * it afresh.
   */
  private final Provider<IdentityDetailModel> identityDetailModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailPresenterFactory(
      IdentityDetailFragment.IdentityDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdentityDetailModel> identityDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.identityDetailModelProvider = identityDetailModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Each get calls every provider once and the module once, so two calls give two distinct
   * presenters, each built with a new PresenterConfiguration.
   */
  @Override
  public IdentityDetailPresenter get() {
    // A null from the module raises a NullPointerException carrying this message, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNull(
        module.provideIdentityDetailPresenter(
            eventBusProvider.get(),
            identityDetailModelProvider.get(),
            shareModelProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the module first and the providers in the module
   * method's parameter order.
   */
  public static Factory<IdentityDetailPresenter> create(
      IdentityDetailFragment.IdentityDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdentityDetailModel> identityDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailPresenterFactory(
        module,
        eventBusProvider,
        identityDetailModelProvider,
        shareModelProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        mykiPresenterProvider);
  }

  /**
   * Calls the module method directly with caller-supplied values, skipping both the providers and
   * the null check in get.
   */
  public static IdentityDetailPresenter proxyProvideIdentityDetailPresenter(
      IdentityDetailFragment.IdentityDetailFragmentModule instance,
      EventBus eventBus,
      IdentityDetailModel identityDetailModel,
      ShareModel shareModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      MykiPresenter mykiPresenter) {
    return instance.provideIdentityDetailPresenter(
        eventBus,
        identityDetailModel,
        shareModel,
        preferenceModel,
        asyncJobsObserver,
        analyticsModel,
        mykiPresenter);
  }
}
