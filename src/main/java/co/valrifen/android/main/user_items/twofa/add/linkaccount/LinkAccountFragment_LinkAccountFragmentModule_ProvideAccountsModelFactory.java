/*
 * Dagger factory that supplies LinkAccountModel by calling
 * LinkAccountFragmentModule.provideAccountsModel with a Realm from its provider. The component
 * creates it through create and calls get for each injection.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsModelFactory implements Factory<LinkAccountModel> {
    private final LinkAccountFragment.LinkAccountFragmentModule module;

    private final Provider<Realm> realmProvider;

    public LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsModelFactory(
        LinkAccountFragment.LinkAccountFragmentModule module,
        Provider<Realm> realmProvider) {
        this.module = module;
        this.realmProvider = realmProvider;
    }

    /**
     * Each call asks the provider for a Realm again. It throws a NullPointerException with the
     * message shown if the module returns null.
     */
    @Override
    public LinkAccountModel get() {
        LinkAccountModel result =
            module.provideAccountsModel(
                realmProvider.get());
        return Preconditions.checkNotNull(
            result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinkAccountModel> create(LinkAccountFragment.LinkAccountFragmentModule module,
        Provider<Realm> realmProvider) {
        return new LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsModelFactory(module, realmProvider);
    }

    /**
     * Calls the module directly with a ready Realm, without the provider or the null check.
     */
    public static LinkAccountModel proxyProvideAccountsModel(
        LinkAccountFragment.LinkAccountFragmentModule instance, Realm realmUi) {
        return instance.provideAccountsModel(realmUi);
    }
}
