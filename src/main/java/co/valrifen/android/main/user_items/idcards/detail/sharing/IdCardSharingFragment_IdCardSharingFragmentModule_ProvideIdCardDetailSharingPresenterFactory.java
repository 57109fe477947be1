/*
 * Supplies IdCardSharingPresenter objects for injection. Each get() call reads a value from both
 * providers, the analytics model and the sharing model, and passes them to the module method,
 * which builds a new presenter. The result is checked for null before it is returned.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingPresenterFactory implements Factory<IdCardSharingPresenter>{
  private final IdCardSharingFragment.IdCardSharingFragmentModule module;
  private final Provider<AnalyticsModel> analyticsModelProvider;
  private final Provider<IdCardSharingModel> idCardSharingModelProvider;
  public IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingPresenterFactory(IdCardSharingFragment.IdCardSharingFragmentModule module, Provider<AnalyticsModel> analyticsModelProvider, Provider<IdCardSharingModel> idCardSharingModelProvider) { 
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.idCardSharingModelProvider = idCardSharingModelProvider;
  }

  @Override
  public IdCardSharingPresenter get() {  
    // The providers are read in parameter order, analytics first; a null presenter fails with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideIdCardDetailSharingPresenter(analyticsModelProvider.get(), idCardSharingModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and the two providers in a new factory.
   */
  public static Factory<IdCardSharingPresenter> create(IdCardSharingFragment.IdCardSharingFragmentModule module, Provider<AnalyticsModel> analyticsModelProvider, Provider<IdCardSharingModel> idCardSharingModelProvider) {  
    return new IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingPresenterFactory(module, analyticsModelProvider, idCardSharingModelProvider);
  }

  public static IdCardSharingPresenter proxyProvideIdCardDetailSharingPresenter(IdCardSharingFragment.IdCardSharingFragmentModule instance, AnalyticsModel analyticsModel, IdCardSharingModel idCardSharingModel) {
    // Bypasses the providers and the null check; the caller passes dependencies it already has.
    return instance.provideIdCardDetailSharingPresenter(analyticsModel, idCardSharingModel);
  }
}
