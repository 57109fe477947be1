/*
 * Fills the injectable fields of an EditIdentityFragment from five providers. injectMembers first
 * hands the main-thread handler to the base fragment's injector, then sets this fragment's
 * presenter, event bus, preference model and image loader. The static inject methods each assign a
 * single field, so a caller can set one dependency without the others. Each provider is asked once
 * per injectMembers call.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no state beyond its providers, so one instance can inject many fragments, each getting
 * whatever its providers return at that moment.
 */
public final class EditIdentityFragment_MembersInjector implements MembersInjector<EditIdentityFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<EditIdentityPresenter> editIdentityPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public EditIdentityFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditIdentityPresenter> editIdentityPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.editIdentityPresenterProvider = editIdentityPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<EditIdentityFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditIdentityPresenter> editIdentityPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new EditIdentityFragment_MembersInjector(
        mainThreadHandlerProvider, editIdentityPresenterProvider, eventBusProvider, preferenceModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(EditIdentityFragment instance) {
    // Fields declared on the base fragment are set before this fragment's own, so the handler is
    // already in place when the four fields below are assigned.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectEditIdentityPresenter(instance, editIdentityPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns the field directly, so editIdentityPresenter must be visible in this package rather
   * than private.
   */
  public static void injectEditIdentityPresenter(EditIdentityFragment instance,
      EditIdentityPresenter editIdentityPresenter) {
    instance.editIdentityPresenter = editIdentityPresenter;
  }

  public static void injectEventBus(EditIdentityFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(EditIdentityFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  /**
   * Like the other setters, this replaces any value already in the field and does no null check.
   */
  public static void injectImageLoader(EditIdentityFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
