/*
 * Fills a UserDevicesFragment's dependency fields from seven providers. A caller builds the
 * injector with create or the constructor, then calls injectMembers on a fragment. That method
 * pulls one value from each provider and assigns it. The main-thread Handler goes through
 * BaseFragment_MembersInjector, and the other six go through this class's static inject methods.
 * The providers are kept for the injector's lifetime and asked again on each injectMembers call,
 * so whether a fragment gets a shared or a fresh object depends on each provider.
 */
package co.valrifen.android.main.devices.userdevices;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.ScanQRPresenter;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserDevicesFragment_MembersInjector implements MembersInjector<UserDevicesFragment> {
  /**
   * Each provider is final and set once in the constructor. None is null-checked here, so a null
   * provider fails only when injectMembers calls get on it.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<UserDevicesPresenter> userDevicesPresenterProvider;

  private final Provider<ScanQRPresenter> scanQRPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public UserDevicesFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<UserDevicesPresenter> userDevicesPresenterProvider,
      Provider<ScanQRPresenter> scanQRPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.userDevicesPresenterProvider = userDevicesPresenterProvider;
    this.scanQRPresenterProvider = scanQRPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<UserDevicesFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<UserDevicesPresenter> userDevicesPresenterProvider,
      Provider<ScanQRPresenter> scanQRPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new UserDevicesFragment_MembersInjector(
        mainThreadHandlerProvider, userDevicesPresenterProvider, scanQRPresenterProvider, imageLoaderProvider, eventBusProvider, realmUiProvider, preferenceModelProvider);
  }

  @Override
  public void injectMembers(UserDevicesFragment instance) {
    // The base-class Handler is set first through the superclass injector, then the fragment's own
    // fields follow in declaration order. Every line calls get on its provider afresh.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectUserDevicesPresenter(instance, userDevicesPresenterProvider.get());
    injectScanQRPresenter(instance, scanQRPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * Assigns the field directly, so userDevicesPresenter and the other injected fields must stay
   * non-private on UserDevicesFragment, in this package. Each static method can also be called
   * alone to set one field, without a provider.
   */
  public static void injectUserDevicesPresenter(UserDevicesFragment instance,
      UserDevicesPresenter userDevicesPresenter) {
    instance.userDevicesPresenter = userDevicesPresenter;
  }

  public static void injectScanQRPresenter(UserDevicesFragment instance,
      ScanQRPresenter scanQRPresenter) {
    instance.scanQRPresenter = scanQRPresenter;
  }

  public static void injectImageLoader(UserDevicesFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(UserDevicesFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The Realm from realmUiProvider is stored as is. This class neither opens nor closes it.
   */
  public static void injectRealmUi(UserDevicesFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectPreferenceModel(UserDevicesFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
