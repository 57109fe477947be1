/*
 * Writes the dependencies of an IdCardsFragment into its fields. One provider is held per field,
 * and injectMembers reads each provider once and assigns the value. The base fragment's
 * main-thread handler is set through BaseFragment_MembersInjector, and the rest through the static
 * setters here. Those setters write the fragment's fields directly, so the fields must be visible
 * from this package.
 */
package co.valrifen.android.main.user_items.idcards;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the list fragment's injected fields.
 */
public final class IdCardsFragment_MembersInjector implements MembersInjector<IdCardsFragment> {
  /**
   * Feeds the field declared on the base fragment, not the one declared on IdCardsFragment itself.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<IdCardsPresenter> idCardPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public IdCardsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardsPresenter> idCardPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.idCardPresenterProvider = idCardPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<IdCardsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardsPresenter> idCardPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new IdCardsFragment_MembersInjector(
        mainThreadHandlerProvider, idCardPresenterProvider, preferenceModelProvider, imageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  /**
   * Each call asks every provider anew and keeps no values between calls. Two fragments injected
   * one after the other each get whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(IdCardsFragment instance) {
    // The base class field goes first, then this class's fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectIdCardPresenter(instance, idCardPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * The static setters let a caller set one field on its own, with a value it already holds,
   * without going through the providers.
   */
  public static void injectIdCardPresenter(IdCardsFragment instance, IdCardsPresenter idCardPresenter) {
    instance.idCardPresenter = idCardPresenter;
  }

  public static void injectPreferenceModel(IdCardsFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(IdCardsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(IdCardsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(IdCardsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
