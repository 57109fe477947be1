/*
 * Writes a handler, a presenter and an image loader into a TwofaDetailFragment, each pulled from
 * its own Provider when injectMembers runs. The handler goes through the base fragment's injector.
 * The other two go through static setters that assign non-private fields directly and can also be
 * called alone.
 */
package co.valrifen.android.main.user_items.twofa.detail;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the 2FA detail fragment's presenter and image loader.
 */
public final class TwofaDetailFragment_MembersInjector implements MembersInjector<TwofaDetailFragment> {
  /**
   * This provider feeds a field declared in the base fragment, not in TwofaDetailFragment itself.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<TwofaDetailPresenter> twofaDetailPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public TwofaDetailFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaDetailPresenter> twofaDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.twofaDetailPresenterProvider = twofaDetailPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static twin of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TwofaDetailFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaDetailPresenter> twofaDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new TwofaDetailFragment_MembersInjector(mainThreadHandlerProvider, twofaDetailPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(TwofaDetailFragment instance) {
    // The base class's handler first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Provider.get() runs here, at injection time, not when the injector is built.
    injectTwofaDetailPresenter(instance, twofaDetailPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Both setters assign their argument without a null check.
   */
  public static void injectTwofaDetailPresenter(TwofaDetailFragment instance, TwofaDetailPresenter twofaDetailPresenter) {
    instance.twofaDetailPresenter = twofaDetailPresenter;
  }

  public static void injectImageLoader(TwofaDetailFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
