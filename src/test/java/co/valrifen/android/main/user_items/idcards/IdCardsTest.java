/*
 * Covers ID cards end to end under Robolectric: each test signs a user into a fresh AppSession,
 * shows one fragment through show, taps by visible text and checks the outcome in Realm. Cards are
 * made either on the add form or by store, which writes through DatabaseModel and then sets the
 * flag key in its own transaction. card and shares open and close a Realm for each query, and card
 * returns an unmanaged copy so it can still be read after the close. Gallery, camera and contact
 * picks are answered by feeding results straight to the activity or fragment, and the sharing test
 * runs against a second party over the app's socket.
 */
package co.valrifen.android.main.user_items.idcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.MykiApp;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.ScreenHost;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.main.Host;
import co.valrifen.android.main.user_items.SharingTest;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment;
import co.valrifen.android.main.user_items.idcards.detail.IdCardDetailFragment;
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** ID cards: add one with a picture and see it listed, view, edit with a photo, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class IdCardsTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private AppSession session;
  private DatabaseModel databaseModel;
  /**
   * Set together with screen by show; tearDown closes it when a test opened one.
   */
  private ScreenHost host;
  /**
   * Kept to reach the shown fragment's activity and fragment manager.
   */
  private Fragment screen;

  @Before
  public void setUp() throws Exception {
    session = new AppSession();
    OtherUsers.signInApp(session.server, "+16502530010", "Ann");
    databaseModel = Host.database();
    // The screens drop taps that come within a second of the clock's start.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @After
  public void tearDown() {
    if (host != null) {
      host.close();
    }
    session.close();
  }

  @Test
  public void anIdCardAddedWithAPictureFromTheGalleryIsListed() throws Exception {
    show(new AddIdCardFragment());
    type(R.id.add_id_card_nickname_edit_text, "Passport FR");
    // Confirming the type picker with OK without moving it keeps its preselected type, which is
    // read back later as Passport.
    view(R.id.add_id_card_type_picker_layout).performClick();
    host.click("OK");
    type(R.id.add_id_card_id_number_edit_text, "12AB34567");
    type(R.id.add_id_card_name_on_id_edit_text, "Ann Lee");
    // Tags (or the offer to buy them) and back: the form is made again and keeps the type.
    view(R.id.add_id_card_add_tag_layout).performClick();
    // Idles so the tag screen or offer is shown before going back.
    shadowOf(Looper.getMainLooper()).idle();
    screen.getActivity().onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    // The gallery choice starts an activity for result; it is answered below with a file URI.
    host.click("Add a picture").click("Choose from gallery");
    Intent picked = new Intent().setData(Uri.fromFile(pictureFile()));
    Activity activity = screen.getActivity();
    // Answers the pending request with the intent that started it, RESULT_OK and the picked file.
    shadowOf(activity).receiveResult(
        shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    host.click("Add ID card");

    UserIdCard card = card("Passport FR");
    assertEquals("Passport", card.getIdType());
    assertEquals("12AB34567", card.getIdNumber());
    // The picked file is stored as the card's one image.
    assertEquals(1, card.getIdImages().size());
    host.close();
    // The add form is closed first, and the list then shows the new card by nickname.
    show(new IdCardsFragment());
    assertTrue(host.texts().contains("Passport FR"));
  }

  @Test
  public void anIdCardNeedsANicknameAndAType() {
    show(new AddIdCardFragment());
    type(R.id.add_id_card_id_number_edit_text, "12AB34567");
    host.click("Add ID card");
    // With no nickname the first click stops at the nickname error.
    assertEquals("Enter a nickname", String.valueOf(
        ((TextInputLayout) view(R.id.add_id_card_nickname_input_layout)).getError()));
    type(R.id.add_id_card_nickname_edit_text, "No type");
    host.click("Add ID card");
    // With a nickname but no type the refusal shows as text, and nothing is stored under that
    // nickname.
    assertTrue(host.texts().contains("Choose the type of the ID"));
    assertNull(card("No type"));
  }

  @Test
  public void aListedIdCardOpensWithItsDetails() throws Exception {
    store("Work badge");
    show(new IdCardsFragment());
    host.click("Work badge");
    // The detail shows the type, number and name that store wrote.
    assertTrue(host.texts().containsAll(Arrays.asList("ID Card", "X-123", "Ann Lee")));
  }

  @Test
  public void anIdCardIsEditedWithAPhotoFromTheCamera() throws Exception {
    String uuid = store("Work badge");
    showDetail(uuid);
    host.click("Edit");
    // Tags (or the offer to buy them) and back: the form is made again and keeps the card's type.
    host.click("Add tags");
    screen.getActivity().onBackPressed();
    // Idles so the form is built again before its nickname field is typed into.
    shadowOf(Looper.getMainLooper()).idle();
    type(R.id.edit_id_card_nickname_edit_text, "Office badge");
    // The camera's answer as the form reads it (its request code 1010): the thumbnail in "data".
    Bundle photo = new Bundle();
    photo.putParcelable("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    // The result goes straight to the edit fragment, found among the shown ones, since no camera
    // is started.
    for (Fragment shown : screen.getFragmentManager().getFragments()) {
      if (shown instanceof EditIdCardFragment) {
        shown.onActivityResult(1010, Activity.RESULT_OK, new Intent().putExtras(photo));
      }
    }
    host.click("Save");

    UserIdCard card = card("Office badge");
    // Same uuid, so the card was edited in place; its type survived the tag round trip.
    assertEquals(uuid, card.getUserItem().getUuid());
    assertEquals("ID Card", card.getIdType());
    assertEquals(1, card.getIdImages().size());
  }

  @Test
  public void anIdCardIsDeletedFromItsSettings() throws Exception {
    String uuid = store("Old badge");
    showDetail(uuid);
    // Delete card is tapped twice: once in settings and once to confirm.
    host.click("Settings").click("Delete card").click("Delete card");
    OtherUsers.waitFor("the card to go", () -> card("Old badge") == null);
    // Gone both by nickname and by uuid.
    assertNull(databaseModel.getUserIdCardByUUID(uuid));
  }

  @Test
  public void anIdCardSharedWithAContactReachesHimAndIsRevoked() throws Exception {
    // A second party listening for peerSync messages, the channel the share reaches it on.
    OtherUsers.Party bob =
        OtherUsers.phone(session.server, "+16502530002", "Bob", null, "peerSync");
    // Started so the app's socket connects; the wait below holds until it does, and it is
    // destroyed at the end.
    ServiceController<MykiService> service =
        Robolectric.buildService(MykiService.class).create().startCommand(0, 1);
    OtherUsers.waitFor("the app's socket", app.appComponent().socket()::connected);
    String uuid = store("Passport");
    // The contacts permission and the test's contacts provider let the picked contact URI resolve.
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    Robolectric.setupContentProvider(SharingTest.Contacts.class, ContactsContract.AUTHORITY);
    showDetail(uuid);
    host.click("Sharing").click("Share the ID card");
    Activity activity = screen.getActivity();
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
    host.click("Yes");

    // The contact receives a peerSync naming the card's uuid as its target.
    assertEquals(uuid, bob.next("peerSync").getString("targetUuid"));
    // The share is also stored locally, which is when the contact's name shows under Sharing.
    OtherUsers.waitFor("the share", () -> shares(uuid) == 1);
    assertTrue(host.texts().contains("Bob"));
    host.click("Revoke");
    // Revoke first asks a question, whose button is labelled Revoke card.
    OtherUsers.waitFor("the revoke question", () -> host.texts().contains("Revoke card"));
    host.click("Revoke card");
    OtherUsers.waitFor("the share to end", () -> shares(uuid) == 0);
    service.destroy();
  }

  private String store(String nickname) throws Exception {
    // A random uuid, so repeated calls store separate items.
    String uuid = UUID.randomUUID().toString();
    databaseModel.addUserIdCard(new JSONObject().put("uuid", uuid).put("nickname", nickname)
        .put("idType", "ID Card").put("idNumber", "X-123").put("idName", "Ann Lee")
        .put("idCountry", "France").put("idIssuanceDate", "01/2020")
        .put("idExpirationDate", "01/2030"), true);
    // The flag key, as the add and edit forms store it with the country.
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    realm.executeTransaction(r -> r.where(UserIdCard.class).equalTo("userItem.uuid", uuid)
        .findFirst().realmSet$idImage("fr"));
    realm.close();
    return uuid;
  }

  private void showDetail(String uuid) {
    Bundle args = new Bundle();
    args.putString(IdCardDetailFragment.ID_CARD_DETAILS_UUID, uuid);
    IdCardDetailFragment detail = new IdCardDetailFragment();
    detail.setArguments(args);
    show(detail);
  }

  private void show(Fragment fragment) {
    screen = fragment;
    host = new ScreenHost(fragment);
  }

  private View view(int id) {
    return screen.getActivity().findViewById(id);
  }

  private void type(int id, String text) {
    ((TextView) view(id)).setText(text);
  }

  private int shares(String itemUuid) {
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    try {
      // Counts Share rows whose item is the given card.
      return realm.where(Share.class).equalTo("item.uuid", itemUuid).findAll().size();
    } finally {
      realm.close();
    }
  }

  private UserIdCard card(String nickname) {
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    try {
      UserIdCard card = realm.where(UserIdCard.class)
          .equalTo("userItem.nickname", nickname).findFirst();
      // copyFromRealm detaches the card so callers can read it after the Realm closes; null when
      // no card has that nickname.
      return card != null ? realm.copyFromRealm(card) : null;
    } finally {
      realm.close();
    }
  }

  private static File pictureFile() throws Exception {
    // A real PNG on disk, so the form can read the picture from a file URI.
    File file = File.createTempFile("id-card", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
          .compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
