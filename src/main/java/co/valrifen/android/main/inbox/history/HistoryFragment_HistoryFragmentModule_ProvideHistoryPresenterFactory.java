/*
 * Supplies a HistoryPresenter by asking its two providers for a model and an analytics model on
 * every get(), then passing both to the module's provideHistoryPresenter. A null result is
 * rejected. Because the model provider is itself a factory, each presenter built this way also
 * gets a new HistoryModel.
 */
package co.valrifen.android.main.inbox.history;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a HistoryPresenter from the module on each get().
 */
public final class HistoryFragment_HistoryFragmentModule_ProvideHistoryPresenterFactory
    implements Factory<HistoryPresenter> {
  private final HistoryFragment.HistoryFragmentModule module;

  private final Provider<HistoryModel> historyModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public HistoryFragment_HistoryFragmentModule_ProvideHistoryPresenterFactory(
      HistoryFragment.HistoryFragmentModule module, Provider<HistoryModel> historyModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.historyModelProvider = historyModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public HistoryPresenter get() {
    // The model is requested before the analytics model, matching the argument order of
    // provideHistoryPresenter. checkNotNull throws a NullPointerException with the message if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideHistoryPresenter(historyModelProvider.get(), analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor; the returned Factory is what the component holds.
   */
  public static Factory<HistoryPresenter> create(HistoryFragment.HistoryFragmentModule module,
      Provider<HistoryModel> historyModelProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    return new HistoryFragment_HistoryFragmentModule_ProvideHistoryPresenterFactory(module,
        historyModelProvider, analyticsModelProvider);
  }

  /** The model arrives as Object, as in the other generated proxies that take a model. */
  public static HistoryPresenter proxyProvideHistoryPresenter(
      HistoryFragment.HistoryFragmentModule instance, Object historyModel,
      AnalyticsModel analyticsModel) {
    // The cast throws ClassCastException if the object passed is not a HistoryModel.
    return instance.provideHistoryPresenter((HistoryModel) historyModel, analyticsModel);
  }
}
