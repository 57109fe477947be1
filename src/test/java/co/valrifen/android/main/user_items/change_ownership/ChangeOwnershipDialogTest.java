/*
 * Stores a personal and a company profile and one identity item through a hand-built
 * DatabaseModel, then opens the change-ownership and move-to-profile dialogs on an ItemToolsScreen
 * and checks what the taps post to the default EventBus. The test object subscribes itself to that
 * bus at the end of setup and appends every ChangeOwnershipEvent and MoveToProfileEvent to one
 * list, in arrival order. Setup order matters: the profiles and the item must be stored before the
 * queries that feed the adapters, and the selected profile must be set before the move dialog
 * reads it.
 */
package co.valrifen.android.main.user_items.change_ownership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import co.valrifen.android.AppComponent;
import co.valrifen.android.MykiApp;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.GlideImageLoader;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.main.user_items.ItemToolsScreen;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.MoveToProfileDialog;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.MoveToProfileItemsAdapter;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.event.MoveToProfileEvent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An item's settings ask which profile gets it, as the settings screens open the dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOwnershipDialogTest {

  /**
   * Field initialisers run for each test instance, so every test gets its own Realm, closed in
   * close.
   */
  private final AppComponent app = ((MykiApp) RuntimeEnvironment.getApplication()).appComponent();
  private final Realm realm = Realm.getInstance(app.realmConfiguration());
  /**
   * Shared by both subscribers, so its size counts events of either kind.
   */
  private final List<Object> events = new ArrayList<>();
  private ItemToolsScreen screen;
  private RealmResults<Profile> profiles;
  private RealmResults<UserItem> items;

  @Subscribe
  public void onChangeOwnership(ChangeOwnershipEvent event) {
    events.add(event);
  }

  @Subscribe
  public void onMoveToProfile(MoveToProfileEvent event) {
    events.add(event);
  }

  @Before
  public void storeAnIdentityAndTwoProfiles() throws Exception {
    ModelsModule models = new ModelsModule();
    // The model is built from the app component's own parts so the test data is written the way
    // the app writes it.
    DatabaseModel database = models.provideDatabaseModel(app.realmConfiguration(),
        app.preferenceModel(), models.provideShareModel(app.socket(), app.realmConfiguration(),
            app.preferenceModel()), app.socket());
    database.addProfile(new JSONObject().put("uuid", "p-home").put("profileId", 1)
        .put("personal", true));
    database.addProfile(new JSONObject().put("uuid", "p-acme").put("profileId", 2)
        .put("companyName", "Acme").put("position", "Engineer"));
    // The identity is stored under the personal profile's uuid, so that profile owns it at the
    // start.
    database.addLocalIdentity("id-1", "Passport", "Ann", "", "Lee", "", "", "", "", "", "", "",
        "", "", "", 0, 1, null, null, "p-home", false);
    // Marks the personal profile as the one shown now; the move dialog labels it Current.
    app.preferenceModel().setSelectedProfileUuid("p-home");
    // Sorted by id so the rows keep a fixed order from run to run.
    profiles = realm.where(Profile.class).sort("id").findAll();
    // The one identity the dialogs act on; ChangeOwnershipEvent carries it back as userItem.
    items = realm.where(UserItem.class).in("uuid", new String[] {"id-1"}).findAll();
    screen = new ItemToolsScreen(new Fragment());
    // Registered last, so only taps in the tests reach the events list; close unregisters it.
    EventBus.getDefault().register(this);
  }

  @After
  public void close() {
    EventBus.getDefault().unregister(this);
    realm.close();
  }

  @Test
  public void theTappedProfileBecomesTheOwnerOnce() {
    new ChangeOwnershipDialog(screen.activity(), "Passport", null, new OwnershipAdapter(profiles,
        items, screen.activity().getLayoutInflater(), screen.activity(),
        new GlideImageLoader(screen.activity()), EventBus.getDefault())).show();
    // settle lets the dialog lay out; a personal profile is labelled Personal and the company
    // profile shows its position and company name.
    assertTrue(screen.settle().texts().containsAll(List.of("Passport", "Personal", "Engineer")));

    screen.click("Acme").click("Personal");
    // Two profiles are tapped but only one event arrives, so the first choice closes the matter.
    assertEquals(1, events.size());
    ChangeOwnershipEvent event = (ChangeOwnershipEvent) events.get(0);
    assertEquals("p-acme", event.profile().getUuid());
    assertEquals("id-1", event.userItem().get(0).getUuid());
  }

  @Test
  public void theProfileShownNowIsNoTargetOfAMove() {
    new MoveToProfileDialog(screen.activity(), new MoveToProfileItemsAdapter(profiles, items,
        screen.activity().getLayoutInflater(), screen.activity(),
        new GlideImageLoader(screen.activity()), EventBus.getDefault(), app.preferenceModel()))
        .show();
    // Tapping the row of the profile shown now posts nothing.
    screen.settle().click("Current");
    assertTrue(events.isEmpty());

    // Move goes to the one other profile, the company one.
    screen.click("Move");
    assertEquals("p-acme", ((MoveToProfileEvent) events.get(0)).profile().getUuid());
  }
}
