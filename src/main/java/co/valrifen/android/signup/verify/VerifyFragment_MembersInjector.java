/*
 * Fills VerifyFragment's injected fields from providers: first the inherited main-thread handler,
 * then the fragment's own four fields. Each provider is asked once for each injectMembers call,
 * and the static inject methods set a single field the same way.
 */
package co.valrifen.android.signup.verify;

import android.os.Handler;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector for VerifyFragment, with the handler field of BaseFragment first.
 * It assigns the fields directly, so they cannot be private.
 */
public final class VerifyFragment_MembersInjector
    implements MembersInjector<VerifyFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<VerifyPresenter> verifyPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  /**
   * Holds providers rather than values, so each injection gets whatever the providers return at
   * that moment.
   */
  public VerifyFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<VerifyPresenter> verifyPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.verifyPresenterProvider = verifyPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<VerifyFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<VerifyPresenter> verifyPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new VerifyFragment_MembersInjector(
        mainThreadHandlerProvider,
        verifyPresenterProvider,
        eventBusProvider,
        preferenceModelProvider,
        databaseModelProvider);
  }

  @Override
  public void injectMembers(VerifyFragment instance) {
    // The base class field is set through its own injector before this class's fields, so base
    // members are in place first.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectVerifyPresenter(instance, verifyPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectDatabaseModel(instance, databaseModelProvider.get());
  }

  /**
   * Plain field writes with no null check on the value.
   */
  public static void injectVerifyPresenter(
      VerifyFragment instance, VerifyPresenter verifyPresenter) {
    instance.verifyPresenter = verifyPresenter;
  }

  public static void injectEventBus(
      VerifyFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(
      VerifyFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectDatabaseModel(
      VerifyFragment instance, DatabaseModel databaseModel) {
    instance.databaseModel = databaseModel;
  }
}

