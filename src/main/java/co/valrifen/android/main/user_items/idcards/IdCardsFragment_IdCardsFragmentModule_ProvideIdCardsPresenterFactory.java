/*
 * Supplies IdCardsPresenter instances by asking its two providers for a model and an analytics
 * model and handing both to the module's provideIdCardsPresenter. The providers are read inside
 * get(), not in the constructor. Building the factory therefore resolves nothing, and each call
 * fetches its arguments anew.
 */
package co.valrifen.android.main.user_items.idcards;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an IdCardsPresenter on each get(); nothing is cached.
 */
public final class IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsPresenterFactory implements Factory<IdCardsPresenter> {
  private final IdCardsFragment.IdCardsFragmentModule module;

  private final Provider<IdCardsModel> idCardsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsPresenterFactory(
      IdCardsFragment.IdCardsFragmentModule module,
      Provider<IdCardsModel> idCardsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.idCardsModelProvider = idCardsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public IdCardsPresenter get() {
    // Both providers are called once per get(). A null result from the module fails here with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideIdCardsPresenter(idCardsModelProvider.get(), analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardsPresenter> create(
      IdCardsFragment.IdCardsFragmentModule module,
      Provider<IdCardsModel> idCardsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsPresenterFactory(
        module, idCardsModelProvider, analyticsModelProvider);
  }

  /**
   * Calls the module directly with arguments the caller supplies; no null check is applied.
   */
  public static IdCardsPresenter proxyProvideIdCardsPresenter(
      IdCardsFragment.IdCardsFragmentModule instance,
      IdCardsModel idCardsModel,
      AnalyticsModel analyticsModel) {
    return instance.provideIdCardsPresenter(idCardsModel, analyticsModel);
  }
}
