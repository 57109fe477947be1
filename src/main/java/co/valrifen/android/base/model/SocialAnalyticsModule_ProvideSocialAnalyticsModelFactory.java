/*
 * Dagger factory for SocialAnalyticsModel. get() pulls the Application and PreferenceModel from
 * their providers and passes them to SocialAnalyticsModule.provideSocialAnalyticsModel. It throws
 * a NullPointerException with the shown message if that method returns null. The factory keeps no
 * instance itself, so the module's singleton scope must be applied by whatever holds it. create()
 * is a static shorthand for the constructor.
 */
package co.valrifen.android.base.model;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialAnalyticsModule_ProvideSocialAnalyticsModelFactory
    implements Factory<SocialAnalyticsModel> {
  private final SocialAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public SocialAnalyticsModule_ProvideSocialAnalyticsModelFactory(
      SocialAnalyticsModule module,
      Provider<Application> appProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public SocialAnalyticsModel get() {
    return Preconditions.checkNotNull(
        module.provideSocialAnalyticsModel(appProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialAnalyticsModel> create(
      SocialAnalyticsModule module,
      Provider<Application> appProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new SocialAnalyticsModule_ProvideSocialAnalyticsModelFactory(
        module, appProvider, preferenceModelProvider);
  }
}
