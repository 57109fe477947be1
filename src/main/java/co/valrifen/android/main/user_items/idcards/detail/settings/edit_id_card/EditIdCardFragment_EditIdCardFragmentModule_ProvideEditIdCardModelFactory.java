/*
 * Supplies EditIdCardModel instances to Dagger. It fetches a RealmConfiguration, a Realm and a
 * DatabaseModel from their providers and hands them to the fragment module's
 * provideEditIdCardModel. create wraps the module and providers for a component.
 * proxyProvideEditIdCardModel calls the module with ready-made arguments and skips the null check.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Builds an EditIdCardModel on each get(); nothing is cached.
 */
public final class EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardModelFactory implements Factory<EditIdCardModel> {
  /**
   * Does the actual construction; both get() and the proxy go through it.
   */
  private final EditIdCardFragment.EditIdCardFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardModelFactory(
      EditIdCardFragment.EditIdCardFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public EditIdCardModel get() {
    // The three providers are queried on every call, in the module's parameter order. A null
    // result throws NullPointerException with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideEditIdCardModel(realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditIdCardModel> create(
      EditIdCardFragment.EditIdCardFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardModelFactory(
        module, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  /**
   * A null from the module is returned as is here, since no check wraps this call.
   */
  public static EditIdCardModel proxyProvideEditIdCardModel(
      EditIdCardFragment.EditIdCardFragmentModule instance,
      RealmConfiguration realmConfiguration,
      Realm realm,
      DatabaseModel databaseModel) {
    return instance.provideEditIdCardModel(realmConfiguration, realm, databaseModel);
  }
}
