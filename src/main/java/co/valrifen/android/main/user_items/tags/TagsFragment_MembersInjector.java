/*
 * Fills the fragment's injected fields from providers: each injectMembers call reads every
 * provider once and sets the base fragment's main-thread Handler first, then the presenter, image
 * loader, bus and Realm. The static inject methods each set one field and can be called on their
 * own.
 */
package co.valrifen.android.main.user_items.tags;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TagsFragment_MembersInjector implements MembersInjector<TagsFragment> {
  /**
   * Provider for the Handler field declared in BaseFragment, which is set through
   * BaseFragment_MembersInjector.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<TagsPresenter> tagsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public TagsFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<TagsPresenter> tagsPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.tagsPresenterProvider = tagsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<TagsFragment> create(
      Provider<Handler> mainThreadHandlerProvider, Provider<TagsPresenter> tagsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new TagsFragment_MembersInjector(mainThreadHandlerProvider, tagsPresenterProvider, imageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  @Override
  public void injectMembers(TagsFragment instance) {
    // The base class field is set first, then this class's fields; whether each get() returns a
    // new or shared object depends on the provider.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectTagsPresenter(instance, tagsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything but a TagsPresenter throws ClassCastException.
   */
  public static void injectTagsPresenter(TagsFragment instance, Object tagsPresenter) {
    instance.tagsPresenter = (TagsPresenter) tagsPresenter;
  }

  public static void injectImageLoader(TagsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(TagsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(TagsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
