package co.valrifen.android.onboarding.scan_qr;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.model.AnalyticsModel;

import com.journeyapps.barcodescanner.CaptureActivity;

import javax.inject.Inject;

/**
 * The camera screen that reads a pairing QR code, started through IntentIntegrator. The scanned
 * text goes back to the caller as the activity result (Intents.Scan.RESULT).
 */
public class CaptureQRActivity extends CaptureActivity {

  @Inject AnalyticsModel analyticsModel;

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    // Injected before super.onCreate so the field is ready before the scanner's own setup runs.
    MykiApp.get(this).appComponent().inject(this);
    super.onCreate(savedInstanceState);
    // Only the first creation counts, so a recreated scanner does not log a second open.
    if (savedInstanceState == null) {
      analyticsModel.sendEvent("OpenedQRScanner");
    }
  }
}
