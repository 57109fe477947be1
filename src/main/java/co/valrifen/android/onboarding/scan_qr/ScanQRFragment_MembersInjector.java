/*
 * Sets ScanQRFragment's four injected fields in a fixed order: the base handler through
 * BaseFragment's injector, then the presenter, image loader and analytics model through this
 * class's static setters. Every injectMembers call pulls a new value from each provider, so
 * whether the fragment shares instances with other screens depends on how those providers are
 * bound.
 */
package co.valrifen.android.onboarding.scan_qr;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ScanQRFragment, with the handler field of BaseFragment first.
 * It assigns the fields directly, so they cannot be private.
 */
public final class ScanQRFragment_MembersInjector
    implements MembersInjector<ScanQRFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  /**
   * Supplies the presenter instance that the fragment binds in onViewCreated and unbinds in
   * onDestroyView.
   */
  private final Provider<ScanQRPresenter> scanQRPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public ScanQRFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ScanQRPresenter> scanQRPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.scanQRPresenterProvider = scanQRPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<ScanQRFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ScanQRPresenter> scanQRPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    return new ScanQRFragment_MembersInjector(
        mainThreadHandlerProvider,
        scanQRPresenterProvider,
        imageLoaderProvider,
        analyticsModelProvider);
  }

  @Override
  public void injectMembers(ScanQRFragment instance) {
    // The base-class handler is set first; the fragment's own three fields follow in declaration
    // order.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectScanQRPresenter(instance, scanQRPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  /**
   * These static setters assign the values as given, with no null check, and can be called without
   * an injector instance.
   */
  public static void injectScanQRPresenter(
      ScanQRFragment instance, ScanQRPresenter scanQRPresenter) {
    instance.scanQRPresenter = scanQRPresenter;
  }

  public static void injectImageLoader(
      ScanQRFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAnalyticsModel(
      ScanQRFragment instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }
}

