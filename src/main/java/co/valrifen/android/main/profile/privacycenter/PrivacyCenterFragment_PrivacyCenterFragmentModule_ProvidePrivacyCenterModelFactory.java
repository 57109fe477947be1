/*
 * Dagger factory for PrivacyCenterModel. get() pulls a Realm and a DatabaseModel from its
 * providers and passes them to the module's provide method; the static proxy calls that method
 * with values given directly.
 */
package co.valrifen.android.main.profile.privacycenter;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new PrivacyCenterModel through the privacy center module on every get().
 */
public final class PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterModelFactory implements Factory<PrivacyCenterModel> {
  private final PrivacyCenterFragment.PrivacyCenterFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterModelFactory(
      PrivacyCenterFragment.PrivacyCenterFragmentModule module,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public PrivacyCenterModel get() {
    // A null from the module is not returned; it throws NullPointerException with this message,
    // because the provide method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providePrivacyCenterModel(
            realmUiProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor; the module instance is kept and reused for every get().
   */
  public static Factory<PrivacyCenterModel> create(
      PrivacyCenterFragment.PrivacyCenterFragmentModule module,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterModelFactory(
        module,
        realmUiProvider,
        databaseModelProvider);
  }

  /** Proxies {@link PrivacyCenterFragment.PrivacyCenterFragmentModule#providePrivacyCenterModel}. */
  public static PrivacyCenterModel proxyProvidePrivacyCenterModel(
      PrivacyCenterFragment.PrivacyCenterFragmentModule instance,
      Realm realmUi,
      DatabaseModel databaseModel) {
    // Unlike get(), this path uses no providers and has no null check.
    return instance.providePrivacyCenterModel(realmUi, databaseModel);
  }
}
