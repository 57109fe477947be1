/*
 * Supplies EditIdCardPresenter instances to Dagger. It pulls seven dependencies from providers
 * (the edit model, a job observer, analytics, a socket, an event bus, preferences and a further
 * presenter) and passes them to the module's provideEditIdCardPresenter. get() checks the result
 * for null, and create builds the factory for a component. proxyProvideEditIdCardPresenter calls
 * the module directly with supplied arguments and checks nothing.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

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
 * Builds an EditIdCardPresenter, with a new model, on each get(); nothing is cached.
 */
public final class EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardPresenterFactory implements Factory<EditIdCardPresenter> {
  private final EditIdCardFragment.EditIdCardFragmentModule module;

  /**
   * Resolved only inside get(), so no model is obtained until a presenter is requested.
   */
  private final Provider<EditIdCardModel> editIdCardModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  /**
   * Handed to the module as received; this factory neither connects nor listens on the socket.
   */
  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardPresenterFactory(
      EditIdCardFragment.EditIdCardFragmentModule module,
      Provider<EditIdCardModel> editIdCardModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.editIdCardModelProvider = editIdCardModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public EditIdCardPresenter get() {
    // Arguments follow the module method's parameter order, and since all seven types differ, a
    // wrong order fails to compile instead of wiring the wrong object. A provider that throws
    // aborts the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideEditIdCardPresenter(editIdCardModelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), socketProvider.get(), eventBusProvider.get(), preferenceModelProvider.get(), mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores references; no provider is queried until get().
   */
  public static Factory<EditIdCardPresenter> create(
      EditIdCardFragment.EditIdCardFragmentModule module,
      Provider<EditIdCardModel> editIdCardModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardPresenterFactory(
        module, editIdCardModelProvider, asyncJobsObserverProvider, analyticsModelProvider, socketProvider, eventBusProvider, preferenceModelProvider, mykiPresenterProvider);
  }

  /**
   * Bypasses both the providers and the null check, so the module's return value, null included,
   * reaches the caller unchanged.
   */
  public static EditIdCardPresenter proxyProvideEditIdCardPresenter(
      EditIdCardFragment.EditIdCardFragmentModule instance,
      EditIdCardModel editIdCardModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      MykiPresenter mykiPresenter) {
    return instance.provideEditIdCardPresenter(editIdCardModel, asyncJobsObserver, analyticsModel, socket, eventBus, preferenceModel, mykiPresenter);
  }
}
