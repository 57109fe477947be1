/*
 * Pairs a browser on the Devices page, then renames it and marks it trusted from its details
 * screen. The signed-up user's page gets the scan result through onActivityResult, as a QR scanner
 * would return it. The test waits for the single row to appear before tapping through Edit, Done
 * and Trusted.
 */
package co.valrifen.android.main.devices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.Host;

import com.google.zxing.integration.android.IntentIntegrator;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paired browser's details: it is renamed and marked as trusted. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

  @Test
  public void aPairedBrowserIsRenamedAndTrustedFromItsDetails() throws Exception {
    // The session is closed in finally, so a failed assertion still releases it.
    AppSession session = new AppSession();
    try {
      Host.signUp(session.server, "+4915100000021");
      BaseActivity activity = Host.show(new DevicesFragment());
      RecyclerView list = activity.findViewById(R.id.devices_content_recycler);
      // The pairing data reaches the fragment as a scanner result with the scanner's request code.
      Host.top(activity).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
          Host.scanned("browser-2", "Chrome", "Chrome"));
      Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

      Host.tap(activity, "Chrome");
      Host.tap(activity, "Edit");
      ((EditText) activity.findViewById(R.id.ad_device_info_nickname_text_view)).setText("Work laptop");
      Host.tap(activity, "Done");
      // The new nickname is checked in the stored Peripheral, not only on screen.
      Host.await(() -> "Work laptop".equals(nickname()));

      Host.tap(activity, "Trusted");
      TextView trusted = activity.findViewById(R.id.ad_device_info_trusted_text_view);
      // The trusted field updates asynchronously, so the test polls until it reads "Yes".
      Host.await(() -> "Yes".contentEquals(trusted.getText()));
    } finally {
      session.close();
    }
  }

  /**
   * Returns the first stored Peripheral's nickname, or null before any is stored, closing the
   * Realm instance in any case.
   */
  private static String nickname() {
    Realm realm = Realm.getInstance(Host.app().realmConfiguration());
    try {
      Peripheral peripheral = realm.where(Peripheral.class).findFirst();
      return peripheral != null ? peripheral.getNickname() : null;
    } finally {
      realm.close();
    }
  }
}
