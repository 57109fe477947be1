package co.valrifen.android.native_login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * What the native-login presenter asks of the service that watches other apps: show the account
 * picker for the captured login form, and fill the picked account into it.
 */
public interface NativeLoginView {

  /**
   * Opens the picker for the app and fields captured last.
   */
  void displayBottomDialog();

  /**
   * Opens the picker for a given app's name and package.
   */
  void displayBottomDialog(@NonNull String appName, @NonNull String packageName);

  /**
   * Fills the username and password into the captured fields; a TOTP secret, when the account has
   * one, also gives the user the current code.
   */
  void autoFill(@NonNull String url, @NonNull String username, @NonNull String password,
      @Nullable String totpSecret);

  void launchApp();
}
