/*
 * Builds an IdentityInfoModel on request. Each get call pulls a Realm and a DatabaseModel from
 * their providers and passes them to the module's provide method. A null result is rejected by
 * Preconditions.checkNotNull, which throws with the message shown. create wraps the constructor,
 * and the proxy method calls the module directly with values that are already resolved.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment.IdentityInfoFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoModelFactory implements Factory<IdentityInfoModel> {
  private final IdentityInfoFragmentModule module;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoModelFactory(
      IdentityInfoFragmentModule module,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public IdentityInfoModel get() {
    // The providers are resolved again on every call, so whether instances are shared depends on
    // how those providers are scoped.
    return Preconditions.checkNotNull(
        module.provideIdentityInfoModel(realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdentityInfoModel> create(
      IdentityInfoFragmentModule module,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoModelFactory(
        module, realmProvider, databaseModelProvider);
  }

  /** Proxies {@link IdentityInfoFragmentModule#provideIdentityInfoModel(Realm, DatabaseModel)}. */
  public static IdentityInfoModel proxyProvideIdentityInfoModel(
      IdentityInfoFragmentModule instance, Realm realm, DatabaseModel databaseModel) {
    // Skips both the providers and the null check, so a null model would pass straight through.
    return instance.provideIdentityInfoModel(realm, databaseModel);
  }
}
