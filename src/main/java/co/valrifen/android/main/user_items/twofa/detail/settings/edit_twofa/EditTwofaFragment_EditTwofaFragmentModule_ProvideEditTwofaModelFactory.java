/*
 * Builds an EditTwofaModel on demand by passing a Realm configuration, a Realm instance and a
 * DatabaseModel, each taken from its provider, to the fragment module's provideEditTwofaModel. The
 * factory holds only the module and the providers and keeps no created model, so every get() asks
 * the module again.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaModelFactory
    implements Factory<EditTwofaModel> {
  private final EditTwofaFragment.EditTwofaFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaModelFactory(
      EditTwofaFragment.EditTwofaFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public EditTwofaModel get() {
    // Each get() calls all three providers once. A null result from the module becomes a
    // NullPointerException carrying the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideEditTwofaModel(
            realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as
   * Factory<EditTwofaModel>.
   */
  public static Factory<EditTwofaModel> create(
      EditTwofaFragment.EditTwofaFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaModelFactory(
        module, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  /** Proxies {@link EditTwofaFragment.EditTwofaFragmentModule#provideEditTwofaModel}. */
  public static EditTwofaModel proxyProvideEditTwofaModel(
      EditTwofaFragment.EditTwofaFragmentModule instance,
      RealmConfiguration realmConfiguration,
      Realm realmUi,
      DatabaseModel databaseModel) {
    // Calls the module method directly with ready values, skipping both the providers and the null
    // check.
    return instance.provideEditTwofaModel(realmConfiguration, realmUi, databaseModel);
  }
}
