/*
 * Supplies AddIdCardPresenter instances by drawing an AddIdCardModel, an AsyncJobsObserver, the
 * analytics and preference models and the event bus from providers, then handing them to the
 * fragment module's provideAddIdCardPresenter. The constructor just stores the providers, and
 * values are requested only inside get(). Because the model arrives through a Provider, whatever
 * binding backs that provider runs each time a presenter is built. create() wraps the constructor,
 * and proxyProvideAddIdCardPresenter bypasses the providers entirely.
 */
package co.valrifen.android.main.user_items.idcards.add;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds an AddIdCardPresenter, with a new model, on each get(); nothing is cached.
 */
public final class AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardPresenterFactory implements Factory<AddIdCardPresenter> {
  /**
   * Module whose provideAddIdCardPresenter builds the presenter from the five provided values.
   */
  private final AddIdCardFragment.AddIdCardFragmentModule module;

  private final Provider<AddIdCardModel> addIdCardModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardPresenterFactory(
      AddIdCardFragment.AddIdCardFragmentModule module,
      Provider<AddIdCardModel> addIdCardModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.addIdCardModelProvider = addIdCardModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Providers are read in the order the module method takes them. A null result makes checkNotNull
   * throw a NullPointerException carrying the quoted message, so callers never receive null.
   */
  @Override
  public AddIdCardPresenter get() {
    return Preconditions.checkNotNull(
        module.provideAddIdCardPresenter(addIdCardModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), eventBusProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddIdCardPresenter> create(
      AddIdCardFragment.AddIdCardFragmentModule module,
      Provider<AddIdCardModel> addIdCardModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardPresenterFactory(
        module, addIdCardModelProvider, asyncJobsObserverProvider, analyticsModelProvider, eventBusProvider, preferenceModelProvider);
  }

  /**
   * Calls the module with caller-supplied values and, unlike get(), returns its result without the
   * null check.
   */
  public static AddIdCardPresenter proxyProvideAddIdCardPresenter(
      AddIdCardFragment.AddIdCardFragmentModule instance,
      AddIdCardModel addIdCardModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      EventBus eventBus,
      PreferenceModel preferenceModel) {
    return instance.provideAddIdCardPresenter(addIdCardModel, asyncJobsObserver, analyticsModel, eventBus, preferenceModel);
  }
}
