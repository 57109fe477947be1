/*
 * Drives the identity screens end to end under Robolectric on a signed-in session. Each test
 * mounts IdentitiesFragment in a bare BaseActivity, acts through view ids and checks the result in
 * the Realm store. The add test submits the form twice: first a missing nickname must block the
 * save, then the save must succeed. The detail test seeds an identity through DatabaseModel, opens
 * it from the list, edits it and then deletes it from the settings page. After every action, idle
 * advances the main looper so that posted work and debounced clicks finish before the assertions
 * run.
 */
package co.valrifen.android.main.user_items.identities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.Host;
import co.valrifen.android.main.user_items.identities.add.AddIdentityFragment;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Identities: add and list, the required name, view, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class IdentitiesTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private AppSession session;
  private DatabaseModel db;
  private BaseActivity activity;
  private Realm realm;

  @Before
  public void setUp() throws Exception {
    session = new AppSession();
    // Sign-in comes before the database model and Realm are taken, so the tests can find the
    // personal Profile that sign-up stored.
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    db = Host.database();
    realm = Realm.getInstance(app.appComponent().realmConfiguration());
    activity = Robolectric.setupActivity(BaseActivity.class);
    // commitNow adds the fragment synchronously, so findFragmentById in the add test finds it at
    // once.
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new IdentitiesFragment()).commitNow();
    idle();
  }

  @After
  public void tearDown() {
    realm.close();
    session.close();
  }

  @Test
  public void anIdentityAddedOnTheFormIsListedAndNeedsAName() {
    ((BaseFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content))
        .goToFragment(new AddIdentityFragment());
    idle();
    type(R.id.add_identity_firstname_edit_text, "Ann");
    click(R.id.add_identity_add_button);
    assertEquals(app.getString(R.string.empty_identity_nickname),
        String.valueOf(((TextInputLayout) activity.findViewById(R.id.add_identity_nickname)).getError()));
    // A rejected save must write nothing, so no UserIdentities row exists yet.
    assertNull(realm.where(UserIdentities.class).findFirst());

    type(R.id.add_identity_nickname_edit_text, "Home");
    click(R.id.add_identity_add_button);
    assertEquals("Ann", realm.where(UserIdentities.class).findFirst().getFirstName());
    assertTrue(shown("Home"));
  }

  @Test
  public void aListedIdentityOpensAndIsEditedThenDeleted() throws Exception {
    Profile personal = realm.where(Profile.class).equalTo("personal", true).findFirst();
    // The identity hangs on the personal profile's id and uuid; the empty strings and the 0 fill
    // fields this test does not check.
    db.addLocalIdentity("i-1", "Home", "Ann", "", "Lee", "Female", "", "", "", "", "", "", "", "", "", 0,
        personal.getId(), null, null, personal.getUuid(), false);
    idle();
    RecyclerView recycler = activity.findViewById(R.id.identities_content_recycler);
    // Robolectric lays out nothing by itself here, so the recycler is measured and laid out at
    // 1000 by 2000 to create its rows; without this, getChildAt(0) would be null.
    recycler.measure(0, 0);
    recycler.layout(0, 0, 1000, 2000);
    recycler.getChildAt(0).performClick();
    idle();
    assertTrue(shown("Ann"));

    click(R.id.identity_detail_edit_btn);
    // Tags (or the offer to buy them) and back: the form is made again and keeps the gender.
    click(R.id.add_tags_view);
    // Going back from the tags screen rebuilds the edit form, which is why the gender is checked
    // after the save.
    activity.onBackPressed();
    idle();
    type(R.id.edit_identity_nickname_edit_text, "Work");
    click(R.id.edit_identity_save_button);
    assertEquals("Work", realm.where(UserIdentities.class).findFirst().getUserItem().getNickname());
    assertEquals("Female", realm.where(UserIdentities.class).findFirst().getGender());

    ((ViewPager) activity.findViewById(R.id.identity_detail_view_pager)).setCurrentItem(1);
    idle();
    click(R.id.identity_settings_delete_btn);
    // The delete asks for confirmation in a bottom dialog, and its top button confirms.
    ShadowDialog.getLatestDialog().findViewById(R.id.base_bottom_dialog_top_btn).performClick();
    // The delete finishes off the main thread, so this polls up to 100 times at 20 ms (about 2 s),
    // idling the looper each time, and stops as soon as no identity remains.
    for (int i = 0; i < 100 && realm.where(UserIdentities.class).findFirst() != null; i++) {
      Thread.sleep(20);
      idle();
    }
    assertNull(realm.where(UserIdentities.class).findFirst());
  }

  private void type(int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  private void idle() {
    // Clicks are debounced on the clock (1 s), and ButterKnife's until the looper idles.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private boolean shown(String text) {
    return find(activity.getWindow().getDecorView(), text);
  }

  private static boolean find(View view, String text) {
    // A hidden view hides its whole subtree, so text on a page that is not shown does not count.
    if (!view.isShown()) {
      return false;
    }
    // contentEquals needs the whole text to match exactly; a substring does not match.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (find(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
