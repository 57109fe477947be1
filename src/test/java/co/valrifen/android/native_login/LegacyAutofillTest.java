/*
 * Exercises the accessibility-based autofill for other apps under Robolectric. setUp signs in,
 * stores an encrypted PIN and one account with a TOTP secret for a fake installed shop package,
 * then creates and connects LegacyAutofillService. Tests feed the service a synthetic shop window
 * with a username node and a password node. They then follow the chain the service starts: its
 * foreground notification, the lock screen, the launcher and the picker frame, each built from the
 * Intent the step before started. Filling is checked through the ACTION_SET_TEXT arguments
 * recorded on the fake nodes, and the TOTP path through the notification and the clipboard.
 */
package co.valrifen.android.native_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.LauncherActivity;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.lock_screen.LockScreenActivity;
import co.valrifen.android.main.Host;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.native_login.dialog.LegacyDialogFrameActivity;
import co.valrifen.android.native_login.search_accounts.SearchAccountsActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jboss.aerogear.security.otp.Totp;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * Autofill in other apps (O1, O2): the accessibility service captures a login form of another
 * app, the picker opens on request, unlocks with the PIN and fills the picked or searched account;
 * a TOTP secret gives a notification whose tap copies the code.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyAutofillTest {

  /**
   * The same package name is used on the root node, both fields, both events and the installed
   * package, so all of them belong to one app.
   */
  private static final String SHOP = "com.example.shop";
  private static final String SECRET = "JBFHX9CSUMMI2IFV";

  private final Application app = RuntimeEnvironment.getApplication();
  private AppSession session;
  private ServiceController<LegacyAutofillService> controller;
  private LegacyAutofillService service;
  private AccessibilityNodeInfo usernameField;
  private AccessibilityNodeInfo passwordField;

  @Before
  public void setUp() throws Exception {
    // A signed-up user with a PIN and one account for the shop app.
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    PreferenceModel preferences = MykiApp.get(app).appComponent().preferenceModel();
    // The PIN is stored encrypted under a key derived from the preferences' secret key; the tests
    // type "246810" to pass it.
    preferences.setPinCode(Heimdallr.encryptString("246810",
        Heimdallr.getSecretKi(preferences.getSecretKey(), Base64.DEFAULT), Base64.DEFAULT,
        Base64.DEFAULT));
    // The twoFactAuthToken gives this account the TOTP secret that the notification test relies
    // on.
    Host.database().addUserAccount(new JSONObject().put("accountName", "Shop")
        .put("username", "ana@example.com").put("password", "s3cret!")
        .put("url", "shop.example.com").put("twoFactAuthToken", SECRET), null, true);

    // The shop app is installed, so the service names it by its label.
    PackageInfo shop = new PackageInfo();
    shop.packageName = SHOP;
    shop.applicationInfo = new ApplicationInfo();
    shop.applicationInfo.packageName = SHOP;
    // nonLocalizedLabel supplies the label "Shop", which the launcher extra and the add form's
    // name are expected to carry.
    shop.applicationInfo.nonLocalizedLabel = "Shop";
    shadowOf(app.getPackageManager()).installPackage(shop);

    controller = Robolectric.buildService(LegacyAutofillService.class).create();
    service = controller.get();
    // Robolectric's create only runs onCreate, so the connection callback is called by hand.
    service.onServiceConnected();
  }

  @After
  public void tearDown() {
    controller.destroy();
    session.close();
  }

  @Test
  public void aLoginFormOfAnotherAppOpensThePickerAndThePickedAccountIsFilled() throws Exception {
    showShopLoginForm();
    LegacyDialogFrameActivity frame = requestPicker();

    typePin(frame, "246810");
    RecyclerView accounts = dialogView(frame).findViewById(R.id.dialog_accounts_recyclerview);
    // Exactly one account is offered: the one stored in setUp.
    assertEquals(1, accounts.getAdapter().getItemCount());
    click(accounts.findViewHolderForAdapterPosition(0).itemView);
    // Gives the service time to perform the fill before the nodes are read.
    idle(300);

    assertEquals("ana@example.com", lastTextSet(usernameField));
    assertEquals("s3cret!", lastTextSet(passwordField));
    assertTrue(frame.isFinishing());
  }

  @Test
  public void theSearchFindsAnAccountAndFillsIt() throws Exception {
    showShopLoginForm();
    LegacyDialogFrameActivity frame = requestPicker();
    typePin(frame, "246810");

    click(dialogView(frame).findViewById(R.id.account_picker_search_btn));
    Intent searchIntent = nextStartedActivity();
    assertEquals(SearchAccountsActivity.class.getName(), searchIntent.getComponent().getClassName());
    // The frame finishes as soon as the search opens.
    assertTrue(frame.isFinishing());
    SearchAccountsActivity search = Robolectric.buildActivity(SearchAccountsActivity.class,
        searchIntent).setup().get();
    idle(100);

    EditText field = search.findViewById(R.id.search_accounts_edit_text);
    field.setText("nothing like it");
    // Checked without idling, so the empty state appears at once when nothing matches.
    assertEquals(View.VISIBLE, search.findViewById(R.id.search_accounts_empty_ui).getVisibility());
    // Part of the username is enough to match the account.
    field.setText("ana@");
    idle(100);
    RecyclerView list = search.findViewById(R.id.search_accounts_recycler);
    assertEquals(1, list.getAdapter().getItemCount());
    click(list.findViewHolderForAdapterPosition(0).itemView);
    idle(300);

    assertTrue(search.isFinishing());
    assertEquals("s3cret!", lastTextSet(passwordField));
  }

  @Test
  public void addingFromThePickerOpensTheFormNamedForTheAppAndClosesOnceSaved() throws Exception {
    showShopLoginForm();
    LegacyDialogFrameActivity frame = requestPicker();
    typePin(frame, "246810");
    click(dialogView(frame).findViewById(R.id.account_picker_add_account_btn));

    Activity main = Robolectric.buildActivity(MainActivity.class, nextStartedActivity())
        .setup().get();
    idle(100);
    EditText name = main.findViewById(R.id.add_account_detail_name_edit_text);
    // The add form's name field starts filled with the shop app's label.
    assertEquals("Shop", name.getText().toString());
    ((EditText) main.findViewById(R.id.add_account_detail_password_edit_text)).setText("n3w!");
    click(main.findViewById(R.id.add_account_detail_save_btn));
    Host.await(main::isFinishing);
  }

  @Test
  public void anAccountWithATotpSecretPostsTheCodeWhoseTapCopiesIt() throws Exception {
    showShopLoginForm();
    // The account as the picker's list hands it over.
    EventBus.getDefault().post(FillNLEvent.builder().uuid("picked").username("ana@example.com")
        .password("s3cret!").url("shop.example.com").autoFill(true).twoFactAuthToken(SECRET)
        .build());
    idle(300);

    String code = new Totp(SECRET).now();
    NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = null;
    // Looks for the notification whose title contains the current code; if several match, the last
    // one is kept.
    for (Notification posted : shadowOf(notifications).getAllNotifications()) {
      if (String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)).contains(code)) {
        notification = posted;
      }
    }
    assertNotNull("no notification with the code " + code, notification);

    // Sending the tap's PendingIntent starts ShareToClipboardActivity, which is built from that
    // Intent; it copies the code and finishes.
    notification.contentIntent.send();
    Activity copier = Robolectric.buildActivity(ShareToClipboardActivity.class,
        nextStartedActivity()).setup().get();
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertTrue(copier.isFinishing());
    assertEquals("Code copied", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aWrongPinKeepsTheAccountsHidden() throws Exception {
    showShopLoginForm();
    LegacyDialogFrameActivity frame = requestPicker();

    typePin(frame, "111111");
    // After a wrong PIN the accounts stay GONE, the PIN pad stays visible and no text is set.
    assertEquals(View.GONE,
        dialogView(frame).findViewById(R.id.dialogAccountsLayout).getVisibility());
    assertEquals(View.VISIBLE,
        dialogView(frame).findViewById(R.id.dialog_pincode_layout).getVisibility());
    assertNull(lastTextSet(passwordField));
  }

  @Test
  public void noCapturedFieldsOpensNoPicker() {
    // Nothing was captured, so the service has no fields: it starts no activity and shows a toast
    // instead.
    EventBus.getDefault().post(DisplayNLDialogEvent.builder().build());
    idle(100);

    assertNull(shadowOf(app).getNextStartedActivity());
    assertEquals("No login fields to fill on this screen", ShadowToast.getTextOfLatestToast());
  }

  /** The shop app shows its login screen and the password field takes focus. */
  private void showShopLoginForm() {
    // setRootInActiveWindow makes the service read this two-field tree as the shop's active
    // window.
    AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
    root.setClassName("android.widget.LinearLayout");
    root.setPackageName(SHOP);
    usernameField = field(false);
    passwordField = field(true);
    shadowOf(root).addChild(usernameField);
    shadowOf(root).addChild(passwordField);
    shadowOf(service).setRootInActiveWindow(root);

    // The window event names the login activity; the focus event on a password field then follows
    // it.
    AccessibilityEvent window = AccessibilityEvent.obtain(
        AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    window.setPackageName(SHOP);
    window.setClassName(SHOP + ".LoginActivity");
    service.onAccessibilityEvent(window);

    AccessibilityEvent focus = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    focus.setPackageName(SHOP);
    focus.setClassName("android.widget.EditText");
    focus.setPassword(true);
    service.onAccessibilityEvent(focus);
  }

  /**
   * Only the password flag tells the two fields apart.
   */
  private static AccessibilityNodeInfo field(boolean password) {
    AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
    node.setClassName("android.widget.EditText");
    node.setPackageName(SHOP);
    node.setEditable(true);
    node.setPassword(password);
    return node;
  }

  /**
   * Taps the service's ongoing notification, unlocks the lock screen it opens, then follows the
   * launcher to the picker's frame.
   */
  private LegacyDialogFrameActivity requestPicker() throws Exception {
    // Tapping the foreground notification starts the lock screen before any accounts are shown.
    shadowOf(service).getLastForegroundNotification().contentIntent.send();
    Intent lock = nextStartedActivity();
    assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
    AppCompatActivity lockScreen =
        Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
    typePin(lockScreen.getWindow().getDecorView(), "246810");
    // The PIN is checked on another thread; the move to the launcher follows its colour animation.
    TextView guide = lockScreen.findViewById(R.id.lock_screen_guide_text_view);
    Host.await(() -> app.getString(R.string.success).contentEquals(guide.getText()));
    idle(500);
    Intent launch = nextStartedActivity();
    assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
    // The launcher's extras carry the autofill flag and the app's label and package, taken from
    // the installed package.
    assertTrue(launch.getBooleanExtra(LegacyAutofillService.FROM_LEGACY_EXTRA, false));
    assertEquals("Shop", launch.getStringExtra(LegacyAutofillService.APP_NAME_AUTOLIFF_STR));
    assertEquals(SHOP, launch.getStringExtra(LegacyAutofillService.PACKAGE_NAME_AUTOLIFF_STR));

    // Setting up the launcher with that Intent starts the picker frame.
    Robolectric.buildActivity(LauncherActivity.class, launch).setup();
    Intent frameIntent = nextStartedActivity();
    assertEquals(LegacyDialogFrameActivity.class.getName(),
        frameIntent.getComponent().getClassName());
    LegacyDialogFrameActivity frame =
        Robolectric.buildActivity(LegacyDialogFrameActivity.class, frameIntent).setup().get();
    idle(100);
    return frame;
  }

  private static View dialogView(AppCompatActivity frame) {
    // The picker is the fragment tagged "autofill_dialog" in the frame.
    Fragment dialog = frame.getSupportFragmentManager().findFragmentByTag("autofill_dialog");
    return dialog.getView();
  }

  private void typePin(AppCompatActivity frame, String pin) {
    typePin(dialogView(frame), pin);
  }

  private void typePin(View dialog, String pin) {
    int[] keys = {R.id.fab0, R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4, R.id.fab5, R.id.fab6,
        R.id.fab7, R.id.fab8, R.id.fab9};
    for (char digit : pin.toCharArray()) {
      // The PIN must hold digits only: '0' to '9' map to indices 0 to 9 in keys.
      dialog.findViewById(keys[digit - '0']).performClick();
    }
    // The unlock shows the accounts once its colour animation ends.
    idle(500);
  }

  /** Clicks a second after the last step: rows and buttons ignore clicks that come too soon. */
  private static void click(View view) {
    idle(1000);
    view.performClick();
    // Lets the click's handlers run before the caller checks anything.
    idle(100);
  }

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
  }

  private Intent nextStartedActivity() {
    // Runs tasks already due, so a startActivity posted to the looper is recorded before it is
    // read.
    idle(0);
    return shadowOf(app).getNextStartedActivity();
  }

  /** The text the service last set into the node, as Android hands it to the other app. */
  private static String lastTextSet(AccessibilityNodeInfo node) {
    String text = null;
    // The last ACTION_SET_TEXT wins; null means the node was never filled, which the wrong-PIN
    // test asserts.
    List<Pair<Integer, android.os.Bundle>> actions = shadowOf(node).getPerformedActionsWithArgs();
    for (Pair<Integer, android.os.Bundle> action : actions) {
      if (action.first == AccessibilityNodeInfo.ACTION_SET_TEXT) {
        text = String.valueOf(action.second.getCharSequence(
            AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
      }
    }
    return text;
  }
}
