/*
 * Injects an EditIdCardFragment by drawing one instance from each of five providers. The
 * main-thread Handler goes to the base fragment's injector, which stores it. The presenter, event
 * bus, preferences and image loader are each written straight into a fragment field. The static
 * inject methods each set a single field without null checks, so other code can inject one field
 * at a time.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the edit fragment's injected fields.
 */
public final class EditIdCardFragment_MembersInjector implements MembersInjector<EditIdCardFragment> {
  /**
   * Serves a field of the base fragment, not one declared on EditIdCardFragment.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<EditIdCardPresenter> editIdCardPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public EditIdCardFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditIdCardPresenter> editIdCardPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.editIdCardPresenterProvider = editIdCardPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers.
   */
  public static MembersInjector<EditIdCardFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditIdCardPresenter> editIdCardPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new EditIdCardFragment_MembersInjector(
        mainThreadHandlerProvider, editIdCardPresenterProvider, eventBusProvider, preferenceModelProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(EditIdCardFragment instance) {
    // The base class field goes first, then this class's fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Every provider is queried anew on each call, so injecting the same fragment twice replaces
    // all five fields with whatever the providers return then.
    injectEditIdCardPresenter(instance, editIdCardPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the field directly, which compiles only while the fragment's field is not private.
   */
  public static void injectEditIdCardPresenter(EditIdCardFragment instance, EditIdCardPresenter editIdCardPresenter) {
    instance.editIdCardPresenter = editIdCardPresenter;
  }

  public static void injectEventBus(EditIdCardFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(EditIdCardFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(EditIdCardFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
