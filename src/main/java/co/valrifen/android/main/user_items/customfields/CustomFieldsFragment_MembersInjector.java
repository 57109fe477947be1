/*
 * Writes seven dependencies into a CustomFieldsFragment. The constructor or create stores one
 * provider for each, and injectMembers asks every provider for one value per call and assigns it.
 * The base class's main-thread handler is set through BaseFragment_MembersInjector, and the
 * fragment's own six fields are set through the static inject methods, which can also be called
 * alone to set one field. The Realm written to realmUi is whatever its provider returns at
 * injection time.
 */
package co.valrifen.android.main.user_items.customfields;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CustomFieldsFragment_MembersInjector implements MembersInjector<CustomFieldsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<CustomFieldsPresenter> customFieldsPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * Stores the providers only; nothing is fetched here.
   */
  public CustomFieldsFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<CustomFieldsPresenter> customFieldsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.customFieldsPresenterProvider = customFieldsPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<CustomFieldsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<CustomFieldsPresenter> customFieldsPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider, Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider, Provider<Realm> realmUiProvider) {
    return new CustomFieldsFragment_MembersInjector(mainThreadHandlerProvider, customFieldsPresenterProvider, preferenceModelProvider, analyticsModelProvider, imageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  @Override
  public void injectMembers(CustomFieldsFragment instance) {
    // The base class field is set first, then the fragment's fields in declaration order, so once
    // injection has run in onCreate all of them are set before onViewCreated.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // If this provider is the presenter factory, each injection builds a new presenter and model.
    injectCustomFieldsPresenter(instance, customFieldsPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // The Realm comes last; its provider is asked once per injection, like the others.
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of another type fails here with ClassCastException
   * instead of at compile time.
   */
  public static void injectCustomFieldsPresenter(CustomFieldsFragment instance,
      Object customFieldsPresenter) {
    instance.customFieldsPresenter = (CustomFieldsPresenter) customFieldsPresenter;
  }

  public static void injectPreferenceModel(CustomFieldsFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectAnalyticsModel(CustomFieldsFragment instance,
      AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectImageLoader(CustomFieldsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(CustomFieldsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Plain assignment; a null Realm from the provider is stored as is.
   */
  public static void injectRealmUi(CustomFieldsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
