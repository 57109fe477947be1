/*
 * Drives the user-devices screen against a server session. It signs up a number, shows the
 * fragment, feeds in a scan result, checks that adding without a name is refused, then names the
 * device and waits for the list to grow by one row. The session is closed in finally, so it is
 * released even when an assertion fails.
 */
package co.valrifen.android.main.devices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import co.valrifen.android.AppSession;
import co.valrifen.android.R;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment;
import co.valrifen.android.main.Host;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My devices: a scanned device is named (a name is required) and registered with the account. */
@RunWith(RobolectricTestRunner.class)
public class UserDevicesTest {

  @Test
  public void aScannedDeviceIsNamedAndRegisteredAmongMyDevices() throws Exception {
    AppSession session = new AppSession();
    try {
      Host.signUp(session.server, "+4915100000031");
      BaseActivity activity = Host.show(new UserDevicesFragment());
      RecyclerView list = activity.findViewById(R.id.user_devices_content_recycler);
      // Before any scan the list holds one row, so the later count of 2 means exactly one device
      // was added.
      assertEquals(1, list.getAdapter().getItemCount());

      // The scan result goes straight to the topmost fragment's onActivityResult with the
      // scanner's request code and RESULT_OK, as if the scanner activity had returned.
      Host.top(activity).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
          Host.scanned("tablet-1", null, "Android"));
      Host.idle();
      // The first tap is made with the name field still empty, so the required-name error is
      // checked before any name is typed.
      Host.tap(activity, "Add device");
      TextInputLayout name = activity.findViewById(R.id.fill_device_info_name_input_layout);
      assertEquals("Give the device a name", name.getError().toString());

      ((EditText) activity.findViewById(R.id.fill_device_info_name_edit_text)).setText("Tablet");
      Host.tap(activity, "Add device");
      // The add completes asynchronously, so each poll looks the list up again and tolerates its
      // absence; the wait ends only once the view exists and shows 2 rows.
      Host.await(() -> activity.findViewById(R.id.user_devices_content_recycler) != null
          && ((RecyclerView) activity.findViewById(R.id.user_devices_content_recycler)).getAdapter().getItemCount() == 2);
    } finally {
      session.close();
    }
  }
}
