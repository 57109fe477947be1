/*
 * Implements Dagger's MembersInjector for SharingCenterFragment. It holds one Provider per
 * injected field, and injectMembers takes a value from each provider and assigns it to the
 * fragment. The main thread handler is set first, through BaseFragment_MembersInjector, followed
 * by the fragment's five own fields. The static inject methods write the package-private fields
 * directly, so those @Inject fields cannot be private.
 */
package co.valrifen.android.main.sharing_center;

import android.os.Handler;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SharingCenterFragment_MembersInjector implements MembersInjector<SharingCenterFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharingCenterPresenter> sharingCenterPresenterProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public SharingCenterFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider,
      Provider<SharingCenterPresenter> sharingCenterPresenterProvider,
      Provider<Realm> realmUiProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharingCenterPresenterProvider = sharingCenterPresenterProvider;
    this.realmUiProvider = realmUiProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SharingCenterFragment> create(
      Provider<Handler> mainThreadHandlerProvider, Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharingCenterPresenter> sharingCenterPresenterProvider,
      Provider<Realm> realmUiProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    return new SharingCenterFragment_MembersInjector(mainThreadHandlerProvider, imageLoaderProvider, eventBusProvider, sharingCenterPresenterProvider, realmUiProvider, mykiPresenterProvider);
  }

  @Override
  public void injectMembers(SharingCenterFragment instance) {
    // Base class field first, then this class's own fields. Whether each get() returns a new or a
    // shared instance depends on how its provider is scoped.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSharingCenterPresenter(instance, sharingCenterPresenterProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectMykiPresenter(instance, mykiPresenterProvider.get());
  }

  /**
   * Each static setter assigns exactly one field, so a single field can also be set outside
   * injectMembers.
   */
  public static void injectImageLoader(SharingCenterFragment instance,
      MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(SharingCenterFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSharingCenterPresenter(SharingCenterFragment instance,
      SharingCenterPresenter sharingCenterPresenter) {
    instance.sharingCenterPresenter = sharingCenterPresenter;
  }

  public static void injectRealmUi(SharingCenterFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectMykiPresenter(SharingCenterFragment instance,
      MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }
}
