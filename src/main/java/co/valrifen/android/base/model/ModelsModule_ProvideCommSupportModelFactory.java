/*
 * Builds a CommSupportModel for Dagger. get() reads the application and preference providers and
 * passes their values to the module method, create() wraps the constructor, and the static proxy
 * calls the module with values the caller already has.
 */
package co.valrifen.android.base.model;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a CommSupportModel from the module method. The component wraps it in a
 * DoubleCheck, so the model is built once, on the first get().
 */
public final class ModelsModule_ProvideCommSupportModelFactory
    implements Factory<CommSupportModel> {
  private final ModelsModule module;

  /**
   * Holds providers rather than values, so the Application and PreferenceModel are looked up each
   * time get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ModelsModule_ProvideCommSupportModelFactory(
      ModelsModule module,
      Provider<Application> applicationProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public CommSupportModel get() {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(
        module.provideCommSupportModel(applicationProvider.get(), preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommSupportModel> create(
      ModelsModule module,
      Provider<Application> applicationProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ModelsModule_ProvideCommSupportModelFactory(
        module, applicationProvider, preferenceModelProvider);
  }

  /** Proxies {@link ModelsModule#provideCommSupportModel(Application, PreferenceModel)}. */
  public static CommSupportModel proxyProvideCommSupportModel(
      ModelsModule instance,
      Application application,
      PreferenceModel preferenceModel) {
    // Unlike get(), this path makes no null check.
    return instance.provideCommSupportModel(application, preferenceModel);
  }
}
