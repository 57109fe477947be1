/*
 * Drives the app's background service against a session server while a simulated browser sends it
 * requests, then checks the replies that reach the browser and the records left in Realm. Before
 * each test the app signs in, the service is created and started, and only after the app's socket
 * reports connected is the browser party made. Requests are answered by finding the posted
 * notification and firing the PendingIntent of its action button with the given title. Teardown
 * closes any screen, then destroys the service, then closes the session.
 */
package co.valrifen.android.base.api;

import static co.valrifen.android.OtherUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import co.valrifen.android.AppComponent;
import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.main.inbox.history.HistoryFragment;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The link to the user's browser: its requests shown as notifications, whose buttons
 * (NotificationReceiver) answer the browser through the server, and its backup requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MykiServiceTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private final AppComponent component = app.appComponent();
  private AppSession session;
  /**
   * The controller keeps the created service so teardown can destroy it.
   */
  private ServiceController<MykiService> service;
  private OtherUsers.Party browser;
  private ScreenHost screen;

  @Before
  public void signInAndPairABrowser() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550100002", "Bob");
    service = Robolectric.buildService(MykiService.class).create().startCommand(0, 1);
    waitFor("the app's socket", component.socket()::connected);
    // The trailing strings are the event names this party records, which the tests later read back
    // one at a time with next().
    browser = OtherUsers.browser(session.server, "browser-1", "portalConnection", "portalLogin",
        "credentials", "userItemUnavailable");
  }

  @After
  public void close() {
    // Only the backup test opens a screen, so this is null in the others.
    if (screen != null) {
      screen.close();
    }
    service.destroy();
    session.close();
  }

  @Test
  public void aPortalLoginGrantedFromTheNotificationLetsTheBrowserIn() throws Exception {
    // A connect event first posts a "Connected to your browser" notification and is answered with
    // status connected.
    browser.emit("portalConnection", new JSONObject().put("status", "connected"));
    notification("Connected to your browser");
    assertEquals("connected", browser.next("portalConnection").getString("status"));

    browser.emit("portalLogin", new JSONObject().put("browser", "Firefox").put("platform", "Linux"));

    // Accept on the sign-in notification is what sends the browser its reply.
    tap(notification("Sign-in request"), "Accept");

    JSONObject answer = browser.next("portalLogin");
    assertEquals("granted", answer.getString("status"));
    // A granted login must carry a non-empty token.
    assertFalse(answer.getString("token").isEmpty());
    // The grant is also logged: the first PORTAL_LOGIN LogItem must have the granted status.
    Realm realm = Realm.getInstance(component.realmConfiguration());
    assertEquals(LogItem.STATUS_GRANTED, realm.where(LogItem.class)
        .equalTo("type", LogItem.PORTAL_LOGIN).findFirst().getStatus());
    realm.close();
  }

  @Test
  public void twoPendingPortalLoginsAreEachAnsweredFromTheirOwnNotification() throws Exception {
    // The Firefox notification is awaited before Chrome's request is sent, so both requests are
    // pending at the same time.
    browser.emit("portalLogin", new JSONObject().put("browser", "Firefox").put("platform", "Linux"));
    notification("Firefox");
    browser.emit("portalLogin", new JSONObject().put("browser", "Chrome").put("platform", "Linux"));

    // notification() matches a title or any text containing "Chrome", which picks the second
    // request's notification.
    tap(notification("Chrome"), "Accept");

    Realm realm = Realm.getInstance(component.realmConfiguration());
    // The Chrome request's requestId is read from its LogItem, and the reply must carry that id,
    // not Firefox's.
    String chrome = realm.where(LogItem.class).equalTo("bodyField", "Chrome").findFirst()
        .getRequestId();
    realm.close();
    assertEquals(chrome, browser.next("portalLogin").getString("requestId"));
  }

  @Test
  public void aCardGrantedFromTheNotificationReachesTheBrowserEncrypted() throws Exception {
    databaseModel().addUserCreditCard(new JSONObject().put("uuid", "card-1")
        .put("nickname", "Visa").put("cardNumber", "4111111111111111").put("cvv", "123"), true);
    // The devices screen asks for the paired browsers; the answer brings their keys.
    component.socket().emit("peripherals", new JSONObject());
    // The reply to "peripherals" arrives asynchronously, so the test polls until a Peripheral row
    // exists before it asks for the card.
    waitFor("the browser's key", () -> {
      Realm realm = Realm.getInstance(component.realmConfiguration());
      boolean known = realm.where(Peripheral.class).findFirst() != null;
      realm.close();
      return known;
    });

    // A request for an unknown uuid gets a userItemUnavailable reply echoing that uuid, without
    // any Accept tap.
    browser.emit("requestRequest", new JSONObject().put("uuid", "no-such-item")
        .put("accountType", 11));
    assertEquals("no-such-item", browser.next("userItemUnavailable").getString("uuid"));

    // The credentialId sent with the request must come back unchanged in the granted reply.
    browser.emit("requestRequest", new JSONObject().put("uuid", "card-1").put("accountType", 11)
        .put("credentialId", "field-7").put("accountEvent", "fill"));
    tap(notification("Visa requested"), "Accept");

    JSONObject answer = browser.next("credentials");
    assertEquals("granted", answer.getString("status"));
    assertEquals("field-7", answer.getString("credentialId"));
    // The card number must not appear as plain text in the credentials sent to the browser.
    assertFalse(answer.getString("credentials").contains("4111111111111111"));
  }

  @Test
  public void aBackupAskedByTheDesktopIsWrittenOnlyWithStoragePermission() throws Exception {
    databaseModel().addUserAccount(new JSONObject().put("uuid", "acc-1")
        .put("accountName", "Mail").put("username", "bob").put("password", "s3cret"), null, true);
    File folder = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS), "myki");

    browser.emit("backupUser", new JSONObject());
    // This wait is a fixed pause of 1.5 s, giving the request without permission time to act
    // before the folder is checked.
    long until = System.currentTimeMillis() + 1500;
    waitFor("the request", () -> System.currentTimeMillis() > until);
    assertFalse(folder.exists());

    // With storage permission granted, the same request must write exactly one file into
    // Downloads/myki.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    browser.emit("backupUser", new JSONObject());
    waitFor("the backup file", () -> folder.list() != null && folder.list().length == 1);
    String written = new String(Files.readAllBytes(folder.listFiles()[0].toPath()), "UTF-8");
    // The account's password must not appear as plain text in the backup file.
    assertFalse(written.contains("s3cret"));

    // The history screen must then show the backup, counted as one item.
    screen = new ScreenHost(new HistoryFragment());
    waitFor("the history entry", () -> screen.texts().contains("1 items backed up"));
  }

  /**
   * Builds a DatabaseModel from the app component's Realm configuration, preferences and socket,
   * with the share model it needs made from the same parts.
   */
  private DatabaseModel databaseModel() {
    ModelsModule models = new ModelsModule();
    return models.provideDatabaseModel(component.realmConfiguration(), component.preferenceModel(),
        models.provideShareModel(component.socket(), component.realmConfiguration(),
            component.preferenceModel()), component.socket());
  }

  /** The notification with this title, or whose text shows these words. */
  private Notification notification(String title) {
    NotificationManager manager =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // A one-element array lets the polling lambda hand its match back out.
    Notification[] found = new Notification[1];
    waitFor("the notification '" + title + "'", () -> {
      // The loop does not stop at the first match, so when several notifications match, the last
      // one in the manager's list wins.
      for (Notification n : shadowOf(manager).getAllNotifications()) {
        if (title.equals(String.valueOf(NotificationCompat.getContentTitle(n)))
            || String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(title)) {
          found[0] = n;
        }
      }
      return found[0] != null;
    });
    return found[0];
  }

  /**
   * Fires the PendingIntent of the first action whose title equals the button text, and fails the
   * test if no action has that title.
   */
  private static void tap(Notification notification, String button) throws Exception {
    for (Notification.Action action : notification.actions) {
      if (button.equals(String.valueOf(action.title))) {
        action.actionIntent.send();
        return;
      }
    }
    throw new AssertionError("No button " + button);
  }
}
