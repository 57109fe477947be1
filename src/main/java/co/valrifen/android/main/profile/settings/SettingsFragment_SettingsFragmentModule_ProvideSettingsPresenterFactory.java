/*
 * Builds a SettingsPresenter through SettingsFragmentModule from five dependencies, each read from
 * its provider on every get(). The module pairs them with a new PresenterConfiguration holding the
 * io and computation schedulers. Two results therefore share only what the providers themselves
 * share. A null from the module is rejected with a NullPointerException. The static proxy skips
 * both the providers and that check.
 */
package co.valrifen.android.main.profile.settings;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SettingsPresenter through the settings module on every get().
 */
public final class SettingsFragment_SettingsFragmentModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsFragment.SettingsFragmentModule module;

  /**
   * Read once per get(), so each presenter built here receives whatever a separate call to this
   * provider gives.
   */
  private final Provider<SettingsModel> settingsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<CommSupportModel> commSupportModelProvider;

  public SettingsFragment_SettingsFragmentModule_ProvideSettingsPresenterFactory(
      SettingsFragment.SettingsFragmentModule module,
      Provider<SettingsModel> settingsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    this.module = module;
    this.settingsModelProvider = settingsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.commSupportModelProvider = commSupportModelProvider;
  }

  @Override
  public SettingsPresenter get() {
    // All five dependencies are fetched, in parameter order, before the module runs. A null
    // presenter from the module becomes a NullPointerException with the message below instead of a
    // null injection.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(
            settingsModelProvider.get(),
            preferenceModelProvider.get(),
            asyncJobsObserverProvider.get(),
            analyticsModelProvider.get(),
            commSupportModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor; the module instance given here is used for every later get().
   */
  public static Factory<SettingsPresenter> create(
      SettingsFragment.SettingsFragmentModule module,
      Provider<SettingsModel> settingsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<CommSupportModel> commSupportModelProvider) {
    return new SettingsFragment_SettingsFragmentModule_ProvideSettingsPresenterFactory(
        module,
        settingsModelProvider,
        preferenceModelProvider,
        asyncJobsObserverProvider,
        analyticsModelProvider,
        commSupportModelProvider);
  }

  /** Proxies {@link SettingsFragment.SettingsFragmentModule#provideSettingsPresenter}. */
  public static SettingsPresenter proxyProvideSettingsPresenter(
      SettingsFragment.SettingsFragmentModule instance,
      SettingsModel settingsModel,
      PreferenceModel preferenceModel,
      AsyncJobsObserver asyncJobsObserver,
      AnalyticsModel analyticsModel,
      CommSupportModel commSupportModel) {
    // Passes the caller's objects straight to the module: no provider lookups and no null check.
    return instance.provideSettingsPresenter(settingsModel, preferenceModel, asyncJobsObserver, analyticsModel, commSupportModel);
  }
}
