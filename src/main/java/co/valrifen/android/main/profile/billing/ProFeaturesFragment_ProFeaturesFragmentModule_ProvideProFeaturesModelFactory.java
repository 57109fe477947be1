/*
 * Builds ProFeaturesModel instances by passing a Realm from realmProvider to the fragment module's
 * provideProFeaturesModel. get() throws NullPointerException with the given message if the module
 * returns null. The static proxy calls the module directly and skips both the provider and that
 * check.
 */
package co.valrifen.android.main.profile.billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesModelFactory implements Factory<ProFeaturesModel> {
  private final ProFeaturesFragment.ProFeaturesFragmentModule module;

  private final Provider<Realm> realmProvider;

  public ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesModelFactory(
      ProFeaturesFragment.ProFeaturesFragmentModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public ProFeaturesModel get() {
    // A Realm is fetched from the provider on every get(), so each model receives whatever that
    // provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideProFeaturesModel(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProFeaturesModel> create(
      ProFeaturesFragment.ProFeaturesFragmentModule module, Provider<Realm> realmProvider) {
    return new ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesModelFactory(module, realmProvider);
  }

  public static ProFeaturesModel proxyProvideProFeaturesModel(
      ProFeaturesFragment.ProFeaturesFragmentModule instance, Realm realm) {
    return instance.provideProFeaturesModel(realm);
  }
}
