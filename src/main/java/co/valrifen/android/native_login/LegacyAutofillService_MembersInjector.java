/*
 * Sets the injected fields of a LegacyAutofillService. create stores five providers, one for each
 * field. injectMembers takes one value from each provider, in the order presenter, image loader,
 * EventBus, Realm and preferences, and assigns it to the matching field. The static inject methods
 * each set a single field, so a caller can fill one member without a provider. They write the
 * service's package-private fields directly, so this class has to stay in the same package as
 * LegacyAutofillService.
 */
package co.valrifen.android.native_login;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LegacyAutofillService_MembersInjector implements MembersInjector<LegacyAutofillService> {
  private final Provider<NativeLoginPresenter> nativeLoginPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public LegacyAutofillService_MembersInjector(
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

  public static MembersInjector<LegacyAutofillService> create(
      Provider<NativeLoginPresenter> nativeLoginPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new LegacyAutofillService_MembersInjector(
        nativeLoginPresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider,
        preferenceModelProvider);
  }

  @Override
  public void injectMembers(LegacyAutofillService instance) {
    injectNativeLoginPresenter(instance, nativeLoginPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  public static void injectNativeLoginPresenter(LegacyAutofillService instance, NativeLoginPresenter nativeLoginPresenter) {
    instance.nativeLoginPresenter = nativeLoginPresenter;
  }

  public static void injectImageLoader(LegacyAutofillService instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(LegacyAutofillService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(LegacyAutofillService instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectPreferenceModel(LegacyAutofillService instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
