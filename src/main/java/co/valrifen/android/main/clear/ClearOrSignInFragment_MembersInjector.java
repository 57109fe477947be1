/*
 * Fills ClearOrSignInFragment's injected fields from five Providers. injectMembers first sets the
 * main-thread handler through BaseFragment_MembersInjector, then sets the presenter, preferences,
 * socket and Realm configuration, each from its own provider call. The static inject methods write
 * the fragment's package-private fields directly, which works because this class shares the
 * fragment's package.
 */
package co.valrifen.android.main.clear;

import android.os.Handler;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

public final class ClearOrSignInFragment_MembersInjector
    implements MembersInjector<ClearOrSignInFragment> {
  /**
   * Feeds the handler field declared in BaseFragment, which is set through that class's injector
   * instead of directly.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ClearOrSignInPresenter> clearOrSignInPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public ClearOrSignInFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ClearOrSignInPresenter> clearOrSignInPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.clearOrSignInPresenterProvider = clearOrSignInPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  public static MembersInjector<ClearOrSignInFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ClearOrSignInPresenter> clearOrSignInPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new ClearOrSignInFragment_MembersInjector(
        mainThreadHandlerProvider,
        clearOrSignInPresenterProvider,
        preferenceModelProvider,
        socketProvider,
        realmConfigurationProvider);
  }

  @Override
  public void injectMembers(ClearOrSignInFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectClearOrSignInPresenter(instance, clearOrSignInPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectSocket(instance, socketProvider.get());
    injectRealmConfiguration(instance, realmConfigurationProvider.get());
  }

  /**
   * Plain field writes, so renaming these fields or making them private in the fragment breaks
   * these methods.
   */
  public static void injectClearOrSignInPresenter(
      ClearOrSignInFragment instance, ClearOrSignInPresenter clearOrSignInPresenter) {
    instance.clearOrSignInPresenter = clearOrSignInPresenter;
  }

  public static void injectPreferenceModel(
      ClearOrSignInFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectSocket(ClearOrSignInFragment instance, Socket socket) {
    instance.socket = socket;
  }

  public static void injectRealmConfiguration(
      ClearOrSignInFragment instance, RealmConfiguration realmConfiguration) {
    instance.realmConfiguration = realmConfiguration;
  }
}
