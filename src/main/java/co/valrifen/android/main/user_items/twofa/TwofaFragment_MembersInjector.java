/*
 * Fills TwofaFragment's @Inject fields from seven providers, which are given to the constructor or
 * to create(). injectMembers calls get() once on each provider and stores the value in the
 * matching field. The handler is set through the base fragment's injector, because that field
 * belongs to BaseFragment. The public static injectX methods assign a single field and can be
 * called on their own.
 */
package co.valrifen.android.main.user_items.twofa;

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
 * Fills the 2FA list fragment's injected fields; the fields are package-private so these setters can reach them.
 */
public final class TwofaFragment_MembersInjector implements MembersInjector<TwofaFragment> {
  /**
   * Supplies the main-thread Handler for the field declared in BaseFragment, not in TwofaFragment.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<TwofaPresenter> twofasPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * Providers arrive in the same order the fields are injected: handler, presenter, preferences,
   * analytics, image loader, bus, Realm.
   */
  public TwofaFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaPresenter> twofasPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.twofasPresenterProvider = twofasPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Same result as calling the constructor with the same seven providers.
   */
  public static MembersInjector<TwofaFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TwofaPresenter> twofasPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new TwofaFragment_MembersInjector(mainThreadHandlerProvider, twofasPresenterProvider, preferenceModelProvider, analyticsModelProvider, imageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  /**
   * Each call asks every provider anew, so an unscoped provider, such as the presenter factory
   * whose get() builds a new presenter, hands out a new object on each injection.
   */
  @Override
  public void injectMembers(TwofaFragment instance) {
    // The base class's handler first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectTwofasPresenter(instance, twofasPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * These setters write the package-private fields directly, with no null check on the value.
   */
  public static void injectTwofasPresenter(TwofaFragment instance, TwofaPresenter twofasPresenter) {
    instance.twofasPresenter = twofasPresenter;
  }

  public static void injectPreferenceModel(TwofaFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectAnalyticsModel(TwofaFragment instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectImageLoader(TwofaFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(TwofaFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(TwofaFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
