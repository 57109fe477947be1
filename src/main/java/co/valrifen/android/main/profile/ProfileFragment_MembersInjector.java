/*
 * Fills the injectable fields of a ProfileFragment from five stored providers. The constructor and
 * create() only keep the providers, and nothing is fetched until injectMembers runs. That method
 * calls get() on each provider once per call and hands each result to a static setter. The setters
 * write the fragment's package-private fields directly, so they can also be called alone with
 * values obtained some other way.
 */
package co.valrifen.android.main.profile;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects ProfileFragment: the base-class handler first, then the fragment's own fields.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Supplies the Handler that BaseFragment_MembersInjector stores on the fragment; the other four
   * providers feed this class's own static setters.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ProfilePresenter> profilePresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ProfileFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.profilePresenterProvider = profilePresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the providers are stored as given, with no
   * null checks.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ProfileFragment_MembersInjector(
        mainThreadHandlerProvider,
        profilePresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        preferenceModelProvider);
  }

  /**
   * Each call fetches values from every provider again, so injecting the same fragment twice can
   * replace its fields with other instances, depending on how each provider is scoped.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * A plain field assignment with no null check; it needs the field to be visible from this
   * package.
   */
  public static void injectProfilePresenter(ProfileFragment instance, ProfilePresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }

  public static void injectImageLoader(ProfileFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(ProfileFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(ProfileFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
