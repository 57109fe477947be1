/*
 * Supplies an EditIdentityModel on demand. Each get call pulls one value from each of the realm
 * configuration, realm and database model providers and passes them to the fragment module's
 * provideEditIdentityModel, rejecting a null result. The static create method builds the factory
 * from the module and those three providers. The static proxy calls the same module method with
 * values the caller has already resolved, so it skips the providers and the null check.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityModelFactory implements Factory<EditIdentityModel> {
  private final EditIdentityFragment.EditIdentityFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityModelFactory(
      EditIdentityFragment.EditIdentityFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public EditIdentityModel get() {
    // The three providers are asked in argument order on every call and nothing is cached here, so
    // scoping depends on the providers themselves. If the module method returns null, checkNotNull
    // throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideEditIdentityModel(
            realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditIdentityModel> create(
      EditIdentityFragment.EditIdentityFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityModelFactory(
        module, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  public static EditIdentityModel proxyProvideEditIdentityModel(
      EditIdentityFragment.EditIdentityFragmentModule instance,
      RealmConfiguration realmConfiguration,
      Realm realm,
      DatabaseModel databaseModel) {
    // Unlike get, this passes the module's result straight back, null included.
    return instance.provideEditIdentityModel(realmConfiguration, realm, databaseModel);
  }
}
