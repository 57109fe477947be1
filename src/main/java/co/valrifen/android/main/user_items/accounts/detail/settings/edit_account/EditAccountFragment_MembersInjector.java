/*
 * Fills EditAccountFragment's @Inject fields from five providers: one for the main-thread handler
 * declared on the base fragment and four for the fragment's own fields. injectMembers asks each
 * provider once per call and writes each result straight into its field. The static inject methods
 * each set a single field and can be called without an injector instance.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import android.os.Handler;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injected fields of EditAccountFragment.
 */
public final class EditAccountFragment_MembersInjector implements MembersInjector<EditAccountFragment> {
  /**
   * Supplies the handler field that the base fragment declares. That field is written through
   * BaseFragment_MembersInjector, not by this class.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<EditAccountPresenter> editAccountPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public EditAccountFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditAccountPresenter> editAccountPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.editAccountPresenterProvider = editAccountPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  public static MembersInjector<EditAccountFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditAccountPresenter> editAccountPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new EditAccountFragment_MembersInjector(
        mainThreadHandlerProvider,
        editAccountPresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        mykiPresenterProvider);
  }

  /**
   * Overwrites every field each time it runs, so injecting twice replaces the presenter and the
   * other objects with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(EditAccountFragment instance) {
    // The base fragment's handler is injected first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectEditAccountPresenter(instance, editAccountPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectMykiPresenter(instance, mykiPresenterProvider.get());
  }

  /**
   * Writes the field directly. This works because the fragment's injected fields have no access
   * modifier and this class is in the same package.
   */
  public static void injectEditAccountPresenter(EditAccountFragment instance, EditAccountPresenter editAccountPresenter) {
    instance.editAccountPresenter = editAccountPresenter;
  }

  public static void injectImageLoader(EditAccountFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(EditAccountFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMykiPresenter(EditAccountFragment instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }
}
