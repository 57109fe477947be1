package co.valrifen.android.developer_settings;

import android.support.annotation.NonNull;

/**
 * The developer settings of debug builds, applied through the two proxies. Built fresh on every
 * request, so it keeps no state of its own.
 */
public class DeveloperSettingsModel {

  @NonNull
  private final LeakCanaryProxy leakCanaryProxy;

  @NonNull
  private final DevMetricsProxy devMetricsProxy;

  /**
   * The proxies come from the module and are the same instances its singleton bindings provide.
   */
  public DeveloperSettingsModel(@NonNull final LeakCanaryProxy leakCanaryProxy,
      @NonNull final DevMetricsProxy devMetricsProxy) {
    this.leakCanaryProxy = leakCanaryProxy;
    this.devMetricsProxy = devMetricsProxy;
  }

  /** Applies the settings: starts leak detection and the metrics, both no-ops in this build. */
  public void apply() {
    // Leak detection starts before the metrics.
    leakCanaryProxy.init();
    devMetricsProxy.apply();
  }
}
