/*
 * Checks that adding a custom field without the feature bought shows the pro page instead of
 * delivering the field, and that a failed purchase leaves the feature locked. Once the billing
 * client reports the purchase, the page must show Unlocked and the field must go through. The test
 * subscribes itself to EventBus to receive the sticky AddCustomFieldToUserItemEvent the form would
 * get. Teardown unregisters it and resets the billing client's purchases, so later tests start
 * clean.
 */
package co.valrifen.android.main.profile.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.main.user_items.ItemToolsScreen;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;

import com.android.billingclient.api.BillingClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Custom fields not bought: the pro page instead of the field, and a purchase that unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class ProFeaturesFragmentTest {

  /**
   * Read to check whether the custom-fields feature is recorded as bought.
   */
  private final PreferenceModel preferences =
      ((MykiApp) RuntimeEnvironment.getApplication()).appComponent().preferenceModel();
  /**
   * Stays null until the event arrives; the first assertNull depends on earlier sticky events
   * being cleared before registration.
   */
  private AddCustomFieldToUserItemEvent added;

  /** Stands for the form's presenter. */
  @Subscribe(sticky = true)
  public void onAdded(AddCustomFieldToUserItemEvent event) {
    added = event;
  }

  @After
  public void forgetPurchases() {
    EventBus.getDefault().unregister(this);
    BillingClient.StandIn.reset();
  }

  @Test
  public void theProPageBlocksTheFieldUntilAPurchaseIsRecorded() {
    EventBus.getDefault().removeAllStickyEvents();
    EventBus.getDefault().register(this);
    // Types a label, adds it, then taps the new label; without the feature, this opens the pro
    // page instead of posting the event.
    ItemToolsScreen screen = new ItemToolsScreen(new CustomFieldsFragment())
        .type(R.id.custom_fields_label_edit_text, "Licence no").click(R.id.custom_fields_add_button)
        .click("Licence no");
    assertTrue(screen.texts().contains("Add fields of your own to any item."));
    assertNull(added);

    // The stand-in store sells nothing.
    screen.click("Unlock");
    assertTrue(screen.texts().contains("This purchase is not available right now."));
    assertFalse(preferences.isFeatureBought(PreferenceModel.FEATURE_CUSTOM_FIELDS));

    // Marks the feature's SKU as purchased; settle() then lets the open page pick up the purchase.
    BillingClient.StandIn.setPurchased(
        PreferenceModel.skuForFeature(PreferenceModel.FEATURE_CUSTOM_FIELDS));
    screen.settle();
    assertTrue(screen.texts().contains("Unlocked"));
    assertTrue(preferences.isFeatureBought(PreferenceModel.FEATURE_CUSTOM_FIELDS));

    // After going back from the pro page, tapping the label again now posts the event carrying the
    // chosen template.
    screen.click(R.id.pro_features_back_button).click("Licence no");
    assertEquals("Licence no", added.selectedCustomTemplate().getLabel());
  }
}
