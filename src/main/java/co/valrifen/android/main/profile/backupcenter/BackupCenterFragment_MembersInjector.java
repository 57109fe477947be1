/*
 * Fills the @Inject fields of a BackupCenterFragment, including the main-thread Handler declared
 * in BaseFragment. injectMembers fetches one value from each provider and writes it through static
 * helpers. Those helpers assign the fields directly, which is why the fragment's injected fields
 * are package-private rather than private.
 */
package co.valrifen.android.main.profile.backupcenter;

import android.os.Handler;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BackupCenterFragment_MembersInjector
    implements MembersInjector<BackupCenterFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<BackupCenterPresenter> backupCenterPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public BackupCenterFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<BackupCenterPresenter> backupCenterPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.backupCenterPresenterProvider = backupCenterPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<BackupCenterFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<BackupCenterPresenter> backupCenterPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new BackupCenterFragment_MembersInjector(
        mainThreadHandlerProvider,
        backupCenterPresenterProvider,
        eventBusProvider,
        preferenceModelProvider);
  }

  @Override
  public void injectMembers(BackupCenterFragment instance) {
    // The base class field is injected first, through the BaseFragment injector, and then this
    // class's fields. Each provider is asked once per call, so unscoped providers hand a new
    // presenter to every injected fragment.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectBackupCenterPresenter(instance, backupCenterPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * A plain assignment with no null check, so whatever the provider returned is stored.
   */
  public static void injectBackupCenterPresenter(
      BackupCenterFragment instance, BackupCenterPresenter backupCenterPresenter) {
    instance.backupCenterPresenter = backupCenterPresenter;
  }

  public static void injectEventBus(BackupCenterFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(
      BackupCenterFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
