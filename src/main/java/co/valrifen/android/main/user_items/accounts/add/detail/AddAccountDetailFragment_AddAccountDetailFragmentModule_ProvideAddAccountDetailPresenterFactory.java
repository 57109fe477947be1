/*
 * Builds an AddAccountDetailPresenter on each get. It takes one value from each of six providers
 * and passes them, in the module method's parameter order, to provideAddAccountDetailPresenter,
 * which also fixes the schedulers. The model itself comes through a provider, so whether
 * presenters share a model depends on the binding behind that provider. No result is cached, and
 * every get produces a new presenter. proxyProvideAddAccountDetailPresenter makes the same module
 * call for a caller that already holds the values.
 */
package co.valrifen.android.main.user_items.accounts.add.detail;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds an AddAccountDetailPresenter through the module.
 */
public final class AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailPresenterFactory
    implements Factory<AddAccountDetailPresenter> {
  /**
   * Module whose method get calls; the proxy method takes its own instance instead.
   */
  private final AddAccountDetailFragment.AddAccountDetailFragmentModule module;

  /**
   * Provider of the model the presenter works with; each get asks it once.
   */
  private final Provider<AddAccountDetailModel> addAccountDetailModelProvider;

  /**
   * The remaining providers feed the other five module parameters in order, each asked once per
   * get.
   */
  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailPresenterFactory(
      AddAccountDetailFragment.AddAccountDetailFragmentModule module,
      Provider<AddAccountDetailModel> addAccountDetailModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    // Stored without checks: a null provider only fails when get first asks it for a value.
    this.module = module;
    this.addAccountDetailModelProvider = addAccountDetailModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public AddAccountDetailPresenter get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideAddAccountDetailPresenter(
            addAccountDetailModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            imageLoaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same arguments in the same order.
   */
  public static Factory<AddAccountDetailPresenter> create(
      AddAccountDetailFragment.AddAccountDetailFragmentModule module,
      Provider<AddAccountDetailModel> addAccountDetailModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailPresenterFactory(module, addAccountDetailModelProvider, asyncJobsObserverProvider, analyticsModelProvider, eventBusProvider, preferenceModelProvider, imageLoaderProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static AddAccountDetailPresenter proxyProvideAddAccountDetailPresenter(
      AddAccountDetailFragment.AddAccountDetailFragmentModule instance,
      AddAccountDetailModel addAccountDetailModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      MykiImageLoader imageLoader) {
    // The module's result goes straight back to the caller here, null included, since there is no
    // check as in get.
    return instance.provideAddAccountDetailPresenter(addAccountDetailModel, asyncJobsObserver, analyticsModel, eventBus, preferenceModel, imageLoader);
  }
}
