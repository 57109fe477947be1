/*
 * Sets the single analyticsModel field of Capture2faQRActivity from its provider. injectMembers
 * fetches one value per call and hands it to the static setter, which can also be used on its own
 * with a value already at hand. The field must be injected before the activity's first use of it.
 */
package co.valrifen.android.onboarding.scan_qr;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for Capture2faQRActivity.
 * It assigns the fields directly, so they cannot be private.
 */
public final class Capture2faQRActivity_MembersInjector implements MembersInjector<Capture2faQRActivity> {
  private final Provider<AnalyticsModel> analyticsModelProvider;

  public Capture2faQRActivity_MembersInjector(
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<Capture2faQRActivity> create(
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new Capture2faQRActivity_MembersInjector(analyticsModelProvider);
  }

  @Override
  public void injectMembers(Capture2faQRActivity instance) {
    // The value is fetched from the provider again on every injection, not at construction.
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  public static void injectAnalyticsModel(Capture2faQRActivity instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }
}

