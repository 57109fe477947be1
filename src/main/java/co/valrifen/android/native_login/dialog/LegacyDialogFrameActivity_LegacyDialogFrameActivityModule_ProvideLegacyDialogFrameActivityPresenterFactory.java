/*
 * Supplies LegacyDialogFramePresenter to the dependency graph. get() pulls a preference model and
 * an event bus from their providers on each call and passes them to the module's provide method,
 * which builds a new presenter each time. A null result fails with the precondition message
 * instead of reaching the injected field. create wraps a module and providers in this factory, and
 * the proxy method calls the provide method directly with values already in hand.
 */
package co.valrifen.android.native_login.dialog;

import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LegacyDialogFrameActivity_LegacyDialogFrameActivityModule_ProvideLegacyDialogFrameActivityPresenterFactory
    implements Factory<LegacyDialogFramePresenter> {
  private final LegacyDialogFrameActivity.LegacyDialogFrameActivityModule module;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public LegacyDialogFrameActivity_LegacyDialogFrameActivityModule_ProvideLegacyDialogFrameActivityPresenterFactory(
      LegacyDialogFrameActivity.LegacyDialogFrameActivityModule module,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LegacyDialogFramePresenter get() {
    // checkNotNull throws NullPointerException with the given message if the module ever returns
    // null.
    return Preconditions.checkNotNull(
        module.provideLegacyDialogFrameActivityPresenter(preferenceModelProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LegacyDialogFramePresenter> create(
      LegacyDialogFrameActivity.LegacyDialogFrameActivityModule module,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new LegacyDialogFrameActivity_LegacyDialogFrameActivityModule_ProvideLegacyDialogFrameActivityPresenterFactory(module, preferenceModelProvider, eventBusProvider);
  }

  /**
   * Skips the providers and the null check; the caller passes the values in directly.
   */
  public static LegacyDialogFramePresenter proxyProvideLegacyDialogFrameActivityPresenter(
      LegacyDialogFrameActivity.LegacyDialogFrameActivityModule instance,
      PreferenceModel preferenceModel,
      EventBus eventBus) {
    return instance.provideLegacyDialogFrameActivityPresenter(preferenceModel, eventBus);
  }
}
