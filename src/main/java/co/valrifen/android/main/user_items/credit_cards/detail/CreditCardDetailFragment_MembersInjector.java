/*
 * Sets the fragment's injected fields in one pass. The main-thread Handler declared on the base
 * fragment goes in through BaseFragment_MembersInjector, followed by the presenter, image loader
 * and MykiPresenter declared on CreditCardDetailFragment itself. The static inject methods assign
 * the fields directly, so those fields need package or wider visibility.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injectable fields of CreditCardDetailFragment after the platform has created it, the base
 * class's handler first.
 */
public final class CreditCardDetailFragment_MembersInjector implements MembersInjector<CreditCardDetailFragment> {
  /**
   * Four providers, each read once per injectMembers call.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<CreditCardDetailPresenter> creditCardDetailPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public CreditCardDetailFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<CreditCardDetailPresenter> creditCardDetailPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.creditCardDetailPresenterProvider = creditCardDetailPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  /**
   * Bundles the four providers into an injector; no value is taken until injectMembers.
   */
  public static MembersInjector<CreditCardDetailFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<CreditCardDetailPresenter> creditCardDetailPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<MykiPresenter> mykiPresenterProvider) {
    return new CreditCardDetailFragment_MembersInjector(mainThreadHandlerProvider, creditCardDetailPresenterProvider, imageLoaderProvider, mykiPresenterProvider);
  }

  @Override
  public void injectMembers(CreditCardDetailFragment instance) {
    // Every provider is asked for a value on each injection, so a fragment injected again receives
    // new values wherever the providers do not share one.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectCreditCardDetailPresenter(instance, creditCardDetailPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMykiPresenter(instance, mykiPresenterProvider.get());
  }

  /**
   * Public and static, so this one field can be set without touching the other providers.
   */
  public static void injectCreditCardDetailPresenter(CreditCardDetailFragment instance, CreditCardDetailPresenter creditCardDetailPresenter) {
    instance.creditCardDetailPresenter = creditCardDetailPresenter;
  }

  public static void injectImageLoader(CreditCardDetailFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMykiPresenter(CreditCardDetailFragment instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }
}
