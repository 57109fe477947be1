/*
 * Fills an AddIdCardFragment's injected fields from providers. injectMembers reads each provider
 * once and writes the result into the fragment, beginning with the main-thread handler declared on
 * the base fragment. Each static inject method sets one field and can be used on its own; because
 * they assign the fields directly, those fields cannot be private on the fragment. The presenter
 * provider runs its whole construction chain at injection time, so the fragment holds whatever
 * presenter that binding produces at that moment.
 */
package co.valrifen.android.main.user_items.idcards.add;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the add fragment's injected fields.
 */
public final class AddIdCardFragment_MembersInjector implements MembersInjector<AddIdCardFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AddIdCardPresenter> addIdCardPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public AddIdCardFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddIdCardPresenter> addIdCardPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.addIdCardPresenterProvider = addIdCardPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static entry point wrapping the constructor. The providers are kept and read only when
   * injectMembers runs.
   */
  public static MembersInjector<AddIdCardFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddIdCardPresenter> addIdCardPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new AddIdCardFragment_MembersInjector(
        mainThreadHandlerProvider, addIdCardPresenterProvider, eventBusProvider, preferenceModelProvider, imageLoaderProvider);
  }

  /**
   * Every field is a plain assignment, so calling injectMembers again replaces each value, the
   * presenter included, with whatever the providers return on that call.
   */
  @Override
  public void injectMembers(AddIdCardFragment instance) {
    // The base class field goes first, then this class's fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAddIdCardPresenter(instance, addIdCardPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectAddIdCardPresenter(AddIdCardFragment instance, AddIdCardPresenter addIdCardPresenter) {
    instance.addIdCardPresenter = addIdCardPresenter;
  }

  public static void injectEventBus(AddIdCardFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(AddIdCardFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(AddIdCardFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
