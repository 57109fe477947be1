package co.valrifen.android.native_login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.Toast;

import co.valrifen.android.R;

/** A class that shares the provided two-factor token with the Android device's default clipboard. */
public class ShareToClipboardActivity extends Activity {
    /**
     * Intent extra keys that callers must use to pass the token and the id of the notification to
     * clear.
     */
    public static final String TWO_FACTOR_TOKEN = "co.valrifen.android.two_factor_token";
    public static final String NOTIFICATION_ID = "co.valrifen.android.notification_id";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the notification that initiated the sharing, if applicable
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // When the extra is missing, -1 is passed, so only a notification posted with id -1
            // would be cancelled.
            notificationManager.cancel(getIntent().getIntExtra(NOTIFICATION_ID, -1));
        }

        // Retrieves the two-factor token to share with the Android device's default clipboard
        final String twoFactorToken = getIntent().getStringExtra(TWO_FACTOR_TOKEN);

        final ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        if (clipboardManager != null) {
            // Sets the two-factor token as the primary clip
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, twoFactorToken));

            // The confirmation appears only when the clipboard service was available and the copy
            // was attempted.
            Toast.makeText(this, getString(R.string.token_copied), Toast.LENGTH_SHORT).show();
        }

        // Runs on every path, so the activity closes at once and never stays on screen.
        finish();
    }
}
