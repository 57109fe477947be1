/*
 * Produces an EditCardModel for injection by passing a Realm configuration, a Realm and a
 * DatabaseModel to the module's provideEditCardModel. Each value is taken from its Provider when
 * get runs. Nothing is resolved at construction, and each get resolves the values and builds the
 * model anew.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

import co.valrifen.android.base.model.DatabaseModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

/**
 * Calls EditCardFragmentModule#provideEditCardModel
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class EditCardFragment_EditCardFragmentModule_ProvideEditCardModelFactory implements Factory<EditCardModel> {
  /**
   * Module whose provideEditCardModel does the construction; the factory only gathers its three
   * arguments.
   */
  private final EditCardFragment.EditCardFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public EditCardFragment_EditCardFragmentModule_ProvideEditCardModelFactory(EditCardFragment.EditCardFragmentModule module, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider, Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public EditCardModel get() {
    // Argument order follows provideEditCardModel. A null model from the module makes checkNotNull
    // throw NullPointerException with this message instead of injecting null.
    return Preconditions.checkNotNull(module.provideEditCardModel(realmConfigurationProvider.get(), realmProvider.get(), databaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditCardModel> create(EditCardFragment.EditCardFragmentModule module, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider, Provider<DatabaseModel> databaseModelProvider) {
    return new EditCardFragment_EditCardFragmentModule_ProvideEditCardModelFactory(module, realmConfigurationProvider, realmProvider, databaseModelProvider);
  }

  /**
   * Calls the module with values already in hand and returns its result without the null check
   * that get applies.
   */
  public static EditCardModel proxyProvideEditCardModel(EditCardFragment.EditCardFragmentModule instance, RealmConfiguration realmConfiguration, Realm realm, DatabaseModel databaseModel) {
    return instance.provideEditCardModel(realmConfiguration, realm, databaseModel);
  }
}
