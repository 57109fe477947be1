package co.valrifen.android.main.user_items.accounts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory that builds an AccountsModel over the UI-thread Realm through the module.
 */
public final class AccountsFragment_AccountsFragmentModule_ProvideAccountsModelFactory
    implements Factory<AccountsModel> {
  private final AccountsFragment.AccountsFragmentModule module;

  /**
   * The Realm is fetched only when get() runs, not when the factory is built.
   */
  private final Provider<Realm> realmUiProvider;

  public AccountsFragment_AccountsFragmentModule_ProvideAccountsModelFactory(
      AccountsFragment.AccountsFragmentModule module,
      Provider<Realm> realmUiProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
  }

  @Override
  public AccountsModel get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideAccountsModel(
            realmUiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The factory is only built here. Each later get() calls the module again, so each call yields a
   * new AccountsModel.
   */
  public static Factory<AccountsModel> create(
      AccountsFragment.AccountsFragmentModule module,
      Provider<Realm> realmUiProvider) {
    return new AccountsFragment_AccountsFragmentModule_ProvideAccountsModelFactory(module, realmUiProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static AccountsModel proxyProvideAccountsModel(
      AccountsFragment.AccountsFragmentModule instance,
      Realm realmUi) {
    return instance.provideAccountsModel(realmUi);
  }
}
