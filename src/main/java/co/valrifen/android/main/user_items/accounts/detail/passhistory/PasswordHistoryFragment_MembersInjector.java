/*
 * Sets the five injected fields of a PasswordHistoryFragment from providers stored at
 * construction. The main-thread handler goes through the base fragment's injector, and the
 * presenter, preference model, event bus and UI Realm go through this class's static setters.
 * Every call to injectMembers asks each provider for a value again, so whether fragments share
 * instances depends on how each provider was scoped. The static inject methods can also be called
 * on their own to set one field with a value already in hand.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import android.os.Handler;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injected fields of PasswordHistoryFragment.
 */
public final class PasswordHistoryFragment_MembersInjector implements MembersInjector<PasswordHistoryFragment> {
  /**
   * Kept here even though this class has no setter for it, because the handler field is filled
   * through BaseFragment_MembersInjector.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<PasswordHistoryPresenter> passwordHistoryPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the Realm stored as the fragment's realmUi field. It is asked for a value once per
   * injection.
   */
  private final Provider<Realm> realmUiProvider;

  public PasswordHistoryFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<PasswordHistoryPresenter> passwordHistoryPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.passwordHistoryPresenterProvider = passwordHistoryPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Only wraps the constructor. No provider is called until injectMembers runs.
   */
  public static MembersInjector<PasswordHistoryFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<PasswordHistoryPresenter> passwordHistoryPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new PasswordHistoryFragment_MembersInjector(
        mainThreadHandlerProvider,
        passwordHistoryPresenterProvider,
        preferenceModelProvider,
        eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(PasswordHistoryFragment instance) {
    // The base fragment's handler is injected first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // The providers are asked here rather than in the constructor, so each injected fragment gets
    // whatever they hand out at the moment of injection.
    injectPasswordHistoryPresenter(instance, passwordHistoryPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must not be private. The same holds for the
   * three setters below.
   */
  public static void injectPasswordHistoryPresenter(PasswordHistoryFragment instance, PasswordHistoryPresenter passwordHistoryPresenter) {
    instance.passwordHistoryPresenter = passwordHistoryPresenter;
  }

  public static void injectPreferenceModel(PasswordHistoryFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectEventBus(PasswordHistoryFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(PasswordHistoryFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
