/*
 * Turns a tapped notification button into an answer to a pending request. onReceive injects the
 * fields, dismisses the notification named in the extras, and drops the broadcast when no account
 * is stored. Otherwise it hands the action and intent to handle on a worker thread. handle picks
 * the MykiPresenter call by action and reads its arguments from the intent extras, turning missing
 * strings into empty ones and a missing or malformed shared item into an empty JSONObject. Grant
 * and deny actions of one kind share a call and differ only in the boolean passed.
 */
package co.valrifen.android.base.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.model.PreferenceModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Receives the buttons of the notifications MykiService shows (accept, deny, grant all) and
 * answers the request through MykiPresenter, then takes the notification away. The action names
 * and extras are the ones MykiService puts on its PendingIntents.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Each action must equal the one set on the incoming intent, since handle matches them by
     * string equality in its switch; an action no case names is only logged.
     */
    public static final String ACTION_GRANT_CREDENTIALS =
            "INTENT_PORTAL_GRANT_CREDENTIALS_ACTION";
    public static final String ACTION_DENY_CREDENTIALS =
            "INTENT_PORTAL_DENY_CREDENTIALS_ACTION";
    public static final String ACTION_GRANT_ALL_CREDENTIALS =
            "INTENT_PORTAL_GRANT_ALL_CREDENTIALS_ACTION";
    public static final String ACTION_GRANT_SHARING = "INTENT_PORTAL_GRANT_SHARING_ACTION";
    public static final String ACTION_DENY_SHARING = "INTENT_PORTAL_DENY_SHARING_ACTION";
    public static final String ACTION_GRANT_PORTAL_LOGIN =
            "INTENT_PORTAL_GRANT_PORTAL_LOGIN_ACTION";
    public static final String ACTION_DENY_PORTAL_LOGIN = "INTENT_PORTAL_DENY_PORTAL_LOGIN_ACTION";
    public static final String ACTION_GRANT_ACCOUNT_REQUEST =
            "INTENT_PORTAL_GRANT_ACCOUNT_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_DENY_ACCOUNT_REQUEST =
            "INTENT_PORTAL_DENY_ACCOUNT_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_GRANT_CARD_REQUEST =
            "INTENT_PORTAL_GRANT_CARD_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_DENY_CARD_REQUEST =
            "INTENT_PORTAL_DENY_CARD_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_GRANT_IDENTITY_REQUEST =
            "INTENT_PORTAL_GRANT_IDENTITY_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_DENY_IDENTITY_REQUEST =
            "INTENT_PORTAL_DENY_IDENTITY_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_GRANT_NOTE_REQUEST =
            "INTENT_PORTAL_GRANT_NOTE_CREDENTIAL_REQUEST_ACTION";
    public static final String ACTION_DENY_NOTE_REQUEST =
            "INTENT_PORTAL_DENY_NOTE_CREDENTIAL_REQUEST_ACTION";

    /**
     * Every extra key shares this prefix, so a key renamed here must be renamed wherever the
     * intents are filled.
     */
    private static final String EXTRA_PREFIX = "co.valrifen.android.notifications.";
    public static final String EXTRA_LOG_ITEM_ID = EXTRA_PREFIX + "log_item_id";
    public static final String EXTRA_CREDENTIAL_ID = EXTRA_PREFIX + "credential_id";
    public static final String EXTRA_ACCOUNT_EVENT = EXTRA_PREFIX + "account_event";
    public static final String EXTRA_PERIPHERAL_ID = EXTRA_PREFIX + "peripheral_id";
    public static final String EXTRA_ITEM_UUID = EXTRA_PREFIX + "item_uuid";
    public static final String EXTRA_ITEM_TYPE = EXTRA_PREFIX + "item_type";
    public static final String EXTRA_REQUEST_ID = EXTRA_PREFIX + "request_id";
    public static final String EXTRA_TOKEN = EXTRA_PREFIX + "token";
    public static final String EXTRA_USER_ID = EXTRA_PREFIX + "user_id";
    public static final String EXTRA_SHARE_ID = EXTRA_PREFIX + "share_id";
    public static final String EXTRA_SHARED_ACCOUNT = EXTRA_PREFIX + "shared_account";
    public static final String EXTRA_UPDATED_SHARE = EXTRA_PREFIX + "updated_share";
    public static final String EXTRA_ACCEPTED = EXTRA_PREFIX + "accepted";
    /**
     * An id read back as -1 counts as absent, and then no notification is cancelled.
     */
    public static final String EXTRA_NOTIFICATION_ID = EXTRA_PREFIX + "notification_id";

    /**
     * Fields are package-private and non-final so NotificationReceiver_MembersInjector can assign
     * them directly; they stay null until inject runs in onReceive.
     */
    @Inject
    MykiPresenter mykiPresenter;

    @Inject
    PreferenceModel preferenceModel;

    /** Injected with the others by the component; the answers themselves go to the presenter. */
    @Inject
    EventBus eventBus;

    /**
     * The answer signs, encrypts and emits, so it runs off the main thread; goAsync keeps the
     * receiver alive until it is done.
     */
    @Override
    public void onReceive(@NonNull final Context context, @NonNull final Intent intent) {
        final String action = intent.getAction();
        Timber.d("onReceive %s", action);
        // A receiver gets no constructor injection, so the fields are filled here on each
        // broadcast; this must come before preferenceModel is read below.
        MykiApp.get(context).appComponent().inject(this);

        // The notification is cancelled before any early return, so it goes away even when the
        // action is null or no account is stored.
        final int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && notificationId != -1) {
            notificationManager.cancel(notificationId);
        }

        if (action == null) {
            return;
        }
        // A notification left over from an account that was closed since answers nothing.
        if (preferenceModel.getUserUuid().isEmpty() && preferenceModel.getUserId() == 0) {
            Timber.w("No account; %s ignored", action);
            return;
        }

        // goAsync lets onReceive return while the work goes on. finish in the finally block
        // releases the broadcast even when handle throws; only RuntimeException is caught and
        // logged.
        final PendingResult pendingResult = goAsync();
        new Thread(() -> {
            try {
                handle(action, intent);
            } catch (RuntimeException e) {
                Timber.e(e, "Couldn't handle %s", action);
            } finally {
                if (pendingResult != null) {
                    pendingResult.finish();
                }
            }
        }, "NotificationReceiver").start();
    }

    /**
     * Both ids are read once and become empty strings, not null, when the intent lacks them, as do
     * the other values read through string.
     */
    private void handle(@NonNull final String action, @NonNull final Intent intent) {
        final String logItemId = string(intent, EXTRA_LOG_ITEM_ID);
        final String requestId = string(intent, EXTRA_REQUEST_ID);
        switch (action) {
            // Grant and deny share one call: the last argument is true only for the grant action,
            // and the item type is fixed to login. The peripheral id is passed as read, so it may
            // be null.
            case ACTION_GRANT_CREDENTIALS:
            case ACTION_DENY_CREDENTIALS:
                // The deny intent carries no peripheral id; the presenter takes it from the
                // request it kept.
                mykiPresenter.answerCredentialRequest(logItemId,
                        string(intent, EXTRA_CREDENTIAL_ID), string(intent, EXTRA_ACCOUNT_EVENT),
                        intent.getStringExtra(EXTRA_PERIPHERAL_ID),
                        string(intent, EXTRA_ITEM_UUID), MykiSocket.ACCOUNT_TYPE_LOGIN, requestId,
                        ACTION_GRANT_CREDENTIALS.equals(action));
                break;
            case ACTION_GRANT_ALL_CREDENTIALS:
                // Grant-all takes no grant flag; its extras are read as for a single credential
                // request.
                mykiPresenter.grantAllCredentialRequests(logItemId,
                        string(intent, EXTRA_CREDENTIAL_ID), string(intent, EXTRA_ACCOUNT_EVENT),
                        intent.getStringExtra(EXTRA_PERIPHERAL_ID),
                        string(intent, EXTRA_ITEM_UUID), requestId);
                break;
            case ACTION_GRANT_SHARING:
            case ACTION_DENY_SHARING:
                // Missing extras fall back to user id 0, share id -1 and updated false; the shared
                // item comes from sharedAccount and is never null.
                mykiPresenter.answerSharingRequest(logItemId,
                        intent.getIntExtra(EXTRA_USER_ID, 0),
                        intent.getIntExtra(EXTRA_SHARE_ID, -1),
                        sharedAccount(intent),
                        intent.getBooleanExtra(EXTRA_UPDATED_SHARE, false),
                        requestId,
                        ACTION_GRANT_SHARING.equals(action));
                break;
            case ACTION_GRANT_PORTAL_LOGIN:
            case ACTION_DENY_PORTAL_LOGIN:
                // Peripheral id and token go through unchanged and may be null; the grant flag is
                // set as for the other pairs.
                mykiPresenter.answerPortalLogin(logItemId,
                        intent.getStringExtra(EXTRA_PERIPHERAL_ID),
                        intent.getStringExtra(EXTRA_TOKEN), requestId,
                        ACTION_GRANT_PORTAL_LOGIN.equals(action));
                break;
            // The four item kinds differ only in the type itemTypeOf gives for the action.
            case ACTION_GRANT_ACCOUNT_REQUEST:
            case ACTION_GRANT_CARD_REQUEST:
            case ACTION_GRANT_IDENTITY_REQUEST:
            case ACTION_GRANT_NOTE_REQUEST:
                answerItemRequest(intent, logItemId, requestId, itemTypeOf(action), true);
                break;
            case ACTION_DENY_ACCOUNT_REQUEST:
            case ACTION_DENY_CARD_REQUEST:
            case ACTION_DENY_IDENTITY_REQUEST:
            case ACTION_DENY_NOTE_REQUEST:
                answerItemRequest(intent, logItemId, requestId, itemTypeOf(action), false);
                break;
            default:
                Timber.w("Unknown action %s", action);
                break;
        }
    }

    /**
     * An item type carried in the intent overrides the one derived from the action. The flag sent
     * is EXTRA_ACCEPTED (defaulting to granted) AND granted, so a deny action always sends false.
     * A grant action whose intent carries accepted false also sends false, since false && true
     * gives false.
     */
    private void answerItemRequest(@NonNull final Intent intent, @NonNull final String logItemId,
            @NonNull final String requestId, final int itemType, final boolean granted) {
        mykiPresenter.answerCredentialRequest(logItemId,
                string(intent, EXTRA_CREDENTIAL_ID), string(intent, EXTRA_ACCOUNT_EVENT),
                intent.getStringExtra(EXTRA_PERIPHERAL_ID), string(intent, EXTRA_ITEM_UUID),
                intent.getIntExtra(EXTRA_ITEM_TYPE, itemType), requestId,
                intent.getBooleanExtra(EXTRA_ACCEPTED, granted) && granted);
    }

    /** The item kind each request action stands for, as MykiService maps them. */
    private static int itemTypeOf(@NonNull final String action) {
        // Account request actions have no case here and get the default login type.
        switch (action) {
            case ACTION_GRANT_CARD_REQUEST:
            case ACTION_DENY_CARD_REQUEST:
                return MykiSocket.ACCOUNT_TYPE_CREDIT_CARD;
            case ACTION_GRANT_IDENTITY_REQUEST:
            case ACTION_DENY_IDENTITY_REQUEST:
                return MykiSocket.ACCOUNT_TYPE_IDENTITIES;
            case ACTION_GRANT_NOTE_REQUEST:
            case ACTION_DENY_NOTE_REQUEST:
                return MykiSocket.ACCOUNT_TYPE_USER_NOTE;
            default:
                return MykiSocket.ACCOUNT_TYPE_LOGIN;
        }
    }

    @NonNull
    private static JSONObject sharedAccount(@NonNull final Intent intent) {
        // A missing, empty or unparsable value gives a new empty JSONObject, so
        // answerSharingRequest never receives null.
        final String json = intent.getStringExtra(EXTRA_SHARED_ACCOUNT);
        if (json == null || json.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Timber.e(e, "Shared item in the notification is not JSON");
            return new JSONObject();
        }
    }

    @NonNull
    private static String string(@NonNull final Intent intent, @NonNull final String key) {
        // A missing extra becomes an empty string.
        final String value = intent.getStringExtra(key);
        return value != null ? value : "";
    }
}
