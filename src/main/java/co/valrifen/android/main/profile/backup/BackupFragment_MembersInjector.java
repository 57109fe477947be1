/*
 * Fills BackupFragment's injected fields from three Dagger providers. create or the constructor
 * stores the providers, and injectMembers asks each one for a value and assigns it. The static
 * inject methods each write one field, so another injector can set a single field without the
 * others.
 */
package co.valrifen.android.main.profile.backup;

import android.os.Handler;

import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects BackupFragment: the base-class handler first, then the presenter and the event bus.
 */
public final class BackupFragment_MembersInjector implements MembersInjector<BackupFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<BackupPresenter> backupPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public BackupFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<BackupPresenter> backupPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.backupPresenterProvider = backupPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BackupFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<BackupPresenter> backupPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new BackupFragment_MembersInjector(
        mainThreadHandlerProvider,
        backupPresenterProvider,
        eventBusProvider);
  }

  /**
   * Each get call happens at injection time, so a scoped provider may return a shared instance
   * while an unscoped one builds a new one.
   */
  @Override
  public void injectMembers(BackupFragment instance) {
    // The base fragment's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectBackupPresenter(instance, backupPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field cannot be private.
   */
  public static void injectBackupPresenter(BackupFragment instance, BackupPresenter backupPresenter) {
    instance.backupPresenter = backupPresenter;
  }

  public static void injectEventBus(BackupFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
