/*
 * Supplies the DevMetricsProxy of a DeveloperSettingsModule to the component: get() asks the
 * module and rejects null, create() builds the factory, and the static proxy method calls the
 * module with no null check.
 */
package co.valrifen.android.developer_settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for DevMetricsProxy. Singleton scoping is applied by the component around this factory.
 */
public final class DeveloperSettingsModule_ProvideDevMetricsProxyFactory implements Factory<DevMetricsProxy> {
  private final DeveloperSettingsModule module;

  public DeveloperSettingsModule_ProvideDevMetricsProxyFactory(DeveloperSettingsModule module) {
    this.module = module;
  }

  @Override
  public DevMetricsProxy get() {
    // The module hands back its single field, so each get() on one module returns the same proxy
    // instance.
    return Preconditions.checkNotNull(
        module.provideDevMetricsProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DevMetricsProxy> create(DeveloperSettingsModule module) {
    return new DeveloperSettingsModule_ProvideDevMetricsProxyFactory(module);
  }

  /** Proxies {@link DeveloperSettingsModule#provideDevMetricsProxy()}. */
  public static DevMetricsProxy proxyProvideDevMetricsProxy(DeveloperSettingsModule instance) {
    return instance.provideDevMetricsProxy();
  }
}
