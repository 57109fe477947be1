/*
 * Reads a single user account from a Realm instance used for UI-thread queries, matching the uuid
 * field against a given id.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

public class PasswordHistoryModel {

    @NonNull private final Realm realmUi;
    @NonNull private final DatabaseModel databaseModel;

    public PasswordHistoryModel(@NonNull Realm realmUi, @NonNull DatabaseModel databaseModel) {
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    @NonNull
    @UiThread
    UserAccount getUserAccount(@NonNull final String accountId) {
        // findFirst yields null when no account has that uuid, which the presenter checks for.
        return realmUi.where(UserAccount.class)
                .equalTo("uuid", accountId)
                .findFirst();
    }
}
