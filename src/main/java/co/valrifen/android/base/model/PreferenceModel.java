package co.valrifen.android.base.model;

import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.UUID;

import timber.log.Timber;

/**
 * The app's settings and the signed-in user's identity, kept in the injected
 * {@link SharedPreferences}. Every getter reads the stored value each time, so a change made
 * through one instance is seen by all of them.
 *
 * <p>Values the app has not stored yet answer their documented default.
 */
public class PreferenceModel {

  /**
   * Lock schedule values, as indexes into the schedule picker: "Immediately", "30 seconds",
   * "1 minute", "5 minutes", "Never". A stored -1 also means "Never".
   */
  public static final int LOCK_IMMEDIATELY = 0;
  /**
   * These values double as indexes into LOCK_DELAYS_MS. LOCK_NEVER equals that array's length, so
   * adding a schedule means adding a delay and moving LOCK_NEVER past it.
   */
  public static final int LOCK_AFTER_30_SECONDS = 1;
  public static final int LOCK_AFTER_1_MINUTE = 2;
  public static final int LOCK_AFTER_5_MINUTES = 3;
  public static final int LOCK_NEVER = 4;

  /** How long the app may stay in the background before it locks, per schedule index. */
  private static final long[] LOCK_DELAYS_MS = {0L, 30_000L, 60_000L, 300_000L};

  /**
   * Premium feature ids used by isFeatureBought: 1 tags, 2 profiles, 3 account images,
   * 4 custom fields, 5 wearables. Each maps to the store SKU that unlocks it; the SKUs are the
   * same strings main.newmain.MainActivity buys and hands to setFeatureBought.
   */
  public static final int FEATURE_TAGS = 1;
  public static final int FEATURE_PROFILES = 2;
  public static final int FEATURE_ACCOUNT_IMAGES = 3;
  public static final int FEATURE_CUSTOM_FIELDS = 4;
  public static final int FEATURE_WEARABLES = 5;

  /**
   * Each SKU is also part of a preference key. Changing one makes earlier recorded purchases of
   * that feature read as not bought.
   */
  private static final String SKU_TAGS = "co.valrifen.premium.customtags";
  private static final String SKU_PROFILES = "co.valrifen.premium.customprofiles";
  private static final String SKU_ACCOUNT_IMAGES = "co.valrifen.premium.customimages";
  private static final String SKU_CUSTOM_FIELDS = "co.valrifen.premium.customfields";
  private static final String SKU_WEARABLES = "co.valrifen.premium.watchapp";

