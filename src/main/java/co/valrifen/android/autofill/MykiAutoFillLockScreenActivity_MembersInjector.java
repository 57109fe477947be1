/*
 * Fills the four @Inject fields of MykiAutoFillLockScreenActivity. injectMembers takes one value
 * from each provider, in field order, and passes it to that field's static setter; a caller can
 * also use a setter alone to fill a single field.
 */
package co.valrifen.android.autofill;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.ViewModifier;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger members injector for MykiAutoFillLockScreenActivity. It assigns the fields directly, so
 * they cannot be private.
 */
public final class MykiAutoFillLockScreenActivity_MembersInjector
    implements MembersInjector<MykiAutoFillLockScreenActivity> {
  /**
   * Providers are kept, not values, so each injectMembers call fetches its objects anew. Whether
   * those objects are shared depends on how each provider is scoped.
   */
  private final Provider<ViewModifier> viewModifierProvider;

  private final Provider<Realm> realmUiProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public MykiAutoFillLockScreenActivity_MembersInjector(
      Provider<ViewModifier> viewModifierProvider, Provider<Realm> realmUiProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.viewModifierProvider = viewModifierProvider;
    this.realmUiProvider = realmUiProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<MykiAutoFillLockScreenActivity> create(
      Provider<ViewModifier> viewModifierProvider, Provider<Realm> realmUiProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new MykiAutoFillLockScreenActivity_MembersInjector(
        viewModifierProvider, realmUiProvider, imageLoaderProvider, analyticsModelProvider);
  }

  @Override
  public void injectMembers(MykiAutoFillLockScreenActivity instance) {
    injectViewModifier(instance, viewModifierProvider.get());
    // A Realm instance can be used only on the thread that obtained it. The activity's Realm is
    // therefore bound to the thread that runs this injection, its onCreate thread.
    injectRealmUi(instance, realmUiProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  public static void injectViewModifier(
      MykiAutoFillLockScreenActivity instance, ViewModifier viewModifier) {
    // Plain field writes with no null check, so a null from a provider leaves the field null.
    instance.viewModifier = viewModifier;
  }

  public static void injectRealmUi(MykiAutoFillLockScreenActivity instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }

  public static void injectImageLoader(
      MykiAutoFillLockScreenActivity instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAnalyticsModel(
      MykiAutoFillLockScreenActivity instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }
}
