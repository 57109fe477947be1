package co.valrifen.android.main.user_items.accounts.detail;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item payload of a stored account, the form DatabaseModel.addUserAccount stores and the
 * add/update events carry. Keys left out (tags, custom fields, websites, archived) keep their
 * stored values when the payload is stored again.
 */
public final class AccountPayload {

    /**
     * Not instantiable; only the static of() is used.
     */
    private AccountPayload() {
    }

    /**
     * The account's payload with a new update time, ready for one changed field to be put in.
     */
    @NonNull
    public static JSONObject of(@NonNull final UserAccount account) throws JSONException {
        final JSONObject json = new JSONObject();
        final UserItem item = account.getUserItem();
        // The item's uuid is used when there is an item, and the account's uuid otherwise.
        json.put("uuid", item != null ? item.getUuid() : account.getUuid());
        // Every payload built here is a login.
        json.put("accountType", MykiSocket.ACCOUNT_TYPE_LOGIN);
        // In org.json a put with a null value removes the key, so null fields are simply absent.
        json.put("accountName", account.getAccountName());
        json.put("username", account.getUsername());
        json.put("password", account.getPassword());
        json.put("url", account.getUrl());
        json.put("additionalInfo", account.realmGet$additionalInfo());
        json.put("twoFactAuthToken", account.getTwoFactAuthToken());
        json.put("autoFill", account.isAutoFill());
        // Each call stamps the current time, so two calls give different lastUpdated values.
        json.put("lastUpdated", System.currentTimeMillis());
        // Without an item, nickname, privilegeId and the profile keys are all absent.
        if (item != null) {
            json.put("nickname", item.getNickname());
            json.put("privilegeId", item.getPrivilegeId());
            final Profile profile = item.getProfile();
            if (profile != null) {
                json.put("profileUuid", profile.getUuid());
                json.put("employeeId", profile.getId());
            }
        }
        return json;
    }
}
