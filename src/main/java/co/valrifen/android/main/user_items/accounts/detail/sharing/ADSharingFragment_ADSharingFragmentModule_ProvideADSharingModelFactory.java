/*
 * Factory that supplies an ADSharingModel by calling ADSharingFragmentModule.provideADSharingModel
 * with a Realm taken from the injected provider. get asks the provider for the Realm and calls the
 * module on every call, and create is the static constructor used when the graph is wired.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class ADSharingFragment_ADSharingFragmentModule_ProvideADSharingModelFactory
        implements Factory<ADSharingModel> {

    private final ADSharingFragment.ADSharingFragmentModule module;

    private final Provider<Realm> realmUiProvider;

    public ADSharingFragment_ADSharingFragmentModule_ProvideADSharingModelFactory(
            final ADSharingFragment.ADSharingFragmentModule module, final Provider<Realm> realmUiProvider) {
        this.module = module;
        this.realmUiProvider = realmUiProvider;
    }

    @Override
    public ADSharingModel get() {
        // A null from the module method is rejected with a NullPointerException carrying this
        // message, because the binding is not declared nullable.
        return Preconditions.checkNotNull(
                module.provideADSharingModel(realmUiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ADSharingModel> create(
            final ADSharingFragment.ADSharingFragmentModule module, final Provider<Realm> realmUiProvider) {
        return new ADSharingFragment_ADSharingFragmentModule_ProvideADSharingModelFactory(module, realmUiProvider);
    }

    /**
     * Proxies {@link ADSharingFragment.ADSharingFragmentModule#provideADSharingModel(Realm)}.
     */
    public static ADSharingModel proxyProvideADSharingModel(
            final ADSharingFragment.ADSharingFragmentModule instance, final Realm realmUi) {
        // Calls the module directly with a Realm the caller already holds and uses no provider.
        return instance.provideADSharingModel(realmUi);
    }
}
