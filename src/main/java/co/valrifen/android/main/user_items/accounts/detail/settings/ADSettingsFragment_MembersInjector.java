/*
 * Fills the injected fields of an ADSettingsFragment from four providers. injectMembers first sets
 * the main-thread handler through BaseFragment_MembersInjector, then the presenter, the image
 * loader and the event bus. Every call to injectMembers reads each provider again. The static
 * inject methods each write one field and can be used on their own.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ADSettingsFragment_MembersInjector implements MembersInjector<ADSettingsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ADSettingsPresenter> adSettingsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public ADSettingsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ADSettingsPresenter> adSettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.adSettingsPresenterProvider = adSettingsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ADSettingsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ADSettingsPresenter> adSettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new ADSettingsFragment_MembersInjector(
        mainThreadHandlerProvider,
        adSettingsPresenterProvider,
        imageLoaderProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(ADSettingsFragment instance) {
    // The base class field is set first, then the fragment's own three fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAdSettingsPresenter(instance, adSettingsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAdSettingsPresenter(
      ADSettingsFragment instance, Object adSettingsPresenter) {
    // The presenter comes in typed as Object and is cast, so a value of another type fails with
    // ClassCastException.
    instance.adSettingsPresenter = (ADSettingsPresenter) adSettingsPresenter;
  }

  public static void injectImageLoader(
      ADSettingsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Writes the package-visible eventBus field that the fragment uses for posting events and
   * building the ownership adapter.
   */
  public static void injectEventBus(ADSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