  /* @formatter:off */
  private static final String KEY_USER_ID                      = "user_id";
  /**
   * Renaming any key leaves the stored value under the old name, and the getter then answers its
   * default.
   */
  private static final String KEY_USER_UUID                    = "user_uuid";
  private static final String KEY_FIRST_NAME                   = "first_name";
  private static final String KEY_LAST_NAME                    = "last_name";
  private static final String KEY_PHONE_NUMBER                 = "phone_number";
  private static final String KEY_COUNTRY_CODE                 = "country_code";
  private static final String KEY_MASTER_EMAIL                 = "master_email";
  private static final String KEY_PERSONAL_PROFILE_ID          = "personal_profile_id";
  private static final String KEY_SELECTED_PROFILE_UUID        = "selected_profile_uuid";
  private static final String KEY_DEVICE_UUID                  = "device_uuid";
  private static final String KEY_DEVICE_NAME                  = "device_name";
  private static final String KEY_PIN_CODE                     = "pin_code";
  private static final String KEY_SECRET_KEY                   = "secret_key";
  private static final String KEY_USE_FINGERPRINT              = "use_fingerprint";
  private static final String KEY_LOCK_SCHEDULE                = "lock_schedule";
  private static final String KEY_APP_PAUSED_TIME              = "app_paused_time";
  private static final String KEY_SCREENSHOTS_ENABLED          = "screenshots_enabled";
  private static final String KEY_ANONYMOUS_DATA_OPT_IN        = "anonymous_data_opt_in";
  private static final String KEY_BACKUP_ALERT                 = "backup_alert";
  private static final String KEY_BACKUP_DATE                  = "backup_date";
  private static final String KEY_SHOW_PAIR_EXTENSION_INFO     = "show_pair_extension_info";
  private static final String KEY_INAPP_CAM_OPENED             = "inapp_cam_opened";
  private static final String KEY_DISPLAYED_NEW_FEATURE        = "displayed_new_feature";
  private static final String KEY_LAST_VERSION                 = "last_version";
  private static final String KEY_NOTIFICATION_ID              = "notification_id";
  private static final String KEY_AUTO_LOGIN_STEP_1            = "auto_login_step_1";
  private static final String KEY_AUTO_LOGIN_STEP_2            = "auto_login_step_2";
  private static final String KEY_AUTO_LOGIN_STEP_3            = "auto_login_step_3";
  private static final String KEY_PRO_PAGE_FROM_DEEP_LINK      = "pro_page_from_deep_link";
  private static final String KEY_JOIN_COMPANY_FROM_DEEP_LINK  = "join_company_from_deep_link";
  private static final String KEY_REGISTRATION_RESTORE_BACKUP  = "registration_restore_backup";
  private static final String KEY_REGISTRATION_ENTERPRISE      = "registration_enterprise_signup";
  /**
   * A bought flag is stored under this prefix plus the SKU, e.g.
   * "feature_bought_co.valrifen.premium.customtags".
   */
  private static final String KEY_FEATURE_BOUGHT_PREFIX        = "feature_bought_";
  private static final String KEY_FEATURE_PRO_BUNDLE_BOUGHT    = "feature_pro_bundle_bought";
  private static final String KEY_FEATURE_TAGS_PRICE           = "feature_tags_price";
  private static final String KEY_FEATURE_PROFILE_PRICE        = "feature_profile_price";
  private static final String KEY_FEATURE_PRO_PRICE            = "feature_pro_price";
  private static final String KEY_FEATURE_IMAGE_PRICE          = "feature_image_price";
  private static final String KEY_FEATURE_FIELDS_PRICE         = "feature_fields_price";
  /* @formatter:on */

  @NonNull
  private final SharedPreferences sharedPreferences;

