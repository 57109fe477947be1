/*
 * Tests the inbox fragment and its system notifications, with the other side of each request
 * played by an OtherUsers party on the same server session. Each test signs in as the same number,
 * starts MykiService and waits for its socket before anything is emitted, so that server events
 * reach the app. Teardown closes the screen if one was opened, then destroys the service and
 * closes the session. Sharing tests go through share(), which runs the request, offer and
 * encrypted-payload handshake. Results are checked both in what the party receives and in the
 * Realm store.
 */
package co.valrifen.android.main.inbox.notifications;

import static co.valrifen.android.OtherUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserNote;
import co.valrifen.android.base.security.Heimdallr;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The inbox: requests waiting for the user, answered with the buttons of their rows. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

  /**
   * The application object under Robolectric; its app component supplies the socket and the Realm
   * configuration that the assertions read.
   */
  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private AppSession session;
  private ServiceController<MykiService> service;
  /**
   * Set only by tests that open the fragment and null otherwise, which is why close() checks it
   * before closing.
   */
  private ScreenHost screen;

  @Before
  public void signInAndConnect() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550100002", "Bob");
    // Creates the service and calls onStartCommand with flags 0 and start id 1, which opens the
    // app's socket to the server.
    service = Robolectric.buildService(MykiService.class).create().startCommand(0, 1);
    // Nothing may be emitted before this point, or events sent to this user would arrive before
    // the app is listening.
    waitFor("the app's socket", app.appComponent().socket()::connected);
  }

  @After
  public void close() {
    if (screen != null) {
      screen.close();
    }
    service.destroy();
    session.close();
  }

  @Test
  public void anAccountSharedByAnotherUserIsAddedWhenAcceptedInTheInbox() throws Exception {
    // The party listens on both named events, so next() can read the server's offer reply and then
    // the acceptance the app sends back.
    OtherUsers.Party alice = OtherUsers.phone(session.server, "+15550100001", "Alice", null,
        "sharingRequest", "sharingAccept");
    JSONObject offer = share(alice, new JSONObject().put("uuid", "acc-1").put("accountType", 1)
        .put("accountName", "Mail").put("username", "bob@mail.example").put("password", "s3cret"));

    screen = new ScreenHost(new NotificationsFragment());
    waitFor("the offer", () -> screen.texts().contains("Alice shared an account with you"));
    screen.click("Accept");

    // The acceptance must carry the same shareId that the server assigned to the offer.
    assertEquals(offer.getInt("shareId"), alice.next("sharingAccept").getInt("shareId"));
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    // The account is found through its linked UserItem's uuid, because the shared uuid belongs to
    // the item.
    UserAccount account =
        realm.where(UserAccount.class).equalTo("userItem.uuid", "acc-1").findFirst();
    assertEquals("bob@mail.example", account.getUsername());
    // The stored item records the sharing party as the sender, matched by server user id.
    assertEquals(alice.userId, account.getUserItem().getSharedBy().getSender().getId());
    realm.close();
    waitFor("the inbox to empty", () -> screen.texts().contains("No pending requests"));
  }

  @Test
  public void aNoteSharedWithoutItsTypeIsStoredAsANoteWhenAccepted() throws Exception {
    OtherUsers.Party alice = OtherUsers.phone(session.server, "+15550100001", "Alice", null,
        "sharingRequest", "sharingAccept");
    // The payload has no accountType key; the test expects it to be stored as a UserNote.
    JSONObject offer = share(alice, new JSONObject().put("uuid", "note-1").put("noteName", "Door")
        .put("noteContent", "4711"));

    NotificationManager manager =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The offer must reach the notification manager first. The first action of the first
    // notification is then fired directly, which accepts the request without opening the inbox.
    waitFor("the offer", () -> !shadowOf(manager).getAllNotifications().isEmpty());
    shadowOf(manager).getAllNotifications().get(0).actions[0].actionIntent.send();

    assertEquals(offer.getInt("shareId"), alice.next("sharingAccept").getInt("shareId"));
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    assertEquals("4711", realm.where(UserNote.class).equalTo("userItem.uuid", "note-1")
        .findFirst().getNoteContent());
    realm.close();
  }

  @Test
  public void aLoginDeniedInTheInboxIsNotAnsweredAgainFromItsNotification() throws Exception {
    OtherUsers.Party browser = OtherUsers.browser(session.server, "browser-1", "portalLogin");
    browser.emit("portalLogin",
        new JSONObject().put("browser", "Firefox").put("platform", "Linux"));
    screen = new ScreenHost(new NotificationsFragment());
    waitFor("the login request", () -> screen.texts().contains("Portal login request"));

    screen.click("Deny access");
    // Denying in the inbox sends a portalLogin answer with status "denied" back to the browser
    // party.
    assertEquals("denied", browser.next("portalLogin").getString("status"));

    // The system notification of the same request still offers "Accept".
    NotificationManager manager =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Only one request was raised, so the first posted notification belongs to it.
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    notification.actions[0].actionIntent.send();
    // The wait runs for a fixed 1.5 seconds, long enough for a wrongly sent answer to arrive;
    // heard() then confirms that none did.
    long until = System.currentTimeMillis() + 1500;
    waitFor("the receiver", () -> System.currentTimeMillis() > until);
    assertFalse(browser.heard("portalLogin"));
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    // The stored request keeps its rejected status and is not overwritten by the notification's
    // accept.
    assertEquals(LogItem.STATUS_REJECTED, realm.where(LogItem.class)
        .equalTo("type", LogItem.PORTAL_LOGIN).findFirst().getStatus());
    realm.close();
  }

  @Test
  public void aBrowserRequestThatWaitedTooLongIsShownAsTimedOut() {
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    // The pending login is dated 1000 ms past REQUEST_TIMEOUT_MS, so its age is the timeout plus
    // one second when the fragment loads and checks it.
    realm.executeTransaction(r -> r.copyToRealm(new LogItem().setType(LogItem.PORTAL_LOGIN)
        .setPending(true).setStatus(LogItem.STATUS_PENDING)
        .setDate(System.currentTimeMillis() - NotificationsModel.REQUEST_TIMEOUT_MS - 1000)));
    screen = new ScreenHost(new NotificationsFragment());

    waitFor("the empty inbox", () -> screen.texts().contains("No pending requests"));
    // Loading the inbox both hides the expired request and rewrites its stored status to timed
    // out.
    assertEquals(LogItem.STATUS_TIMED_OUT, realm.where(LogItem.class)
        .equalTo("type", LogItem.PORTAL_LOGIN).findFirst().getStatus());
    realm.close();
  }

  /** Another user shares the item with this user (+15550100002); returns the server's offer. */
  private static JSONObject share(OtherUsers.Party from, JSONObject item) throws Exception {
    // The first emit names the recipient and item uuid. The server's reply carries a shareId and
    // the recipient's public key. The item, encrypted to that key, is then sent on the per-share
    // event "sharingRequest" plus the id; for example shareId 7 gives "sharingRequest7".
    from.emit("sharingRequest",
        new JSONObject().put("phoneNumber", "+15550100002").put("uuid", item.getString("uuid")));
    JSONObject offer = from.next("sharingRequest");
    from.emit("sharingRequest" + offer.getInt("shareId"), new JSONObject().put("sharedAccount",
        Heimdallr.encryptToPeer(item.toString(), offer.getString("userPublicKi"))));
    return offer;
  }
}
