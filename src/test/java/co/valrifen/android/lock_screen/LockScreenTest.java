/*
 * Exercises the PIN through the running app: onboarding, the lock screen, fingerprint unlock, the
 * auto-lock schedule, a session the server refuses, and changing the PIN. Each test first signs a
 * user in on the session's server. Most then store a PIN directly with storePin, encrypted as the
 * lock screen stores it, so launching opens on LockScreenActivity. type taps keypad views whose
 * ids are "@fab" plus each digit, and storedPin decrypts the saved value back for the assertions.
 */
package co.valrifen.android.lock_screen;

import static co.valrifen.android.OtherUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import co.valrifen.android.AppComponent;
import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.base.database.entities.Token;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.main.newmain.MainActivity;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The PIN: made twice at onboarding, then asked by the lock screen, and changed. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

  /**
   * The session that runs the app and its server, not the Application object.
   */
  private AppSession app;
  private PreferenceModel preferences;

  @Before
  public void signedUp() throws Exception {
    app = new AppSession();
    OtherUsers.signInApp(app.server, "+16502530000", "Ada");
    // Tests read and write the same preferences that the app itself uses.
    preferences = ((MykiApp) RuntimeEnvironment.getApplication()).appComponent().preferenceModel();
  }

  @After
  public void close() {
    app.close();
  }

  @Test
  public void aPinIsMadeOnlyWhenTypedTheSameTwice() {
    app.launch().click("Create PIN");
    type("123456");
    type("654321");
    waitFor("the mismatch", () -> app.texts().contains("That PIN didn't match, start again"));
    // After a mismatch nothing is stored, so the PIN stays empty.
    assertEquals("", preferences.getPinCode());

    type("123456");
    type("123456");
    // Two equal entries move onboarding on to browser pairing.
    waitFor("the pairing step", () -> app.settle().texts().contains("Pair your browser"));
    assertEquals("123456", storedPin());
  }

  @Test
  public void theLockScreenRefusesAWrongPinAndOpensTheVaultWithTheRightOne() throws Exception {
    // The PIN is stored before launch, so the app opens on the lock screen.
    storePin("246810");
    AppComponent component = ((MykiApp) RuntimeEnvironment.getApplication()).appComponent();
    ModelsModule models = new ModelsModule();
    // An account is stored so the home screen has a recent entry to show once unlocked.
    models.provideDatabaseModel(component.realmConfiguration(), preferences,
        models.provideShareModel(component.socket(), component.realmConfiguration(), preferences),
        component.socket()).addUserAccount(new JSONObject().put("uuid", "item-1")
        .put("accountName", "Post office").put("username", "ada"), null, true);
    app.launch();
    assertTrue(app.activity() instanceof LockScreenActivity);
    // A wrong PIN keeps the lock screen up and shows "Try again".
    type("111111");
    waitFor("the refusal", () -> app.texts().contains("Try again"));
    assertTrue(app.activity() instanceof LockScreenActivity);

    type("246810");
    waitFor("the vault", () -> app.settle().activity() instanceof MainActivity);
    // The home screen opens on the recent accounts.
    waitFor("the recent list", () -> app.settle().texts().contains("Post office"));
  }

  @Test
  public void aRecognisedFingerprintOpensTheVault() {
    storePin("246810");
    // Fingerprint use, a secure keyguard, the permission, sensor hardware and one enrolled print
    // are all set before launch.
    preferences.setUseFingerprint(true);
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE))
        .setIsKeyguardSecure(true);
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.USE_FINGERPRINT);
    ShadowFingerprintManager sensor = Shadow.extract(
        context.getSystemService(Context.FINGERPRINT_SERVICE));
    sensor.setIsHardwareDetected(true);
    sensor.setDefaultFingerprints(1);
    app.launch();
    assertTrue(app.activity() instanceof LockScreenActivity);

    // The shadow sensor reports a match, and no PIN is typed.
    sensor.authenticationSucceeds();
    waitFor("the vault", () -> app.settle().activity() instanceof MainActivity);
  }

  @Test
  public void afterUnlockingTheHomeScreensPlacesOpenTheirScreens() {
    storePin("246810");
    app.launch();
    type("246810");
    waitFor("the vault", () -> app.settle().activity() instanceof MainActivity);
    // Each click returns the session, so the texts of the screen reached can be checked in the
    // same line.
    assertTrue(app.click("Vault").texts().contains("Cards"));
    assertTrue(app.click("Devices").texts().contains("Browsers and desktops"));
    assertTrue(app.click("My devices").texts().contains("Add a device"));
    // Back returns from My devices to Devices before More is opened.
    app.back();
    assertTrue(app.click("More").texts().contains("Security dashboard"));
    assertTrue(app.click("Sharing center").texts().contains("Nothing shared here yet"));
    assertTrue(app.back().click("Notifications").texts().contains("No pending requests"));
    ((RecyclerView) app.back().find("@profile_content_ui")).scrollToPosition(3);
    assertTrue(app.await(100).click("History").texts().contains("Account created"));
    app.back();
    // The Add flow's Account form lists google.com.
    assertTrue(app.click("Add").click("Account").texts().contains("google.com"));
  }

  @Test
  public void theVaultLocksAgainAfterTheBackgroundOnceTheScheduledDelayHasPassed() {
    storePin("246810");
    app.launch();
    type("246810");
    waitFor("the vault", () -> app.settle().activity() instanceof MainActivity);
    // "Immediately", the schedule a new account has.
    assertTrue(app.leave().comeBack().activity() instanceof LockScreenActivity);
    type("246810");
    waitFor("the vault", () -> app.settle().activity() instanceof MainActivity);

    SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(
        RuntimeEnvironment.getApplication());
    // The schedule is written straight into the default shared preferences under the key the app
    // reads.
    stored.edit().putInt("lock_schedule", PreferenceModel.LOCK_AFTER_30_SECONDS).commit();
    // Coming back at once stays unlocked under the 30 second schedule.
    assertTrue(app.leave().comeBack().activity() instanceof MainActivity);
    app.leave();
    // Backdating the pause by 31000 ms puts it past the 30000 ms delay, so the next return locks.
    stored.edit().putLong("app_paused_time", System.currentTimeMillis() - 31_000L).commit();
    assertTrue(app.comeBack().activity() instanceof LockScreenActivity);
  }

  @Test
  public void aRefusedSessionIsSignedInAgainWithATextedCode() {
    unlockWithRefusedSession();
    app.click("Send me a code");
    waitFor("the code field", () -> app.settle().texts().contains("Enter the code we sent you"));
    // Types the code the server last sent to this number into the code field.
    app.type("@pin_et", app.server.lastCodeFor("+16502530000"));
    // Signing in again is seen as the newest Token no longer being "stale".
    waitFor("a new session", () -> !"stale".equals(lastToken()));
    waitFor("the home screen", () -> !app.settle().texts().contains("Enter the code we sent you"));
  }

  /**
   * Returns the token of the last Token row, closing the Realm instance in any case.
   */
  private String lastToken() {
    Realm realm = Realm.getInstance(
        ((MykiApp) RuntimeEnvironment.getApplication()).appComponent().realmConfiguration());
    try {
      return realm.where(Token.class).findAll().last().getToken();
    } finally {
      realm.close();
    }
  }

  @Test
  public void aRefusedSessionCanClearTheApp() {
    unlockWithRefusedSession();
    app.click("Clear the app");
    // The wipe shows as the stored user id reset to 0.
    waitFor("the wipe", () -> preferences.getUserId() == 0);
  }

  /**
   * Stores a token "stale" before launch, unlocks with the PIN, and waits until the screen offers
   * signing in again or clearing the app.
   */
  private void unlockWithRefusedSession() {
    storePin("246810");
    Realm realm = Realm.getInstance(
        ((MykiApp) RuntimeEnvironment.getApplication()).appComponent().realmConfiguration());
    realm.executeTransaction(r -> r.copyToRealm(new Token().setToken("stale")));
    realm.close();
    app.launch();
    type("246810");
    waitFor("the server's refusal",
        () -> app.settle().texts().contains("Sign in again or clear the app"));
  }

  @Test
  public void changingThePinAsksTheCurrentOneThenTheNewOneTwice() {
    storePin("246810");
    app.launch();
    ((LockScreenActivity) app.activity()).getSupportFragmentManager().beginTransaction()
        .replace(co.valrifen.android.R.id.main_content, LockScreenFragment.newInstance(true, true))
        .commit();
    // The swapped-in fragment has to be settled before its texts are read.
    app.settle();
    assertTrue(app.texts().contains("Enter your current PIN"));
    type("111111");
    // A wrong current PIN is refused and the flow asks for it again.
    waitFor("the refusal", () -> app.texts().contains("That PIN didn't match, start again"));
    type("246810");
    // The right current PIN leads on to making a new PIN, which must also be typed twice.
    waitFor("the new PIN", () -> app.texts().contains("Create a PIN"));
    type("135790");
    type("135790");
    waitFor("the new PIN to be kept", () -> "135790".equals(storedPin()));
  }

  private void type(String pin) {
    for (char digit : pin.toCharArray()) {
      app.click("@fab" + digit);
    }
  }

  /** Stores the PIN as the lock screen does: encrypted with the account's secret key. */
  private void storePin(String pin) {
    // Encrypts with the secret key rebuilt from the Base64 string kept in preferences.
    preferences.setPinCode(Heimdallr.encryptString(pin,
        Heimdallr.getSecretKi(preferences.getSecretKey(), Base64.DEFAULT), Base64.DEFAULT,
        Base64.DEFAULT));
  }

  /**
   * An empty stored PIN gives "" without trying to decrypt it.
   */
  private String storedPin() {
    return preferences.getPinCode().isEmpty() ? "" : Heimdallr.decryptString(
        preferences.getPinCode(), Heimdallr.getSecretKi(preferences.getSecretKey(), Base64.DEFAULT),
        Base64.DEFAULT);
  }
}
