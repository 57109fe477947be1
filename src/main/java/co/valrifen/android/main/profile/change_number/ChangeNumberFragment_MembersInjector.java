/*
 * Fills the injectable fields of a ChangeNumberFragment: the main-thread Handler declared on its
 * base fragment, the presenter and the EventBus. injectMembers reads each provider once per call
 * and assigns the fields in a fixed order, base-class field first. The static inject methods make
 * the same assignments one field at a time.
 */
package co.valrifen.android.main.profile.change_number;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all") public final class ChangeNumberFragment_MembersInjector implements MembersInjector<ChangeNumberFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ChangeNumberPresenter> changeNumberPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public ChangeNumberFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<ChangeNumberPresenter> changeNumberPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.changeNumberPresenterProvider = changeNumberPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ChangeNumberFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ChangeNumberPresenter> changeNumberPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new ChangeNumberFragment_MembersInjector(mainThreadHandlerProvider, changeNumberPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ChangeNumberFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectChangeNumberPresenter(instance, changeNumberPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly, so changeNumberPresenter must stay visible to this package. The
   * Object parameter is cast, which fails with ClassCastException for any other type.
   */
  public static void injectChangeNumberPresenter(ChangeNumberFragment instance,
      Object changeNumberPresenter) {
    instance.changeNumberPresenter = (ChangeNumberPresenter) changeNumberPresenter;
  }

  /**
   * Assigns the EventBus as given, with no null check.
   */
  public static void injectEventBus(ChangeNumberFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
