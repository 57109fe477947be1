/*
 * Sets the single analyticsModel field of CaptureQRActivity. The constructor and create only keep
 * the provider; injectMembers fetches a value from it and writes the field through the static
 * setter. Injection must happen before the activity first sends an analytics event.
 */
package co.valrifen.android.onboarding.scan_qr;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CaptureQRActivity.
 * It assigns the fields directly, so they cannot be private.
 */
public final class CaptureQRActivity_MembersInjector
    implements MembersInjector<CaptureQRActivity> {
  private final Provider<AnalyticsModel> analyticsModelProvider;

  public CaptureQRActivity_MembersInjector(
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<CaptureQRActivity> create(
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new CaptureQRActivity_MembersInjector(
        analyticsModelProvider);
  }

  @Override
  public void injectMembers(CaptureQRActivity instance) {
    // Each call of injectMembers asks the provider again, so each injected activity gets whatever
    // value the provider returns at that moment.
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  public static void injectAnalyticsModel(
      CaptureQRActivity instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }
}

