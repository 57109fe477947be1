/*
 * Supplies an EditIdentityPresenter on demand. Each get call resolves seven dependencies and
 * passes them in a fixed order to the fragment module's provideEditIdentityPresenter. Those
 * dependencies are the edit-identity model, an async jobs observer, analytics, a socket, an event
 * bus, preferences and a MykiPresenter. The model input is itself a provider, and the factory in
 * the model file above can fill it, which chains model creation into presenter creation. The
 * static create method wires the eight inputs, and the static proxy calls the module method with
 * values that are already resolved.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only the module and the providers. Every get call builds its inputs anew from them, so two
 * calls share state only if a provider does.
 */
public final class EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityPresenterFactory implements Factory<EditIdentityPresenter> {
  private final EditIdentityFragment.EditIdentityFragmentModule module;

  private final Provider<EditIdentityModel> editIdentityModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Seven providers feed the module method, one for each of its parameters, and the order of these
   * fields matches its parameter order.
   */
  private final Provider<MykiPresenter> mykiPresenterProvider;

  public EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityPresenterFactory(
      EditIdentityFragment.EditIdentityFragmentModule module,
      Provider<EditIdentityModel> editIdentityModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.editIdentityModelProvider = editIdentityModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public EditIdentityPresenter get() {
    // Each provider's get runs once per call, in parameter order, before the module method runs. A
    // null presenter from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideEditIdentityPresenter(
            editIdentityModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            socketProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the arguments in the same order as the constructor. Swapping two providers of the same
   * type would compile but inject the wrong values.
   */
  public static Factory<EditIdentityPresenter> create(
      EditIdentityFragment.EditIdentityFragmentModule module,
      Provider<EditIdentityModel> editIdentityModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityPresenterFactory(
        module, editIdentityModelProvider, asyncJobsObserverProvider, analyticsModelProvider, socketProvider, eventBusProvider, preferenceModelProvider, mykiPresenterProvider);
  }

  public static EditIdentityPresenter proxyProvideEditIdentityPresenter(
      EditIdentityFragment.EditIdentityFragmentModule instance,
      EditIdentityModel editIdentityModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      MykiPresenter mykiPresenter) {
    // No null check, so the module's return value passes through unchanged.
    return instance.provideEditIdentityPresenter(editIdentityModel, asyncJobsObserver, analyticsModel, socket, eventBus, preferenceModel, mykiPresenter);
  }
}
