/*
 * Fills a RecentFragment's injected fields from six providers, one per field. create and the
 * constructor only store the providers. injectMembers resolves each provider once per call and
 * assigns the result, starting with the main-thread handler that BaseFragment declares. The static
 * inject methods write the fragment's package-private fields directly, which is why those fields
 * cannot be private.
 */
package co.valrifen.android.main.newmain.recent;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RecentFragment_MembersInjector implements MembersInjector<RecentFragment> {
  /**
   * Feeds the handler field inherited from BaseFragment, which is assigned through
   * BaseFragment_MembersInjector rather than by a method here.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<RecentPresenter> recentPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public RecentFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<RecentPresenter> recentPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.recentPresenterProvider = recentPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<RecentFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<RecentPresenter> recentPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new RecentFragment_MembersInjector(
        mainThreadHandlerProvider,
        recentPresenterProvider,
        preferenceModelProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(RecentFragment instance) {
    // The BaseFragment field is filled first, then this class's fields in declaration order. Each
    // get() runs on every call, so an unscoped binding yields a new object for each injected
    // fragment.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectRecentPresenter(instance, recentPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * These assign without a null check and can also be called on their own to set a single field.
   */
  public static void injectRecentPresenter(RecentFragment instance, RecentPresenter recentPresenter) {
    instance.recentPresenter = recentPresenter;
  }

  public static void injectPreferenceModel(RecentFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(RecentFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(RecentFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(RecentFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
