/*
 * Fills the @Inject fields of a CreditCardsFragment from six providers. injectMembers first sets
 * the main-thread Handler through the BaseFragment injector, then the fragment's own presenter,
 * preferences, image loader, event bus and Realm, calling each provider once per injection. The
 * static inject methods assign fields directly, so those fields must stay visible within this
 * package rather than private.
 */
package co.valrifen.android.main.user_items.credit_cards;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CreditCardsFragment_MembersInjector implements MembersInjector<CreditCardsFragment> {
  /**
   * Feeds a field of BaseFragment, not one declared in CreditCardsFragment.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<CreditCardsPresenter> creditCardsPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public CreditCardsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<CreditCardsPresenter> creditCardsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.creditCardsPresenterProvider = creditCardsPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<CreditCardsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<CreditCardsPresenter> creditCardsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new CreditCardsFragment_MembersInjector(
        mainThreadHandlerProvider,
        creditCardsPresenterProvider,
        preferenceModelProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(CreditCardsFragment instance) {
    // The base class field is set first, before any of the fragment's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectCreditCardsPresenter(instance, creditCardsPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * Takes Object and casts, so a value of any other type fails with ClassCastException at
   * injection time.
   */
  public static void injectCreditCardsPresenter(CreditCardsFragment instance,
      Object creditCardsPresenter) {
    instance.creditCardsPresenter = (CreditCardsPresenter) creditCardsPresenter;
  }

  public static void injectPreferenceModel(CreditCardsFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(CreditCardsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(CreditCardsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Supplies the Realm the fragment queries for the selected Profile in onViewCreated.
   */
  public static void injectRealmUi(CreditCardsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
