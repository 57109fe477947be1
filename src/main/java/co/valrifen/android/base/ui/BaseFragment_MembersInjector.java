package co.valrifen.android.base.ui;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseFragment. The subclass injectors and the component call the
 * static method first, before they fill the subclass's own members.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  public BaseFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Handler> mainThreadHandlerProvider) {
    // Each call makes a new injector around the same provider; the injector itself holds no
    // handler.
    return new BaseFragment_MembersInjector(mainThreadHandlerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The handler is fetched from the provider at each injection, not once when the injector is
    // created.
    injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private.
   */
  public static void injectMainThreadHandler(BaseFragment instance, Handler mainThreadHandler) {
    instance.mainThreadHandler = mainThreadHandler;
  }
}
