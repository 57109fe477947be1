/*
 * Shares an account and a card with another server user picked from the contacts, then revokes
 * each share. Setup signs in, registers a party that receives the sharing and deletion events,
 * starts MykiService and waits for its socket, and installs a contacts provider that answers any
 * query with one entry. pickBob() answers the picker the screen opens. The shared Realm instance
 * lets shares() count Share records while the test waits. Teardown closes the screen, party,
 * service, realm and session in that order.
 */
package co.valrifen.android.main.user_items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;

import co.valrifen.android.AppComponent;
import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment;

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

/**
 * Sharing an account (D8) and a card with another user of the server through a picked contact,
 * and revoking the share.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private AppSession session;
  /**
   * Listens for "sharingRequest" and "sharedAccountDeleted", the two events the tests read from
   * the recipient side.
   */
  private OtherUsers.Party bob;
  private ScreenHost host;
  /**
   * Open for the whole test so shares() can query it on each poll; closed in tearDown.
   */
  private Realm realm;
  private ServiceController<MykiService> service;

  @Before
  public void twoUsers() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    bob = OtherUsers.phone(session.server, "+16502530002", "Bob", null,
        "sharingRequest", "sharedAccountDeleted");
    realm = Realm.getInstance(app.appComponent().realmConfiguration());
    // The app's link to the server, as the home screen starts it.
    service = Robolectric.buildService(MykiService.class).create().startCommand(0, 1);
    OtherUsers.waitFor("the app's socket", () -> app.appComponent().socket().connected());
    // The contacts app answers the picker with Bob's entry.
    Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
  }

  @After
  public void tearDown() {
    if (host != null) {
      host.close();
    }
    bob.close();
    service.destroy();
    realm.close();
    session.close();
  }

  @Test
  public void shareAnAccountWithAnotherUserThenRevoke() throws Exception {
    // The account is written through its realmSet$ setters and linked to a UserItem with uuid
    // item-1 in the personal profile, which the detail screen loads by uuid.
    realm.executeTransaction(r -> {
      UserAccount account = new UserAccount();
      account.realmSet$uuid("item-1");
      account.realmSet$userItem(r.copyToRealmOrUpdate(new UserItem().setUUID("item-1")
          .setNickname("Mail").setProfile(r.where(Profile.class).equalTo("personal", true)
              .findFirst())));
      account.realmSet$username("ana@mail.example");
      account.realmSet$password("pass-1");
      r.copyToRealmOrUpdate(account);
    });
    AccountDetailFragment detail = AccountDetailFragment.newInstance("item-1", "mail.example", true);
    host = new ScreenHost(detail);
    host.click("Sharing");
    // This first "Share" opens the contact picker; the second one, after the pick, confirms.
    host.click("Share");
    pickBob(detail);
    host.click("Share");

    JSONObject offered = bob.next("sharingRequest");
    assertEquals("item-1", offered.getString("uuid"));
    // Only checks that the encrypted payload is present, not what it contains.
    assertTrue(offered.getString("sharedAccount").length() > 0);
    OtherUsers.waitFor("the share kept", () -> shares() == 1);
    assertTrue(host.texts().contains("Bob"));

    host.click("Revoke");
    // The first "Revoke" is the row's button and the second confirms in the dialog.
    host.click("Revoke");
    JSONObject ended = bob.next("sharedAccountDeleted");
    assertEquals("item-1", ended.getString("uuid"));
    OtherUsers.waitFor("the share gone", () -> shares() == 0);
  }

  @Test
  public void shareACardWithAnotherUserThenRevoke() throws Exception {
    AppComponent c = app.appComponent();
    ModelsModule m = new ModelsModule();
    // The card is stored through a DatabaseModel built from the app component, the same way the
    // app would store it, with accountType 11.
    m.provideDatabaseModel(c.realmConfiguration(), c.preferenceModel(),
        m.provideShareModel(c.socket(), c.realmConfiguration(), c.preferenceModel()), c.socket())
        .addUserCreditCard(new JSONObject().put("uuid", "card-1").put("accountType", 11)
            .put("nickname", "Travel card").put("nameOnCard", "Ana Lee")
            .put("cardNumber", "4111111111111111").put("cvv", "123")
            .put("expirationMonth", "04").put("expirationYear", "2030"), true);
    CreditCardDetailFragment detail = new CreditCardDetailFragment();
    Bundle args = new Bundle();
    args.putString(CreditCardDetailFragment.CREDIT_CARD_DETAILS_UUID, "card-1");
    detail.setArguments(args);
    host = new ScreenHost(detail);
    // The share button is clicked by id because it carries no text that the host could match.
    detail.getView().findViewById(R.id.credit_card_detail_share_fab).performClick();
    pickBob(detail);
    host.click("Yes");

    assertEquals("card-1", bob.next("sharingRequest").getString("uuid"));
    OtherUsers.waitFor("the share kept", () -> shares() == 1);

    host.click("Sharing");
    assertTrue(host.texts().contains("Bob"));
    host.click("Revoke");
    // The confirmation appears asynchronously, so the test polls for it before tapping.
    OtherUsers.waitFor("the question", () -> host.texts().contains("Revoke card"));
    host.click("Revoke card");
    // The card's revoke ends the share on this phone and unsubscribes the recipient's devices.
    OtherUsers.waitFor("the share gone", () -> shares() == 0);
    assertFalse(host.texts().contains("Bob"));
  }

  /** The contact picker the screen opened answers with Bob's entry. */
  private static void pickBob(Fragment detail) {
    // The screen must have started the picker for a result; its intent is taken and checked to be
    // ACTION_PICK.
    Activity activity = detail.getActivity();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // The returned data URI only has to resolve to the contacts authority, because the provider
    // returns the same row for any query.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
    // Runs the result handling, and the contact lookup it posts, before the test's next tap.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Counts every Share in the realm regardless of item, so each test must start with no shares.
   */
  private int shares() {
    return realm.where(Share.class).findAll().size();
  }

  /** Bob's entry in the phone's contacts. */
  public static class Contacts extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    /**
     * Ignores every argument and always returns the same single row: phone number first, then
     * display name.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args,
        String sortOrder) {
      MatrixCursor cursor = new MatrixCursor(new String[] {
          ContactsContract.CommonDataKinds.Phone.DATA1, ContactsContract.Contacts.DISPLAY_NAME});
      // Written in display form; the party above registered the digits-only form +16502530002.
      cursor.addRow(new Object[] {"+1 650-253-0002", "Bob"});
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
