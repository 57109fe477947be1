package co.valrifen.android.developer_settings;

import android.support.annotation.NonNull;
import android.view.View;

import co.valrifen.android.base.ui.ViewModifier;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Developer tools of debug builds. This build has none of them: the proxies do nothing and the
 * view modifier returns the activity views unchanged.
 */
@Module
public class DeveloperSettingsModule {

  /** Qualifier of the view modifier the activities wrap their content view with. */
  public static final String MAIN_ACTIVITY_VIEW_MODIFIER = "main_activity_view_modifier";

  /**
   * One of each proxy per module, so the settings model and the app-wide bindings share them.
   */
  @NonNull
  private final LeakCanaryProxy leakCanaryProxy = new LeakCanaryProxy();

  @NonNull
  private final DevMetricsProxy devMetricsProxy = new DevMetricsProxy();

  /**
   * The binding is unscoped, so each injection gets a new modifier; the modifier holds no state.
   */
  @Provides
  @NonNull
  @Named(MAIN_ACTIVITY_VIEW_MODIFIER)
  public ViewModifier provideMainActivityViewModifier() {
    return new UnchangedViewModifier();
  }

  /**
   * The binding is unscoped, so each request builds a new model, but always around the module's
   * two proxy fields.
   */
  @Provides
  @NonNull
  public DeveloperSettingsModel provideDeveloperSettingsModel() {
    return new DeveloperSettingsModel(leakCanaryProxy, devMetricsProxy);
  }

  /**
   * Returning the field gives one instance per module, with or without the scope.
   */
  @Provides
  @NonNull
  @Singleton
  public LeakCanaryProxy provideLeakCanaryProxy() {
    return leakCanaryProxy;
  }

  @Provides
  @NonNull
  @Singleton
  public DevMetricsProxy provideDevMetricsProxy() {
    return devMetricsProxy;
  }

  /**
   * Hands the view back as it is; a debug build would wrap it in its developer drawer.
   */
  static final class UnchangedViewModifier implements ViewModifier {
    @NonNull
    @Override
    public <T extends View> T modify(@NonNull final T view) {
      return view;
    }
  }
}
