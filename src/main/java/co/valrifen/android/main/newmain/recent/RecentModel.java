package co.valrifen.android.main.newmain.recent;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

/**
 * Reads the recent accounts for the home screen from the UI-thread Realm.
 */
public class RecentModel {

    @NonNull private final RealmConfiguration realmConfiguration;
    @NonNull private final Realm realmUi;
    @NonNull private final Socket socket;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final DatabaseModel databaseModel;
    @NonNull private final MykiPresenter mykiPresenter;

    RecentModel(@NonNull final RealmConfiguration realmConfiguration,
                @NonNull final Realm realmUi,
                @NonNull final Socket socket,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final DatabaseModel databaseModel,
                @NonNull final MykiPresenter mykiPresenter) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.socket = socket;
        this.preferenceModel = preferenceModel;
        this.databaseModel = databaseModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * Live results over every account that is not archived, the most recently added or changed
     * first, so an account saved or edited a moment ago heads the list.
     */
    @NonNull
    @UiThread
    RealmResults<UserAccount> getAccounts() {
        // The query runs on realmUi, so callers must stay on the thread that owns it. findAll runs
        // at once, and the results then update in place as accounts are archived, added or edited.
        return realmUi.where(UserAccount.class)
                .equalTo("userItem.archived", false)
                .sort("userItem.lastUpdated", Sort.DESCENDING)
                .findAll();
    }
}
