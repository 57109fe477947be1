package co.valrifen.android.main.user_items.accounts.detail.info;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory that builds the info tab's model through the module.
 */
public final class ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoModelFactory
    implements Factory<ADInfoModel> {
  /**
   * get() passes the module the values from these providers, in the order of the module method's
   * parameters.
   */
  private final ADInfoFragment.ADAccountInfoFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoModelFactory(
      ADInfoFragment.ADAccountInfoFragmentModule module,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  /**
   * Each call asks the providers again and calls the module again, which builds a new ADInfoModel
   * every time.
   */
  @Override
  public ADInfoModel get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideADAccountInfoModel(
            realmUiProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used to build the factory. It is the same as calling the constructor.
   */
  public static Factory<ADInfoModel> create(
      ADInfoFragment.ADAccountInfoFragmentModule module,
      Provider<Realm> realmUiProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoModelFactory(module, realmUiProvider, databaseModelProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static ADInfoModel proxyProvideADAccountInfoModel(
      ADInfoFragment.ADAccountInfoFragmentModule instance,
      Realm realmUi,
      DatabaseModel databaseModel) {
    return instance.provideADAccountInfoModel(realmUi, databaseModel);
  }
}
