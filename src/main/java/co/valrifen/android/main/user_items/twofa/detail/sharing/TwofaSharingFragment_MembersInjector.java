/*
 * Fills a TwofaSharingFragment's injected fields from four providers: first the main-thread
 * Handler that BaseFragment declares, then the presenter, image loader and event bus. Each
 * injectMembers call asks every provider for a fresh value, so unscoped bindings give each
 * fragment its own presenter. The static inject methods set one field each and can be called on
 * their own.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the 2FA sharing tab's injected fields; the presenter setter keeps the account sharing tab's name.
 */
public final class TwofaSharingFragment_MembersInjector implements MembersInjector<TwofaSharingFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<TwofaSharingPresenter> adSharingPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Keeps providers rather than values, so nothing is created until injectMembers runs.
   */
  public TwofaSharingFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaSharingPresenter> adSharingPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.adSharingPresenterProvider = adSharingPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TwofaSharingFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaSharingPresenter> adSharingPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new TwofaSharingFragment_MembersInjector(mainThreadHandlerProvider, adSharingPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TwofaSharingFragment instance) {
    // The base class's handler first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAdSharingPresenter(instance, adSharingPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes straight to the package-visible field, which is why this class lives in the fragment's
   * package.
   */
  public static void injectAdSharingPresenter(TwofaSharingFragment instance, TwofaSharingPresenter adSharingPresenter) {
    instance.adSharingPresenter = adSharingPresenter;
  }

  public static void injectImageLoader(TwofaSharingFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(TwofaSharingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
