/*
 * Injects a created CDInfoFragment in three steps, each value taken fresh from its provider: first
 * the main-thread handler through the base fragment's injector, then the info presenter, then the
 * event bus. The static inject methods assign the fields directly, so those fields must stay
 * reachable from this package.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.info;

import android.os.Handler;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of CDInfoFragment after the platform has created it, the base
 * class's handler first.
 */
public final class CDInfoFragment_MembersInjector implements MembersInjector<CDInfoFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<CDInfoPresenter> cdInfoPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public CDInfoFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<CDInfoPresenter> cdInfoPresenterProvider, Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.cdInfoPresenterProvider = cdInfoPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CDInfoFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<CDInfoPresenter> cdInfoPresenterProvider, Provider<EventBus> eventBusProvider) {
    return new CDInfoFragment_MembersInjector(mainThreadHandlerProvider, cdInfoPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CDInfoFragment instance) {
    // Sets the handler declared on the base fragment before the fields declared on CDInfoFragment
    // itself.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectCdInfoPresenter(instance, cdInfoPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Plain field write with no null check; a null presenter passed by a caller is stored as is.
   */
  public static void injectCdInfoPresenter(CDInfoFragment instance, CDInfoPresenter cdInfoPresenter) {
    instance.cdInfoPresenter = cdInfoPresenter;
  }

  public static void injectEventBus(CDInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
