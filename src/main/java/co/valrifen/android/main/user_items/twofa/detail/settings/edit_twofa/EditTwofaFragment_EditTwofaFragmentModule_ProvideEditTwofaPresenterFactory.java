/*
 * Supplies an EditTwofaPresenter by resolving six dependencies and handing them to the fragment
 * module's provideEditTwofaPresenter. Those dependencies are the edit model, an async job
 * observer, analytics, a socket.io Socket, an EventBus and preferences. The model comes from its
 * own provider, so the presenter receives whatever EditTwofaModel that provider yields, such as
 * one built by the model factory. Nothing is cached at this level: each get() resolves all six
 * providers again and calls the module again.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaPresenterFactory
    implements Factory<EditTwofaPresenter> {
  private final EditTwofaFragment.EditTwofaFragmentModule module;

  /**
   * Supplies the EditTwofaModel that becomes the presenter's first argument.
   */
  private final Provider<EditTwofaModel> editAccountModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaPresenterFactory(
      EditTwofaFragment.EditTwofaFragmentModule module,
      Provider<EditTwofaModel> editAccountModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.editAccountModelProvider = editAccountModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public EditTwofaPresenter get() {
    // The provider order here must match the parameter order of provideEditTwofaPresenter. A null
    // presenter from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEditTwofaPresenter(
            editAccountModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            socketProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that forwards the module and all six providers in the
   * same order.
   */
  public static Factory<EditTwofaPresenter> create(
      EditTwofaFragment.EditTwofaFragmentModule module,
      Provider<EditTwofaModel> editAccountModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaPresenterFactory(module,
        editAccountModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        socketProvider,
        eventBusProvider,
        preferenceModelProvider);
  }

  /** Proxies {@link EditTwofaFragment.EditTwofaFragmentModule#provideEditTwofaPresenter}. */
  public static EditTwofaPresenter proxyProvideEditTwofaPresenter(
      EditTwofaFragment.EditTwofaFragmentModule instance,
      EditTwofaModel editAccountModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel) {
    // Direct call into the module with values already resolved, so there is no provider lookup and
    // no null check.
    return instance.provideEditTwofaPresenter(
        editAccountModel, asyncJobsObserver, analyticsModel, socket, eventBus, preferenceModel);
  }
}
