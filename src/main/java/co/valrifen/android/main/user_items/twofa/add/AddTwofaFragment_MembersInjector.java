/*
 * Sets the add-2FA fragment's injected fields from five providers, one of them being the
 * main-thread handler that the base fragment's injector sets. injectMembers reads each provider
 * once per call and writes the fragment's fields directly, so those fields must be visible from
 * this package, and they hold nothing until injectMembers has run. Each static inject method sets
 * one field and can be called on its own.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the add-2FA fragment's injected fields in the order the component injects them.
 */
public final class AddTwofaFragment_MembersInjector implements MembersInjector<AddTwofaFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AddTwofaPresenter> addTwofaPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Only keeps the providers; nothing is read until injectMembers runs.
   */
  public AddTwofaFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddTwofaPresenter> addTwofaPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.addTwofaPresenterProvider = addTwofaPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<AddTwofaFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddTwofaPresenter> addTwofaPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new AddTwofaFragment_MembersInjector(mainThreadHandlerProvider, addTwofaPresenterProvider, imageLoaderProvider, eventBusProvider, preferenceModelProvider);
  }

  @Override
  public void injectMembers(AddTwofaFragment instance) {
    // The base class's handler first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // A provider is read at this point, so each injectMembers call may get a different presenter
    // if the provider builds a new one each time.
    injectAddTwofaPresenter(instance, addTwofaPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  public static void injectAddTwofaPresenter(AddTwofaFragment instance, AddTwofaPresenter addTwofaPresenter) {
    // Plain assignment with no check: whatever is passed, null included, is stored as is.
    instance.addTwofaPresenter = addTwofaPresenter;
  }

  public static void injectImageLoader(AddTwofaFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(AddTwofaFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(AddTwofaFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
