/*
 * Covers two-factor codes under Robolectric on a signed-in session that has one seeded account to
 * link codes to. ScreenHost mounts a fragment; the tests click by visible text and type into edit
 * fields by id through the fragment's view. Results are read back from Realm as UserTwofa,
 * UserItem and UserAccount rows. The tests add a code by hand and then see the list and the live
 * code, add one from a simulated QR scan linked to the account, edit and delete a code from its
 * screen, and check the add form's refusals. The live code is compared with a Totp computed from
 * the same secret.
 */
package co.valrifen.android.main.user_items.twofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment;
import co.valrifen.android.onboarding.scan_qr.Capture2faQRActivity;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import org.jboss.aerogear.security.otp.Totp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Two-factor codes: adding one by hand (I2) and by a scanned QR code linked to an account (I2,
 * I3), the list (I1), the live code (I4), editing (I5) and deleting it, and the rules of the add
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class TwofaTest {

  /**
   * Serves both as the stored secret and as the key for the expected code that Totp computes.
   */
  private static final String SECRET = "JBFHX9CSUMMI2IFV";

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private AppSession session;
  private Realm realm;
  private ScreenHost host;

  @Before
  public void setUp() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    realm = Realm.getInstance(app.appComponent().realmConfiguration());
    // A login account in the personal profile that sign-up stored, to link codes to.
    realm.executeTransaction(r -> {
      UserItem item = new UserItem().setUUID("acc-1").setNickname("Mail")
          .setProfile(r.where(Profile.class).equalTo("personal", true).findFirst());
      UserAccount account = new UserAccount();
      // The uuid "acc-1" is the same as the UserItem's, and the scan test expects it as the linked
      // uuid.
      account.realmSet$uuid("acc-1");
      account.realmSet$userItem(r.copyToRealmOrUpdate(item));
      account.realmSet$url("mail.example.com");
      r.copyToRealmOrUpdate(account);
    });
    // The app's taps drop a second tap within a second of boot's clock start.
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
  }

  @After
  public void tearDown() {
    // host stays null if a test fails before mounting a screen.
    if (host != null) {
      host.close();
    }
    realm.close();
    session.close();
  }

  @Test
  public void codeAddedByHandIsListedAndShowsItsLiveCode() {
    AddTwofaFragment add = new AddTwofaFragment();
    host = new ScreenHost(add);
    assertTrue(host.texts().contains("Personal"));
    type(add, R.id.add_twofa_detail_nickname_edit_text, "GitHub");
    type(add, R.id.add_twofa_detail_secret_edit_text, SECRET);
    host.click("Add");

    UserTwofa stored = realm.where(UserTwofa.class).findFirst();
    assertEquals(SECRET, stored.getAuthToken());
    assertEquals("GitHub", stored.getUserItem().getNickname());
    assertTrue(stored.getUserItem().getProfile().isPersonal());
    // The first host is closed before the field is reassigned, so tearDown closes only the list's
    // host.
    host.close();

    host = new ScreenHost(new TwofaFragment());
    assertTrue(host.texts().contains("GitHub"));
    // The list's count label for exactly one stored code.
    assertTrue(host.texts().contains("1 2FA code"));
    host.click("GitHub");
    // The lambda calls now() on each poll, so the expected code stays current if a time period
    // ends while waiting.
    OtherUsers.waitFor("the live code", () -> host.texts().contains(new Totp(SECRET).now()));
  }

  @Test
  public void scannedCodeLinkedToAnAccountIsStoredWithTheLink() {
    AddTwofaFragment add = new AddTwofaFragment();
    host = new ScreenHost(add);
    // Granting the camera permission lets the click reach the capture activity that the next lines
    // expect to start.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    host.click("Scan QR code");
    Activity activity = add.getActivity();
    Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Capture2faQRActivity.class.getName(), scan.getComponent().getClassName());
    // The scan result comes back in zxing's Intents.Scan.RESULT extra as an otpauth URI; idling
    // then lets the form show the parsed secret.
    shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(
        Intents.Scan.RESULT, "otpauth://totp/GitHub:ana?secret=" + SECRET + "&issuer=GitHub"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(host.texts().contains(SECRET));

    host.click("Link to an account").click("Mail");
    // Once an account is picked, the "Link to an account" label is no longer shown.
    assertFalse(host.texts().contains("Link to an account"));
    type(add, R.id.add_twofa_detail_nickname_edit_text, "GitHub");
    host.click("Add");

    UserTwofa stored = realm.where(UserTwofa.class).findFirst();
    assertEquals(SECRET, stored.getAuthToken());
    assertEquals("acc-1", stored.getLinkedItemUuid());
    // Linking also writes the secret onto the linked account.
    assertEquals(SECRET, realm.where(UserAccount.class).findFirst().getTwoFactAuthToken());
  }

  @Test
  public void codeIsEditedAndDeletedFromItsScreen() {
    // The code is seeded straight into Realm on the first Profile found, bypassing the add form.
    realm.executeTransaction(r -> r.copyToRealmOrUpdate(new UserTwofa()
        .setUserItem(r.copyToRealmOrUpdate(new UserItem().setUUID("2fa-1").setNickname("GitHub")
            .setProfile(r.where(Profile.class).findFirst())))
        .setAuthToken(SECRET)));
    TwofaFragment list = new TwofaFragment();
    host = new ScreenHost(list);
    host.click("GitHub").click("Edit");
    EditText nickname = list.getActivity().findViewById(R.id.add_twofa_detail_nickname_edit_text);
    nickname.setText("GitHub work");
    host.click("Done");
    assertEquals("GitHub work",
        realm.where(UserTwofa.class).findFirst().getUserItem().getNickname());

    // The first click asks for confirmation, and the confirming button bears the same label.
    host.click("Delete 2FA code").click("Delete 2FA code");
    OtherUsers.waitFor("the code to be deleted",
        () -> realm.where(UserTwofa.class).findAll().isEmpty());
    // Deleting the code also removes its UserItem.
    assertNull(realm.where(UserItem.class).equalTo("uuid", "2fa-1").findFirst());
  }

  @Test
  public void addFormRefusesAMissingOrBadSecretAndQrTextWithoutOne() {
    AddTwofaFragment add = new AddTwofaFragment();
    host = new ScreenHost(add);
    type(add, R.id.add_twofa_detail_nickname_edit_text, "GitHub");
    host.click("Add");
    assertTrue(host.texts().contains("Enter the secret key"));

    // onActivityResult is called directly with IntentIntegrator's request code, skipping the
    // scanner; text that is not a code gives a toast.
    add.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
        new Intent().putExtra(Intents.Scan.RESULT, "not a 2FA code"));
    assertEquals("This is not a valid two-factor code", ShadowToast.getTextOfLatestToast());
    // An otpauth URI without a secret shows an error and leaves the secret field empty.
    add.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
        new Intent().putExtra(Intents.Scan.RESULT, "otpauth://totp/GitHub?issuer=GitHub"));
    assertTrue(host.texts().contains("Could not add two-factor authentication"));
    assertEquals("", add.getView().<EditText>findViewById(
        R.id.add_twofa_detail_secret_edit_text).getText().toString());

    // A secret that is not valid base32 saves nothing.
    type(add, R.id.add_twofa_detail_secret_edit_text, "not base32!");
    host.click("Add");
    assertTrue(realm.where(UserTwofa.class).findAll().isEmpty());
  }

  private static void type(AddTwofaFragment add, int id, String text) {
    add.getView().<EditText>findViewById(id).setText(text);
  }
}