  public PreferenceModel(@NonNull final SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  // ---------------------------------------------------------------------------------------------
  // The signed-in user

  public int getUserId() {
    // 0 is the default, and is what an install without an account reads.
    return sharedPreferences.getInt(KEY_USER_ID, 0);
  }

  /** Stored from the server's sign-up reply; a stored id above 0 means the phone has an account. */
  public void setUserId(final int userId) {
    // apply() updates the in-memory value at once, so the next getter sees it, and writes the file
    // in the background.
    sharedPreferences.edit().putInt(KEY_USER_ID, userId).apply();
  }

  /** Empty until an account is created or restored. */
  @NonNull
  public String getUserUuid() {
    return sharedPreferences.getString(KEY_USER_UUID, "");
  }

  public void setUserUuid(@NonNull final String userUuid) {
    sharedPreferences.edit().putString(KEY_USER_UUID, userUuid).apply();
  }

  @NonNull
  public String getFirstName() {
    return sharedPreferences.getString(KEY_FIRST_NAME, "");
  }

  public void setFirstName(@NonNull final String firstName) {
    sharedPreferences.edit().putString(KEY_FIRST_NAME, firstName).apply();
  }

  @NonNull
  public String getLastName() {
    return sharedPreferences.getString(KEY_LAST_NAME, "");
  }

  public void setLastName(@NonNull final String lastName) {
    sharedPreferences.edit().putString(KEY_LAST_NAME, lastName).apply();
  }

  @NonNull
  public String getPhoneNumber() {
    return sharedPreferences.getString(KEY_PHONE_NUMBER, "");
  }

  /** The number in international (E.164) form, e.g. "+96170123456". */
  public void setPhoneNumber(@NonNull final String phoneNumber) {
    sharedPreferences.edit().putString(KEY_PHONE_NUMBER, phoneNumber).apply();
  }

  /** The ISO country code of the user's phone number, e.g. "LB"; empty when unknown. */
  @NonNull
  public String getCountryCode() {
    return sharedPreferences.getString(KEY_COUNTRY_CODE, "");
  }

  public void setCountryCode(@NonNull final String countryCode) {
    sharedPreferences.edit().putString(KEY_COUNTRY_CODE, countryCode).apply();
  }

  @NonNull
  public String getMasterEmail() {
    return sharedPreferences.getString(KEY_MASTER_EMAIL, "");
  }

  /** The id of the user's personal profile, the fallback when no profile is picked. */
  public int getPersonalProfileId() {
    return sharedPreferences.getInt(KEY_PERSONAL_PROFILE_ID, 0);
  }

  public void setPersonalProfileId(final int profileId) {
    sharedPreferences.edit().putInt(KEY_PERSONAL_PROFILE_ID, profileId).apply();
  }

  /**
   * The uuid of the profile whose items the lists show: a profile uuid, "archived" for the
   * archive, or "" for all profiles (the default).
   */
  @NonNull
  public String getSelectedProfileUuid() {
    return sharedPreferences.getString(KEY_SELECTED_PROFILE_UUID, "");
  }

  public void setSelectedProfileUuid(@NonNull final String profileUuid) {
    sharedPreferences.edit().putString(KEY_SELECTED_PROFILE_UUID, profileUuid).apply();
  }

  // ---------------------------------------------------------------------------------------------
  // This device

  /**
   * This installation's device uuid. It is made once, on the first read, and kept from then on,
   * so the server always sees the same id for this phone.
   */
  @NonNull
  public String getDeviceUuid() {
    String deviceUuid = sharedPreferences.getString(KEY_DEVICE_UUID, "");
    // Empty covers both "never stored" and "wiped": after wipeAllData the next read makes a new
    // uuid.
    if (deviceUuid.isEmpty()) {
      deviceUuid = UUID.randomUUID().toString();
      // apply() is enough here, because the value is in memory for later reads even before it
      // reaches disk.
      sharedPreferences.edit().putString(KEY_DEVICE_UUID, deviceUuid).apply();
    }
    return deviceUuid;
  }

  /** The name this phone is shown with on other devices; the phone's model until one is set. */
  @NonNull
  public String getDeviceName() {
    final String name = sharedPreferences.getString(KEY_DEVICE_NAME, "");
    if (!name.isEmpty()) {
      return name;
    }
    // Null Build fields are treated as empty, so the comparisons below cannot throw.
    final String model = Build.MODEL != null ? Build.MODEL : "";
    final String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
    // This avoids repeating the maker when the model already starts with it. Manufacturer
    // "samsung" with model "SAMSUNG-SM-G900" gives the model alone; "Google" with "Pixel 3" gives
    // "Google Pixel 3". An empty manufacturer always matches, so the bare model is returned.
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
      return model;
    }
    // trim() drops the space when the model is empty, so the result is just the manufacturer, or
    // "".
    return (manufacturer + " " + model).trim();
  }

  // ---------------------------------------------------------------------------------------------
  // Lock screen

  /** The PIN as ciphertext "ct#iv"; empty when no PIN was set. */
  @NonNull
  public String getPinCode() {
    return sharedPreferences.getString(KEY_PIN_CODE, "");
  }

  /** A non-empty value means a PIN was set. Written at once, so a lock check right after sees it. */
  public void setPinCode(@NonNull final String pinCode) {
    sharedPreferences.edit().putString(KEY_PIN_CODE, pinCode).commit();
  }

  /** The RSA-wrapped AES key the PIN is encrypted with; empty when none was made. */
  @NonNull
  public String getSecretKey() {
    return sharedPreferences.getString(KEY_SECRET_KEY, "");
  }

