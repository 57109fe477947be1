/*
 * Decides whether to show a new-feature dialog or a backup alert on a MainView. checkNewFeature
 * compares the running version code with the one stored in preferences and records the new one. It
 * then picks a dialog from the stored displayed-feature flag, the device's Android API level, the
 * connected peripherals and the stored item count. Only PreferenceModel, DatabaseModel and the
 * view are used by checkNewFeature; the other injected objects are just held in final fields.
 */
package co.valrifen.android.main.newmain;

import android.os.Build;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.profile.backup.BackupModel;
import co.valrifen.android.main.profile.restore.RestoreModel;

import io.socket.client.Socket;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends Presenter<MainView> {

  @NonNull
  private final PresenterConfiguration presenterConfiguration;
  @NonNull
  private final AsyncJobsObserver asyncJobsObserver;
  @NonNull
  private final Socket socket;
  @NonNull
  private final EventBus eventBus;
  @NonNull
  private final PreferenceModel preferenceModel;
  @NonNull
  private final DatabaseModel databaseModel;
  @NonNull
  private final CommSupportModel commSupportModel;
  @NonNull
  private final ShareModel shareModel;
  @NonNull
  private final AnalyticsModel analyticsModel;
  @NonNull
  private final CompanyModel companyModel;
  @NonNull
  private final BackupModel backupModel;
  @NonNull
  private final RestoreModel restoreModel;
  @NonNull
  private final IntermediateDatabaseModel intermediateDatabaseModel;
  @NonNull
  private final MykiPresenter mykiPresenter;
  boolean refreshPeripherals = false;

  /**
   * Every dependency arrives through this package-private constructor and is stored as given.
   */
  MainPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final Socket socket,
      @NonNull final EventBus eventBus,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel,
      @NonNull final CommSupportModel commSupportModel,
      @NonNull final ShareModel shareModel,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final CompanyModel companyModel,
      @NonNull final BackupModel backupModel,
      @NonNull final RestoreModel restoreModel,
      @NonNull final IntermediateDatabaseModel intermediateDatabaseModel,
      @NonNull final MykiPresenter mykiPresenter) {
    this.presenterConfiguration = presenterConfiguration;
    this.asyncJobsObserver = asyncJobsObserver;
    this.socket = socket;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
    this.commSupportModel = commSupportModel;
    this.shareModel = shareModel;
    this.analyticsModel = analyticsModel;
    this.companyModel = companyModel;
    this.backupModel = backupModel;
    this.restoreModel = restoreModel;
    this.intermediateDatabaseModel = intermediateDatabaseModel;
    this.mykiPresenter = mykiPresenter;
  }

  /**
   * Example: stored version 60, versionCode 61, flag 0, API 28. The version is saved as 61, the
   * autofill dialog is shown and the flag becomes 1. A later call with 61 goes straight to the
   * backup-alert check. If versionCode changes to a value of 50 or less, nothing is shown.
   */
  void checkNewFeature(int versionCode) {
    if (preferenceModel.getLastVersion() != versionCode) {
      // The version is saved before any view check, so if no view is attached, the feature dialog
      // is not offered again until the version changes.
      preferenceModel.setLastVersion(versionCode);
      if (versionCode > 50) {
        if (preferenceModel.getDisplayedNewFeature() == 0) {
          // API 26 (Android O) and newer get the autofill dialog; older versions get the plain
          // feature dialog.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final MainView mainView = view();
            if (mainView != null) {
              mainView.displayFeatureOAutofillDialog();
              // The flag is set only after a dialog has actually been shown; once it is nonzero,
              // later version changes lead to the backup-alert check instead.
              preferenceModel.setDisplayedNewFeature(1);
            }
          } else {
            final MainView mainView = view();
            if (mainView != null) {
              mainView.displayFeatureDialog();
              preferenceModel.setDisplayedNewFeature(1);
            }
          }
        } else {
          // The backup alert needs all three conditions: a non-null, empty peripheral list, the
          // backup-alert preference turned on, and at least one stored item. A null list shows
          // nothing.
          List<Peripheral> allPeripherals = databaseModel.getConnectedPeripherals();
          if (allPeripherals != null && allPeripherals.isEmpty()
              && preferenceModel.getBackUpAlert()
              && databaseModel.getItemCount() > 0) {
            final MainView mainView = view();
            if (mainView != null) {
              mainView.displayBackupAlert();
            }
          }
        }
      }
    } else {
      // Applies the same backup-alert rule when the version has not changed since the last call.
      List<Peripheral> allPeripherals = databaseModel.getConnectedPeripherals();
      if (allPeripherals != null && allPeripherals.isEmpty()
          && preferenceModel.getBackUpAlert()
          && databaseModel.getItemCount() > 0) {
        final MainView mainView = view();
        if (mainView != null) {
          mainView.displayBackupAlert();
        }
      }
    }
  }
}
