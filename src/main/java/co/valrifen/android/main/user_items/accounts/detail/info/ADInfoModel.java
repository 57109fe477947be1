package co.valrifen.android.main.user_items.accounts.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.main.user_items.accounts.detail.AccountPayload;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account of the info tab and writes a password back from its history.
 */
public class ADInfoModel {

    @NonNull private final Realm realmUi;
    @NonNull private final DatabaseModel databaseModel;

    ADInfoModel(@NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    /**
     * Matches on the user item's uuid, not the account's own uuid. Returns null when no account
     * matches.
     */
    @Nullable
    @UiThread
    UserAccount getAccountByUUID(@NonNull final String itemUuid) {
        // Reads through the UI-thread Realm, so this must be called on that thread.
        return realmUi.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    /**
     * Makes the password the account's current one again; the replaced password goes into the
     * history. Returns the update time, the version the following sync sends; 0 when the account
     * is gone.
     */
    @UiThread
    long restorePassword(@NonNull final String itemUuid, @NonNull final String password)
            throws JSONException {
        final UserAccount account = getAccountByUUID(itemUuid);
        if (account == null) {
            return 0L;
        }
        // The payload is built from the stored account, and only its password is replaced.
        final JSONObject json = AccountPayload.of(account);
        json.put("password", password);
        // An account counts as owner when it has no user item or when its privilege id is 1.
        final boolean isOwner = account.getUserItem() == null
                || account.getUserItem().getPrivilegeId() == 1;
        databaseModel.addUserAccount(json, null, isOwner);
        // org.json's getLong throws JSONException when "lastUpdated" is missing or not a number.
        // The exception reaches the presenter after addUserAccount has already run.
        return json.getLong("lastUpdated");
    }
}
