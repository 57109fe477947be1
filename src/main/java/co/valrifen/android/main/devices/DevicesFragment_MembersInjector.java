/*
 * Fills the injectable fields of a DevicesFragment from seven providers. injectMembers first sets
 * the main thread handler through the base fragment's injector, then assigns the devices
 * presenter, scan QR presenter, image loader, event bus, UI Realm and preference model in that
 * order. The static inject methods write the fragment's fields directly, so those fields must stay
 * visible from this package, and each one can also be set on its own.
 */
package co.valrifen.android.main.devices;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.ScanQRPresenter;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps only providers; nothing is resolved until injectMembers is called for a given fragment.
 */
public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<DevicesPresenter> devicesPresenterProvider;

  private final Provider<ScanQRPresenter> scanQRPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Realm for UI use, stored in the fragment's realmUi field; the provider decides which instance
   * is returned.
   */
  private final Provider<Realm> realmUiProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public DevicesFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<DevicesPresenter> devicesPresenterProvider,
      Provider<ScanQRPresenter> scanQRPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.devicesPresenterProvider = devicesPresenterProvider;
    this.scanQRPresenterProvider = scanQRPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<DevicesFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<DevicesPresenter> devicesPresenterProvider,
      Provider<ScanQRPresenter> scanQRPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new DevicesFragment_MembersInjector(
        mainThreadHandlerProvider,
        devicesPresenterProvider,
        scanQRPresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider,
        preferenceModelProvider);
  }

  /**
   * Each call asks every provider once, so injecting two fragments gives each whatever its
   * providers return on that call.
   */
  @Override
  public void injectMembers(DevicesFragment instance) {
    // The handler field belongs to the base fragment, so its injector sets it before any of this
    // fragment's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectDevicesPresenter(instance, devicesPresenterProvider.get());
    injectScanQRPresenter(instance, scanQRPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null argument leaves the field null.
   */
  public static void injectDevicesPresenter(
      DevicesFragment instance, DevicesPresenter devicesPresenter) {
    instance.devicesPresenter = devicesPresenter;
  }

  public static void injectScanQRPresenter(
      DevicesFragment instance, ScanQRPresenter scanQRPresenter) {
    instance.scanQRPresenter = scanQRPresenter;
  }

  public static void injectImageLoader(DevicesFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(DevicesFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Overwrites any Realm the fragment already holds without closing it.
   */
  public static void injectRealmUi(DevicesFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectPreferenceModel(
      DevicesFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
