/*
 * Fills the injected fields of a ScanToRestoreAccountFragment from five providers. The constructor
 * or create() stores the providers, and injectMembers takes one value from each provider per call
 * and assigns it. Each of the fragment's own fields also has a static inject method, so one field
 * can be set alone. Calling injectMembers again asks every provider again, so a provider that
 * builds new objects gives the fragment new instances.
 */
package co.valrifen.android.splash.chooseregistration.scantorestore;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector for ScanToRestoreAccountFragment, with the handler field of
 * BaseFragment first.
 * It assigns the fields directly, so they cannot be private.
 */
public final class ScanToRestoreAccountFragment_MembersInjector
    implements MembersInjector<ScanToRestoreAccountFragment> {
  /**
   * This provider is used only through BaseFragment_MembersInjector, not through an inject method
   * of this class.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ScanToRestoreAccountPresenter> scanToRestoreAccountPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ScanToRestoreAccountFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ScanToRestoreAccountPresenter> scanToRestoreAccountPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.scanToRestoreAccountPresenterProvider = scanToRestoreAccountPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * Equivalent to calling the constructor with the same five providers in the same order.
   */
  public static MembersInjector<ScanToRestoreAccountFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ScanToRestoreAccountPresenter> scanToRestoreAccountPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ScanToRestoreAccountFragment_MembersInjector(
        mainThreadHandlerProvider,
        scanToRestoreAccountPresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        preferenceModelProvider);
  }

  @Override
  public void injectMembers(ScanToRestoreAccountFragment instance) {
    // The base class's field goes in first, so everything BaseFragment gets is in place before the
    // fragment's own fields. Those then follow in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectScanToRestoreAccountPresenter(instance, scanToRestoreAccountPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  public static void injectScanToRestoreAccountPresenter(
      ScanToRestoreAccountFragment instance,
      ScanToRestoreAccountPresenter scanToRestoreAccountPresenter) {
    // This is a plain assignment, so whatever the field held before is replaced.
    instance.scanToRestoreAccountPresenter = scanToRestoreAccountPresenter;
  }

  public static void injectImageLoader(
      ScanToRestoreAccountFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(
      ScanToRestoreAccountFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(
      ScanToRestoreAccountFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}

