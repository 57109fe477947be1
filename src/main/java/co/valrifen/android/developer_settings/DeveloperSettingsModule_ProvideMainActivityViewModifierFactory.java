package co.valrifen.android.developer_settings;

import co.valrifen.android.base.ui.ViewModifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the main activity view modifier. The binding is unscoped, so the components
 * call the proxy method on every injection.
 */
public final class DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
    implements Factory<ViewModifier> {
  private final DeveloperSettingsModule module;

  /**
   * The module is kept, so each get() asks it again for a new modifier.
   */
  public DeveloperSettingsModule_ProvideMainActivityViewModifierFactory(
      DeveloperSettingsModule module) {
    this.module = module;
  }

  @Override
  public ViewModifier get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the provider
    // returns null.
    return Preconditions.checkNotNull(
        module.provideMainActivityViewModifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewModifier> create(DeveloperSettingsModule module) {
    return new DeveloperSettingsModule_ProvideMainActivityViewModifierFactory(module);
  }

  /** Proxies {@link DeveloperSettingsModule#provideMainActivityViewModifier()}. */
  public static ViewModifier proxyProvideMainActivityViewModifier(
      DeveloperSettingsModule instance) {
    // Unlike get(), this passes a null result through unchecked.
    return instance.provideMainActivityViewModifier();
  }
}
