/*
 * Pairs a browser from a scanned QR result on the Devices page, pings it and disconnects it. The
 * scan result goes into the shown fragment's onActivityResult. The list is polled until the paired
 * browser appears, and after the disconnect is confirmed, until it empties.
 */
package co.valrifen.android.main.devices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import co.valrifen.android.AppSession;
import co.valrifen.android.R;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.Host;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Devices page pairs a browser by its QR code, lists it from the server, pings and disconnects it. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

  @Test
  public void aScannedBrowserIsPairedListedPingedAndDisconnected() throws Exception {
    AppSession session = new AppSession();
    try {
      Host.signUp(session.server, "+4915100000011");
      BaseActivity activity = Host.show(new DevicesFragment());
      RecyclerView list = activity.findViewById(R.id.devices_content_recycler);

      // The name given in the QR code is the one the ping toast shows.
      Host.top(activity).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
          Host.scanned("browser-1", "Chrome at home", "Chrome"));
      // The list fills from the server's answer on another thread, so the test polls until its
      // adapter holds one row.
      Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
      Host.tap(activity, "Ping");
      assertEquals("Look for this colour on Chrome at home", ShadowToast.getTextOfLatestToast());

      Host.tap(activity, "Disconnect");
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // A confirmed disconnect empties the list.
      Host.await(() -> list.getAdapter().getItemCount() == 0);
    } finally {
      session.close();
    }
  }
}
