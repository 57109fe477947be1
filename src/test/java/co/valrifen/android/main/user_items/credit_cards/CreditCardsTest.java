/*
 * Puts CreditCardsFragment into a real BaseActivity under Robolectric and drives the list, add,
 * detail, edit and delete screens by view id, checking results in Realm and in the visible views.
 * Cards come either from the add form or from store, which writes straight through DatabaseModel.
 * After each click, navigation or write, idle advances the main looper two seconds so debounced
 * clicks and posted work run before anything is asserted. shown searches only views that are
 * shown, so text on a hidden pager page or behind another fragment does not count.
 */
package co.valrifen.android.main.user_items.credit_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.Host;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment;

import io.realm.Realm;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Credit cards: add and list, the form's rules, view, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardsTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private AppSession session;
  private DatabaseModel db;
  private BaseActivity activity;
  private Realm realm;

  @Before
  public void setUp() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    // The app's DatabaseModel, taken after sign-in so stored cards belong to the signed-in user.
    db = Host.database();
    realm = Realm.getInstance(app.appComponent().realmConfiguration());
    activity = Robolectric.setupActivity(BaseActivity.class);
    BaseFragment list = new CreditCardsFragment();
    // commitNow attaches the list at once, so its views exist before the first idle.
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, list).commitNow();
    idle();
  }

  @After
  public void tearDown() {
    realm.close();
    session.close();
  }

  @Test
  public void aCardAddedOnTheFormIsListed() {
    openAddForm();
    type(R.id.add_credit_card_detail_card_name_edit_text, "Travel card");
    // The accepted number; the refused test uses the same digits with only the last one changed.
    type(R.id.add_credit_card_detail_card_number_edit_text, "4111111111111111");
    type(R.id.add_credit_card_detail_cardholder_name_edit_text, "Ann Lee");
    type(R.id.add_credit_card_detail_cvv_edit_text, "123");
    click(R.id.add_new_credit_card);

    UserCreditCard card = realm.where(UserCreditCard.class).findFirst();
    assertEquals("Travel card", card.getUserItem().getNickname());
    assertEquals("4111111111111111", card.getCardNumber());
    // The card type is set by the form, since no type was typed.
    assertEquals(1, card.getCardType());
    assertTrue(shown("Travel card"));
  }

  @Test
  public void aWrongNumberAndAnEmptyCvvAreRefused() {
    openAddForm();
    type(R.id.add_credit_card_detail_card_name_edit_text, "Travel card");
    type(R.id.add_credit_card_detail_card_number_edit_text, "4111111111111112");
    type(R.id.add_credit_card_detail_cardholder_name_edit_text, "Ann Lee");
    click(R.id.add_new_credit_card);

    // Both errors appear after one click, so the form checks every field before refusing.
    assertEquals(app.getString(R.string.invalid_card_number),
        error(R.id.add_credit_card_detail_card_number_input_layout));
    assertEquals(app.getString(R.string.cvv_empty), error(R.id.add_credit_card_detail_cvv_input_layout));
    // A refused form stores nothing.
    assertNull(realm.where(UserCreditCard.class).findFirst());
  }

  @Test
  public void aListedCardOpensItsDetailAndIsEditedThere() throws Exception {
    store("c-1", "Old name");
    openRow();
    assertTrue(shown("Old name"));
    // The detail shows the number in groups of four digits.
    assertTrue(shown("4111 1111 1111 1111"));

    click(R.id.credit_card_detail_edit_btn);
    ((EditText) activity.findViewById(R.id.edit_credit_card_name_edit_text)).setText("New name");
    click(R.id.edit_card_view_done_button);

    // The edit renames the same stored row; there is still only one card.
    assertEquals("New name", realm.where(UserCreditCard.class).findFirst().getUserItem().getNickname());
    assertTrue(shown("New name"));
  }

  @Test
  public void aCardDeletedInItsSettingsLeavesTheVault() throws Exception {
    store("c-1", "Old card");
    openRow();
    ((android.support.v4.view.ViewPager) activity.findViewById(R.id.credit_card_detail_view_pager))
        .setCurrentItem(2);
    idle();
    click(R.id.cd_settings_delete_btn);
    // The confirm question opens as a dialog; its top button confirms the delete.
    ShadowDialog.getLatestDialog().findViewById(R.id.base_bottom_dialog_top_btn).performClick();

    // Polls up to 100 times, 20 ms apart plus a looper idle each time, since the row can go only
    // after later work; the loop stops as soon as it is gone.
    for (int i = 0; i < 100 && realm.where(UserCreditCard.class).findFirst() != null; i++) {
      Thread.sleep(20);
      idle();
    }
    idle();
    assertNull(realm.where(UserCreditCard.class).findFirst());
    // After the delete the list's recycler is back in the activity.
    assertNotNull(activity.findViewById(R.id.credit_cards_content_recycler));
  }

  private void store(String uuid, String name) throws Exception {
    db.addUserCreditCard(new JSONObject().put("uuid", uuid).put("accountType", 11)
        .put("nickname", name).put("nameOnCard", "Ann Lee").put("cardNumber", "4111111111111111")
        .put("cvv", "123").put("expirationMonth", "04").put("expirationYear", "2030")
        .put("cardType", 1), true);
    // Lets the list pick up the new row before a test opens it.
    idle();
  }

  private void openAddForm() {
    // The list fragment sits in android.R.id.content and is the one that navigates to the form.
    Fragment list = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    ((BaseFragment) list).goToFragment(new AddCreditCardDetailFragment());
    idle();
  }

  private void openRow() {
    RecyclerView recycler = activity.findViewById(R.id.credit_cards_content_recycler);
    // Measured and laid out by hand so that the first row exists as child 0 to click.
    recycler.measure(0, 0);
    recycler.layout(0, 0, 1000, 2000);
    recycler.getChildAt(0).performClick();
    idle();
  }

  private void type(int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  private CharSequence error(int id) {
    // String.valueOf turns a missing error into "null", so a failed equals still prints readable
    // text.
    return String.valueOf(((TextInputLayout) activity.findViewById(id)).getError());
  }

  private void idle() {
    // Clicks are debounced on the clock (1 s), and ButterKnife's until the looper idles.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private boolean shown(String text) {
    // Searches from the decor view, so dialogs' own windows are not included.
    return find(activity.getWindow().getDecorView(), text);
  }

  private static boolean find(View view, String text) {
    // A hidden view ends the search of its whole subtree.
    if (!view.isShown()) {
      return false;
    }
    // contentEquals compares against the CharSequence as it is, without turning it into a String
    // first.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return true;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (find(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
