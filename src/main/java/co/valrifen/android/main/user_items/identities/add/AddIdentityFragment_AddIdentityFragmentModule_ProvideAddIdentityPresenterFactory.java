/*
 * Supplies an AddIdentityPresenter by resolving a model, an async jobs observer, an analytics
 * model, an event bus and a preference model from their providers, then passing them to the
 * module's provideAddIdentityPresenter. The model comes from a Provider<AddIdentityModel>, the
 * same type the model factory in this package produces, so creating a presenter also resolves a
 * model on every get. As in the model factory, construction waits until get, a null result fails
 * fast, and the static proxy skips both the providers and the check.
 */
package co.valrifen.android.main.user_items.identities.add;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityPresenterFactory
    implements Factory<AddIdentityPresenter> {
  /**
   * Module whose provideAddIdentityPresenter builds the presenter; both get and the proxy call it.
   */
  private final AddIdentityFragment.AddIdentityFragmentModule module;

  /**
   * Supplies the AddIdentityModel passed as the presenter's first argument.
   */
  private final Provider<AddIdentityModel> addCreditCardDetailModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityPresenterFactory(
      AddIdentityFragment.AddIdentityFragmentModule module,
      Provider<AddIdentityModel> addCreditCardDetailModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.addCreditCardDetailModelProvider = addCreditCardDetailModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public AddIdentityPresenter get() {
    // Arguments are resolved in the module method's parameter order, with the model first, so a
    // failure while resolving the model stops the call before the other providers are read. A null
    // presenter raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAddIdentityPresenter(
            addCreditCardDetailModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does no resolution itself, so a null provider only fails later, when get calls it.
   */
  public static Factory<AddIdentityPresenter> create(
      AddIdentityFragment.AddIdentityFragmentModule module,
      Provider<AddIdentityModel> addCreditCardDetailModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityPresenterFactory(
        module,
        addCreditCardDetailModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        eventBusProvider,
        preferenceModelProvider);
  }

  /** Proxies {@link AddIdentityFragment.AddIdentityFragmentModule#provideAddIdentityPresenter(AddIdentityModel, AsyncJobsObserver, AnalyticsModel, EventBus, PreferenceModel)}. */
  public static AddIdentityPresenter proxyProvideAddIdentityPresenter(
      AddIdentityFragment.AddIdentityFragmentModule instance,
      AddIdentityModel identityDetailModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      EventBus eventBus,
      PreferenceModel preferenceModel) {
    // Forwards the resolved arguments unchanged and returns whatever the module gives back,
    // including null.
    return instance.provideAddIdentityPresenter(
        identityDetailModel, asyncJobsObserver, analyticsModel, eventBus, preferenceModel);
  }
}
