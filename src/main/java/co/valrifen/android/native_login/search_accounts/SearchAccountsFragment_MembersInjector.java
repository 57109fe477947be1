/*
 * Sets the six injected fields of SearchAccountsFragment: the main-thread handler declared in
 * BaseFragment, then the presenter, image loader, preferences, bus and UI Realm declared in the
 * fragment. injectMembers takes one value from each provider in that order and passes it to a
 * static setter that writes the field directly. The handler goes through
 * BaseFragment_MembersInjector, whose setter writes that base-class field. The fragment's own
 * setters are public and static and can be called with values already at hand.
 */
package co.valrifen.android.native_login.search_accounts;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.AccountsPresenter;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchAccountsFragment_MembersInjector
    implements MembersInjector<SearchAccountsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AccountsPresenter> accountsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SearchAccountsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AccountsPresenter> accountsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.accountsPresenterProvider = accountsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<SearchAccountsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AccountsPresenter> accountsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new SearchAccountsFragment_MembersInjector(mainThreadHandlerProvider,
        accountsPresenterProvider, imageLoaderProvider, preferenceModelProvider, eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(SearchAccountsFragment instance) {
    // Without this call, the handler inherited from BaseFragment would stay unset even though the
    // fragment's own fields are filled.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // The presenter comes from whatever binding backs this provider; with
    // SearchAccountsFragmentModule, that binding creates a new presenter on each call.
    injectAccountsPresenter(instance, accountsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  public static void injectAccountsPresenter(SearchAccountsFragment instance,
      AccountsPresenter accountsPresenter) {
    instance.accountsPresenter = accountsPresenter;
  }

  public static void injectImageLoader(SearchAccountsFragment instance,
      MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPreferenceModel(SearchAccountsFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectEventBus(SearchAccountsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(SearchAccountsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
