package co.valrifen.android.main.profile.restore;

import android.os.Handler;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects RestoreFragment: the base-class handler first, then the presenter, the event bus and the MykiPresenter.
 */
public final class RestoreFragment_MembersInjector implements MembersInjector<RestoreFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<RestorePresenter> restorePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  public RestoreFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<RestorePresenter> restorePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.restorePresenterProvider = restorePresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
  }

  public static MembersInjector<RestoreFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<RestorePresenter> restorePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MykiPresenter> mykiPresenterProvider) {
    return new RestoreFragment_MembersInjector(
        mainThreadHandlerProvider,
        restorePresenterProvider,
        eventBusProvider,
        mykiPresenterProvider);
  }

  @Override
  public void injectMembers(RestoreFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectRestorePresenter(instance, restorePresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectMykiPresenter(instance, mykiPresenterProvider.get());
  }

  public static void injectRestorePresenter(RestoreFragment instance, RestorePresenter restorePresenter) {
    instance.restorePresenter = restorePresenter;
  }

  public static void injectEventBus(RestoreFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMykiPresenter(RestoreFragment instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }
}
