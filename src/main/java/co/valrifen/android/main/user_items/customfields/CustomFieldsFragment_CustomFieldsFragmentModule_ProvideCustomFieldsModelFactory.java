/*
 * Builds a new CustomFieldsModel through CustomFieldsFragmentModule on each get, taking the Realm
 * configuration, the Realm and the DatabaseModel from their providers at call time. create is the
 * static way to make the factory, and the proxy method calls the module directly with given
 * values.
 */
package co.valrifen.android.main.user_items.customfields;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsModelFactory implements Factory<CustomFieldsModel> {
  private final CustomFieldsFragment.CustomFieldsFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  /**
   * Only stores the module and providers; no model is built until get runs.
   */
  public CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsModelFactory(
      CustomFieldsFragment.CustomFieldsFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public CustomFieldsModel get() {
    // Each provider is read once per call, in parameter order. A null model throws
    // NullPointerException with this message, so a null is never handed on.
    return Preconditions.checkNotNull(
        module.provideCustomFieldsModel(realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomFieldsModel> create(
      CustomFieldsFragment.CustomFieldsFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsModelFactory(module, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  /**
   * Skips the providers and the null check; whatever the module returns is passed back.
   */
  public static CustomFieldsModel proxyProvideCustomFieldsModel(
      CustomFieldsFragment.CustomFieldsFragmentModule instance,
      RealmConfiguration realmConfiguration, Realm realm, DatabaseModel databaseModel) {
    return instance.provideCustomFieldsModel(realmConfiguration, realm, databaseModel);
  }
}