  public void setSecretKey(@NonNull final String secretKey) {
    // Also written with commit(), like the PIN, so the key is on disk by the time the call
    // returns.
    sharedPreferences.edit().putString(KEY_SECRET_KEY, secretKey).commit();
  }

  public boolean getUseFingerprint() {
    return sharedPreferences.getBoolean(KEY_USE_FINGERPRINT, false);
  }

  public void setUseFingerprint(final boolean useFingerprint) {
    sharedPreferences.edit().putBoolean(KEY_USE_FINGERPRINT, useFingerprint).apply();
  }

  /** One of the LOCK_ values; "Immediately" until the user picks another. */
  public int getLockSchedule() {
    final int schedule = sharedPreferences.getInt(KEY_LOCK_SCHEDULE, LOCK_IMMEDIATELY);
    // Only -1 is remapped. Other out-of-range values pass through and make isLockAppRequired lock.
    return schedule == -1 ? LOCK_NEVER : schedule;
  }

  /** Records now as the moment the app went to the background. */
  public void setAppPausedTime() {
    // Wall-clock time, so changing the phone's clock shifts the measured gap; isLockAppRequired
    // locks on a negative gap.
    sharedPreferences.edit().putLong(KEY_APP_PAUSED_TIME, System.currentTimeMillis()).apply();
  }

  /**
   * Whether the lock screen must be shown before the vault, judged from the time the app went to
   * the background (setAppPausedTime) and the lock schedule. With "Never" the app does not lock.
   * Otherwise it locks once the schedule's delay has passed since it was paused; if it has not
   * been paused yet, or the clock went backwards, it locks.
   */
  public boolean isLockAppRequired() {
    final int schedule = getLockSchedule();
    // Checked before the range test because LOCK_NEVER is one past the last index of
    // LOCK_DELAYS_MS.
    if (schedule == LOCK_NEVER) {
      return false;
    }
    if (schedule < 0 || schedule >= LOCK_DELAYS_MS.length) {
      // A value no schedule has: lock rather than leave the vault open.
      return true;
    }
    final long pausedTime = sharedPreferences.getLong(KEY_APP_PAUSED_TIME, 0L);
    // 0 is the default, read before setAppPausedTime has ever run or after wipeAllData.
    if (pausedTime <= 0L) {
      return true;
    }
    final long elapsed = System.currentTimeMillis() - pausedTime;
    // With LOCK_AFTER_1_MINUTE (60_000 ms) and a pause at t, this is false at t + 59_999 ms and
    // true at t + 60_000 ms. LOCK_IMMEDIATELY has a delay of 0, so it is always true.
    return elapsed < 0L || elapsed >= LOCK_DELAYS_MS[schedule];
  }

  // ---------------------------------------------------------------------------------------------
  // Settings and privacy

  /** Screenshots of the app are blocked until the user allows them. */
  public boolean getScreenshotsEnabled() {
    return sharedPreferences.getBoolean(KEY_SCREENSHOTS_ENABLED, false);
  }

  public void setScreenshotsEnabled(final boolean enabled) {
    sharedPreferences.edit().putBoolean(KEY_SCREENSHOTS_ENABLED, enabled).apply();
  }

  /** Whether anonymous usage data may be recorded; off until the user opts in. */
  public boolean isAnonymousDataOptIn() {
    return sharedPreferences.getBoolean(KEY_ANONYMOUS_DATA_OPT_IN, false);
  }

  public void setAnonymousDataOpt(final boolean optIn) {
    sharedPreferences.edit().putBoolean(KEY_ANONYMOUS_DATA_OPT_IN, optIn).apply();
  }

  // ---------------------------------------------------------------------------------------------
  // Backup

  /** Whether the "back up your data" reminder may be shown; on until turned off. */
  public boolean getBackUpAlert() {
    return sharedPreferences.getBoolean(KEY_BACKUP_ALERT, true);
  }

