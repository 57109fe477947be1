/*
 * Tests the sharing center from both sides. One case removes an account that another party shared
 * with this user. The other revokes shares this user gave, first with one item left out and then
 * one by one. Setup signs in, starts MykiService, waits for its socket and builds a DatabaseModel
 * from the app component's own realm configuration, preferences and socket, so the test reads and
 * writes the same store the app does. Server-side effects are checked through the parties'
 * received events, and local effects through fresh Realm queries.
 */
package co.valrifen.android.main.sharing_center;

import static co.valrifen.android.OtherUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.valrifen.android.AppComponent;
import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.NCShareEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.security.Heimdallr;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The sharing center: what the user shares with others and what others share with him. */
@RunWith(RobolectricTestRunner.class)
public class SharingCenterTest {

  private final AppComponent component = ((MykiApp) RuntimeEnvironment.getApplication())
      .appComponent();
  private AppSession session;
  private ServiceController<MykiService> service;
  /**
   * Built in setup and used to add items and to get the current user for the records the test
   * writes itself.
   */
  private DatabaseModel databaseModel;
  private ScreenHost screen;

  @Before
  public void signInAndConnect() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550100002", "Bob");
    service = Robolectric.buildService(MykiService.class).create().startCommand(0, 1);
    waitFor("the app's socket", component.socket()::connected);
    ModelsModule models = new ModelsModule();
    // The share model is built first because the database model takes it as an argument, along
    // with the same socket and realm configuration.
    databaseModel = models.provideDatabaseModel(component.realmConfiguration(),
        component.preferenceModel(), models.provideShareModel(component.socket(),
            component.realmConfiguration(), component.preferenceModel()), component.socket());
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
  public void removingAnAccountSharedWithTheUserTellsTheSharer() throws Exception {
    OtherUsers.Party alice = OtherUsers.phone(session.server, "+15550100001", "Alice", null,
        "sharingRequest", "sharedAccountDeleted");
    // Same handshake as an inbox share: request, offer with shareId and key, then the item
    // encrypted to that key on the per-share event.
    alice.emit("sharingRequest",
        new JSONObject().put("phoneNumber", "+15550100002").put("uuid", "acc-1"));
    JSONObject offer = alice.next("sharingRequest");
    alice.emit("sharingRequest" + offer.getInt("shareId"), new JSONObject().put("sharedAccount",
        Heimdallr.encryptToPeer(new JSONObject().put("uuid", "acc-1").put("accountName", "Mail")
            .put("username", "bob@mail.example").toString(), offer.getString("userPublicKi"))));
    // Accepted with the inbox's button.
    LogItem offered = waitForLogItem(LogItem.ACCOUNT_SHARED);
    // The log item is waited for first because the accept event must carry the stored request;
    // granted true with accountType 1 stores the item as an account.
    EventBus.getDefault().post(NCShareEvent.builder().logItem(offered).granted(true)
        .accountType(1).build());
    waitFor("the account", () -> account("acc-1") != null);

    screen = new ScreenHost(new SharingCenterFragment());
    // The message argument prints the visible texts if the sharer's name is missing.
    assertTrue(screen.texts().toString(), screen.texts().contains("Alice"));
    // "Remove" opens the confirmation and "Remove account" confirms it.
    screen.click("Remove").click("Remove account");

    // Removal notifies the sharer with the same shareId, deletes the local account and records a
    // removed log item.
    assertEquals(offer.getInt("shareId"), alice.next("sharedAccountDeleted").getInt("shareId"));
    assertNull(account("acc-1"));
    assertEquals(LogItem.STATUS_REMOVED, waitForLogItem(LogItem.ACCOUNT_SHARED_REMOVED).getStatus());
  }

