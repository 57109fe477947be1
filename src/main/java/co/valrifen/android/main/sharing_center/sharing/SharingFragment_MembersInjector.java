/*
 * This Dagger members injector holds one Provider for each injected field of SharingFragment.
 * injectMembers pulls a value from each provider on every call and assigns it directly to the
 * matching field. The base class's main-thread handler is set first, through
 * BaseFragment_MembersInjector, and the fragment's own fields are set after it. The static inject
 * methods set one field each and can be called on their own.
 */
package co.valrifen.android.main.sharing_center.sharing;

import android.os.Handler;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SharingFragment_MembersInjector implements MembersInjector<SharingFragment> {
  /**
   * The handler is a BaseFragment field, so it is set through that class's injector rather than a
   * method here.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<SharingPresenter> sharingWithPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public SharingFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<SharingPresenter> sharingWithPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider, Provider<DatabaseModel> databaseModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.sharingWithPresenterProvider = sharingWithPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  /**
   * This static factory takes the same providers as the constructor and simply wraps them.
   */
  public static MembersInjector<SharingFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<SharingPresenter> sharingWithPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider, Provider<DatabaseModel> databaseModelProvider) {
    return new SharingFragment_MembersInjector(mainThreadHandlerProvider,
        sharingWithPresenterProvider, imageLoaderProvider, eventBusProvider, realmUiProvider,
        databaseModelProvider);
  }

  @Override
  public void injectMembers(SharingFragment instance) {
    // The superclass member is injected before the subclass fields, which is the order Dagger uses
    // for inherited members.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // get() is called on every injection; with the module's unscoped presenter provider, each
    // fragment receives a new presenter.
    injectSharingWithPresenter(instance, sharingWithPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectDatabaseModel(instance, databaseModelProvider.get());
  }

  public static void injectSharingWithPresenter(SharingFragment instance,
      SharingPresenter sharingWithPresenter) {
    // This direct field write works because the field is package-private and this class lives in
    // the same package.
    instance.sharingWithPresenter = sharingWithPresenter;
  }

  public static void injectImageLoader(SharingFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(SharingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(SharingFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectDatabaseModel(SharingFragment instance, DatabaseModel databaseModel) {
    instance.databaseModel = databaseModel;
  }
}
