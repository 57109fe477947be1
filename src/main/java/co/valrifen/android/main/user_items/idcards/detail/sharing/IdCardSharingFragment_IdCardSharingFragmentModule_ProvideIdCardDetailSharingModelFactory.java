/*
 * Supplies IdCardSharingModel objects by running the fragment module's provider method with a
 * Realm taken from the given provider. get() fetches the Realm on every call and rejects a null
 * result. create() builds the factory, and the proxy method calls the module directly with a Realm
 * the caller passes in.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingModelFactory implements Factory<IdCardSharingModel>{
  private final IdCardSharingFragment.IdCardSharingFragmentModule module;
  private final Provider<Realm> realmUiProvider;
  public IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingModelFactory(IdCardSharingFragment.IdCardSharingFragmentModule module, Provider<Realm> realmUiProvider) { 
    this.module = module;
    this.realmUiProvider = realmUiProvider;
  }

  @Override
  public IdCardSharingModel get() {  
    // A null from the module method raises a NullPointerException with this message instead of
    // reaching the injection target.
    return Preconditions.checkNotNull(module.provideIdCardDetailSharingModel(realmUiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardSharingModel> create(IdCardSharingFragment.IdCardSharingFragmentModule module, Provider<Realm> realmUiProvider) {  
    return new IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingModelFactory(module, realmUiProvider);
  }

  public static IdCardSharingModel proxyProvideIdCardDetailSharingModel(IdCardSharingFragment.IdCardSharingFragmentModule instance, Realm realm) {
    // Skips the provider and does no null check, unlike get().
    return instance.provideIdCardDetailSharingModel(realm);
  }
}
