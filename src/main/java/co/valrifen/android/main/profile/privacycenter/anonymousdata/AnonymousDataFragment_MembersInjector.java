/*
 * Dagger MembersInjector that fills AnonymousDataFragment's @Inject fields. It stores five
 * providers, and injectMembers takes one value from each and writes it to the fragment. The
 * main-thread Handler goes through BaseFragment's injector, and the other four values go through
 * the static inject methods here, which callers can also use one field at a time.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import android.os.Handler;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AnonymousDataFragment_MembersInjector implements MembersInjector<AnonymousDataFragment> {
  /**
   * Supplies the Handler field declared in BaseFragment rather than in AnonymousDataFragment.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AnonymousDataPresenter> anonymousDataPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmUiProvider;

  public AnonymousDataFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AnonymousDataPresenter> anonymousDataPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.anonymousDataPresenterProvider = anonymousDataPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<AnonymousDataFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AnonymousDataPresenter> anonymousDataPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider,
      Provider<Realm> realmUiProvider) {
    return new AnonymousDataFragment_MembersInjector(mainThreadHandlerProvider, anonymousDataPresenterProvider, preferenceModelProvider, eventBusProvider, realmUiProvider);
  }

  @Override
  public void injectMembers(AnonymousDataFragment instance) {
    // The base-class field is filled first, then the fragment's own fields. Each provider's get
    // runs once per injectMembers call, so unscoped bindings give every injected fragment fresh
    // instances.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAnonymousDataPresenter(instance, anonymousDataPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  public static void injectAnonymousDataPresenter(AnonymousDataFragment instance,
      AnonymousDataPresenter anonymousDataPresenter) {
    instance.anonymousDataPresenter = anonymousDataPresenter;
  }

  public static void injectPreferenceModel(AnonymousDataFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  /**
   * Uses the same direct assignment; a null from a provider is stored without any check.
   */
  public static void injectEventBus(AnonymousDataFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(AnonymousDataFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
