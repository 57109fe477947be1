package co.valrifen.android.base.api;

import co.valrifen.android.base.model.MykiImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that fills MykiService's fields after the system has constructed the
 * service.
 */
public final class MykiService_MembersInjector implements MembersInjector<MykiService> {
  /**
   * Providers rather than instances, so the presenter and the image loader are only obtained when
   * injectMembers runs.
   */
  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public MykiService_MembersInjector(
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MykiService> create(
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new MykiService_MembersInjector(mykiPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(MykiService instance) {
    // Each call asks both providers again, so the binding's scope decides whether services share
    // one presenter. The presenter is set before the image loader.
    injectMykiPresenter(instance, mykiPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * The static setters let the component assign one field without building this class; the
   * fields stay package-private for that.
   */
  public static void injectMykiPresenter(MykiService instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }

  public static void injectImageLoader(MykiService instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
