package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory that builds the password history model through the module.
 */
public final class PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryModelFactory
    implements Factory<PasswordHistoryModel> {
  /**
   * Every get() calls the module's provide method again and nothing is cached here, so scoping is
   * left to whoever wraps this factory.
   */
  private final PasswordHistoryFragment.PasswordHistoryFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryModelFactory(
      PasswordHistoryFragment.PasswordHistoryFragmentModule module,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    // The model is built on the UI Realm, so get() belongs on the thread that owns that Realm.
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public PasswordHistoryModel get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.providePasswordHistoryModel(
            realmUiProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Entry point used by the component; it is the same as the constructor.
   */
  public static Factory<PasswordHistoryModel> create(
      PasswordHistoryFragment.PasswordHistoryFragmentModule module,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryModelFactory(module, realmUiProvider, databaseModelProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static PasswordHistoryModel proxyProvidePasswordHistoryModel(
      PasswordHistoryFragment.PasswordHistoryFragmentModule instance,
      Realm realmUi,
      DatabaseModel databaseModel) {
    return instance.providePasswordHistoryModel(realmUi, databaseModel);
  }
}
