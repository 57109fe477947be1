/*
 * Supplies the LeakCanaryProxy of a DeveloperSettingsModule to the component: get() asks the
 * module and rejects null, create() builds the factory, and the static proxy method calls the
 * module with no null check.
 */
package co.valrifen.android.developer_settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for LeakCanaryProxy. Singleton scoping is applied by the component around this factory.
 */
public final class DeveloperSettingsModule_ProvideLeakCanaryProxyFactory implements Factory<LeakCanaryProxy> {
  private final DeveloperSettingsModule module;

  public DeveloperSettingsModule_ProvideLeakCanaryProxyFactory(DeveloperSettingsModule module) {
    this.module = module;
  }

  @Override
  public LeakCanaryProxy get() {
    // A null from the module would throw here with this message; the module returns its one field,
    // so repeated calls give the same proxy.
    return Preconditions.checkNotNull(
        module.provideLeakCanaryProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeakCanaryProxy> create(DeveloperSettingsModule module) {
    return new DeveloperSettingsModule_ProvideLeakCanaryProxyFactory(module);
  }

  /** Proxies {@link DeveloperSettingsModule#provideLeakCanaryProxy()}. */
  public static LeakCanaryProxy proxyProvideLeakCanaryProxy(DeveloperSettingsModule instance) {
    return instance.provideLeakCanaryProxy();
  }
}
