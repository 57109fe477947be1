package co.valrifen.android.base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import co.valrifen.android.R;
import co.valrifen.android.lock_screen.LockScreenActivity;
import co.valrifen.android.lock_screen.LockScreenFragment;

/**
 * Builds the app's local notifications: the one channel they are all posted to, the intents their
 * taps open, and the push notifications with up to three action buttons.
 */
public final class NotificationUtil {

    /**
     * Id of the one notification channel; the services pass the same id to their builders.
     */
    private static final String DEFAULT_CHANNEL_ID =
            "co.valrifen.android.notifications.default_channel_id";

    private NotificationUtil() {
    }

    /**
     * The channel every notification of the app is posted to. Creating it again when it exists
     * only updates its name and description.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static NotificationChannel getDefaultChannel(@NonNull final Context context) {
        // Importance and vibration count only when the channel is first created. Once the id
        // exists, the system keeps its own settings, which the user may have changed, so editing
        // them here does not reach existing installs.
        final NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                context.getString(R.string.notification_default_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(context.getString(R.string.notification_default_channel_description));
        channel.enableVibration(true);
        return channel;
    }

    /**
     * Opens the app at its launcher screen, which asks for the PIN first. requestCode keeps the
     * intents of different notifications apart.
     */
    @NonNull
    public static PendingIntent getOpenAppPendingIntent(@NonNull final Context context,
                                                        final int requestCode) {
        // This is null when the package has no launcher activity; the fallback asks for the same
        // MAIN/LAUNCHER entry, limited to this package.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
        }
        // NEW_TASK is needed to start an activity from a notification. CLEAR_TOP closes the
        // activities above a launcher screen already in the task rather than stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_UPDATE_CURRENT, an existing pending intent with the same request code and an
        // equal intent is reused and gets these extras, instead of a second one being made.
        return PendingIntent.getActivity(context, requestCode, intent, immutable(
                PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Tap target of the ongoing notification of the accessibility autofill service: the lock
     * screen in its native-login mode, whose unlock asks the service for the account picker of the
     * login form on screen.
     */
    @NonNull
    public static PendingIntent getLegacyAutofillPendingIntent(@NonNull final Context context,
                                                               final int requestCode) {
        final Intent intent = new Intent(context, LockScreenActivity.class)
                .putExtra(LockScreenFragment.NATIVE_LOGIN, true);
        // Only NEW_TASK is added; unlike the launcher intent, screens already open in the task are
        // not cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, immutable(
                PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * A notification with a title and message that opens contentIntent when tapped and goes away
     * then. The caller posts it.
     */
    @NonNull
    public static NotificationCompat.Builder createPushNotification(@NonNull final Context context,
                                                                    @NonNull final String title,
                                                                    @NonNull final String message,
                                                                    @Nullable final PendingIntent contentIntent) {
        // The channel id counts from Android O on; before that the builder ignores it, and the
        // priority and defaults below decide how the notification alerts. A null contentIntent
        // leaves the tap without effect.
        return new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_myki_owl)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
    }

    /**
     * As {@link #createPushNotification(Context, String, String, PendingIntent)}, with the item's
     * picture as large icon; a null picture shows none.
     */
    @NonNull
    public static NotificationCompat.Builder createPushNotification(@NonNull final Context context,
                                                                    @NonNull final String title,
                                                                    @NonNull final String message,
                                                                    @Nullable final PendingIntent contentIntent,
                                                                    @Nullable final Bitmap largeIcon) {
        final NotificationCompat.Builder builder =
                createPushNotification(context, title, message, contentIntent);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder;
    }

    /**
     * A request notification with two buttons, such as accept and deny, and no picture.
     */
    @NonNull
    public static NotificationCompat.Builder createPushNotification(@NonNull final Context context,
                                                                    @NonNull final String title,
                                                                    @NonNull final String message,
                                                                    @Nullable final PendingIntent contentIntent,
                                                                    @NonNull final String firstAction,
                                                                    @NonNull final PendingIntent firstIntent,
                                                                    @NonNull final String secondAction,
                                                                    @NonNull final PendingIntent secondIntent) {
        // Passes a null picture to the overload below, so both two-button forms share one action
        // list.
        return createPushNotification(context, title, message, contentIntent, null,
                firstAction, firstIntent, secondAction, secondIntent);
    }

    /**
     * A request notification with two buttons, such as accept and deny.
     */
    @NonNull
    public static NotificationCompat.Builder createPushNotification(@NonNull final Context context,
                                                                    @NonNull final String title,
                                                                    @NonNull final String message,
                                                                    @Nullable final PendingIntent contentIntent,
                                                                    @Nullable final Bitmap largeIcon,
                                                                    @NonNull final String firstAction,
                                                                    @NonNull final PendingIntent firstIntent,
                                                                    @NonNull final String secondAction,
                                                                    @NonNull final PendingIntent secondIntent) {
        // Buttons appear in the order they are added; icon 0 sets no icon on them.
        return createPushNotification(context, title, message, contentIntent, largeIcon)
                .addAction(0, firstAction, firstIntent)
                .addAction(0, secondAction, secondIntent);
    }

    /**
     * A request notification with three buttons, such as accept, deny and grant all.
     */
    @NonNull
    public static NotificationCompat.Builder createPushNotification(@NonNull final Context context,
                                                                    @NonNull final String title,
                                                                    @NonNull final String message,
                                                                    @Nullable final PendingIntent contentIntent,
                                                                    @Nullable final Bitmap largeIcon,
                                                                    @NonNull final String firstAction,
                                                                    @NonNull final PendingIntent firstIntent,
                                                                    @NonNull final String secondAction,
                                                                    @NonNull final PendingIntent secondIntent,
                                                                    @NonNull final String thirdAction,
                                                                    @NonNull final PendingIntent thirdIntent) {
        // Built on the two-button form, so the third button always comes last; a notification
        // shows at most three actions.
        return createPushNotification(context, title, message, contentIntent, largeIcon,
                firstAction, firstIntent, secondAction, secondIntent)
                .addAction(0, thirdAction, thirdIntent);
    }

    /**
     * FLAG_IMMUTABLE exists from API 23 (M) on; below that the flags pass unchanged. Apps
     * targeting Android 12 (API 31) or later must give every pending intent a mutability flag,
     * which this supplies wherever the constant exists.
     */
    private static int immutable(final int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
