/*
 * Fills the five @Inject fields of LegacyDialogFrameActivity. injectMembers asks each provider for
 * one value and stores it through a static helper, in this order: presenter, preference model,
 * image loader, event bus, Realm. The constructor only stores the providers, so nothing is fetched
 * until injectMembers runs. Whether a provider hands out a shared or a fresh instance depends on
 * its binding.
 */
package co.valrifen.android.native_login.dialog;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LegacyDialogFrameActivity_MembersInjector
    implements MembersInjector<LegacyDialogFrameActivity> {
  private final Provider<LegacyDialogFramePresenter> legacyDialogFramePresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> mykiImageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public LegacyDialogFrameActivity_MembersInjector(
      Provider<LegacyDialogFramePresenter> legacyDialogFramePresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> mykiImageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.legacyDialogFramePresenterProvider = legacyDialogFramePresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiImageLoaderProvider = mykiImageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<LegacyDialogFrameActivity> create(
      Provider<LegacyDialogFramePresenter> legacyDialogFramePresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> mykiImageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new LegacyDialogFrameActivity_MembersInjector(legacyDialogFramePresenterProvider, preferenceModelProvider, mykiImageLoaderProvider, eventBusProvider, realmUiProvider);
  }

  /**
   * The activity triggers this through its subcomponent in onCreate, before it binds the
   * presenter. Each provider's get is called once per call.
   */
  @Override
  public void injectMembers(LegacyDialogFrameActivity instance) {
    injectLegacyDialogFramePresenter(instance, legacyDialogFramePresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectMykiImageLoader(instance, mykiImageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * Each static helper sets one field by plain assignment, which works because the activity's
   * fields are package-private and this class shares its package.
   */
  public static void injectLegacyDialogFramePresenter(LegacyDialogFrameActivity instance,
      LegacyDialogFramePresenter legacyDialogFramePresenter) {
    instance.legacyDialogFramePresenter = legacyDialogFramePresenter;
  }

  public static void injectPreferenceModel(LegacyDialogFrameActivity instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectMykiImageLoader(LegacyDialogFrameActivity instance,
      MykiImageLoader mykiImageLoader) {
    instance.mykiImageLoader = mykiImageLoader;
  }

  public static void injectEventBus(LegacyDialogFrameActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * realmUi receives whatever Realm instance the provider returns.
   */
  public static void injectRealmUi(LegacyDialogFrameActivity instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
