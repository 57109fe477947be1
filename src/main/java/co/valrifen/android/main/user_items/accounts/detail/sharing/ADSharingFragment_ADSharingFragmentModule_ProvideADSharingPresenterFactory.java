/*
 * Factory that builds an ADSharingPresenter by getting an AnalyticsModel and an ADSharingModel
 * from their providers and passing both to ADSharingFragmentModule.provideADSharingPresenter. Each
 * get call asks both providers again and calls the module, so each presenter gets its dependencies
 * at the moment it is created.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ADSharingFragment_ADSharingFragmentModule_ProvideADSharingPresenterFactory
        implements Factory<ADSharingPresenter> {

    private final ADSharingFragment.ADSharingFragmentModule module;

    private final Provider<AnalyticsModel> analyticsModelProvider;

    /**
     * Supplies the ADSharingModel that becomes the presenter's second constructor argument.
     */
    private final Provider<ADSharingModel> adAccountInfoModelProvider;

    public ADSharingFragment_ADSharingFragmentModule_ProvideADSharingPresenterFactory(
            final ADSharingFragment.ADSharingFragmentModule module,
            final Provider<AnalyticsModel> analyticsModelProvider,
            final Provider<ADSharingModel> adAccountInfoModelProvider) {
        this.module = module;
        this.analyticsModelProvider = analyticsModelProvider;
        this.adAccountInfoModelProvider = adAccountInfoModelProvider;
    }

    @Override
    public ADSharingPresenter get() {
        // The argument order matches the module method, with the analytics model first and the
        // sharing model second; a null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideADSharingPresenter(analyticsModelProvider.get(), adAccountInfoModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ADSharingPresenter> create(
            final ADSharingFragment.ADSharingFragmentModule module,
            final Provider<AnalyticsModel> analyticsModelProvider,
            final Provider<ADSharingModel> adAccountInfoModelProvider) {
        return new ADSharingFragment_ADSharingFragmentModule_ProvideADSharingPresenterFactory(
                module, analyticsModelProvider, adAccountInfoModelProvider);
    }

    /**
     * Proxies {@link ADSharingFragment.ADSharingFragmentModule#provideADSharingPresenter(AnalyticsModel, ADSharingModel)}.
     */
    public static ADSharingPresenter proxyProvideADSharingPresenter(
            final ADSharingFragment.ADSharingFragmentModule instance,
            final AnalyticsModel analyticsModel,
            final Object adAccountInfoModel) {
        // The model arrives typed as Object and is cast here, so passing anything other than an
        // ADSharingModel fails with ClassCastException.
        return instance.provideADSharingPresenter(analyticsModel, (ADSharingModel) adAccountInfoModel);
    }
}
