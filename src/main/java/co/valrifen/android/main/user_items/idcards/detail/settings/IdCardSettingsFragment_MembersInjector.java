/*
 * Dagger members injector that writes a main-thread handler, the settings presenter, an image
 * loader and an event bus into an IdCardSettingsFragment. injectMembers takes one value from each
 * provider per call. It hands the handler to the base fragment's injector and assigns the rest
 * through the static inject methods. Those methods set one field each, so other code can fill a
 * field without providers. Fields are written directly, so they must stay non-private. The
 * fragment can rely on them only after injection.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the settings fragment's injected fields.
 */
public final class IdCardSettingsFragment_MembersInjector implements MembersInjector<IdCardSettingsFragment> {
  /**
   * Its value goes to the base fragment's field, not to one declared in the settings fragment.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<IdCardSettingsPresenter> idCardSettingsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdCardSettingsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardSettingsPresenter> idCardSettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.idCardSettingsPresenterProvider = idCardSettingsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IdCardSettingsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardSettingsPresenter> idCardSettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new IdCardSettingsFragment_MembersInjector(
        mainThreadHandlerProvider, idCardSettingsPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IdCardSettingsFragment instance) {
    // The base class field goes first, then this class's fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Each call asks every provider again, so injecting the same fragment twice replaces all four
    // fields with whatever the providers return then.
    injectIdCardSettingsPresenter(instance, idCardSettingsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Plain assignment with no null check; a null argument is stored as given.
   */
  public static void injectIdCardSettingsPresenter(IdCardSettingsFragment instance, IdCardSettingsPresenter idCardSettingsPresenter) {
    instance.idCardSettingsPresenter = idCardSettingsPresenter;
  }

  public static void injectImageLoader(IdCardSettingsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(IdCardSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
