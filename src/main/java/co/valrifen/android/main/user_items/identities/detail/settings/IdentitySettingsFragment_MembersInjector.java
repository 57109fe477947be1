/*
 * Fills the fragment's injected fields from four providers. Each injectMembers call reads every
 * provider once: it sets the base class's main-thread handler through the base injector, then the
 * presenter, the image loader and the event bus, in that order. The static inject methods write
 * the fields directly, so those fields must stay visible within the package.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentitySettingsFragment_MembersInjector
    implements MembersInjector<IdentitySettingsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<IdentitySettingsPresenter> identitySettingsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdentitySettingsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdentitySettingsPresenter> identitySettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.identitySettingsPresenterProvider = identitySettingsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IdentitySettingsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdentitySettingsPresenter> identitySettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new IdentitySettingsFragment_MembersInjector(
        mainThreadHandlerProvider,
        identitySettingsPresenterProvider,
        imageLoaderProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(IdentitySettingsFragment instance) {
    // The handler declared on the base fragment is set through the base class's own injector,
    // ahead of this class's fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    // The fragment uses the presenter only from onViewCreated on, after injection in onCreate.
    injectIdentitySettingsPresenter(instance, identitySettingsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectIdentitySettingsPresenter(
      IdentitySettingsFragment instance,
      IdentitySettingsPresenter identitySettingsPresenter) {
    instance.identitySettingsPresenter = identitySettingsPresenter;
  }

  public static void injectImageLoader(
      IdentitySettingsFragment instance,
      MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(IdentitySettingsFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
