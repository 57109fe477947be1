/*
 * Produces an EditCardPresenter for injection by passing seven dependencies to the module's
 * provideEditCardPresenter, each taken from its Provider when get runs. The model arrives through
 * a Provider too, so each get may also build a new EditCardModel, depending on how that provider
 * is bound. create builds the factory from a module and providers. proxyProvideEditCardPresenter
 * lets a caller invoke the module with ready values.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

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
 * Calls EditCardFragmentModule#provideEditCardPresenter
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class EditCardFragment_EditCardFragmentModule_ProvideEditCardPresenterFactory implements Factory<EditCardPresenter> {
  /**
   * Module whose provideEditCardPresenter does the construction; the factory only gathers its
   * arguments.
   */
  private final EditCardFragment.EditCardFragmentModule module;

  /**
   * Asked on every get, so each presenter gets a fresh model unless this provider caches its
   * value.
   */
  private final Provider<EditCardModel> modelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public EditCardFragment_EditCardFragmentModule_ProvideEditCardPresenterFactory(EditCardFragment.EditCardFragmentModule module, Provider<EditCardModel> modelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<Socket> socketProvider, Provider<EventBus> eventBusProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  @Override
  public EditCardPresenter get() {
    // Providers are read in provideEditCardPresenter's parameter order. A null presenter from the
    // module makes checkNotNull throw NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(module.provideEditCardPresenter(modelProvider.get(), asyncJobsObserverProvider.get(), analyticsModelProvider.get(), socketProvider.get(), eventBusProvider.get(), preferenceModelProvider.get(), mykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditCardPresenter> create(EditCardFragment.EditCardFragmentModule module, Provider<EditCardModel> modelProvider, Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<Socket> socketProvider, Provider<EventBus> eventBusProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    return new EditCardFragment_EditCardFragmentModule_ProvideEditCardPresenterFactory(module, modelProvider, asyncJobsObserverProvider, analyticsModelProvider, socketProvider, eventBusProvider, preferenceModelProvider, mykiPresenterProvider);
  }

  /**
   * Skips the null check that get applies and returns whatever the module yields.
   */
  public static EditCardPresenter proxyProvideEditCardPresenter(EditCardFragment.EditCardFragmentModule instance, EditCardModel model, AsyncJobsObserver asyncJobsObserver, AnalyticsModel analyticsModel, Socket socket, EventBus eventBus, PreferenceModel preferenceModel, MykiPresenter mykiPresenter) {
    return instance.provideEditCardPresenter(model, asyncJobsObserver, analyticsModel, socket, eventBus, preferenceModel, mykiPresenter);
  }
}
