/*
 * Builds a ValidationPresenter by asking six providers for the event bus, validation model, jobs
 * observer, both analytics models and the preference model. It passes them to the module's
 * provideValidationPresenter, which also adds the io and computation schedulers. get() checks the
 * result for null, while proxyProvideValidationPresenter makes the same call with values already
 * in hand and no check. The model comes through its own provider, so each new presenter holds
 * whatever that provider returns on that call.
 */
package co.valrifen.android.signup.validation;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for ValidationFragment.ValidationFragmentModule#provideValidationPresenter;
 * every get() builds a new instance.
 */
public final class ValidationFragment_ValidationFragmentModule_ProvideValidationPresenterFactory
    implements Factory<ValidationPresenter> {
  /**
   * The module whose provides method builds the presenter.
   */
  private final ValidationFragment.ValidationFragmentModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Asked once per get(), so each presenter receives the model this provider returns at that
   * moment.
   */
  private final Provider<ValidationModel> validationModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<SocialAnalyticsModel> socialAnalyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Stores the module and the providers. No dependency is built until get() runs.
   */
  public ValidationFragment_ValidationFragmentModule_ProvideValidationPresenterFactory(
      ValidationFragment.ValidationFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ValidationModel> validationModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.validationModelProvider = validationModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socialAnalyticsModelProvider = socialAnalyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public ValidationPresenter get() {
    // Dependencies are fetched in the parameter order of provideValidationPresenter, so a provider
    // that throws stops the build before the later providers are asked. A null from the module
    // method makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideValidationPresenter(
            eventBusProvider.get(),
            validationModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            socialAnalyticsModelProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the result as a Factory.
   */
  public static Factory<ValidationPresenter> create(
      ValidationFragment.ValidationFragmentModule module,
      Provider<EventBus> eventBusProvider,
      Provider<ValidationModel> validationModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<SocialAnalyticsModel> socialAnalyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ValidationFragment_ValidationFragmentModule_ProvideValidationPresenterFactory(
        module,
        eventBusProvider,
        validationModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        socialAnalyticsModelProvider,
        preferenceModelProvider);
  }

  /** Proxies {@link ValidationFragment.ValidationFragmentModule#provideValidationPresenter}. */
  public static ValidationPresenter proxyProvideValidationPresenter(
      ValidationFragment.ValidationFragmentModule instance,
      EventBus eventBus,
      ValidationModel validationModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      SocialAnalyticsModel socialAnalyticsModel,
      PreferenceModel preferenceModel) {
    // Passes the result back unchecked, null included.
    return instance.provideValidationPresenter(
        eventBus,
        validationModel,
        asyncJobsObserver,
        analyticsModel,
        socialAnalyticsModel,
        preferenceModel);
  }
}

