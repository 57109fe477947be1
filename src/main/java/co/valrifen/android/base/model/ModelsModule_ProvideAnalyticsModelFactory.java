/*
 * Builds the AnalyticsModel for Dagger by reading the application and preference providers and
 * passing their values to the module method. create() wraps the constructor, and the static proxy
 * calls the module with values the caller already holds.
 */
package co.valrifen.android.base.model;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a AnalyticsModel from the module method. The component wraps it in a
 * DoubleCheck, so the model is built once, on the first get().
 */
public final class ModelsModule_ProvideAnalyticsModelFactory implements Factory<AnalyticsModel> {
  private final ModelsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ModelsModule_ProvideAnalyticsModelFactory(
      ModelsModule module,
      Provider<Application> applicationProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public AnalyticsModel get() {
    // The providers are read on each get(), not at construction, and a null from the module
    // becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAnalyticsModel(applicationProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsModel> create(
      ModelsModule module,
      Provider<Application> applicationProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ModelsModule_ProvideAnalyticsModelFactory(
        module, applicationProvider, preferenceModelProvider);
  }

  /** Proxies {@link ModelsModule#provideAnalyticsModel(Application, PreferenceModel)}. */
  public static AnalyticsModel proxyProvideAnalyticsModel(
      ModelsModule instance,
      Application application,
      PreferenceModel preferenceModel) {
    // This path reads no providers and makes no null check.
    return instance.provideAnalyticsModel(application, preferenceModel);
  }
}
