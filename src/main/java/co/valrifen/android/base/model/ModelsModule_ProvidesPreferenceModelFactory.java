/*
 * Dagger factory whose get() takes SharedPreferences from its provider, hands it to
 * ModelsModule.providesPreferenceModel and returns the result, throwing a NullPointerException if
 * that method returns null; create() is a static shorthand for the constructor.
 */
package co.valrifen.android.base.model;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesPreferenceModelFactory implements Factory<PreferenceModel> {
  private final ModelsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ModelsModule_ProvidesPreferenceModelFactory(
      ModelsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceModel get() {
    // No caching here: each get() asks the provider again and calls the module method again.
    return Preconditions.checkNotNull(
        module.providesPreferenceModel(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceModel> create(
      ModelsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ModelsModule_ProvidesPreferenceModelFactory(module, sharedPreferencesProvider);
  }
}
