/*
 * Runs as a started Android service that keeps the app's sockets connected through an injected
 * presenter and acts as that presenter's view, turning its callbacks into system notifications.
 * onCreate injects the presenter and image loader and registers the instance with the app,
 * onStartCommand connects the socket and binds the view, and onDestroy disconnects and unbinds.
 * Portal request callbacks build a notification, optionally with an icon and with accept, deny or
 * grant-all buttons that are one-shot broadcasts to NotificationReceiver carrying the request's
 * ids as extras, and post it under the caller's notification id. A portal flag, set and cleared
 * together with the ongoing portal notification, is exposed to other code.
 */
package co.valrifen.android.base.api;

import android.Manifest;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserNote;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.notifications.NotificationReceiver;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.NotificationUtil;
import co.valrifen.android.base.utils.StringUtil;

import java.io.File;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements MykiView so the presenter can be handed this instance in onStartCommand and released
 * in onDestroy; the display methods and backUpToDevice below are those view callbacks.
 */
public class MykiService extends IntentService implements MykiView {

    /**
     * Fixed id for the ongoing portal notification; displayPortalNotification posts under it and
     * hidePortalNotification cancels it, so both must keep using this same constant. Request
     * notifications use caller-supplied ids instead.
     */
    private static final int NOTIFICATION_ID = 234897;

    /**
     * Filled by the app component in onCreate and null until then, so no method that uses it may
     * run before onCreate.
     */
    @Inject
    MykiPresenter mykiPresenter;

    /**
     * Injected alongside the presenter and used only by getNotificationImageAsBitmap to fetch item
     * logos.
     */
    @Inject
    MykiImageLoader imageLoader;

    /**
     * Set true by displayPortalNotification and false by hidePortalNotification, and read by
     * isPortalConnected; it starts false for each new service instance.
     */
    private boolean portalConnected;

    /**
     * No-argument constructor, which the platform needs to instantiate a manifest-declared
     * service; it names the IntentService worker thread after the class.
     */
    public MykiService() {
        super("MykiService");
    }

    /**
     * Lets a caller choose the worker thread name passed to IntentService.
     */
    public MykiService(final String name) {
        super(name);
    }

    /**
     * Returning null means no client can bind, so the service works only in started mode.
     */
    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Injection must come before any presenter call, since onStartCommand uses mykiPresenter
     * straight after creation.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Inject dependencies
        MykiApp.get(this).appComponent().inject(this);

