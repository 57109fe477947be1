/*
 * Dagger factory that supplies SecurityDashboardAccountsModel by calling the module's
 * provideAccountsModel with a Realm taken from its provider. Nothing is cached, so each get()
 * builds a new model.
 */
package co.valrifen.android.main.profile.securitydashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideAccountsModelFactory
    implements Factory<SecurityDashboardAccountsModel> {
  private final SecurityDashboardFragment.SecurityDashboardFragmentModule module;

  private final Provider<Realm> realmProvider;

  public SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideAccountsModelFactory(
      SecurityDashboardFragment.SecurityDashboardFragmentModule module,
      Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public SecurityDashboardAccountsModel get() {
    // The @Provides method is not marked @Nullable, so a null result fails here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAccountsModel(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityDashboardAccountsModel>
      create(
          SecurityDashboardFragment.SecurityDashboardFragmentModule module,
          Provider<Realm> realmProvider) {
    return new SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideAccountsModelFactory(
        module, realmProvider);
  }

  /** Proxies {@link SecurityDashboardFragment.SecurityDashboardFragmentModule#provideAccountsModel(Realm)} */
  public static SecurityDashboardAccountsModel proxyProvideAccountsModel(
      SecurityDashboardFragment.SecurityDashboardFragmentModule instance, Realm realm) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideAccountsModel(realm);
  }
}
