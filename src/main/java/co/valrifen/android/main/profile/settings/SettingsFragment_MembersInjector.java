/*
 * Fills the injected fields of a SettingsFragment from three providers, calling get() once per
 * field on each injectMembers call. The static inject methods assign the package-private fields
 * directly, which is why those fields can't be private. They can also be called on their own with
 * objects already in hand.
 */
package co.valrifen.android.main.profile.settings;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SettingsFragment: the base-class handler first, then the presenter and the image loader.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public SettingsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Same effect as the constructor; it keeps the three providers for later injectMembers calls.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new SettingsFragment_MembersInjector(
        mainThreadHandlerProvider,
        settingsPresenterProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Each provider is asked again on every call, so injecting twice gives whatever the provider's
    // scoping yields, possibly a second presenter.
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectSettingsPresenter(SettingsFragment instance, SettingsPresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }

  public static void injectImageLoader(SettingsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
