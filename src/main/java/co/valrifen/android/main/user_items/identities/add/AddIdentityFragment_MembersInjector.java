/*
 * Fills the injectable fields of an AddIdentityFragment. injectMembers resolves the main-thread
 * Handler, presenter, event bus, preference model and image loader from their providers and
 * assigns each one. The Handler is set through BaseFragment_MembersInjector, so the base-class
 * field is filled before this class's own fields. The static inject methods each write one field
 * and can be called alone with a ready value. They assign the fields directly, so those fields
 * must not be private.
 */
package co.valrifen.android.main.user_items.identities.add;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider per injected field; none is read until injectMembers runs.
 */
public final class AddIdentityFragment_MembersInjector implements MembersInjector<AddIdentityFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AddIdentityPresenter> addIdentityPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public AddIdentityFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddIdentityPresenter> addIdentityPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.addIdentityPresenterProvider = addIdentityPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AddIdentityFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddIdentityPresenter> addIdentityPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new AddIdentityFragment_MembersInjector(
        mainThreadHandlerProvider,
        addIdentityPresenterProvider,
        eventBusProvider,
        preferenceModelProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(AddIdentityFragment instance) {
    // The base-class field comes first; the remaining assignments follow in a fixed order, one
    // provider get per field.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Resolving the presenter may in turn resolve its model and the model's own dependencies, so
    // this is the costly step of injection.
    injectAddIdentityPresenter(instance, addIdentityPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Plain assignment with no null check; passing null leaves the fragment's presenter field null.
   */
  public static void injectAddIdentityPresenter(AddIdentityFragment instance,
      AddIdentityPresenter addIdentityPresenter) {
    instance.addIdentityPresenter = addIdentityPresenter;
  }

  public static void injectEventBus(AddIdentityFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(AddIdentityFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  /**
   * Like the other setters, this overwrites any earlier value without checks.
   */
  public static void injectImageLoader(AddIdentityFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
