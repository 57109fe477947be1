/*
 * Fills the injected fields of IdentityInfoFragment. injectMembers first sets the main thread
 * handler declared in BaseFragment, through that class's injector, then sets the presenter and the
 * event bus, resolving each from its provider at that moment. The static inject methods write a
 * single field directly, which is why those fields are package-visible rather than private.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentityInfoFragment_MembersInjector
    implements MembersInjector<IdentityInfoFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<IdentityInfoPresenter> identityInfoPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdentityInfoFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdentityInfoPresenter> identityInfoPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.identityInfoPresenterProvider = identityInfoPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IdentityInfoFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<IdentityInfoPresenter> identityInfoPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new IdentityInfoFragment_MembersInjector(
        mainThreadHandlerProvider, identityInfoPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IdentityInfoFragment instance) {
    // The base class field is set first, so the handler is in place before the subclass fields are
    // filled.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectIdentityInfoPresenter(instance, identityInfoPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectIdentityInfoPresenter(
      IdentityInfoFragment instance, IdentityInfoPresenter identityInfoPresenter) {
    // Plain field assignment, with no null check on the value passed in.
    instance.identityInfoPresenter = identityInfoPresenter;
  }

  public static void injectEventBus(IdentityInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
