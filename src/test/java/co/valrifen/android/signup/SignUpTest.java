/*
 * Tests sign-up from the launcher through AppSession against the test server. The cases are a
 * refused and then an accepted verification code, restoring an existing account from a signed-in
 * browser's QR code, refusing QR codes that name no known browser, a cancelled hold on erase, and
 * the registration choice after process death. The choice helper finds the registration dialog by
 * tag in the child fragment manager of every top-level fragment. waitFor polls until server
 * replies have reached the main thread.
 */
package co.valrifen.android.signup;

import static co.valrifen.android.OtherUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Token;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.onboarding.OnboardingActivity;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up from the launcher, through the stand-in server, to the PIN creation. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

  @Test
  public void aWrongCodeIsRefusedAndTheRightOneStoresTheAccount() {
    AppSession app = new AppSession();
    try {
      app.launch().click("Get started").type("@verify_phone_et", "650 253 0000").click("Next");
      waitFor("the registration choice", () -> choice(app) != null);
      choice(app).getView().findViewById(R.id.create_new_myki_account_nonexisiting).performClick();
      app.settle();

      // The server keeps the last code it sent to each number. The next line types a code that
      // surely differs from it: if the real code is 000000 it types 111111, otherwise 000000.
      String code = app.server.lastCodeFor("+16502530000");
      app.type("@validation_code_et", code.equals("000000") ? "111111" : "000000");
      waitFor("the wrong code to be refused",
          () -> app.texts().contains("This code is wrong, try again"));
      PreferenceModel preferences = ((MykiApp) RuntimeEnvironment.getApplication())
          .appComponent().preferenceModel();
      // A user id of 0 means a refused code stored no account.
      assertEquals(0, preferences.getUserId());

      app.type("@validation_code_et", code);
      // settle runs inside the condition because the switch of activity is only followed when
      // AppSession settles.
      waitFor("onboarding", () -> app.settle().activity() instanceof OnboardingActivity);
      assertTrue(preferences.getUserId() > 0);
      assertEquals("+16502530000", preferences.getPhoneNumber());
      assertEquals("US", preferences.getCountryCode());
      Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication())
          .appComponent().realmConfiguration());
      // Exactly one token is stored for the new session.
      assertEquals(1, realm.where(Token.class).findAll().size());
      // The personal profile, the one new items go to.
      Profile personal = realm.where(Profile.class)
          .equalTo("id", preferences.getPersonalProfileId()).findFirst();
      assertTrue(personal.isPersonal());
      assertEquals("Personal", personal.getCompanyName());
      realm.close();
    } finally {
      app.close();
    }
  }

  @Test
  public void anExistingAccountIsRestoredFromTheQrCodeOfItsSignedInBrowser() throws Exception {
    AppSession app = new AppSession();
    try {
      OtherUsers.Party ada = OtherUsers.phone(app.server, "+16502530000", "Ada", null);
      // The browser party answers restoreUser requests and passes what it emits on to the phone
      // party.
      OtherUsers.Party browser = OtherUsers.browser(app.server, "browser-1", ada::emit,
          "restoreUser");
      scanToRestore(app, "{\"uuid\":\"browser-1\"}");
      JSONObject ask = browser.next("restoreUser");
      // The reply repeats the phone's device uuid from the request and encrypts the account to the
      // public key the phone sent, as a real browser would.
      browser.emit("restoreUser", new JSONObject()
          .put("phoneDeviceUuid", ask.getString("phoneDeviceUuid")).put("status", "success")
          .put("user", Heimdallr.encryptToPeer(ada.account.toString(),
              ask.getString("publicKi"))));

      waitFor("onboarding", () -> app.settle().activity() instanceof OnboardingActivity);
      PreferenceModel preferences = ((MykiApp) RuntimeEnvironment.getApplication())
          .appComponent().preferenceModel();
      assertEquals(ada.userId, preferences.getUserId());
      assertEquals("Ada", preferences.getFirstName());
      Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication())
          .appComponent().realmConfiguration());
      // The restored personal profile must be the first profile of the account the browser sent,
      // matched by uuid.
      assertEquals(ada.account.getJSONArray("profiles").getJSONObject(0).getString("uuid"),
          realm.where(Profile.class).equalTo("id", preferences.getPersonalProfileId()).findFirst()
              .getUuid());
      realm.close();
    } finally {
      app.close();
    }
  }

  @Test
  public void aRestoreNeedsTheCodeOfAKnownDevice() throws Exception {
    AppSession app = new AppSession();
    try {
      OtherUsers.phone(app.server, "+16502530000", "Ada", null);
      scanToRestore(app, "a shop's coupon");
      // Text that is not a browser code is refused at once, with no wait for the server.
      assertTrue(app.texts().contains("This QR code can't be used to log in"));
      // A well-formed code for an unknown browser is only refused after a round trip to the
      // server, so this case waits.
      app.click("Scan QR code").scan("{\"uuid\":\"nobody's browser\"}");
      waitFor("the refusal", () -> app.texts().contains("The account could not be restored"));
    } finally {
      app.close();
    }
  }

  @Test
  public void aHoldOnEraseThatIsCancelledErasesNothing() throws Exception {
    AppSession app = new AppSession();
    try {
      OtherUsers.phone(app.server, "+16502530000", "Ada", null);
      app.launch().click("Get started").type("@verify_phone_et", "650 253 0000").click("Next");
      waitFor("the registration choice", () -> choice(app) != null);
      View sheet = choice(app).getView();
      sheet.findViewById(R.id.create_new_myki_account).performClick();
      // The sheet's drag takes the hold over: the button gets CANCEL, and no UP.
      View erase = sheet.findViewById(R.id.delete_user_rl);
      erase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
      erase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
      // Moving the main looper three seconds ahead runs any delayed hold action; the sheet still
      // being shown proves that none fired.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      assertNotNull(choice(app));
    } finally {
      app.close();
    }
  }

  @Test
  public void aRegistrationChoiceMadeAgainAfterTheProcessWasKilledClosesAndNextAsksAgain()
      throws Exception {
    AppSession app = new AppSession();
    try {
      app.launch().click("Get started").type("@verify_phone_et", "650 253 0000").click("Next");
      waitFor("the registration choice", () -> choice(app) != null);
      // A killed process loses what newInstance kept in static fields.
      for (String name : new String[] {"context", "preferenceModel", "databaseModel", "eventBus"}) {
        Field field = ChooseRegistrationDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
      }
      // The screen goes to the background first, because killAndReopen destroys the top activity
      // after saving its state and rebuilds it from that state.
      app.leave().killAndReopen();
      // After the rebuild, no fragment may bring back the registration dialog.
      for (Fragment screen : ((SignUpActivity) app.activity()).getSupportFragmentManager()
          .getFragments()) {
        assertNull(screen.getChildFragmentManager().findFragmentByTag("choose_registration"));
      }
      // A second tap on Next must show the choice again.
      app.click("Next");
      waitFor("the registration choice", () -> choice(app) != null);
    } finally {
      app.close();
    }
  }

  /**
   * Shared path to the QR scanner: the "log in with an account" choice, then the scanner, whose
   * result scan hands back to the screen that opened it.
   */
  private static void scanToRestore(AppSession app, String code) {
    app.launch().click("Get started").type("@verify_phone_et", "650 253 0000").click("Next");
    waitFor("the registration choice", () -> choice(app) != null);
    choice(app).getView().findViewById(R.id.login_with_myki_acc).performClick();
    app.settle().click("Scan QR code").scan(code);
  }

  /**
   * A dialog counts only once its view exists, so one that has been added but not yet created
   * reads as absent and waitFor keeps polling.
   */
  private static DialogFragment choice(AppSession app) {
    for (Fragment screen : ((SignUpActivity) app.activity()).getSupportFragmentManager()
        .getFragments()) {
      Fragment dialog = screen.getChildFragmentManager().findFragmentByTag("choose_registration");
      if (dialog != null && dialog.getView() != null) {
        return (DialogFragment) dialog;
      }
    }
    return null;
  }
}
