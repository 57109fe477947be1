/*
 * Produces an EditAccountPresenter on each get() call by asking a module and eight providers for
 * the presenter's inputs and passing them, in parameter order, to the module's
 * provideEditAccountPresenter. The model comes through editAccountModelProvider, so whether each
 * presenter gets its own model depends on that provider. Nothing is stored between calls apart
 * from the module and the providers, so repeated calls give separate presenters.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds the edit-account presenter through the module.
 */
public final class EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountPresenterFactory
    implements Factory<EditAccountPresenter> {
  /**
   * The module whose provider method builds the presenter, including its PresenterConfiguration.
   */
  private final EditAccountFragment.EditAccountFragmentModule module;

  /**
   * Supplies the model the presenter works on; it is asked once per get() call.
   */
  private final Provider<EditAccountModel> editAccountModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  /**
   * Only keeps the references. No provider is called until get() runs, so building the factory
   * builds no presenter or model.
   */
  public EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountPresenterFactory(
      EditAccountFragment.EditAccountFragmentModule module,
      Provider<EditAccountModel> editAccountModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.module = module;
    this.editAccountModelProvider = editAccountModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Calls each of the eight providers once, in the module method's parameter order, and builds a
   * new presenter from the results every time.
   */
  @Override
  public EditAccountPresenter get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideEditAccountPresenter(
            editAccountModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            socketProvider.get(),
            eventBusProvider.get(),
            preferenceModelProvider.get(),
            imageLoaderProvider.get(),
            mykiPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor and returns the object typed as the Factory
   * interface.
   */
  public static Factory<EditAccountPresenter> create(
      EditAccountFragment.EditAccountFragmentModule module,
      Provider<EditAccountModel> editAccountModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountPresenterFactory(module, editAccountModelProvider, asyncJobsObserverProvider, analyticsModelProvider, socketProvider, eventBusProvider, preferenceModelProvider, imageLoaderProvider, mykiPresenterProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static EditAccountPresenter proxyProvideEditAccountPresenter(
      EditAccountFragment.EditAccountFragmentModule instance,
      EditAccountModel editAccountModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      Socket socket,
      EventBus eventBus,
      PreferenceModel preferenceModel,
      MykiImageLoader imageLoader,
      MykiPresenter mykiPresenter) {
    // The caller passes in values already in hand, so no provider is involved and nothing is
    // checked before or after the call.
    return instance.provideEditAccountPresenter(editAccountModel, asyncJobsObserver, analyticsModel, socket, eventBus, preferenceModel, imageLoader, mykiPresenter);
  }
}