  /** Time of the last backup in milliseconds since the epoch, 0 when there was none. */
  public long getBackupDate() {
    return sharedPreferences.getLong(KEY_BACKUP_DATE, 0L);
  }

  public void setBackupDate(final long backupDate) {
    sharedPreferences.edit().putLong(KEY_BACKUP_DATE, backupDate).apply();
  }

  // ---------------------------------------------------------------------------------------------
  // One-time hints and app state

  public boolean getShowPairExtensionInfo() {
    return sharedPreferences.getBoolean(KEY_SHOW_PAIR_EXTENSION_INFO, true);
  }

  /** Set while an in-app camera screen is open, so returning from it does not lock the app. */
  public boolean isInappCamOpened() {
    return sharedPreferences.getBoolean(KEY_INAPP_CAM_OPENED, false);
  }

  public void setInappCamOpened(final boolean opened) {
    sharedPreferences.edit().putBoolean(KEY_INAPP_CAM_OPENED, opened).apply();
  }

  /** 0 until the new-feature dialog has been shown. */
  public int getDisplayedNewFeature() {
    return sharedPreferences.getInt(KEY_DISPLAYED_NEW_FEATURE, 0);
  }

  public void setDisplayedNewFeature(final int displayed) {
    sharedPreferences.edit().putInt(KEY_DISPLAYED_NEW_FEATURE, displayed).apply();
  }

  /** The app version code seen on the last start, 0 before the first. */
  public int getLastVersion() {
    return sharedPreferences.getInt(KEY_LAST_VERSION, 0);
  }

  public void setLastVersion(final int versionCode) {
    sharedPreferences.edit().putInt(KEY_LAST_VERSION, versionCode).apply();
  }

  /** The id of the last TOTP notification posted. */
  public int getNotificationId() {
    return sharedPreferences.getInt(KEY_NOTIFICATION_ID, 0);
  }

  public void setNotificationId(final int notificationId) {
    sharedPreferences.edit().putInt(KEY_NOTIFICATION_ID, notificationId).apply();
  }

  /** Native-login (auto-login) flow, step 1: the user has gone through the auto-login setup. */
  public boolean getAutoLoginStep1() {
    return sharedPreferences.getBoolean(KEY_AUTO_LOGIN_STEP_1, false);
  }

  public void setAutoLoginStep1(final boolean step1) {
    sharedPreferences.edit().putBoolean(KEY_AUTO_LOGIN_STEP_1, step1).apply();
  }

  /** Native-login flow, step 2: set while the account search opened from autofill is showing. */
  public void setAutoLoginStep2(final boolean step2) {
    sharedPreferences.edit().putBoolean(KEY_AUTO_LOGIN_STEP_2, step2).apply();
  }

  /**
   * Native-login flow, step 3, as MainActivity reads it: 1 show the vault at once, 0 check the
   * lock first, -1 (the default) no auto-login in progress.
   */
  public int getAutoLoginStep3() {
    return sharedPreferences.getInt(KEY_AUTO_LOGIN_STEP_3, -1);
  }

  public void setAutoLoginStep3(final int step3) {
    sharedPreferences.edit().putInt(KEY_AUTO_LOGIN_STEP_3, step3).apply();
  }

  public void setProPageFromDeepLInk(final boolean fromDeepLink) {
    sharedPreferences.edit().putBoolean(KEY_PRO_PAGE_FROM_DEEP_LINK, fromDeepLink).apply();
  }

  /** The company code of a pending "join company" deep link; empty when there is none. */
  @NonNull
  public String getJoinCompanyFromDeepLink() {
    return sharedPreferences.getString(KEY_JOIN_COMPANY_FROM_DEEP_LINK, "");
  }

  public void setOnRegistrationRestoreBckp(final boolean restoreBackup) {
    sharedPreferences.edit().putBoolean(KEY_REGISTRATION_RESTORE_BACKUP, restoreBackup).apply();
  }

