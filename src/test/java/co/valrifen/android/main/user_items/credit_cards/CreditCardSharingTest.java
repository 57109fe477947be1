package co.valrifen.android.main.user_items.credit_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;

import co.valrifen.android.AppComponent;
import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.main.user_items.accounts.AccountSharingTest;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Sharing a card with another user of the server through a picked contact, and revoking it. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardSharingTest {

  private AppSession session;
  private OtherUsers.Party bob;
  private ScreenHost host;
  private Realm realm;
  private ServiceController<MykiService> service;

  @After
  public void tearDown() {
    if (host != null) {
      host.close();
    }
    if (bob != null) {
      bob.close();
    }
    service.destroy();
    realm.close();
    session.close();
  }

  @Test
  public void shareWithAnotherUserThenRevoke() throws Exception {
    session = new AppSession();
    MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
    AppComponent c = app.appComponent();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    bob = OtherUsers.phone(session.server, "+16502530002", "Bob", null,
        "sharingRequest");
    ModelsModule m = new ModelsModule();
    m.provideDatabaseModel(c.realmConfiguration(), c.preferenceModel(),
        m.provideShareModel(c.socket(), c.realmConfiguration(), c.preferenceModel()), c.socket())
        .addUserCreditCard(new JSONObject().put("uuid", "card-1").put("accountType", 11)
            .put("nickname", "Travel card").put("nameOnCard", "Ana Lee")
            .put("cardNumber", "4111111111111111").put("cvv", "123")
            .put("expirationMonth", "04").put("expirationYear", "2030"), true);
    realm = Realm.getInstance(c.realmConfiguration());
    service = Robolectric.buildService(MykiService.class).create().startCommand(0, 1);
    OtherUsers.waitFor("the app's socket", () -> c.socket().connected());

    Robolectric.setupContentProvider(AccountSharingTest.Contacts.class,
        ContactsContract.AUTHORITY);
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    CreditCardDetailFragment detail = new CreditCardDetailFragment();
    Bundle args = new Bundle();
    args.putString(CreditCardDetailFragment.CREDIT_CARD_DETAILS_UUID, "card-1");
    detail.setArguments(args);
    host = new ScreenHost(detail);
    detail.getView().findViewById(R.id.credit_card_detail_share_fab).performClick();
    Activity activity = detail.getActivity();
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
    shadowOf(Looper.getMainLooper()).idle();
    host.click("Yes");

    JSONObject offered = bob.next("sharingRequest");
    assertEquals("card-1", offered.getString("uuid"));
    OtherUsers.waitFor("the share kept", () -> shares() == 1);

    host.click("Sharing");
    assertTrue(host.texts().contains("Bob"));
    host.click("Revoke");
    OtherUsers.waitFor("the question", () -> host.texts().contains("Revoke card"));
    host.click("Revoke card");
    // The card's revoke ends the share on this phone and unsubscribes the recipient's devices.
    OtherUsers.waitFor("the share gone", () -> shares() == 0);
    assertFalse(host.texts().contains("Bob"));
  }

  private int shares() {
    return realm.where(Share.class).findAll().size();
  }
}
