/*
 * Dagger factory that supplies AddAccountsModel by calling the module's provider method each time
 * get() is called.
 */
package co.valrifen.android.main.user_items.accounts.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsModelFactory
    implements Factory<AddAccountsModel> {
  private final AddAccountsFragment.AddAccountsFragmentModule module;

  public AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsModelFactory(
      AddAccountsFragment.AddAccountsFragmentModule module) {
    this.module = module;
  }

  @Override
  public AddAccountsModel get() {
    // A null from the module fails here with this message instead of reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideAddAccountsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAccountsModel> create(
      AddAccountsFragment.AddAccountsFragmentModule module) {
    return new AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsModelFactory(module);
  }
}