  public void setOnRegistrationEnterpriseSignup(final boolean enterpriseSignup) {
    sharedPreferences.edit().putBoolean(KEY_REGISTRATION_ENTERPRISE, enterpriseSignup).apply();
  }

  // ---------------------------------------------------------------------------------------------
  // Purchases. Nothing is bought until a purchase is recorded here.

  /** Records a bought SKU. */
  public void setFeatureBought(@NonNull final String sku) {
    // Any string is accepted, but isFeatureBought only finds it if it is the exact SKU that
    // skuForFeature returns.
    sharedPreferences.edit().putBoolean(KEY_FEATURE_BOUGHT_PREFIX + sku, true).apply();
  }

  /** Records that the pro bundle, which unlocks every feature, was bought. */
  public void setFeatureProBundleBought() {
    sharedPreferences.edit().putBoolean(KEY_FEATURE_PRO_BUNDLE_BOUGHT, true).apply();
  }

  /**
   * Whether the feature with this id (FEATURE_ values) was bought, on its own or with the pro
   * bundle. Unknown ids are not bought.
   */
  public boolean isFeatureBought(final int featureId) {
    final String sku = skuForFeature(featureId);
    // Checked before the pro-bundle flag, so an unknown id stays unbought even when the bundle was
    // bought.
    if (sku == null) {
      return false;
    }
    // Either flag alone makes the feature count as bought.
    return sharedPreferences.getBoolean(KEY_FEATURE_PRO_BUNDLE_BOUGHT, false)
        || sharedPreferences.getBoolean(KEY_FEATURE_BOUGHT_PREFIX + sku, false);
  }

  /** The store SKU that unlocks the feature with this id (FEATURE_ values); null for others. */
  @Nullable
  public static String skuForFeature(final int featureId) {
    // Ids and SKUs must stay one-to-one with the FEATURE_ constants. An id missing here always
    // reads as not bought.
    switch (featureId) {
      case FEATURE_TAGS:
        return SKU_TAGS;
      case FEATURE_PROFILES:
        return SKU_PROFILES;
      case FEATURE_ACCOUNT_IMAGES:
        return SKU_ACCOUNT_IMAGES;
      case FEATURE_CUSTOM_FIELDS:
        return SKU_CUSTOM_FIELDS;
      case FEATURE_WEARABLES:
        return SKU_WEARABLES;
      default:
        return null;
    }
  }

  /** Store prices, as the store formats them, e.g. "$1.99". */
  public void setFeatureTagsPrice(@NonNull final String price) {
    sharedPreferences.edit().putString(KEY_FEATURE_TAGS_PRICE, price).apply();
  }

  public void setFeatureProfilePrice(@NonNull final String price) {
    sharedPreferences.edit().putString(KEY_FEATURE_PROFILE_PRICE, price).apply();
  }

  public void setFeatureProPrice(@NonNull final String price) {
    sharedPreferences.edit().putString(KEY_FEATURE_PRO_PRICE, price).apply();
  }

  public void setFeatureImagePrice(@NonNull final String price) {
    sharedPreferences.edit().putString(KEY_FEATURE_IMAGE_PRICE, price).apply();
  }

  public void setFeatureFieldsPrice(@NonNull final String price) {
    sharedPreferences.edit().putString(KEY_FEATURE_FIELDS_PRICE, price).apply();
  }

  // ---------------------------------------------------------------------------------------------

  /**
   * Removes every stored value, used when the account is closed. Written synchronously so that
   * nothing of the old account is read after this returns.
   */
  public void wipeAllData() {
    // commit() blocks on the disk write so its result can report a failure; that failure is only
    // logged, not thrown. Clearing also removes the device uuid, the paused time and every
    // purchase flag.
    final boolean written = sharedPreferences.edit().clear().commit();
    if (!written) {
      Timber.e("Couldn't wipe the preferences");
    }
  }
}
