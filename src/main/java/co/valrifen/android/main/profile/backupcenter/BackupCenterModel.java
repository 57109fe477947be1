package co.valrifen.android.main.profile.backupcenter;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

/**
 * This class contains all the data (Model) this MVP uses to execute its logic (Presenter) and
 * display information (View). It is provided by the backup center fragment module and injected
 * into the backup center presenter.
 *
 * @see BackupCenterPresenter
 * @see BackupCenterFragment
 */
public class BackupCenterModel {

    @NonNull
    private final Socket                      socket;
    @NonNull
    private final RealmConfiguration          realmConfiguration;
    @NonNull
    private final DatabaseModel               databaseModel;
    @NonNull
    private final CompanyModel                companyModel;
    @NonNull
    private final PreferenceModel             preferenceModel;

    /**
     * Holds dependencies only; it has no methods that read them yet.
     */
    BackupCenterModel(@NonNull final Socket socket,
                                 @NonNull final RealmConfiguration realmConfiguration,
                                 @NonNull final DatabaseModel databaseModel,
                                 @NonNull final CompanyModel companyModel,
                                 @NonNull final PreferenceModel preferenceModel) {

        this.socket = socket;
        this.realmConfiguration = realmConfiguration;
        this.databaseModel = databaseModel;
        this.companyModel = companyModel;
        this.preferenceModel = preferenceModel;
    }
}
