/*
 * Fills the injected fields of a ProFeaturesFragment for Dagger. One injectMembers call asks each
 * of the seven held providers for one value and writes it straight into the matching field. The
 * main-thread Handler goes into the base class field through BaseFragment_MembersInjector. The
 * fragment's own six fields follow in declaration order. The static inject methods let other code
 * set a single field without holding a provider.
 */
package co.valrifen.android.main.profile.billing;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProFeaturesFragment_MembersInjector implements MembersInjector<ProFeaturesFragment> {
  /**
   * Supplies the Handler that BaseFragment_MembersInjector stores in the base class field.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ProFeaturesPresenter> proFeaturesPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public ProFeaturesFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<ProFeaturesPresenter> proFeaturesPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.proFeaturesPresenterProvider = proFeaturesPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Static entry point equivalent to the constructor; nothing is cached, so each call yields a
   * separate injector.
   */
  public static MembersInjector<ProFeaturesFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ProFeaturesPresenter> proFeaturesPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmUiProvider) {
    return new ProFeaturesFragment_MembersInjector(mainThreadHandlerProvider, proFeaturesPresenterProvider, preferenceModelProvider, analyticsModelProvider, imageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  @Override
  public void injectMembers(ProFeaturesFragment instance) {
    // The base class field is filled before the fragment's own fields. Each provider's get() runs
    // once per call, so whether fragments share an instance depends only on that provider.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectProFeaturesPresenter(instance, proFeaturesPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // The Realm the provider returns is stored as is; nothing here opens or closes it.
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * The parameter is declared as Object and cast here, so a value of another type compiles but
   * throws ClassCastException at this line.
   */
  public static void injectProFeaturesPresenter(ProFeaturesFragment instance,
      Object proFeaturesPresenter) {
    instance.proFeaturesPresenter = (ProFeaturesPresenter) proFeaturesPresenter;
  }

  public static void injectPreferenceModel(ProFeaturesFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectAnalyticsModel(ProFeaturesFragment instance,
      AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectImageLoader(ProFeaturesFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(ProFeaturesFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(ProFeaturesFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
