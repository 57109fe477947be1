package co.valrifen.android.main.profile;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

/**
 * Data of the profile (More) page: who is signed in. Provided by the profile fragment module and
 * injected into the profile presenter.
 *
 * @see ProfilePresenter
 * @see ProfileFragment
 */
public class ProfileModel {

    @NonNull
    private final Socket socket;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final CompanyModel companyModel;
    @NonNull
    private final PreferenceModel preferenceModel;

    /**
     * Package-private, so only code in this package, such as the profile module, can create one.
     */
    ProfileModel(@NonNull final Socket socket,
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

    /**
     * First and last name of the user as stored at sign-up, e.g. "Jane Doe"; empty when unknown.
     */
    @NonNull
    String getUserName() {
        // Read from preferences on every call, so a name saved elsewhere shows the next time the
        // list is set up.
        return StringUtil.formatName(preferenceModel.getFirstName(), preferenceModel.getLastName());
    }

    /**
     * The user's phone number formatted for display, e.g. "+1 555-010-0001".
     */
    @NonNull
    String getPhoneNumber() {
        // Also read and formatted on every call; nothing is cached here.
        return StringUtil.formatNumber(preferenceModel.getPhoneNumber());
    }
}
