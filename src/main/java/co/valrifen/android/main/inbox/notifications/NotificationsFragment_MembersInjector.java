/*
 * Fills the injected fields of a NotificationsFragment from five providers. The constructor, or
 * create, only stores the providers. injectMembers then asks each provider for a value and writes
 * it into the fragment: first the handler, through BaseFragment_MembersInjector, and then the four
 * fields the fragment declares itself. Each static inject method writes exactly one field, so it
 * can also be called on its own for a single field.
 */
package co.valrifen.android.main.inbox.notifications;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NotificationsFragment_MembersInjector
    implements MembersInjector<NotificationsFragment> {
  /**
   * The handler lands in a field declared on BaseFragment, which is why its assignment is handed
   * to that class's injector instead of being done here.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<EventBus> eventBusProvider;

  public NotificationsFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<Realm> realmUiProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.realmUiProvider = realmUiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<Realm> realmUiProvider,
      Provider<EventBus> eventBusProvider) {
    return new NotificationsFragment_MembersInjector(mainThreadHandlerProvider,
        notificationsPresenterProvider, imageLoaderProvider, realmUiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // The base-class field is set before the subclass fields. Every provider's get() runs here,
    // once for each fragment injected, and not when the injector is built.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectNotificationsPresenter(instance, notificationsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectNotificationsPresenter(NotificationsFragment instance,
      NotificationsPresenter notificationsPresenter) {
    // Assigning the field directly only compiles if the fragment's field is visible from this
    // package, so it cannot be private; the same holds for the other three inject methods.
    instance.notificationsPresenter = notificationsPresenter;
  }

  public static void injectImageLoader(NotificationsFragment instance,
      MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRealmUi(NotificationsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectEventBus(NotificationsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
