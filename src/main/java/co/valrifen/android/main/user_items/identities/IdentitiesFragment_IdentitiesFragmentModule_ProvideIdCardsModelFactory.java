/*
 * Supplies IdentitiesModel instances by asking a Realm provider for a Realm and passing it to the
 * fragment module's provideIdCardsModel. get() resolves a Realm from its provider and builds a new
 * model on every call.
 */
package co.valrifen.android.main.user_items.identities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class IdentitiesFragment_IdentitiesFragmentModule_ProvideIdCardsModelFactory implements
    Factory<IdentitiesModel> {

    private final IdentitiesFragment.IdentitiesFragmentModule module;

    private final Provider<Realm> realmProvider;

    public IdentitiesFragment_IdentitiesFragmentModule_ProvideIdCardsModelFactory(
        IdentitiesFragment.IdentitiesFragmentModule module,
        Provider<Realm> realmProvider) {
        this.module = module;
        this.realmProvider = realmProvider;
    }

    @Override
    public IdentitiesModel get() {
        // Rejects a null result with this message, since the module method is not marked
        // @Nullable.
        return Preconditions.checkNotNull(
            module.provideIdCardsModel(realmProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IdentitiesModel> create(
        IdentitiesFragment.IdentitiesFragmentModule module,
        Provider<Realm> realmProvider) {
        return new IdentitiesFragment_IdentitiesFragmentModule_ProvideIdCardsModelFactory(module,
            realmProvider);
    }

    public static IdentitiesModel proxyProvideIdCardsModel(
        IdentitiesFragment.IdentitiesFragmentModule instance,
        Realm realmUi) {
        // Calls the module directly, without the null check that get() applies.
        return instance.provideIdCardsModel(realmUi);
    }
}
