/*
 * Injects AccountsFragment's fields from seven providers. injectMembers reads each provider once
 * per call and assigns the result. The main-thread handler goes to the base fragment through
 * BaseFragment_MembersInjector. The other six go through this class's static setters, which write
 * the fragment's package-private fields directly.
 */
package co.valrifen.android.main.user_items.accounts;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injected fields of AccountsFragment.
 */
public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  /**
   * Feeds the handler field declared on BaseFragment rather than on AccountsFragment.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  /**
   * Each get() on this provider can yield a new presenter, because the module's provider method is
   * unscoped.
   */
  private final Provider<AccountsPresenter> accountsPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public AccountsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AccountsPresenter> accountsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.accountsPresenterProvider = accountsPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Static entry point the component uses; it takes the same seven providers as the constructor.
   */
  public static MembersInjector<AccountsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AccountsPresenter> accountsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new AccountsFragment_MembersInjector(
        mainThreadHandlerProvider,
        accountsPresenterProvider,
        preferenceModelProvider,
        analyticsModelProvider,
        imageLoaderProvider,
        eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    // The base fragment's handler is injected first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // The presenter is injected before the models, but the order has no effect here because each
    // setter only assigns a field.
    injectAccountsPresenter(instance, accountsPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // The fragment later uses this Realm both for its profile lookup and for the adapters it
    // builds.
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * These setters are static and public, so the component can also assign a single field without
   * building an injector. Each one writes straight to a package-private field and performs no null
   * check.
   */
  public static void injectAccountsPresenter(AccountsFragment instance, AccountsPresenter accountsPresenter) {
    instance.accountsPresenter = accountsPresenter;
  }

  public static void injectPreferenceModel(AccountsFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectAnalyticsModel(AccountsFragment instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectImageLoader(AccountsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(AccountsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(AccountsFragment instance, Realm realmUi) {
    // The same Realm type also backs AccountsModel in the fragment module, so the list and the
    // fragment read from one provider's Realm.
    instance.realmUi = realmUi;
  }
}
