/*
 * Wraps the module's model method as a Provider. get pulls a Realm and a DatabaseModel from their
 * providers, calls the module and rejects a null result. create is a static constructor for
 * wiring. The proxy method calls the module directly with ready arguments, skipping the providers
 * and the null check.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

import co.valrifen.android.base.model.DatabaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Builds an IdCardInfoModel on each get(); nothing is cached.
 */
public final class IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoModelFactory implements Factory<IdCardInfoModel> {
  private final IdCardInfoFragment.IdCardDetailInfoFragmentModule module;

  /**
   * Asked again on each get, so the model is built over whatever Realm this provider returns at
   * that moment.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoModelFactory(
      IdCardInfoFragment.IdCardDetailInfoFragmentModule module,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public IdCardInfoModel get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // since the module method is not marked Nullable.
    return Preconditions.checkNotNull(
        module.provideIdCardDetailInfoModel(realmProvider.get(), databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardInfoModel> create(
      IdCardInfoFragment.IdCardDetailInfoFragmentModule module,
      Provider<Realm> realmProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoModelFactory(
        module, realmProvider, databaseModelProvider);
  }

  public static IdCardInfoModel proxyProvideIdCardDetailInfoModel(
      IdCardInfoFragment.IdCardDetailInfoFragmentModule instance,
      Realm realm,
      DatabaseModel databaseModel) {
    return instance.provideIdCardDetailInfoModel(realm, databaseModel);
  }
}
