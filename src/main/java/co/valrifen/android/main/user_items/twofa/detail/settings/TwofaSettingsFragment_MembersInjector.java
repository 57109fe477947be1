/*
 * Sets the injected fields of a TwofaSettingsFragment from four providers. The constructor or
 * create keeps the providers without calling them. On each injectMembers call, every provider is
 * asked once and its value goes to a setter: the handler goes through the base fragment's
 * injector, and the presenter, image loader and event bus go through the static setters here.
 * Those setters can also be called alone to put a given value into one field.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the 2FA settings tab's injected fields.
 */
public final class TwofaSettingsFragment_MembersInjector implements MembersInjector<TwofaSettingsFragment> {
  /**
   * Gives the handler that injectMembers passes to BaseFragment_MembersInjector, not to a setter
   * in this class.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  /**
   * Gives the presenter put into twofaSettingsPresenter; get() is called anew on every injection.
   */
  private final Provider<TwofaSettingsPresenter> twofaSettingsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public TwofaSettingsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaSettingsPresenter> twofaSettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.twofaSettingsPresenterProvider = twofaSettingsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Builds the same object as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<TwofaSettingsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaSettingsPresenter> twofaSettingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new TwofaSettingsFragment_MembersInjector(mainThreadHandlerProvider, twofaSettingsPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  /**
   * Each call asks every provider again. Whether that gives a new object or a shared one is up to
   * the provider, so two fragments may or may not share a presenter.
   */
  @Override
  public void injectMembers(TwofaSettingsFragment instance) {
    // The base class's handler first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectTwofaSettingsPresenter(instance, twofaSettingsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the field directly, so the field can't be private; a null argument is stored as it is.
   */
  public static void injectTwofaSettingsPresenter(TwofaSettingsFragment instance, TwofaSettingsPresenter twofaSettingsPresenter) {
    instance.twofaSettingsPresenter = twofaSettingsPresenter;
  }

  public static void injectImageLoader(TwofaSettingsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(TwofaSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
