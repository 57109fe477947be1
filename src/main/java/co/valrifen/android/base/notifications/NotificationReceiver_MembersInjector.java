/*
 * Dagger injector that assigns NotificationReceiver's three injected fields from providers held
 * since construction. injectMembers pulls one value from each provider per call. Each static
 * inject method assigns a single field and can be used without an injector instance.
 */
package co.valrifen.android.base.notifications;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger member injector that fills NotificationReceiver's fields; the receiver asks the
 * component for it at the start of every onReceive.
 */
public final class NotificationReceiver_MembersInjector
    implements MembersInjector<NotificationReceiver> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks again; whether that
   * yields the same object depends on the binding's scope.
   */
  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public NotificationReceiver_MembersInjector(
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NotificationReceiver> create(
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new NotificationReceiver_MembersInjector(
        mykiPresenterProvider, preferenceModelProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    // Fields are set in declaration order, and each get happens at injection time, not when the
    // injector is made.
    injectMykiPresenter(instance, mykiPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMykiPresenter(
      NotificationReceiver instance, MykiPresenter mykiPresenter) {
    instance.mykiPresenter = mykiPresenter;
  }

  public static void injectPreferenceModel(
      NotificationReceiver instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectEventBus(NotificationReceiver instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
