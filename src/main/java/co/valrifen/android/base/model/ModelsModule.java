/*
 * Tells Dagger how to build the app's models and which ones to share. Each provider method only
 * calls a constructor with what Dagger passes in, so the dependencies form a chain. The
 * PreferenceModel from SharedPreferences goes to every model here but the scan-QR one. ShareModel
 * goes into DatabaseModel. DatabaseModel goes into the intermediate, backup, restore and scan-QR
 * models, and CompanyModel goes into the intermediate and restore ones.
 */
package co.valrifen.android.base.model;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.main.profile.backup.BackupModel;
import co.valrifen.android.main.profile.restore.RestoreModel;
import co.valrifen.android.onboarding.scan_qr.ScanQRModel;

import dagger.Module;
import dagger.Provides;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide models. The singletons are built once per component; the backup, restore and scan-QR
 * models are unscoped, so each screen that asks gets a new one.
 */
@Module
public class ModelsModule {

  /**
   * As a singleton, this one instance over the same SharedPreferences is what every model below
   * receives.
   */
  @Provides
  @Singleton
  @NonNull
  public PreferenceModel providesPreferenceModel(@NonNull final SharedPreferences sharedPreferences) {
    return new PreferenceModel(sharedPreferences);
  }

  /**
   * The analytics and comm-support models take only the Application and the shared preferences.
   */
  @Provides
  @Singleton
  @NonNull
  public AnalyticsModel provideAnalyticsModel(@NonNull final Application application,
      @NonNull final PreferenceModel preferenceModel) {
    return new AnalyticsModel(application, preferenceModel);
  }

  @Provides
  @Singleton
  @NonNull
  public CommSupportModel provideCommSupportModel(@NonNull final Application application,
      @NonNull final PreferenceModel preferenceModel) {
    return new CommSupportModel(application, preferenceModel);
  }

  /**
   * DatabaseModel takes this model as a parameter, so Dagger builds it before DatabaseModel.
   */
  @Provides
  @Singleton
  @NonNull
  public ShareModel provideShareModel(@NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel) {
    return new ShareModel(socket, realmConfiguration, preferenceModel);
  }

  @Provides
  @Singleton
  @NonNull
  public DatabaseModel provideDatabaseModel(@NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel, @NonNull final ShareModel shareModel,
      @NonNull final Socket socket) {
    return new DatabaseModel(realmConfiguration, preferenceModel, shareModel, socket);
  }

  @Provides
  @Singleton
  @NonNull
  public CompanyModel provideCompanyModel(@NonNull final RealmConfiguration realmConfiguration,
      @NonNull final RealmConfigurationFactory realmConfigurationFactory,
      @NonNull final Socket socket, @NonNull final PreferenceModel preferenceModel) {
    return new CompanyModel(realmConfiguration, realmConfigurationFactory, socket,
        preferenceModel);
  }

  /**
   * Asking for this model makes Dagger first build DatabaseModel (with ShareModel under it) and
   * CompanyModel, because both are parameters.
   */
  @Provides
  @Singleton
  @NonNull
  public IntermediateDatabaseModel provideIntermediateDatabaseModel(
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final RealmConfigurationFactory realmConfigurationFactory,
      @NonNull final Socket socket, @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel, @NonNull final CompanyModel companyModel,
      @NonNull final EventBus eventBus) {
    return new IntermediateDatabaseModel(realmConfiguration, realmConfigurationFactory, socket,
        preferenceModel, databaseModel, companyModel, eventBus);
  }

  @Provides
  @NonNull
  public BackupModel provideBackupModel(@NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel) {
    return new BackupModel(socket, realmConfiguration, preferenceModel, databaseModel);
  }

  @Provides
  @NonNull
  public RestoreModel provideRestoreModel(@NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final DatabaseModel databaseModel, @NonNull final CompanyModel companyModel,
      @NonNull final MykiPresenter mykiPresenter,
      @NonNull final PreferenceModel preferenceModel) {
    return new RestoreModel(socket, realmConfiguration, databaseModel, companyModel,
        mykiPresenter, preferenceModel);
  }

  /**
   * The only model here that takes the AnalyticsModel; it takes no PreferenceModel.
   */
  @Provides
  @NonNull
  public ScanQRModel provideScanQRModel(@NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration, @NonNull final EventBus eventBus,
      @NonNull final DatabaseModel databaseModel, @NonNull final AnalyticsModel analyticsModel) {
    return new ScanQRModel(socket, realmConfiguration, eventBus, databaseModel, analyticsModel);
  }
}
