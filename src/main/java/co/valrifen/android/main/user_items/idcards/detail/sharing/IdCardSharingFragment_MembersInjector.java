/*
 * Fills the injected fields of an IdCardSharingFragment from four providers. injectMembers first
 * sets the main thread handler through the base fragment's injector. It then sets the presenter,
 * image loader and event bus, reading each from its provider once per call. The static inject
 * methods assign the fields directly from this class, so the fragment's injected fields must not
 * be private.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdCardSharingFragment_MembersInjector implements MembersInjector<IdCardSharingFragment>{
  private final Provider<Handler> mainThreadHandlerProvider;
  private final Provider<IdCardSharingPresenter> idCardSharingPresenterProvider;
  private final Provider<MykiImageLoader> imageLoaderProvider;
  private final Provider<EventBus> eventBusProvider;
  public IdCardSharingFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<IdCardSharingPresenter> idCardSharingPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) { 
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.idCardSharingPresenterProvider = idCardSharingPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IdCardSharingFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<IdCardSharingPresenter> idCardSharingPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) { 
    return new IdCardSharingFragment_MembersInjector(mainThreadHandlerProvider, idCardSharingPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IdCardSharingFragment instance) {  
    // Base class fields are set first, so the handler is in place before the subclass fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectIdCardSharingPresenter(instance, idCardSharingPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Can be called on its own to set only the presenter, for example with an instance built by
   * hand.
   */
  public static void injectIdCardSharingPresenter(IdCardSharingFragment instance, IdCardSharingPresenter idCardSharingPresenter) {
    instance.idCardSharingPresenter = idCardSharingPresenter;
  }

  public static void injectImageLoader(IdCardSharingFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(IdCardSharingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
