/*
 * Sets the four injected dependencies on a CDSharingFragment. The constructor or create stores one
 * provider per dependency, and injectMembers asks each provider for a value once per call and
 * writes it into the fragment. The base class's handler goes through BaseFragment_MembersInjector,
 * and the fragment's own fields go through the static inject methods, which other injectors can
 * also call to set a single field.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.os.Handler;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of CDSharingFragment after the platform has created it, the base
 * class's handler first.
 */
public final class CDSharingFragment_MembersInjector implements MembersInjector<CDSharingFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<CDSharingPresenter> cDSharingPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The providers are only stored here; no value is requested until injectMembers runs.
   */
  public CDSharingFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<CDSharingPresenter> cDSharingPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.cDSharingPresenterProvider = cDSharingPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CDSharingFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<CDSharingPresenter> cDSharingPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    return new CDSharingFragment_MembersInjector(mainThreadHandlerProvider, cDSharingPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CDSharingFragment instance) {
    // The handler is set first, then the presenter, image loader and event bus. Each provider's
    // get is called afresh, so a provider that builds new objects gives each fragment its own
    // presenter.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectCDSharingPresenter(instance, cDSharingPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * These are plain field writes with no null check, so a null value lands in the fragment as is.
   */
  public static void injectCDSharingPresenter(CDSharingFragment instance, CDSharingPresenter cDSharingPresenter) {
    instance.cDSharingPresenter = cDSharingPresenter;
  }

  public static void injectImageLoader(CDSharingFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(CDSharingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
