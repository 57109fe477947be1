/*
 * Supplies AccountsModel values by calling SearchAccountsFragmentModule.provideAccountsModel with
 * the Realm from its provider. get fetches the Realm again on each call and rejects a null result,
 * while proxyProvideAccountsModel calls the module directly with a Realm the caller already has.
 */
package co.valrifen.android.native_login.search_accounts;

import co.valrifen.android.main.user_items.accounts.AccountsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsModelFactory
    implements Factory<AccountsModel> {
  private final SearchAccountsFragment.SearchAccountsFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  public SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsModelFactory(
      SearchAccountsFragment.SearchAccountsFragmentModule module,
      Provider<Realm> realmUiProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
  }

  @Override
  public AccountsModel get() {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching the fragment.
    return Preconditions.checkNotNull(module.provideAccountsModel(realmUiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountsModel> create(
      SearchAccountsFragment.SearchAccountsFragmentModule module,
      Provider<Realm> realmUiProvider) {
    return new SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsModelFactory(
        module, realmUiProvider);
  }

  public static AccountsModel proxyProvideAccountsModel(
      SearchAccountsFragment.SearchAccountsFragmentModule instance, Realm realmUi) {
    // Unlike get, this path does no null check on the result.
    return instance.provideAccountsModel(realmUi);
  }
}
