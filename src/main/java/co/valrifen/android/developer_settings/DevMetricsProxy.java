package co.valrifen.android.developer_settings;

/**
 * Gate to the developer metrics (frame and method timing) of debug builds. This build has none,
 * so apply() does nothing.
 */
public class DevMetricsProxy {

  /** Turns the developer metrics on; a no-op in this build. */
  public void apply() {
    // No developer metrics library in this build.
  }
}
