package co.valrifen.android.main.user_items.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.main.inbox.history.HistoryFragment;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An account opened from the accounts list (D4), its tabs light on the dark header: edited (D7),
 * an earlier password restored from its history (D9), and deleted from its settings tab (D6);
 * History tells of the edit and the deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest {

  private AppSession session;
  private Realm realm;
  private ScreenHost host;
  private AccountsFragment accounts;

  @Before
  public void setUp() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication()).appComponent()
        .realmConfiguration());
    realm.executeTransaction(r -> {
      // The item and the account share "item-1". account() finds the account by its item's uuid.
      UserItem item = new UserItem().setUUID("item-1").setNickname("Mail")
          .setProfile(r.where(Profile.class).equalTo("personal", true).findFirst());
      UserAccount account = new UserAccount();
      account.realmSet$uuid("item-1");
      account.realmSet$userItem(r.copyToRealmOrUpdate(item));
      account.realmSet$accountName("Mail");
      account.realmSet$username("ana@mail.example");
      account.realmSet$password("first-pass");
      account.realmSet$url("mail.example");
      r.copyToRealmOrUpdate(account);
    });
    accounts = new AccountsFragment();
    host = new ScreenHost(accounts);
  }

  @After
  public void tearDown() {
    host.close();
    realm.close();
    session.close();
  }

  @Test
  public void viewEditRestoreAndDelete() {
    host.click("Mail");
    assertTrue(host.texts().contains("ana@mail.example"));
    assertTrue(host.texts().contains("mail.example"));
    // The tab titles are light on the dark header.
    TabLayout tabs = accounts.getActivity().findViewById(R.id.account_detail_tab_layout);
    // A luminance above 0.5 means the tab titles' default color is light.
    assertTrue(Color.luminance(tabs.getTabTextColors().getDefaultColor()) > 0.5f);

    // Edit: a new password; the old one goes into the history.
    host.click("Edit");
    EditText password = accounts.getActivity().findViewById(R.id.edit_account_password_edit_text);
    password.setText("second-pass");
    host.click("Save");
    assertEquals("second-pass", account().getPassword());
    // The history then holds one entry, the first password.
    assertEquals(1, account().getPasswordHistoryRealmList().size());

    // Restore the earlier password from the info tab's history.
    host.click("Password history");
    assertTrue(host.texts().contains("first-pass"));
    host.click("Restore");
    // Restoring is asynchronous, so the test waits for the stored password to change.
    OtherUsers.waitFor("the password restored", () -> "first-pass".equals(account().getPassword()));
    assertTrue(host.texts().contains("ana@mail.example"));

    // Delete from the settings tab, after confirming.
    host.click("Settings");
    // The first tap opens the confirmation, and its button carries the same label.
    host.click("Delete account");
    host.click("Delete account");
    OtherUsers.waitFor("the account deleted", () -> account() == null);
    // Deleting the account also removes its item.
    assertNull(realm.where(UserItem.class).equalTo("uuid", "item-1").findFirst());
    OtherUsers.waitFor("the detail closed", () -> !host.texts().contains("ana@mail.example"));

    // History tells of the edit and the deletion by the account's name and username.
    host.close();
    host = new ScreenHost(new HistoryFragment());
    OtherUsers.waitFor("the history entries", () -> host.texts().contains("Mail deleted"));
    assertTrue(host.texts().contains("Mail | ana@mail.example"));
    // No text may contain "null", which would come from a missing name or username.
    assertFalse(host.texts().toString(), host.texts().toString().contains("null"));
  }

  @Test
  public void emptyNameIsRefusedOnEdit() {
    host.click("Mail");
    host.click("Edit");
    EditText name = accounts.getActivity().findViewById(R.id.edit_account_name_edit_text);
    name.setText("");
    host.click("Save");
    // The empty name is refused with an error, and the stored nickname stays "Mail".
    assertTrue(host.texts().contains("Enter a name"));
    assertEquals("Mail", account().getUserItem().getNickname());
  }

  private UserAccount account() {
    // This returns null once the account has been deleted.
    return realm.where(UserAccount.class).equalTo("userItem.uuid", "item-1").findFirst();
  }
}
