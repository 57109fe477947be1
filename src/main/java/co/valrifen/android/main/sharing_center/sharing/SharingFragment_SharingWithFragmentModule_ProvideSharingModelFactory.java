/*
 * On every get(), the realm, share model and preference model are pulled from their providers and
 * passed to the module's provideSharingModel. Nothing is cached, so each call yields a new model.
 * The result is null-checked before it is returned.
 */
package co.valrifen.android.main.sharing_center.sharing;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SharingModel from the module on each get().
 */
public final class SharingFragment_SharingWithFragmentModule_ProvideSharingModelFactory
    implements Factory<SharingModel> {
  /**
   * The module instance that the component supplies; all of its provide calls go through this
   * object.
   */
  private final SharingFragment.SharingWithFragmentModule module;

  private final Provider<Realm> realmUiProvider;

  private final Provider<ShareModel> shareModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public SharingFragment_SharingWithFragmentModule_ProvideSharingModelFactory(
      SharingFragment.SharingWithFragmentModule module, Provider<Realm> realmUiProvider,
      Provider<ShareModel> shareModelProvider, Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.realmUiProvider = realmUiProvider;
    this.shareModelProvider = shareModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public SharingModel get() {
    // checkNotNull throws a NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(
        module.provideSharingModel(realmUiProvider.get(), shareModelProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static factory takes the same arguments as the constructor; the component uses it to
   * obtain the factory.
   */
  public static Factory<SharingModel> create(SharingFragment.SharingWithFragmentModule module,
      Provider<Realm> realmUiProvider, Provider<ShareModel> shareModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new SharingFragment_SharingWithFragmentModule_ProvideSharingModelFactory(module,
        realmUiProvider, shareModelProvider, preferenceModelProvider);
  }

  /** Calls the module directly, without the null check of get(). */
  public static SharingModel proxyProvideSharingModel(
      SharingFragment.SharingWithFragmentModule instance, Realm realmUi, ShareModel shareModel,
      PreferenceModel preferenceModel) {
    // The caller supplies the arguments directly, so no providers are involved here.
    return instance.provideSharingModel(realmUi, shareModel, preferenceModel);
  }
}
