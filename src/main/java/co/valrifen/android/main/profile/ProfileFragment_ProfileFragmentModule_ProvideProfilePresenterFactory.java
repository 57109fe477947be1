/*
 * Produces ProfilePresenter instances by handing six dependencies to the profile module's
 * provideProfilePresenter. The factory stores the module and one provider per dependency. get()
 * asks each provider for a value in the module method's parameter order: model, preferences, event
 * bus, job observer, analytics, then support model. It then refuses a null result. create() is a
 * static twin of the constructor, and the proxy method lets a caller invoke the module method with
 * ready values, bypassing the providers and the null check.
 */
package co.valrifen.android.main.profile;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds a new ProfilePresenter through the profile module on every get().
 */
public final class ProfileFragment_ProfileFragmentModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
  /**
   * The module that builds the presenter; the presenter's PresenterConfiguration is not among the
   * inputs this factory supplies.
   */
  private final ProfileFragment.ProfileFragmentModule module;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<CommSupportModel> commSupportModelProvider;

  public ProfileFragment_ProfileFragmentModule_ProvideProfilePresenterFactory(
      ProfileFragment.ProfileFragmentModule module,
      Provider<ProfileModel> profileModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    this.module = module;
    this.profileModelProvider = profileModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.commSupportModelProvider = commSupportModelProvider;
  }

  /**
   * Every call queries all six providers again. Whether the presenter shares its ProfileModel,
   * EventBus and other inputs with other objects depends on how those providers are scoped, not on
   * this class. A null from the module ends in a NullPointerException carrying the message below.
   */
  @Override
  public ProfilePresenter get() {
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(
            profileModelProvider.get(),
            preferenceModelProvider.get(),
            eventBusProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            commSupportModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; no argument is checked here, so a null provider only fails later,
   * when get() calls it.
   */
  public static Factory<ProfilePresenter> create(
      ProfileFragment.ProfileFragmentModule module,
      Provider<ProfileModel> profileModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    return new ProfileFragment_ProfileFragmentModule_ProvideProfilePresenterFactory(
        module,
        profileModelProvider,
        preferenceModelProvider,
        eventBusProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        commSupportModelProvider);
  }

  /** Proxies {@link ProfileFragment.ProfileFragmentModule#provideProfilePresenter}. */
  public static ProfilePresenter proxyProvideProfilePresenter(
      ProfileFragment.ProfileFragmentModule instance,
      ProfileModel profileModel,
      PreferenceModel preferenceModel,
      EventBus eventBus,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      CommSupportModel commSupportModel) {
    // The module's result is returned unchecked, so a null is not caught on this path.
    return instance.provideProfilePresenter(profileModel, preferenceModel, eventBus, asyncJobsObserver, analyticsModel, commSupportModel);
  }
}
