/*
 * Assigns the three injected fields of the info fragment: the main-thread handler through the base
 * fragment's injector, then the presenter and the event bus directly. Values are taken from their
 * providers on each injectMembers call, so repeated injection gets a new presenter whenever its
 * provider builds one.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the info fragment's injected fields.
 */
public final class IdCardInfoFragment_MembersInjector implements MembersInjector<IdCardInfoFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  /**
   * Read once per injectMembers call.
   */
  private final Provider<IdCardInfoPresenter> idCardInfoPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdCardInfoFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardInfoPresenter> idCardInfoPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.idCardInfoPresenterProvider = idCardInfoPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IdCardInfoFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdCardInfoPresenter> idCardInfoPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new IdCardInfoFragment_MembersInjector(
        mainThreadHandlerProvider, idCardInfoPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IdCardInfoFragment instance) {
    // The base class field goes first, then this class's fields in declaration order.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectIdCardInfoPresenter(instance, idCardInfoPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the fragment's injected fields are not
   * private.
   */
  public static void injectIdCardInfoPresenter(IdCardInfoFragment instance, IdCardInfoPresenter idCardInfoPresenter) {
    instance.idCardInfoPresenter = idCardInfoPresenter;
  }

  public static void injectEventBus(IdCardInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
