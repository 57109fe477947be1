/*
 * Copies seven dependencies into a LinkAccountFragment's fields. Each value comes from its own
 * Provider, held from construction, and is pulled when injectMembers runs. The handler goes in
 * through the base fragment's injector. The other six go through this class's static setters,
 * which can also be called alone to set a single field. The fragment's target fields must not be
 * private, since the setters assign them directly from this package.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount;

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
 * Fills the link-account fragment's injected fields.
 */
public final class LinkAccountFragment_MembersInjector implements MembersInjector<LinkAccountFragment> {
  /**
   * There is one Provider per injected field, and get() is called on each one during every
   * injectMembers run, so each injection asks the provider afresh.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<LinkAccountPresenter> accountsPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * Stores the providers unchanged; none of them is called until injectMembers runs.
   */
  public LinkAccountFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<LinkAccountPresenter> accountsPresenterProvider,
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
   * Static twin of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LinkAccountFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<LinkAccountPresenter> accountsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new LinkAccountFragment_MembersInjector(mainThreadHandlerProvider, accountsPresenterProvider, preferenceModelProvider, analyticsModelProvider, imageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  /**
   * Overwrites whatever the fields already hold, so a second call writes whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(LinkAccountFragment instance) {
    // The base class's handler first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAccountsPresenter(instance, accountsPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * Each setter below writes its argument straight into the matching field with no null check, so
   * a null argument leaves that field null.
   */
  public static void injectAccountsPresenter(LinkAccountFragment instance, LinkAccountPresenter accountsPresenter) {
    instance.accountsPresenter = accountsPresenter;
  }

  public static void injectPreferenceModel(LinkAccountFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectAnalyticsModel(LinkAccountFragment instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectImageLoader(LinkAccountFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(LinkAccountFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The Realm written here is whatever the realmUiProvider returns, and the fragment uses it
   * without opening a Realm itself.
   */
  public static void injectRealmUi(LinkAccountFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
