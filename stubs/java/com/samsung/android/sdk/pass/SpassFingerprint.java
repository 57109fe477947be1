// Stand-in for Samsung Pass SDK's SpassFingerprint (served by no registry). There is no Samsung
// fingerprint sensor here: no finger is registered, and an identify request is refused with
// SpassInvalidStateException (STATUS_OPERATION_DENIED), so nothing is ever identified.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public static final int STATUS_AUTHENTIFICATION_SUCCESS = 0;
    public static final int STATUS_TIMEOUT_FAILED = 4;
    public static final int STATUS_SENSOR_FAILED = 7;
    public static final int STATUS_USER_CANCELLED = 8;
    public static final int STATUS_BUTTON_PRESSED = 9;
    public static final int STATUS_QUALITY_FAILED = 12;
    public static final int STATUS_AUTHENTIFICATION_FAILED = 16;
    public static final int STATUS_OPERATION_DENIED = 51;
    public static final int STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS = 100;

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();
    }

    public SpassFingerprint(Context context) {}

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentifyWithDialog(Context context, IdentifyListener listener,
            boolean enablePassword) {
        throw new SpassInvalidStateException("No registered fingerprint on this device",
                SpassInvalidStateException.STATUS_OPERATION_DENIED);
    }
}
