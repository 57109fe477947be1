/*
 * Fills the injectable fields of an IdCardDetailFragment after the fragment has been constructed.
 * These are the main-thread Handler declared by its base fragment, plus its own presenter, image
 * loader, MykiPresenter and EventBus. injectMembers draws one value from each provider per call
 * and writes them in turn. The static inject methods each set a single field, for callers that
 * already hold the value. The fields are assigned directly, so they must not be private.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import android.os.Handler;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdCardDetailFragment_MembersInjector implements MembersInjector<IdCardDetailFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<IdCardDetailPresenter> idCardDetailPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdCardDetailFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardDetailPresenter> idCardDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.idCardDetailPresenterProvider = idCardDetailPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Only stores the providers, and nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<IdCardDetailFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardDetailPresenter> idCardDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<EventBus> eventBusProvider) {  
      return new IdCardDetailFragment_MembersInjector(mainThreadHandlerProvider, idCardDetailPresenterProvider, imageLoaderProvider, mykiPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IdCardDetailFragment instance) {  
    // The handler is declared on the base fragment, so the base fragment's own injector writes it.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Each call fetches from the providers again, so injecting the same fragment twice overwrites
    // every field with whatever the providers return at that time.
    instance.idCardDetailPresenter = idCardDetailPresenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.mykiPresenter = mykiPresenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectIdCardDetailPresenter(
      IdCardDetailFragment instance,
      IdCardDetailPresenter idCardDetailPresenter) {
    instance.idCardDetailPresenter = idCardDetailPresenter;
  }

  public static void injectImageLoader(
      IdCardDetailFragment instance,
      MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMykiPresenter(
      IdCardDetailFragment instance,
      MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }

  public static void injectEventBus(
      IdCardDetailFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
