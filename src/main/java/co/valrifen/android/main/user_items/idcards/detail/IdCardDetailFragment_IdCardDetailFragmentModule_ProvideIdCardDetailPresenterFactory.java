/*
 * Supplies IdCardDetailPresenter instances for Dagger. It resolves seven dependencies (the event
 * bus, detail model, share model, preferences, async job observer, analytics model and
 * MykiPresenter) and hands them to the module's provideIdCardDetailPresenter. Creating the factory
 * through create or the constructor only records the providers, and all resolution happens in get.
 * A static proxy lets a caller pass ready values straight to the module.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailPresenterFactory implements Factory<IdCardDetailPresenter> {
  private final IdCardDetailFragment.IdCardDetailFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Each get draws one model from this provider, so a presenter gets its own model unless the
   * provider is scoped to share one.
   */
  private final Provider<IdCardDetailModel> idCardDetailModelProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailPresenterFactory(
      IdCardDetailFragment.IdCardDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdCardDetailModel> idCardDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.idCardDetailModelProvider = idCardDetailModelProvider;
    this.shareModelProvider = shareModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public IdCardDetailPresenter get() {  
    // The arguments are drawn in the order of the module method's parameters, one provider call
    // each. A null result fails here with the message below, so the provide method can never
    // silently yield no presenter.
    return Preconditions.checkNotNull(
        module.provideIdCardDetailPresenter(
          eventBusProvider.get(),
          idCardDetailModelProvider.get(),
          shareModelProvider.get(),
          preferenceModelProvider.get(),
          asyncJobsObserverProvider.get(),
          analyticsModelProvider.get(),
          mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the factory typed as
   * Factory<IdCardDetailPresenter>.
   */
  public static Factory<IdCardDetailPresenter> create(
      IdCardDetailFragment.IdCardDetailFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<IdCardDetailModel> idCardDetailModelProvider,
      Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {  
    return new IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailPresenterFactory(module, eventBusProvider, idCardDetailModelProvider, shareModelProvider, preferenceModelProvider, asyncJobsObserverProvider, analyticsModelProvider, mykiPresenterProvider);
  }

  public static IdCardDetailPresenter proxyProvideIdCardDetailPresenter(
      IdCardDetailFragment.IdCardDetailFragmentModule instance,
      EventBus eventBus,
      IdCardDetailModel idCardDetailModel,
      ShareModel shareModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      MykiPresenter mykiPresenter) {  
    // Passes the given values straight through, with no provider lookup and no null check.
    return instance.provideIdCardDetailPresenter(eventBus, idCardDetailModel, shareModel, preferenceModel, asyncJobsObserver, analyticsModel, mykiPresenter);
  }
}
