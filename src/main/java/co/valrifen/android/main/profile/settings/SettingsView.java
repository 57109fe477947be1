/*
 * Callbacks the settings presenter uses to update the settings screen.
 */
package co.valrifen.android.main.profile.settings;

import android.support.annotation.NonNull;

interface SettingsView {

    void setImageUrl(@NonNull String mYkiAndroidMediaServerUrl);

    void restartApp();

    void setScreenshotStatus(boolean allow);
}
