/*
 * Fills an already created PrivacyCenterFragment from five providers. injectMembers asks each
 * provider for a value and passes it to a static setter that assigns the fragment's
 * package-visible field directly; this is why those fields are not private. The static setters and
 * create can also be called on their own.
 */
package co.valrifen.android.main.profile.privacycenter;

import android.os.Handler;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects PrivacyCenterFragment: the base-class handler first, then the fragment's own fields.
 */
public final class PrivacyCenterFragment_MembersInjector implements MembersInjector<PrivacyCenterFragment> {
  /**
   * Supplies the Handler for the base class's field, which is set through
   * BaseFragment_MembersInjector rather than by a setter in this class.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<PrivacyCenterPresenter> privacyCenterPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until injectMembers runs.
   */
  public PrivacyCenterFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<PrivacyCenterPresenter> privacyCenterPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.privacyCenterPresenterProvider = privacyCenterPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  /**
   * Does the same as the constructor, but returns the object typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PrivacyCenterFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<PrivacyCenterPresenter> privacyCenterPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new PrivacyCenterFragment_MembersInjector(
        mainThreadHandlerProvider,
        privacyCenterPresenterProvider,
        preferenceModelProvider,
        eventBusProvider,
        realmUiProvider);
  }

  @Override
  public void injectMembers(PrivacyCenterFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Each get() happens at injection time, so a provider that builds new objects gives each
    // injected fragment its own presenter.
    injectPrivacyCenterPresenter(instance, privacyCenterPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  public static void injectPrivacyCenterPresenter(PrivacyCenterFragment instance, PrivacyCenterPresenter privacyCenterPresenter) {
    // This is a direct field write; a null value is assigned as is, with no check.
    instance.privacyCenterPresenter = privacyCenterPresenter;
  }

  public static void injectPreferenceModel(PrivacyCenterFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectEventBus(PrivacyCenterFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(PrivacyCenterFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
