/*
 * Injects a CDSettingsFragment's fields from four providers: the handler through the base
 * fragment's injector, then the presenter, image loader and event bus directly. Each injectMembers
 * call asks every provider again. The static inject methods let a single field be set without a
 * whole injector.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import android.os.Handler;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of CDSettingsFragment after the platform has created it, the base
 * class's handler first.
 */
public final class CDSettingsFragment_MembersInjector implements MembersInjector<CDSettingsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  /**
   * Asked once per injectMembers call; whether that yields a shared presenter is up to the
   * provider.
   */
  private final Provider<CDSettingsPresenter> cdSettingsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public CDSettingsFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<CDSettingsPresenter> cdSettingsPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.cdSettingsPresenterProvider = cdSettingsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CDSettingsFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<CDSettingsPresenter> cdSettingsPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    return new CDSettingsFragment_MembersInjector(mainThreadHandlerProvider, cdSettingsPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CDSettingsFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectCdSettingsPresenter(instance, cdSettingsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null argument leaves the fragment's presenter
   * null.
   */
  public static void injectCdSettingsPresenter(CDSettingsFragment instance, CDSettingsPresenter cdSettingsPresenter) {
    instance.cdSettingsPresenter = cdSettingsPresenter;
  }

  public static void injectImageLoader(CDSettingsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(CDSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
