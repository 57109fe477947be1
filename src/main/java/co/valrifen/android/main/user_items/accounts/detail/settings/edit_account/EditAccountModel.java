/*
 * Backs the edit-account screen with storage and network work. Reads go through the main-thread
 * Realm. updateAccount rebuilds the account's JSON payload with the edited fields, hands it to
 * DatabaseModel for storage, posts an OnAddUserItemEvent carrying it, and writes an ACCOUNT_EDITED
 * log entry through a separate Realm instance. resendToShares, meant for a background thread, then
 * pushes the stored account to each share's recipient through AccountDetailModel and blocks on
 * each answer, sharing this model's socket, Realm configuration and event bus with that helper.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailModel;
import co.valrifen.android.main.user_items.accounts.detail.AccountPayload;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the account being edited, stores the edited account, and sends it again to the people it
 * is shared with.
 */
public class EditAccountModel {

    /**
     * Used to open short-lived Realm instances on whatever thread the call runs.
     */
    @NonNull private final RealmConfiguration realmConfiguration;
    /**
     * Bound to the main thread; getAccountByUUID and getShares query it, so those calls belong on
     * that thread.
     */
    @NonNull private final Realm realmUi;
    @NonNull private final DatabaseModel databaseModel;
    @NonNull private final Socket socket;
    @NonNull private final EventBus eventBus;

    EditAccountModel(@NonNull final RealmConfiguration realmConfiguration,
                     @NonNull final Realm realmUi,
                     @NonNull final DatabaseModel databaseModel,
                     @NonNull final Socket socket,
                     @NonNull final EventBus eventBus) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
        this.socket = socket;
        this.eventBus = eventBus;
    }

    @Nullable
    @UiThread
    UserAccount getAccountByUUID(@NonNull final String itemUuid) {
        // Matches through the linked UserItem's uuid; null when no account carries that uuid.
        return realmUi.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst();
    }

    /**
     * Detached copies of the account's shares, for the update dialog.
     */
    @NonNull
    @UiThread
    List<Share> getShares(@NonNull final String itemUuid) {
        final UserItem item = realmUi.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        // An unknown uuid and an item without a share list both give an empty, mutable list
        // instead of null.
        if (item == null || item.getShares() == null) {
            return new ArrayList<>();
        }
        // copyFromRealm returns unmanaged copies, so the list stays readable after the Realm
        // changes or closes and can be handed to a background thread.
        return realmUi.copyFromRealm(item.getShares());
    }

    /**
     * Stores the edited fields; a changed password keeps the old one in the history. Returns the
     * update time, the version the following sync sends; 0 when the account is gone.
     */
    @UiThread
    long updateAccount(@NonNull final String itemUuid,
                       @NonNull final String name,
                       @NonNull final String url,
                       @NonNull final String username,
                       @NonNull final String password,
                       @NonNull final String additionalInfo) throws JSONException {
        final UserAccount account = getAccountByUUID(itemUuid);
        if (account == null) {
            return 0L;
        }
        // Starts from the stored account's full payload, so fields the form does not edit carry
        // over unchanged; the puts below overwrite only the edited ones.
        final JSONObject json = AccountPayload.of(account);
        // The form's single name field fills both nickname and accountName.
        json.put("nickname", name);
        json.put("accountName", name);
        json.put("url", url);
        json.put("username", username);
        json.put("password", password);
        json.put("additionalInfo", additionalInfo);
        databaseModel.addUserAccount(json, null, true);

        // The payload is nested under the key userItem in the event's response object.
        final JSONObject response = new JSONObject();
        response.put("userItem", json);
        final OnAddUserItemEvent event = OnAddUserItemEvent.builder().response(response).build();
        Timber.d("---> Event %s", event.toString());
        eventBus.post(event);

        // A fresh instance from the configuration, closed in finally so it is released even when
        // the transaction throws.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // executeTransaction commits the copied LogItem, or cancels the transaction and
            // rethrows if the block fails.
            realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                    .setType(LogItem.ACCOUNT_EDITED)
                    .setTitleField(name)
                    .setBodyField(name)
                    .setBodyField2(username)
                    .setStatus(LogItem.STATUS_SUCCESS)));
        } finally {
            realm.close();
        }
        // getLong throws JSONException when the key is missing or not a number; the presenter
        // reports that as a failed save.
        return json.getLong("lastUpdated");
    }

    /**
     * Sends the stored account again to each person it is shared with; the server relays it as an
     * update of the share. Runs off the main thread and waits for each answer. Returns how many
     * got it.
     */
    int resendToShares(@NonNull final String itemUuid, @NonNull final List<Share> shares,
                       @NonNull final PreferenceModel preferenceModel) {
        // One helper serves the whole loop.
        final AccountDetailModel sharing = new AccountDetailModel(socket, realmConfiguration,
                realmUi, preferenceModel, eventBus);
        int sent = 0;
        for (final Share share : shares) {
            final User recipient = share.getRecipient();
            // Shares without a recipient or phone number are skipped and not counted. With three
            // shares, one with an empty number and one that times out, the result is 1.
            if (recipient == null || StringUtil.isNullOrEmpty(recipient.getPhoneNumber())) {
                continue;
            }
            try {
                // blockingGet waits on the calling thread for up to 30 seconds per share, so ten
                // silent recipients can hold it for about five minutes.
                sharing.shareAccount(itemUuid,
                        StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()),
                        recipient.getPhoneNumber()).timeout(30, TimeUnit.SECONDS).blockingGet();
                sent++;
            } catch (RuntimeException e) {
                Timber.w(e, "Couldn't send the update to %s", recipient.getPhoneNumber());
            }
        }
        return sent;
    }
}