        // Register this instance as the app's current service.
        MykiApp.get(this).setCurrentService(this);
    }

    /**
     * Delegates listener setup to the presenter; nothing in this class calls it, so the caller
     * decides when listeners are attached relative to connectSocket.
     */
    public void setupSocketListeners() {
        mykiPresenter.setUpListeners();
    }

    /**
     * Runs on every start request, so connectSocket and bindView may be called repeatedly on one
     * instance.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Timber.d("onStartCommand");

        // Connecting comes first, so a failed bind below still leaves the socket connected.
        mykiPresenter.connectSocket();

        // The catch keeps a bind failure from ending the start; the log text points to an earlier
        // view that was never unbound, and the service carries on.
        try {
            mykiPresenter.bindView(this);
        } catch (final IllegalStateException e) {
            Timber.w("Service view didn't unbind!");
        }

        // START_REDELIVER_INTENT asks the system to recreate the service after its process is
        // killed and pass the last intent again, which repeats the connect and bind above.
        return START_REDELIVER_INTENT;
    }

    /**
     * Disconnects before unbinding, the reverse of the start order, so the view is released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");

        mykiPresenter.disconnectSocket();
        mykiPresenter.unbindView(this);
    }

    private static final int JOB_ID = 1001;

    /**
     * Intents handed to the IntentService worker thread only log here; this service's work is
     * driven by presenter callbacks on the methods below.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        Timber.d("onHandleIntent");
    }

    /**
     * Posts an ongoing, low-priority notification under NOTIFICATION_ID, then connects the portal
     * socket and sets portalConnected. The socket connect and flag run even when no
     * NotificationManager is available.
     */
    @Override
    public void displayPortalNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Channels exist from Android O; on those versions a notification must name a
            // registered channel, so the default channel is created before every post. Creating a
            // channel that already exists does not reset it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationUtil.getDefaultChannel(this));
            }

            // setOngoing keeps the user from swiping it away, so it stays until
            // hidePortalNotification cancels it by id. The channel id string given to the builder
            // has to be the one the default channel uses.
            final Notification notification = new NotificationCompat
                    .Builder(this, "co.valrifen.android.notifications.default_channel_id")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_myki_owl)
                    .setContentTitle(getString(R.string.portal_connected))
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                    .build();

            // Posting again under the same id replaces the earlier portal notification rather than
            // adding a second.
            notificationManager.notify(NOTIFICATION_ID, notification);
        }

        // Runs on every call, so calling this method twice calls connectPortalSocket twice.
        mykiPresenter.connectPortalSocket();

        portalConnected = true;
    }

    /**
     * Cancels the portal notification by NOTIFICATION_ID and clears portalConnected; it makes no
     * presenter call, so the portal socket opened in displayPortalNotification is not touched
     * here.
     */
    @Override
    public void hidePortalNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }

        portalConnected = false;
    }

    /**
     * Builds a credential request notification for an account, choosing buttons from two flags:
     * requestFavorite false gives no buttons, true with showGrantAll false gives accept and deny,
     * and true with showGrantAll true adds a third grant-all button. Every button intent carries
     * the account's uuid as the item uuid and uses notificationId as request code.
     */
    @Override
    public void displayPortalCredentialRequest(@NonNull final String logItemId,
                                               @NonNull final String title,
                                               @NonNull final String message,
                                               @NonNull final String credentialId,
                                               @NonNull final String accountEvent,
                                               @NonNull final String peripheralId,
                                               @NonNull final UserAccount userAccount,
                                               @NonNull final String requestId,
                                               final int notificationId,
                                               final boolean requestFavorite,
                                               final boolean showGrantAll) {
        NotificationCompat.Builder notification;

        // Tapping the body opens the app; the same id used to post the notification is passed
        // along.
        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);

        // Relative logo path built from the account's url; for a url of abc it is
        // /image/item/1/abc, which getNotificationImageAsBitmap prefixes with the image host.
        final String logoUrl = "/image/item/1/" + userAccount.getUrl();

        if (requestFavorite) {
            // The two button branches differ only in the grant-all action; every branch, including
            // the no-button one, calls getNotificationImageAsBitmap for the logo.
            if (!showGrantAll) {
                notification =
                        NotificationUtil.createPushNotification(this,
                                title, message, contentIntent,
                                getNotificationImageAsBitmap(logoUrl),
                                getString(R.string.accept),
                                getGrantCredentialsPendingIntent(logItemId, credentialId,
                                        accountEvent, peripheralId, userAccount.getUuid(),
                                        requestId, notificationId),
                                getString(R.string.deny),
                                getDenyCredentialsPendingIntent(logItemId, credentialId,
                                        accountEvent, userAccount.getUuid(), requestId,
                                        notificationId));
            } else {
                // Same accept and deny intents as the branch above plus the grant-all one; the
                // three share notificationId as request code but keep distinct actions, so none
                // overwrites another.
                notification =
                        NotificationUtil.createPushNotification(this,
                                title, message, contentIntent,
                                getNotificationImageAsBitmap(logoUrl),
                                getString(R.string.accept),
                                getGrantCredentialsPendingIntent(logItemId, credentialId,
                                        accountEvent, peripheralId, userAccount.getUuid(),
                                        requestId, notificationId),
                                getString(R.string.deny),
                                getDenyCredentialsPendingIntent(logItemId, credentialId,
                                        accountEvent, userAccount.getUuid(), requestId,
                                        notificationId),
                                getString(R.string.grant_all),
                                getGrantAllCredentialsPendingIntent(logItemId, credentialId,
                                        accountEvent, peripheralId, userAccount.getUuid(),
                                        requestId, notificationId));
            }
        } else {
            // Without requestFavorite the notification has only its body tap and logo.
            notification = NotificationUtil.createPushNotification(this,
                    title, message, contentIntent, getNotificationImageAsBitmap(logoUrl));
        }

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // With no NotificationManager the built notification is dropped without any log.
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                        NotificationUtil.getDefaultChannel(this));
            }

            // Posting under notificationId replaces an earlier notification with the same id, so
            // callers need distinct ids to show several requests at once.
            notificationManager.notify(notificationId, notification.build());
        }
    }

    /**
     * Deny intent for an account credential request. Its extras omit the peripheral id that both
     * grant builders add. NotificationReceiver reads these extras by the same key strings, so keys
     * changed here must change there too.
     */
    @NonNull
    private PendingIntent getDenyCredentialsPendingIntent(@NonNull final String logItemId,
                                                          @NonNull final String credentialId,
                                                          @NonNull final String accountEvent,
                                                          @NonNull final String itemUuid,
                                                          @NonNull final String requestId,
                                                          final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_DENY_CREDENTIALS_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.credential_id", credentialId);
        intent.putExtra("co.valrifen.android.notifications.account_event", accountEvent);
        intent.putExtra("co.valrifen.android.notifications.item_uuid", itemUuid);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        // The id travels as an extra too, since a PendingIntent's request code is not delivered
        // with the intent.
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        // The notification id is the request code, so each notification gets its own
        // PendingIntent. The distinct action string keeps this one separate from the others.
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Grant intent for one account credential request, sent under the
     * INTENT_PORTAL_GRANT_CREDENTIALS_ACTION action with the same keys as the deny builder plus
     * the peripheral id.
     */
    @NonNull
    private PendingIntent getGrantCredentialsPendingIntent(@NonNull final String logItemId,
                                                           @NonNull final String credentialId,
                                                           @NonNull final String accountEvent,
                                                           @NonNull final String peripheralId,
                                                           @NonNull final String itemUuid,
                                                           @NonNull final String requestId,
                                                           final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_GRANT_CREDENTIALS_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.credential_id", credentialId);
        intent.putExtra("co.valrifen.android.notifications.account_event", accountEvent);
        // The peripheral id is carried by the grant builders only; the deny builder above leaves
        // it out.
        intent.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);
        intent.putExtra("co.valrifen.android.notifications.item_uuid", itemUuid);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        // The notification id is the request code, so each notification gets its own
        // PendingIntent. The action string tells the builders apart.
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Same extras as the single grant, under its own action, so the receiver can tell a grant-all
     * tap from a plain accept; it is built only when displayPortalCredentialRequest gets
     * requestFavorite and showGrantAll both true.
     */
    @NonNull
    private PendingIntent getGrantAllCredentialsPendingIntent(@NonNull final String logItemId,
                                                              @NonNull final String credentialId,
                                                              @NonNull final String accountEvent,
                                                              @NonNull final String peripheralId,
                                                              @NonNull final String itemUuid,
                                                              @NonNull final String requestId,
                                                              final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_GRANT_ALL_CREDENTIALS_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.credential_id", credentialId);
        intent.putExtra("co.valrifen.android.notifications.account_event", accountEvent);
        intent.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);
        intent.putExtra("co.valrifen.android.notifications.item_uuid", itemUuid);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        // The notification id is the request code, and the action is this builder's own. A
        // one-shot PendingIntent is spent after its first use.
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Shows a plain message with only the open-app body tap. randomId is both the notification id
     * and the id passed to the open-app intent, so reusing a value replaces the earlier
     * notification.
     */
    @Override
    public void displayNotification(@NonNull final String title, @NonNull final String message,
                                    final int randomId) {
        final NotificationCompat.Builder notification = NotificationUtil
                .createPushNotification(this, title, message,
                        NotificationUtil.getOpenAppPendingIntent(this, randomId));
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                        NotificationUtil.getDefaultChannel(this));
            }

            notificationManager.notify(randomId, notification.build());
        }
    }

    /**
     * Builds a sharing request notification. The icon is either a bitmap decoded from a local
     * drawable or, on the fallback path, the result of getNotificationImageAsBitmap;
     * requestFavorite then decides whether accept and deny buttons are added. Both buttons carry
     * the shared account JSON as a string.
     */
    @Override
    public void displayPortalSharingRequest(@NonNull final String logItemId,
                                            @NonNull final String title,
                                            @NonNull final String message,
                                            final int userId, final int shareId,
                                            @NonNull final JSONObject sharedAccount,
                                            final boolean updatedShare,
                                            @NonNull final String requestId,
                                            final int notificationId,
                                            final boolean requestFavorite) {
        // Initialised to null, but every branch below assigns it, so it is set before build is
        // called.
        NotificationCompat.Builder notification = null;

        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);

        // When set, the image is loaded from logoUrl (or the placeholder) instead of the local bitmap
        boolean fallBackImage = false;
        // Only the url branch below assigns it; on every other fallback path it is passed on as
        // initialised here.
        String logoUrl = "";
        // Used only when fallBackImage stays false, that is when a card or note drawable was
        // decoded.
        Bitmap bitmap = null;

        // Trace: {uuid:u1, url:x} gives logoUrl /image/item/1/x with fallback; {uuid:u1,
        // cardNumber:n} decodes the drawable for the number's card type; {uuid:u1, noteName:m}
        // decodes the note icon; no uuid, or a uuid with none of url, cardNumber and noteName,
        // falls back. A null default makes a missing key read as null.
        if (StringUtil.isNotNullOrEmpty(sharedAccount.optString("uuid", null))) {
            final String urlPlaceholder = sharedAccount.optString("url", null);
            if (StringUtil.isNotNullOrEmpty(urlPlaceholder)) {
                logoUrl = "/image/item/1/" + urlPlaceholder;
                fallBackImage = true;
            } else {
                final String cardNumber = sharedAccount.optString("cardNumber", null);
                if (StringUtil.isNotNullOrEmpty(cardNumber)) {
                    // The card type is derived from the number itself, so any two numbers of the
                    // same type get the same icon.
                    bitmap = BitmapFactory.decodeResource(getResources(),
                            CardUtil.getCardDrawable(CardUtil.getCardType(cardNumber)));
                } else if (StringUtil.isNotNullOrEmpty(sharedAccount.optString("noteName", null))) {
                    bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_hist_note);
                } else {
                    fallBackImage = true;
                }
            }
        } else {
            fallBackImage = true;
        }

        // Four branches: requestFavorite picks buttons or none, and fallBackImage picks the
        // fetched image or the decoded bitmap.
        if (requestFavorite) {
            if (fallBackImage) {
                // Each button gets the account JSON as text, since an Intent extra cannot hold a
                // JSONObject directly.
                notification =
                        NotificationUtil.createPushNotification(this,
                                title, message, contentIntent,
                                getNotificationImageAsBitmap(logoUrl),
                                getString(R.string.accept),
                                getGrantSharingPendingIntent(logItemId,
                                        userId, shareId, sharedAccount.toString(),
                                        updatedShare, requestId, notificationId),
                                getString(R.string.deny),
                                getDenySharingPendingIntent(logItemId,
                                        userId, shareId, sharedAccount.toString(),
                                        updatedShare, requestId, notificationId));
            } else {
                // Same buttons as above, with the locally decoded bitmap as the icon.
                notification =
                        NotificationUtil.createPushNotification(this,
                                title, message, contentIntent, bitmap,
                                getString(R.string.accept),
                                getGrantSharingPendingIntent(logItemId,
                                        userId, shareId, sharedAccount.toString(),
                                        updatedShare, requestId, notificationId),
                                getString(R.string.deny),
                                getDenySharingPendingIntent(logItemId,
                                        userId, shareId, sharedAccount.toString(),
                                        updatedShare, requestId, notificationId));
            }
        } else {
            // Without requestFavorite the two branches differ only in where the icon comes from.
            if (fallBackImage) {
                notification =
                        NotificationUtil.createPushNotification(this,
                                title, message, contentIntent,
                                getNotificationImageAsBitmap(logoUrl));
            } else {
                notification = NotificationUtil.createPushNotification(this,
                        title, message, contentIntent, bitmap);
            }
        }

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // As elsewhere, nothing is posted when the NotificationManager is unavailable.
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                        NotificationUtil.getDefaultChannel(this));
            }

            notificationManager.notify(notificationId, notification.build());
        }
    }

    /**
     * Deny intent for a sharing request; accepted is false here and true in the grant builder,
     * alongside separate actions, so the receiver can branch on either.
     */
    @NonNull
    private PendingIntent getDenySharingPendingIntent(@NonNull final String logItemId,
                                                      final int userId, final int shareId,
                                                      @NonNull final String sharedAccount,
                                                      final boolean updatedShare,
                                                      @NonNull final String requestId,
                                                      final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_DENY_SHARING_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.user_id", userId);
        intent.putExtra("co.valrifen.android.notifications.share_id", shareId);
        intent.putExtra("co.valrifen.android.notifications.shared_account", sharedAccount);
        intent.putExtra("co.valrifen.android.notifications.updated_share", updatedShare);
        intent.putExtra("co.valrifen.android.notifications.accepted", false);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Mirror of the deny builder with accepted set true and the grant action; both use
     * notificationId as request code and are kept apart by action.
     */
    @NonNull
    private PendingIntent getGrantSharingPendingIntent(@NonNull final String logItemId,
                                                       final int userId, final int shareId,
                                                       @NonNull final String sharedAccount,
                                                       final boolean updatedShare,
                                                       @NonNull final String requestId,
                                                       final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_GRANT_SHARING_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.user_id", userId);
        intent.putExtra("co.valrifen.android.notifications.share_id", shareId);
        intent.putExtra("co.valrifen.android.notifications.shared_account", sharedAccount);
        intent.putExtra("co.valrifen.android.notifications.updated_share", updatedShare);
        intent.putExtra("co.valrifen.android.notifications.accepted", true);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Login request notification with no icon argument; requestFavorite adds accept and deny
     * buttons carrying the peripheral id and token, otherwise only the body tap is set.
     */
    @Override
    public void displayPortalLoginRequest(@NonNull final String logItemId,
                                          @NonNull final String title,
                                          @NonNull final String message,
                                          @NonNull final String peripheralId,
                                          @NonNull final String token,
                                          @NonNull final String requestId,
                                          final int notificationId,
                                          final boolean requestFavorite) {
        NotificationCompat.Builder notification;

        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);

        if (requestFavorite) {
            notification =
                    NotificationUtil.createPushNotification(this,
                            title, message, contentIntent,
                            getString(R.string.accept),
                            getGrantPortalLoginPendingIntent(logItemId, peripheralId,
                                    token, requestId, notificationId),
                            getString(R.string.deny),
                            getDenyPortalLoginPendingIntent(logItemId, peripheralId,
                                    token, requestId, notificationId));
        } else {
            notification = NotificationUtil.createPushNotification(this,
                    title, message, contentIntent);
        }

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                        NotificationUtil.getDefaultChannel(this));
            }

            notificationManager.notify(notificationId, notification.build());
        }
    }

    /**
     * Deny intent for a portal login: carries the token and peripheral id with accepted false,
     * under its own action.
     */
    @NonNull
    private PendingIntent getDenyPortalLoginPendingIntent(@NonNull final String logItemId,
                                                          @NonNull final String peripheralId,
                                                          @NonNull final String token,
                                                          @NonNull final String requestId,
                                                          final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_DENY_PORTAL_LOGIN_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);
        intent.putExtra("co.valrifen.android.notifications.token", token);
        intent.putExtra("co.valrifen.android.notifications.accepted", false);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Grant intent for a portal login, matching the deny one except for the action and accepted
     * true.
     */
    @NonNull
    private PendingIntent getGrantPortalLoginPendingIntent(@NonNull final String logItemId,
                                                           @NonNull final String peripheralId,
                                                           @NonNull final String token,
                                                           @NonNull final String requestId,
                                                           final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("INTENT_PORTAL_GRANT_PORTAL_LOGIN_ACTION");
        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);
        intent.putExtra("co.valrifen.android.notifications.token", token);
        intent.putExtra("co.valrifen.android.notifications.accepted", true);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Account variant of the item credential request: fetches the account logo from its url, then
     * delegates with item type 1, which the grant and deny builders map to the account actions.
     */
    @Override
    public void displayPortalAccountCredentialRequest(@NonNull final String logItemId,
                                                      @NonNull final String title,
                                                      @NonNull final String message,
                                                      @NonNull final String credentialId,
                                                      @NonNull final String accountEvent,
                                                      @NonNull final String peripheralId,
                                                      @NonNull final UserAccount userAccount,
                                                      @NonNull final String requestId,
                                                      final int notificationId,
                                                      final boolean requestFavorite) {
        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);
        // For an account url of abc the image path is /image/item/1/abc.
        final String imageUrl = "/image/item/1/" + userAccount.getUrl();
        // The logo is fetched before delegating, in both the button and the no-button case.
        final Bitmap image = getNotificationImageAsBitmap(imageUrl);

        displayPortalUserItemCredentialRequest(logItemId, title, message, credentialId,
                accountEvent, peripheralId, userAccount.getUuid(), 1, requestId,
                notificationId, requestFavorite, contentIntent, image);
    }

    /**
     * Card variant: the icon is a local drawable chosen by the card's stored type, and item type
     * 11 selects the card actions.
     */
    @Override
    public void displayPortalCardCredentialRequest(@NonNull final String logItemId,
                                                   @NonNull final String title,
                                                   @NonNull final String message,
                                                   @NonNull final String credentialId,
                                                   @NonNull final String accountEvent,
                                                   @NonNull final String peripheralId,
                                                   @NonNull final UserCreditCard cardToShare,
                                                   @NonNull final String requestId,
                                                   final int notificationId,
                                                   final boolean requestFavorite) {
        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);
        // getCardIcon takes the card's stored type, whereas the sharing path derives the type from
        // the card number with getCardType and uses getCardDrawable.
        final Bitmap image = BitmapFactory.decodeResource(getResources(),
                CardUtil.getCardIcon(cardToShare.getCardType()));

        displayPortalUserItemCredentialRequest(logItemId, title, message, credentialId,
                accountEvent, peripheralId, cardToShare.getUuid(), 11, requestId,
                notificationId, requestFavorite, contentIntent, image);
    }

    /**
     * Note variant: uses the note drawable and item type 41, which selects the note actions.
     */
    @Override
    public void displayPortalNoteCredentialRequest(@NonNull final String logItemId,
                                                   @NonNull final String title,
                                                   @NonNull final String message,
                                                   @NonNull final String credentialId,
                                                   @NonNull final String accountEvent,
                                                   @NonNull final String peripheralId,
                                                   @NonNull final UserNote realmNote,
                                                   @NonNull final String requestId,
                                                   final int notificationId,
                                                   final boolean requestFavorite) {
        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);
        final Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hist_note);

        displayPortalUserItemCredentialRequest(logItemId, title, message, credentialId,
                accountEvent, peripheralId, realmNote.getUuid(), 41, requestId,
                notificationId, requestFavorite, contentIntent, image);
    }

    /**
     * Identity variant: uses the same note drawable as the note variant and item type 31 for the
     * identity actions.
     */
    @Override
    public void displayPortalIdentityCredentialRequest(@NonNull final String logItemId,
                                                       @NonNull final String title,
                                                       @NonNull final String message,
                                                       @NonNull final String credentialId,
                                                       @NonNull final String accountEvent,
                                                       @NonNull final String peripheralId,
                                                       @NonNull final UserIdentities identities,
                                                       @NonNull final String requestId,
                                                       final int notificationId,
                                                       final boolean requestFavorite) {
        final PendingIntent contentIntent =
                NotificationUtil.getOpenAppPendingIntent(this, notificationId);
        final Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hist_note);

        displayPortalUserItemCredentialRequest(logItemId, title, message, credentialId,
                accountEvent, peripheralId, identities.getUuid(), 31, requestId,
                notificationId, requestFavorite, contentIntent, image);
    }

    /**
     * Hands the five JSON arrays to the presenter with a target folder named myki inside the
     * public Downloads directory. Without WRITE_EXTERNAL_STORAGE granted it returns without
     * writing or reporting anything.
     */
    @Override
    public void backUpToDevice(@NonNull final JSONArray items,
                               @NonNull final JSONArray notes,
                               @NonNull final JSONArray cards,
                               @NonNull final JSONArray categories,
                               @NonNull final JSONArray identities) {
        final int hasWritePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            // The path is the Downloads directory, then the platform separator, then myki, for
            // example .../Download/myki.
            mykiPresenter.backToDevice(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + File.separator + "myki",
                    items, notes, cards, categories, identities);
        }
    }

    /**
     * Shared body of the four item credential variants: requestFavorite adds accept and deny
     * buttons whose actions are chosen from itemType, and the caller-built icon and body intent
     * are used as given.
     */
    private void displayPortalUserItemCredentialRequest(@NonNull final String logItemId,
                                                        @NonNull final String title,
                                                        @NonNull final String message,
                                                        @NonNull final String credentialId,
                                                        @NonNull final String accountEvent,
                                                        @NonNull final String peripheralId,
                                                        @NonNull final String itemUuid,
                                                        final int itemType,
                                                        @NonNull final String requestId,
                                                        final int notificationId,
                                                        final boolean requestFavorite,
                                                        final PendingIntent contentIntent,
                                                        final Bitmap image) {
        final NotificationCompat.Builder notification;

        if (requestFavorite) {
            notification =
                    NotificationUtil.createPushNotification(this,
                            title, message, contentIntent, image,
                            getString(R.string.accept),
                            getGrantUserItemCredentialsPendingIntent(logItemId, credentialId,
                                    accountEvent, peripheralId, itemUuid,
                                    itemType, requestId, notificationId),
                            getString(R.string.deny),
                            getDenyUserItemCredentialsPendingIntent(logItemId, credentialId,
                                    accountEvent, peripheralId, itemUuid,
                                    itemType, requestId, notificationId));
        } else {
            notification = NotificationUtil.createPushNotification(this,
                    title, message, contentIntent, image);
        }

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The channel is created before posting, as in every other post in this class.
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                        NotificationUtil.getDefaultChannel(this));
            }

            notificationManager.notify(notificationId, notification.build());
        }
    }

    /**
     * Grant intent for an item credential request; the action comes from itemType, and item_type
     * is also sent as an extra so the receiver gets both.
     */
    @NonNull
    private PendingIntent getGrantUserItemCredentialsPendingIntent(@NonNull final String logItemId,
                                                                   @NonNull final String credentialId,
                                                                   @NonNull final String accountEvent,
                                                                   @NonNull final String peripheralId,
                                                                   @NonNull final String itemUuid,
                                                                   final int itemType,
                                                                   @NonNull final String requestId,
                                                                   final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The mapping 1 account, 11 card, 31 identity, 41 note matches the values the four display
        // variants pass; any other value leaves the intent with no action, since there is no
        // default case.
        switch (itemType) {
            // LoginAccount
            case 1:
                intent.setAction("INTENT_PORTAL_GRANT_ACCOUNT_CREDENTIAL_REQUEST_ACTION");
                break;
            // Card
            case 11:
                intent.setAction("INTENT_PORTAL_GRANT_CARD_CREDENTIAL_REQUEST_ACTION");
                break;
            // Identity
            case 31:
                intent.setAction("INTENT_PORTAL_GRANT_IDENTITY_CREDENTIAL_REQUEST_ACTION");
                break;
            // Note
            case 41:
                intent.setAction("INTENT_PORTAL_GRANT_NOTE_CREDENTIAL_REQUEST_ACTION");
                break;
        }

        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.item_type", itemType);
        intent.putExtra("co.valrifen.android.notifications.credential_id", credentialId);
        intent.putExtra("co.valrifen.android.notifications.account_event", accountEvent);
        intent.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);
        intent.putExtra("co.valrifen.android.notifications.item_uuid", itemUuid);
        // accepted is true here and false in the deny builder, so the receiver can read the
        // outcome from the extras as well as from the action.
        intent.putExtra("co.valrifen.android.notifications.accepted", true);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        // This builder and the deny one use the notification id as the request code. Intents with
        // different actions still resolve to separate PendingIntents, because the action takes
        // part in intent matching. FLAG_ONE_SHOT lets each PendingIntent fire only once, so a
        // second tap on the same button does nothing.
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Deny counterpart of the item grant builder, with the same extras, accepted false and the
     * deny actions.
     */
    @NonNull
    private PendingIntent getDenyUserItemCredentialsPendingIntent(@NonNull final String logItemId,
                                                                  @NonNull final String credentialId,
                                                                  @NonNull final String accountEvent,
                                                                  @NonNull final String peripheralId,
                                                                  @NonNull final String itemUuid,
                                                                  final int itemType,
                                                                  @NonNull final String requestId,
                                                                  final int notificationId) {
        final Intent intent = new Intent(this, NotificationReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Same type mapping as the grant builder; a type not listed leaves the action unset.
        switch (itemType) {
            // LoginAccount
            case 1:
                intent.setAction("INTENT_PORTAL_DENY_ACCOUNT_CREDENTIAL_REQUEST_ACTION");
                break;
            // Card
            case 11:
                intent.setAction("INTENT_PORTAL_DENY_CARD_CREDENTIAL_REQUEST_ACTION");
                break;
            // Identity
            case 31:
                intent.setAction("INTENT_PORTAL_DENY_IDENTITY_CREDENTIAL_REQUEST_ACTION");
                break;
            // Note
            case 41:
                intent.setAction("INTENT_PORTAL_DENY_NOTE_CREDENTIAL_REQUEST_ACTION");
                break;
        }

        intent.putExtra("co.valrifen.android.notifications.log_item_id", logItemId);
        intent.putExtra("co.valrifen.android.notifications.item_type", itemType);
        intent.putExtra("co.valrifen.android.notifications.credential_id", credentialId);
        intent.putExtra("co.valrifen.android.notifications.account_event", accountEvent);
        intent.putExtra("co.valrifen.android.notifications.peripheral_id", peripheralId);
        intent.putExtra("co.valrifen.android.notifications.item_uuid", itemUuid);
        intent.putExtra("co.valrifen.android.notifications.accepted", false);
        intent.putExtra("co.valrifen.android.notifications.request_id", requestId);
        intent.putExtra("co.valrifen.android.notifications.notification_id", notificationId);
        // The notification id is the request code, so each notification gets its own
        // PendingIntent. The action string keeps grant and deny apart.
        return PendingIntent
                .getBroadcast(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Starts from the decoded placeholder drawable and replaces it with the loader's result only
     * when StringUtil.isNotNullOrEmpty accepts the path; otherwise the placeholder is returned.
     * Callers pass a relative path such as /image/item/1/abc.
     */
    @NonNull
    private Bitmap getNotificationImageAsBitmap(@Nullable final String imageUrl) {
        // Decoded on every call, even when the download below replaces it.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_placeholder);

        if (StringUtil.isNotNullOrEmpty(imageUrl)) {
            // The relative path is prefixed with the image host here, and the loader also receives
            // the placeholder drawable id.
            image = imageLoader.downloadBitmap(
                    "https://devices.vault.example" + imageUrl,
                    R.drawable.ic_placeholder,
                    500,
                    500);
        }

        return image;
    }

    /**
     * Reports the flag kept by displayPortalNotification and hidePortalNotification; it does not
     * query the presenter or the socket.
     */
    public boolean isPortalConnected() {
        return portalConnected;
    }

    /**
     * Passes the background flag straight to the presenter; this service keeps no copy of it.
     */
    public void setPortalSocketToBackground(final boolean background) {
        mykiPresenter.setPortalSocketToBackground(background);
    }

    /**
     * Delegates to the presenter with no state change here; unlike displayPortalNotification it
     * does not touch portalConnected.
     */
    public void openInstantSocket() {
        mykiPresenter.openInstantSocket();
    }
}
