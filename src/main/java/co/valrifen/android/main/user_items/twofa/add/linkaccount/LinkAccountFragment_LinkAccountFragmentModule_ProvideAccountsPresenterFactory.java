/*
 * Dagger factory that supplies LinkAccountPresenter by calling
 * LinkAccountFragmentModule.provideAccountsPresenter with a model, an AnalyticsModel and an
 * EventBus drawn from three providers. Because each get pulls from the model provider, an unscoped
 * model provider yields a new LinkAccountModel for every presenter built.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsPresenterFactory implements Factory<LinkAccountPresenter> {
    private final LinkAccountFragment.LinkAccountFragmentModule module;

    private final Provider<LinkAccountModel> accountsModelProvider;

    private final Provider<AnalyticsModel> analyticsModelProvider;

    private final Provider<EventBus> eventBusProvider;

    public LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsPresenterFactory(
        LinkAccountFragment.LinkAccountFragmentModule module,
        Provider<LinkAccountModel> accountsModelProvider,
        Provider<AnalyticsModel> analyticsModelProvider,
        Provider<EventBus> eventBusProvider) {
        this.module = module;
        this.accountsModelProvider = accountsModelProvider;
        this.analyticsModelProvider = analyticsModelProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Providers are queried in the order of the module's parameters, model first. The result is
     * checked so that a null from the module throws NullPointerException rather than reaching the
     * fragment.
     */
    @Override
    public LinkAccountPresenter get() {
        LinkAccountPresenter result =
            module.provideAccountsPresenter(
                accountsModelProvider.get(),
                analyticsModelProvider.get(),
                eventBusProvider.get());
        return Preconditions.checkNotNull(
            result, "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the providers without calling them; nothing is built until get is called.
     */
    public static Factory<LinkAccountPresenter> create(LinkAccountFragment.LinkAccountFragmentModule module,
        Provider<LinkAccountModel> accountsModelProvider,
        Provider<AnalyticsModel> analyticsModelProvider,
        Provider<EventBus> eventBusProvider) {
        return new LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsPresenterFactory(module, accountsModelProvider, analyticsModelProvider, eventBusProvider);
    }

    /**
     * Builds directly from the given instances, skipping the providers and the null check.
     */
    public static LinkAccountPresenter proxyProvideAccountsPresenter(
        LinkAccountFragment.LinkAccountFragmentModule instance,
        LinkAccountModel accountsModel,
        AnalyticsModel analyticsModel,
        EventBus eventBus) {
        return instance.provideAccountsPresenter(accountsModel, analyticsModel, eventBus);
    }
}
