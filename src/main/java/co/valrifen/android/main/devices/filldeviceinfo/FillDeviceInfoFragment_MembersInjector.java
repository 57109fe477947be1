/*
 * Fills the @Inject fields of a FillDeviceInfoFragment from six providers. injectMembers first
 * calls the base fragment's injector to set the main-thread handler, then sets the presenter,
 * preference model, image loader, event bus and UI Realm through static setters. The setters write
 * the fields directly and can also be called on their own with values the caller already has.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects FillDeviceInfoFragment: the base-class handler first, then the fragment's own fields.
 */
public final class FillDeviceInfoFragment_MembersInjector implements MembersInjector<FillDeviceInfoFragment> {
  /**
   * Feeds the handler field declared in the base fragment, which is set through that class's
   * injector rather than here.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<FillDeviceInfoPresenter> fillDeviceInfoPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * Only stores the providers; none is resolved until injectMembers runs.
   */
  public FillDeviceInfoFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<FillDeviceInfoPresenter> fillDeviceInfoPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.fillDeviceInfoPresenterProvider = fillDeviceInfoPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Static way to build the injector, typed as MembersInjector<FillDeviceInfoFragment>.
   */
  public static MembersInjector<FillDeviceInfoFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<FillDeviceInfoPresenter> fillDeviceInfoPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new FillDeviceInfoFragment_MembersInjector(
        mainThreadHandlerProvider,
        fillDeviceInfoPresenterProvider,
        preferenceModelProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(FillDeviceInfoFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Each provider is resolved once per injectMembers call, so the presenter set here is whatever
    // its provider yields at that moment.
    injectFillDeviceInfoPresenter(instance, fillDeviceInfoPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  public static void injectFillDeviceInfoPresenter(FillDeviceInfoFragment instance, FillDeviceInfoPresenter fillDeviceInfoPresenter) {
    instance.fillDeviceInfoPresenter = fillDeviceInfoPresenter;
  }

  public static void injectPreferenceModel(FillDeviceInfoFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(FillDeviceInfoFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(FillDeviceInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Only the Realm reference is stored; opening or closing it is not handled here.
   */
  public static void injectRealmUi(FillDeviceInfoFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
