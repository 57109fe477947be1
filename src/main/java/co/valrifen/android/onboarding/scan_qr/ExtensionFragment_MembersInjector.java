/*
 * Fills ExtensionFragment's injected fields from two providers: the main-thread handler goes
 * through BaseFragment's injector, then the analytics model is set by this class. Each
 * injectMembers call asks every provider for a value again, so whether the fragment gets shared
 * objects depends on how those providers are bound.
 */
package co.valrifen.android.onboarding.scan_qr;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ExtensionFragment, with the handler field of BaseFragment first.
 * It assigns the fields directly, so they cannot be private.
 */
public final class ExtensionFragment_MembersInjector
    implements MembersInjector<ExtensionFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public ExtensionFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<ExtensionFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new ExtensionFragment_MembersInjector(
        mainThreadHandlerProvider,
        analyticsModelProvider);
  }

  @Override
  public void injectMembers(ExtensionFragment instance) {
    // The base-class field is set before the fragment's own field, so the handler is already in
    // place when the analytics model is assigned.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  /**
   * Static and usable without an instance of this injector; it assigns the value as given, with no
   * null check.
   */
  public static void injectAnalyticsModel(
      ExtensionFragment instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }
}

