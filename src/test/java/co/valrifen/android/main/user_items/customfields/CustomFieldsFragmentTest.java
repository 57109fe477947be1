/*
 * Opens CustomFieldsFragment on an ItemToolsScreen with the custom fields feature marked as
 * bought, makes a field, and checks the events the screen and the value list post to the default
 * EventBus. The test object stands in for the form as the subscriber, but it registers only after
 * the add: the AddCustomFieldToUserItemEvent is sticky, so it is handed over on registration,
 * while the value event must be posted while the object is registered. It unregisters before
 * asserting on what it caught.
 */
package co.valrifen.android.main.user_items.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.events.AddCustomFieldValueEvent;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.main.user_items.ItemToolsScreen;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;

import io.realm.Realm;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom fields screen with custom fields bought: make a field, add it, fill its value. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldsFragmentTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
  private ItemToolsScreen screen;
  /**
   * Null until the test registers and the sticky event is delivered.
   */
  private AddCustomFieldToUserItemEvent added;
  private AddCustomFieldValueEvent filled;

  /** Stands for the form's presenter. */
  @Subscribe(sticky = true)
  public void onAdded(AddCustomFieldToUserItemEvent event) {
    added = event;
  }

  @Subscribe
  public void onFilled(AddCustomFieldValueEvent event) {
    filled = event;
  }

  @Before
  public void open() {
    // Sticky events outlive a test, so they are cleared first; otherwise added could receive one
    // left over from an earlier run.
    EventBus.getDefault().removeAllStickyEvents();
    // Marked as bought in preferences before the fragment is built, so the screen opens for use.
    app.appComponent().preferenceModel().setFeatureBought(
        PreferenceModel.skuForFeature(PreferenceModel.FEATURE_CUSTOM_FIELDS));
    screen = new ItemToolsScreen(new CustomFieldsFragment());
  }

  @Test
  public void aNewFieldGoesToTheFormWhereItsValueIsFilledIn() {
    screen.type(R.id.custom_fields_label_edit_text, "Licence no")
        .click(R.id.custom_fields_type_number).click(R.id.custom_fields_add_button)
        .click("Licence no");
    EventBus.getDefault().register(this);
    CustomTemplate template = added.selectedCustomTemplate();
    assertEquals(CustomFieldListItemAdapter.TYPE_NUMBER, template.getType());
    // After the choice the screen leaves no fragments behind.
    assertTrue(screen.activity().getSupportFragmentManager().getFragments().isEmpty());

    // The form lists the field with CustomFieldListItemAdapter, where the value is typed.
    RecyclerView list = new RecyclerView(screen.activity());
    list.setLayoutManager(new LinearLayoutManager(screen.activity()));
    // The value starts empty, so the typed 4711 is what the adapter reports.
    CustomField field = new CustomField().setUuid("f-1").setValue("").setCustomTemplate(template);
    list.setAdapter(new CustomFieldListItemAdapter(Collections.singletonList(field),
        screen.activity().getLayoutInflater(), screen.activity(), EventBus.getDefault(), true));
    // The list replaces the activity's content, so the value field is the one type finds by id.
    screen.activity().setContentView(list);
    screen.settle().type(R.id.custom_field_list_item_value_edit, "4711");
    EventBus.getDefault().unregister(this);
    assertEquals("f-1", filled.customFieldUuid());
    assertEquals("4711", filled.customFieldValue());
  }

  @Test
  public void aFieldNeedsAName() {
    // A label of one space counts as empty: no template is stored and the error is set on the
    // field.
    screen.type(R.id.custom_fields_label_edit_text, " ").click(R.id.custom_fields_add_button);
    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    assertTrue(realm.where(CustomTemplate.class).findAll().isEmpty());
    realm.close();
    assertEquals("Enter a name for the field", ((EditText) screen.activity()
        .findViewById(R.id.custom_fields_label_edit_text)).getError().toString());
  }
}
