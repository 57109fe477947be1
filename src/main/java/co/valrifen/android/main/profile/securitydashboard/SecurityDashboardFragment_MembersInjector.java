/*
 * Dagger members injector for SecurityDashboardFragment. It keeps one provider per injected field,
 * and injectMembers first sets the main-thread handler declared by BaseFragment, then the
 * presenter, image loader and Realm. The static inject methods write the fields directly, which
 * works because those fields are package-private and this class is in the same package.
 */
package co.valrifen.android.main.profile.securitydashboard;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class SecurityDashboardFragment_MembersInjector implements MembersInjector<SecurityDashboardFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<SecurityDashboardPresenter> securityDashboardPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<Realm> realmUiProvider;

  public SecurityDashboardFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<SecurityDashboardPresenter> securityDashboardPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.securityDashboardPresenterProvider = securityDashboardPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Static entry point used instead of the constructor; it takes the providers in the same order.
   */
  public static MembersInjector<SecurityDashboardFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<SecurityDashboardPresenter> securityDashboardPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<Realm> realmUiProvider) {
    return new SecurityDashboardFragment_MembersInjector(
        mainThreadHandlerProvider,
        securityDashboardPresenterProvider,
        imageLoaderProvider,
        realmUiProvider);
  }

  /**
   * Each provider's get() is called once per injection, so unscoped providers give every fragment
   * instance its own objects; superclass members are set before this class's own.
   */
  @Override
  public void injectMembers(SecurityDashboardFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectSecurityDashboardPresenter(instance, securityDashboardPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so any value other than a SecurityDashboardPresenter
   * throws ClassCastException here.
   */
  public static void injectSecurityDashboardPresenter(
      SecurityDashboardFragment instance, Object securityDashboardPresenter) {
    instance.securityDashboardPresenter = (SecurityDashboardPresenter) securityDashboardPresenter;
  }

  public static void injectImageLoader(
      SecurityDashboardFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRealmUi(
      SecurityDashboardFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