  @Test
  public void revokingTellsTheRecipientsPhoneAndLeavesWhatTheUserLeftOut() throws Exception {
    // The device uuid "carol-phone" is reused by the records written below, and the party listens
    // for "unsubscribe".
    OtherUsers.Party carol = OtherUsers.phone(session.server, "+15550100003", "Carol",
        "carol-phone", "unsubscribe");
    databaseModel.addUserAccount(new JSONObject().put("uuid", "acc-1").put("accountName", "Mail")
        .put("username", "bob"), null, true);
    databaseModel.addUserAccount(new JSONObject().put("uuid", "acc-2").put("accountName", "Bank")
        .put("username", "bob"), null, true);
    // Both items are written as shared with the recipient's phone, so the center starts with 2
    // shares.
    sharedAsPeerConnectLeavesIt(carol.userId, "acc-1", "acc-2");

    screen = new ScreenHost(new SharingCenterFragment());
    // The first "Revoke all" opens the dialog with 2 items; "Leave out" drops one, leaving 1, and
    // the second "Revoke all" confirms.
    screen.click("Revoke all");
    assertTrue(screen.texts().contains("2 items will be revoked"));
    screen.click("Leave out");
    assertTrue(screen.texts().contains("1 items will be revoked"));
    screen.click("Revoke all");

    // The operationScope names the revoked item and is compared with a uuid by suffix.
    String revoked = carol.next("unsubscribe").getString("operationScope");
    // The left-out share must survive, and the revoked scope must not end with its uuid.
    waitFor("one share left", () -> sharedItems().size() == 1);
    String kept = sharedItems().get(0);
    assertFalse(revoked.endsWith(kept));
    // Revoking the remaining row on its own must unsubscribe exactly that item and empty both the
    // store and the list.
    screen.click("Revoke").click("Revoke account");
    assertTrue(carol.next("unsubscribe").getString("operationScope").endsWith(kept));
    waitFor("no share left", () -> sharedItems().isEmpty());
    waitFor("the empty list", () -> screen.texts().contains("Nothing shared here yet"));
  }

  /** The records MykiPresenter.performPeerConnect leaves: the recipient, his phone, the shares. */
  private void sharedAsPeerConnectLeavesIt(int recipientId, String... itemUuids) {
    // Fetched outside the transaction; inside it the sender is queried again by uuid, so the Share
    // links to a user managed by this realm.
    User me = databaseModel.getOrCreateMyUser();
    Realm realm = Realm.getInstance(component.realmConfiguration());
    realm.executeTransaction(r -> {
      User carol = r.copyToRealmOrUpdate(new User().setId(recipientId).setFirstName("Carol")
          .setPhoneNumber("+15550100003"));
      Device phone = r.copyToRealmOrUpdate(new Device().setUuid("carol-phone").setUser(carol)
          .setAccessLists(new RealmList<>()));
      // Each call replaces the recipient's device list with one holding only this phone.
      carol.realmSet$devices(new RealmList<>());
      carol.getDevices().add(phone);
      for (String uuid : itemUuids) {
        // One ITEM scope per uuid, each with a subscribed access list on the phone;
        // copyToRealmOrUpdate updates records that already exist.
        OperationScope scope = r.copyToRealmOrUpdate(new OperationScope(uuid, "ITEM"));
        phone.getAccessLists().add(r.copyToRealmOrUpdate(
            new AccessList(scope, phone).setSubscribed(true)));
        // The item must already be stored, or findFirst returns null and the next line throws;
        // that is why the items are added before this call.
        UserItem item = r.where(UserItem.class).equalTo("uuid", uuid).findFirst();
        // The share list is replaced, so each item ends up with exactly one share, to the
        // recipient.
        item.setShares(new RealmList<>());
        item.getShares().add(r.copyToRealmOrUpdate(new Share().setItem(item).setRecipient(carol)
            .setSender(r.where(User.class).equalTo("uuid", me.getUuid()).findFirst())));
      }
    });
    realm.close();
  }

  /**
   * Callers use the result only as a null check for whether the account exists.
   */
  private UserAccount account(String uuid) {
    Realm realm = Realm.getInstance(component.realmConfiguration());
    UserAccount account =
        realm.where(UserAccount.class).equalTo("userItem.uuid", uuid).findFirst();
    realm.close();
    return account;
  }

  /**
   * Returns one uuid per stored Share, so an item shared twice would appear twice.
   */
  private List<String> sharedItems() {
    Realm realm = Realm.getInstance(component.realmConfiguration());
    List<String> uuids = new ArrayList<>();
    for (Share share : realm.where(Share.class).findAll()) {
      uuids.add(share.getItem().getUuid());
    }
    realm.close();
    return uuids;
  }

  /**
   * The one-element array lets the lambda hand back its result. copyFromRealm detaches the record
   * so it stays readable after each poll closes its realm, and each poll opens a fresh instance.
   */
  private LogItem waitForLogItem(String type) {
    LogItem[] found = new LogItem[1];
    waitFor(type, () -> {
      Realm realm = Realm.getInstance(component.realmConfiguration());
      LogItem logItem = realm.where(LogItem.class).equalTo("type", type).findFirst();
      found[0] = logItem != null ? realm.copyFromRealm(logItem) : null;
      realm.close();
      return found[0] != null;
    });
    return found[0];
  }
}
