/*
 * Fills the @Inject fields of AddAccountsFragment from three providers. injectMembers first sets
 * the main-thread Handler declared on BaseFragment, then the presenter, then the image loader. The
 * static inject methods let each field be set on its own.
 */
package co.valrifen.android.main.user_items.accounts.add;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountsFragment_MembersInjector implements MembersInjector<AddAccountsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AddAccountsPresenter> addAccountsPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  public AddAccountsFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddAccountsPresenter> addAccountsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.addAccountsPresenterProvider = addAccountsPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AddAccountsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddAccountsPresenter> addAccountsPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider) {
    return new AddAccountsFragment_MembersInjector(
        mainThreadHandlerProvider, addAccountsPresenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(AddAccountsFragment instance) {
    // The base class field is set through BaseFragment's own injector, so the main thread Handler
    // is in place along with this class's fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectAddAccountsPresenter(instance, addAccountsPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * The presenter arrives typed as Object and is cast, so a value of any other type throws
   * ClassCastException here.
   */
  public static void injectAddAccountsPresenter(
      AddAccountsFragment instance, Object addAccountsPresenter) {
    instance.addAccountsPresenter = (AddAccountsPresenter) addAccountsPresenter;
  }

  public static void injectImageLoader(AddAccountsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
