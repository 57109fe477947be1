/*
 * Dagger members injector for LockScreenFragment: it fills the main-thread Handler declared on the
 * base fragment, then the fragment's presenter and event bus, each fetched from its provider when
 * injectMembers runs.
 */
package co.valrifen.android.lock_screen;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("PMD")
public final class LockScreenFragment_MembersInjector implements MembersInjector<LockScreenFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<LockScreenPresenter> lockScreenPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public LockScreenFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<LockScreenPresenter> lockScreenPresenterProvider,
      Provider<EventBus> eventBusProvider) {  
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.lockScreenPresenterProvider = lockScreenPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LockScreenFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<LockScreenPresenter> lockScreenPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new LockScreenFragment_MembersInjector(mainThreadHandlerProvider, lockScreenPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LockScreenFragment instance) {  
    // The inherited handler field is set by delegating to the base fragment's injector, before the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectLockScreenPresenter(instance, lockScreenPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Accepts Object and casts: anything other than a LockScreenPresenter throws ClassCastException,
   * while null passes the cast and is stored.
   */
  public static void injectLockScreenPresenter(LockScreenFragment instance, Object lockScreenPresenter) {
    instance.lockScreenPresenter = (LockScreenPresenter) lockScreenPresenter;
  }

  /**
   * Assigns directly with no null check.
   */
  public static void injectEventBus(LockScreenFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
