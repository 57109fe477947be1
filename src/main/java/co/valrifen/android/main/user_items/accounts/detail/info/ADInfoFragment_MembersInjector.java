/*
 * Fills the injected fields of the info tab fragment from three providers. injectMembers sets the
 * base fragment's main-thread handler through the base class's injector, then sets the presenter
 * and the event bus through the static helpers, which write the package-private fields directly.
 */
package co.valrifen.android.main.user_items.accounts.detail.info;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injected fields of ADInfoFragment.
 */
public final class ADInfoFragment_MembersInjector implements MembersInjector<ADInfoFragment> {
  /**
   * Supplies the handler field of BaseFragment, which is set through BaseFragment_MembersInjector.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ADInfoPresenter> adInfoPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public ADInfoFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ADInfoPresenter> adInfoPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.adInfoPresenterProvider = adInfoPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ADInfoFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ADInfoPresenter> adInfoPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new ADInfoFragment_MembersInjector(
        mainThreadHandlerProvider,
        adInfoPresenterProvider,
        eventBusProvider);
  }

  /**
   * Every call reads all three providers again and overwrites the fields.
   */
  @Override
  public void injectMembers(ADInfoFragment instance) {
    // The base fragment's handler is injected first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAdInfoPresenter(instance, adInfoPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it can write the field because the
   * field is package-private and this class shares its package.
   */
  public static void injectAdInfoPresenter(ADInfoFragment instance, ADInfoPresenter adInfoPresenter) {
    instance.adInfoPresenter = adInfoPresenter;
  }

  public static void injectEventBus(ADInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
