/*
 * Adds an account through the add-account form in a ScreenHost against a signed-in AppSession,
 * reads the stored UserAccount straight from Realm, and then follows it to the history screen, the
 * recent list and the accounts list with its filter. Each test opens its own session and Realm in
 * setUp and closes them in tearDown. The host field is replaced screen by screen, and each screen
 * is closed before the next ScreenHost opens, so texts() only ever reads one screen. The form is
 * reached only through openGoogleForm, which also sets addAccounts, the fragment whose activity
 * type looks up fields in.
 */
package co.valrifen.android.main.user_items.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.main.inbox.history.HistoryFragment;
import co.valrifen.android.main.newmain.recent.RecentFragment;
import co.valrifen.android.main.user_items.accounts.add.AddAccountsFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding an account (D2), then finding it in the history, on the home screen's recent list (C3)
 * and in the vault's accounts list and its search (D1); the form's required fields.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

  /**
   * Fake server session; setUp signs a user in on it before any screen opens, which stores the
   * personal profile that new items land in.
   */
  private AppSession session;
  private Realm realm;
  private ScreenHost host;
  /**
   * Set only by openGoogleForm; type reads its activity, so type must not be called before the
   * form is open.
   */
  private AddAccountsFragment addAccounts;

  @Before
  public void setUp() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    // Opened on the app's own Realm configuration so queries here see what the screens write;
    // closed in tearDown.
    realm = Realm.getInstance(app().appComponent().realmConfiguration());
  }

  @After
  public void tearDown() {
    // host stays null when a test fails before opening a screen, hence the guard.
    if (host != null) {
      host.close();
    }
    realm.close();
    session.close();
  }

  @Test
  public void addedAccountOpensFromRecentListAndIsFoundBySearch() {
    openGoogleForm();

    type(R.id.add_account_detail_username_edit_text, "ana@example.com");
    type(R.id.add_account_detail_password_edit_text, "s3cret!");
    host.click("Save");
    // The save may land after the click returns, so this polls until a UserAccount exists rather
    // than asserting at once.
    OtherUsers.waitFor("the account to be stored",
        () -> realm.where(UserAccount.class).findFirst() != null);

    UserAccount account = realm.where(UserAccount.class).findFirst();
    // Name and URL were never typed: they come from the service picked in the grid, while only
    // username and password were entered.
    assertEquals("Google", account.getUserItem().getNickname());
    assertEquals("google.com", account.getUrl());
    assertEquals("s3cret!", account.getPassword());
    assertTrue(account.getUserItem().getProfile().isPersonal());
    host.close();

    // History tells of it by its name and username.
    host = new ScreenHost(new HistoryFragment());
    // The history entry joins nickname and username with " | ".
    OtherUsers.waitFor("the history entry", () -> host.texts().contains("Google | ana@example.com"));
    host.close();

    // The home screen's recent list, newest first.
    host = new ScreenHost(new RecentFragment());
    assertTrue(host.texts().toString(), host.texts().contains("Google"));
    assertTrue(host.texts().contains("ana@example.com"));
    // It opens in the personal profile that sign-up stored.
    host.click("Google");
    assertTrue(host.texts().toString(), host.texts().contains("Copy username"));
    host.close();

    AccountsFragment accounts = new AccountsFragment();
    host = new ScreenHost(accounts);
    assertTrue(host.texts().contains("Google"));
    assertTrue(host.texts().contains("1 account"));
    // filterResults returns the number of matches; an upper-case prefix matching shows the search
    // ignores case, and "ana@" matching shows usernames are searched too.
    assertEquals(1, accounts.filterResults("GOO"));
    assertEquals(1, accounts.filterResults("ana@"));
    assertEquals(0, accounts.filterResults("netflix"));
    // A filter with no match leaves the empty-state text on screen.
    assertTrue(host.texts().contains("No accounts yet"));
  }

  @Test
  public void emptyPasswordIsRefused() {
    openGoogleForm();
    type(R.id.add_account_detail_username_edit_text, "ana@example.com");
    // A name of only spaces is refused like an empty one, and both errors appear after a single
    // Save.
    type(R.id.add_account_detail_name_edit_text, "  ");
    host.click("Save");

    assertTrue(host.texts().contains("Enter a password"));
    assertTrue(host.texts().contains("Enter a name"));
    // Neither refusal stores anything.
    assertEquals(0, realm.where(UserAccount.class).findAll().size());
  }

  /** Opens the add-account grid, as the add-item choice does, and picks Google. */
  private void openGoogleForm() {
    // Kept in a field so type can find the form's views through its activity.
    addAccounts = new AddAccountsFragment();
    host = new ScreenHost(addAccounts);
    // The services grid fills in later, so a click before its label shows would find nothing.
    OtherUsers.waitFor("the services grid", () -> host.texts().contains("Google"));
    host.click("Google");
  }

  private void type(int id, String text) {
    EditText field = addAccounts.getActivity().findViewById(id);
    field.setText(text);
  }

  private static void texts(View view, List<String> out) {
    if (view instanceof TextView) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /**
   * The Robolectric application is the app's own class, giving access to appComponent and its
   * Realm configuration.
   */
  private static MykiApp app() {
    return (MykiApp) RuntimeEnvironment.getApplication();
  }
}
