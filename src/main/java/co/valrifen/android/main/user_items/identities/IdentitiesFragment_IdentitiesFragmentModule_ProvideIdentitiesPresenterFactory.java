/*
 * Builds IdentitiesPresenter instances for the fragment's module from a model provider and an
 * analytics provider. Each get() resolves the model first, then the analytics object, and passes
 * both to provideIdentitiesPresenter. create is the static way to construct the factory, and
 * proxyProvideIdentitiesPresenter calls the module with arguments already resolved.
 */
package co.valrifen.android.main.user_items.identities;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class
IdentitiesFragment_IdentitiesFragmentModule_ProvideIdentitiesPresenterFactory implements Factory<IdentitiesPresenter> {

    private final IdentitiesFragment.IdentitiesFragmentModule module;

    /**
     * Resolved on each get(), so every presenter built here gets whatever model this provider
     * returns at that moment.
     */
    private final Provider<IdentitiesModel> identitiesModelProvider;

    private final Provider<AnalyticsModel> analyticsModelProvider;

    public IdentitiesFragment_IdentitiesFragmentModule_ProvideIdentitiesPresenterFactory(
        IdentitiesFragment.IdentitiesFragmentModule module,
        Provider<IdentitiesModel> identitiesModelProvider,
        Provider<AnalyticsModel> analyticsModelProvider) {
        this.module = module;
        this.identitiesModelProvider = identitiesModelProvider;
        this.analyticsModelProvider = analyticsModelProvider;
    }

    @Override
    public IdentitiesPresenter get() {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
            module.provideIdentitiesPresenter(identitiesModelProvider.get(),
                analyticsModelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IdentitiesPresenter> create(
        IdentitiesFragment.IdentitiesFragmentModule module,
        Provider<IdentitiesModel> identitiesModelProvider,
        Provider<AnalyticsModel> analyticsModelProvider) {
        return new
            IdentitiesFragment_IdentitiesFragmentModule_ProvideIdentitiesPresenterFactory(module,
            identitiesModelProvider, analyticsModelProvider);
    }

    public static IdentitiesPresenter proxyProvideIdentitiesPresenter(
        IdentitiesFragment.IdentitiesFragmentModule instance, IdentitiesModel identitiesModel,
        AnalyticsModel analyticsModel) {
        // Skips the non-null check that get() performs.
        return instance.provideIdentitiesPresenter(identitiesModel, analyticsModel);
    }
}
