package co.valrifen.android.onboarding.scan_qr;

import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.model.AnalyticsModel;

import com.journeyapps.barcodescanner.CaptureActivity;

import javax.inject.Inject;

/**
 * The camera screen that scans a 2FA QR code (an otpauth:// address). Started through
 * IntentIntegrator.setCaptureActivity by the account settings and the add-2FA screens; the scanned
 * text goes back as the scanner's activity result.
 */
public class Capture2faQRActivity extends CaptureActivity {

    @Inject
    AnalyticsModel analyticsModel;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injected before super.onCreate so analyticsModel is set before any other part of
        // creation runs.
        MykiApp.get(this).appComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Sent on every creation, recreations after a configuration change included.
        analyticsModel.sendEvent("Scan2faQR");
    }
}
