/*
 * Contract for sending named analytics events, optionally with a Bundle of values, plus an init
 * switch; the constants are event names callers can pass.
 */
package co.valrifen.android.base.model;

import android.os.Bundle;
import android.support.annotation.NonNull;

public interface SocialAnalyticsModel {
  String FB_PAIRED_BROWSER_EXTENSIONS = "PairedBrowserExtensions";
  String FB_PHONE_SIGNUP_SUBMITTED = "PhoneSignupSubmitted";
  String FB_ADDED_ACCOUNT_FROM_EXTENSION = "AddAccountFromExtension";

  void sendEvent(@NonNull String event);

  void sendEvent(@NonNull String event, @NonNull Bundle data);

  void init(boolean enabled);
}
