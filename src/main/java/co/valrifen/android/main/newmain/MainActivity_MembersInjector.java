/*
 * Fills the dependency fields of a MainActivity from nine Providers. The providers are captured
 * once when the injector is built, either directly or through create, and kept for its whole life.
 * Each injectMembers call asks every provider for a value with get() and writes it straight into
 * the matching activity field through one static setter per field. The static setters can also be
 * called on their own to set a single field without any provider.
 */
package co.valrifen.android.main.newmain;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.ViewModifier;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept instead of their values, so each injectMembers call gets fresh results from
   * get(); whether those results are shared or new objects is up to each provider.
   */
  private final Provider<ViewModifier> viewModifierProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  /**
   * Stores the providers exactly as given, with no null checks, so a null provider only fails
   * later, when injectMembers calls get() on it.
   */
  public MainActivity_MembersInjector(
      Provider<ViewModifier> viewModifierProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.viewModifierProvider = viewModifierProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.intermediateDatabaseModelProvider = intermediateDatabaseModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Static factory that adds nothing beyond the constructor; because every argument has a
   * different type, passing them in the wrong order fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ViewModifier> viewModifierProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<IntermediateDatabaseModel> intermediateDatabaseModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new MainActivity_MembersInjector(
        viewModifierProvider,
        mainPresenterProvider,
        eventBusProvider,
        preferenceModelProvider,
        databaseModelProvider,
        intermediateDatabaseModelProvider,
        analyticsModelProvider,
        imageLoaderProvider,
        mykiPresenterProvider);
  }

  /**
   * Sets the nine fields in this fixed order, with one get() call per field; if a provider throws,
   * the fields after it in the list keep their previous values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModifier(instance, viewModifierProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectDatabaseModel(instance, databaseModelProvider.get());
    injectIntermediateDatabaseModel(instance, intermediateDatabaseModelProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMykiPresenter(instance, mykiPresenterProvider.get());
  }

  /**
   * Each static setter assigns the activity field directly, so those fields must not be private;
   * passing null simply clears the field.
   */
  public static void injectViewModifier(MainActivity instance, ViewModifier viewModifier) {
    instance.viewModifier = viewModifier;
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(MainActivity instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectDatabaseModel(MainActivity instance, DatabaseModel databaseModel) {
    instance.databaseModel = databaseModel;
  }

  public static void injectIntermediateDatabaseModel(
      MainActivity instance, IntermediateDatabaseModel intermediateDatabaseModel) {
    instance.intermediateDatabaseModel = intermediateDatabaseModel;
  }

  public static void injectAnalyticsModel(MainActivity instance,
      AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectImageLoader(MainActivity instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Last field in the injection order, so mykiPresenter is set only after every other field has
   * been written.
   */
  public static void injectMykiPresenter(MainActivity instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }
}
