/*
 * Fills TwofaInfoFragment's @Inject fields from Dagger providers. The constructor or create()
 * stores one provider per dependency, and injectMembers takes a value from each and assigns it.
 * The main-thread Handler goes to the base class through BaseFragment_MembersInjector. The other
 * three fields are set by static methods, which can also assign a single field on their own.
 */
package co.valrifen.android.main.user_items.twofa.detail.info;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TwofaInfoFragment_MembersInjector implements MembersInjector<TwofaInfoFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<TwofaInfoPresenter> twofaInfoPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public TwofaInfoFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaInfoPresenter> twofaInfoPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.twofaInfoPresenterProvider = twofaInfoPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TwofaInfoFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaInfoPresenter> twofaInfoPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new TwofaInfoFragment_MembersInjector(
        mainThreadHandlerProvider, twofaInfoPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  /**
   * Every call asks each provider again, so whether the fragment gets new or shared instances
   * depends on those providers. The base-class field is set first.
   */
  @Override
  public void injectMembers(TwofaInfoFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectTwofaInfoPresenter(instance, twofaInfoPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's injected fields must not be private.
   */
  public static void injectTwofaInfoPresenter(
      TwofaInfoFragment instance, TwofaInfoPresenter twofaInfoPresenter) {
    instance.twofaInfoPresenter = twofaInfoPresenter;
  }

  public static void injectImageLoader(TwofaInfoFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(TwofaInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
