/*
 * Fills the five dependency fields of a NativeLoginService instance from providers supplied at
 * construction. injectMembers pulls one value from each provider and assigns it through a static
 * setter per field, in the order presenter, image loader, event bus, Realm, preferences. The
 * static setters can also be called directly with an already obtained value, bypassing the
 * providers. The fields are assigned directly, so they cannot be private.
 */
package co.valrifen.android.native_login;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NativeLoginService_MembersInjector
    implements MembersInjector<NativeLoginService> {
  /**
   * Providers are kept rather than resolved values, so a value is obtained only when injectMembers
   * runs, once per call.
   */
  private final Provider<NativeLoginPresenter> nativeLoginPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public NativeLoginService_MembersInjector(
      Provider<NativeLoginPresenter> nativeLoginPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.nativeLoginPresenterProvider = nativeLoginPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it does no null checks on the providers.
   */
  public static MembersInjector<NativeLoginService> create(
      Provider<NativeLoginPresenter> nativeLoginPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new NativeLoginService_MembersInjector(
        nativeLoginPresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider,
        preferenceModelProvider);
  }

  /**
   * Calls get on every provider once per injected instance. If a provider throws, injection stops:
   * the fields before it are already written and the ones after it stay unset.
   */
  @Override
  public void injectMembers(NativeLoginService instance) {
    injectNativeLoginPresenter(instance, nativeLoginPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * Takes Object and casts it, so an argument that is not a NativeLoginPresenter fails with
   * ClassCastException here. A null argument passes the cast and leaves the field null.
   */
  public static void injectNativeLoginPresenter(NativeLoginService instance, Object nativeLoginPresenter) {
    instance.nativeLoginPresenter = (NativeLoginPresenter) nativeLoginPresenter;
  }

  public static void injectImageLoader(NativeLoginService instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(NativeLoginService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores whatever Realm the provider gave; this class neither opens nor closes it.
   */
  public static void injectRealmUi(NativeLoginService instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectPreferenceModel(NativeLoginService instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
