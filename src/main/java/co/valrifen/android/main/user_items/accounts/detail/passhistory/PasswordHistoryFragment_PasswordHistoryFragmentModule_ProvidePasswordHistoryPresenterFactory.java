/*
 * Builds a PasswordHistoryPresenter by asking the model, analytics and event bus providers for
 * values and passing them to the module's providePasswordHistoryPresenter. The constructor and
 * create only store their arguments, so nothing is built until get() runs. get() builds again on
 * every call, so any caching has to come from whatever wraps this factory.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory that builds the password history presenter through the module.
 */
public final class PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryPresenterFactory
    implements Factory<PasswordHistoryPresenter> {
  /**
   * The presenter is built by calling a method on this module instance, so the module object must
   * exist before this factory is made.
   */
  private final PasswordHistoryFragment.PasswordHistoryFragmentModule module;

  /**
   * Asked for a model on each get(), first of the three providers, in the order of the module
   * method's arguments.
   */
  private final Provider<PasswordHistoryModel> passwordHistoryModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryPresenterFactory(
      PasswordHistoryFragment.PasswordHistoryFragmentModule module,
      Provider<PasswordHistoryModel> passwordHistoryModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.passwordHistoryModelProvider = passwordHistoryModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Resolves the three dependencies in argument order on every call and then builds. Nothing is
   * cached here.
   */
  @Override
  public PasswordHistoryPresenter get() {
    // A null from the module method fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.providePasswordHistoryPresenter(
            passwordHistoryModelProvider.get(),
            analyticsModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor. The providers are not called yet.
   */
  public static Factory<PasswordHistoryPresenter> create(
      PasswordHistoryFragment.PasswordHistoryFragmentModule module,
      Provider<PasswordHistoryModel> passwordHistoryModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryPresenterFactory(module, passwordHistoryModelProvider, analyticsModelProvider, eventBusProvider);
  }

  /**
   * Calls the module method directly with ready values, without the null check of get().
   */
  public static PasswordHistoryPresenter proxyProvidePasswordHistoryPresenter(
      PasswordHistoryFragment.PasswordHistoryFragmentModule instance,
      PasswordHistoryModel passwordHistoryModel,
      AnalyticsModel analyticsModel,
      EventBus eventBus) {
    return instance.providePasswordHistoryPresenter(passwordHistoryModel, analyticsModel, eventBus);
  }
}
