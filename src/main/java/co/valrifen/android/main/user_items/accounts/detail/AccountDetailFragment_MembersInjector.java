/*
 * Fills AccountDetailFragment's injected fields after the fragment exists. The main-thread Handler
 * goes through BaseFragment_MembersInjector, and the presenter, image loader and MykiPresenter are
 * assigned directly. injectMembers fetches one value from each provider per call, so injecting
 * again replaces all four with fresh provider results. The static inject methods each set a single
 * field from a value the caller already holds.
 */
package co.valrifen.android.main.user_items.accounts.detail;

import android.os.Handler;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailFragment_MembersInjector
    implements MembersInjector<AccountDetailFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AccountDetailPresenter> accountDetailPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public AccountDetailFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AccountDetailPresenter> accountDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.accountDetailPresenterProvider = accountDetailPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers.
   */
  public static MembersInjector<AccountDetailFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AccountDetailPresenter> accountDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new AccountDetailFragment_MembersInjector(
        mainThreadHandlerProvider,
        accountDetailPresenterProvider,
        imageLoaderProvider,
        mykiPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDetailFragment instance) {
    // The handler is set through the base fragment's injector, which handles that field, before
    // the fragment's own fields are assigned.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    instance.accountDetailPresenter = accountDetailPresenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.mykiPresenter = mykiPresenterProvider.get();
  }

  public static void injectAccountDetailPresenter(
      AccountDetailFragment instance, Object accountDetailPresenter) {
    // Takes Object and casts, so passing anything other than an AccountDetailPresenter fails here
    // with ClassCastException.
    instance.accountDetailPresenter = (AccountDetailPresenter) accountDetailPresenter;
  }

  public static void injectImageLoader(AccountDetailFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMykiPresenter(AccountDetailFragment instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }
}
