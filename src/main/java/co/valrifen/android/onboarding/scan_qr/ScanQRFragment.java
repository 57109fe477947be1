/*
 * Hosts the QR pairing screen. The scan button opens the ZXing capture activity, and the result
 * comes back through onActivityResult to the presenter, which parses it and calls onDeviceScanned;
 * the fragment then picks a display name and asks the presenter to pair. The presenter drives the
 * status text, progress bar and button through showStatus, and onDevicePaired either restarts into
 * MainActivity during onboarding or goes back otherwise. Dependencies come from a per-fragment
 * Dagger subcomponent injected in onCreate, which must run before onViewCreated binds the
 * presenter; onDestroyView unbinds it and drops the widget references.
 */
package co.valrifen.android.onboarding.scan_qr;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.newmain.MainActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Scans the QR code a browser extension or desktop app shows and pairs it with the account. The
 * camera is the scanner activity (CaptureQRActivity); its result comes back to onActivityResult.
 * After pairing, onboarding goes on to the vault; elsewhere the screen closes.
 */
public class ScanQRFragment extends BaseFragment implements ScanQRView {

  /**
   * Argument key for the onboarding flag. A fragment built without newInstance has no arguments
   * and is treated as not onboarding.
   */
  private static final String ONBOARDING = "co.valrifen.android.onboarding";

  @Inject ScanQRPresenter scanQRPresenter;
  @Inject MykiImageLoader imageLoader;
  @Inject AnalyticsModel analyticsModel;

  /**
   * Nullable because these exist only between onViewCreated and onDestroyView; showStatus checks
   * each one before using it.
   */
  @Nullable private TextView statusView;
  @Nullable private ProgressBar progressBar;
  @Nullable private View scanButton;

  /**
   * The flag lives in the arguments bundle, which Android restores when it recreates the fragment,
   * so the flag outlives the instance.
   */
  @NonNull
  public static ScanQRFragment newInstance(final boolean onboarding) {
    final ScanQRFragment fragment = new ScanQRFragment();
    final Bundle args = new Bundle();
    args.putBoolean(ONBOARDING, onboarding);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds a fresh ScanQRFragmentComponent from the app component on each onCreate. The module
    // makes a new presenter per injection, so a recreated fragment gets a new presenter.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new ScanQRFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.scan_qr_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    statusView = view.findViewById(R.id.scan_qr_status_text_view);
    progressBar = view.findViewById(R.id.scan_qr_progress_bar);
    scanButton = view.findViewById(R.id.scan_qr_scan_btn);
    scanButton.setOnClickListener(v -> startScanner());
    // Binding comes last, so any view call the presenter makes finds the three widgets already
    // looked up.
    scanQRPresenter.bindView(this);
  }

  @Override
  public void onDestroyView() {
    // Unbinding happens before the widgets are cleared, so the presenter stops addressing this
    // view before its references become null.
    scanQRPresenter.unbindView(this);
    statusView = null;
    progressBar = null;
    scanButton = null;
    super.onDestroyView();
  }

  private void startScanner() {
    analyticsModel.sendEvent("ScanQRStarted");
    // Lets ZXing start the capture activity from this fragment, so the result returns to this
    // fragment's onActivityResult. Only QR codes are accepted, with the beep off and the
    // orientation locked.
    IntentIntegrator.forSupportFragment(this)
        .setCaptureActivity(CaptureQRActivity.class)
        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        .setPrompt(getString(R.string.scan_qr_prompt))
        .setBeepEnabled(false)
        .setOrientationLocked(true)
        .initiateScan();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
      @Nullable final Intent data) {
    // parseActivityResult returns null for request codes that are not the scanner's; those go to
    // the default handling. A cancelled scan gives a result whose contents are null, and the
    // presenter ignores it.
    final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    if (result == null) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    scanQRPresenter.onQRCodeScanned(result.getContents());
  }

  @Override
  public void onDeviceScanned(@NonNull final String publicKi,
      @NonNull final JSONObject deviceDetails) {
    // The name is the QR's "name", else "platform", else "os", else empty. optString falls back
    // only when a key is absent, so a present but empty value wins. Example:
    // {"uuid":"u1","publicKi":"K","platform":"chrome","os":"mac"} gives "chrome".
    final String name = deviceDetails.optString("name",
        deviceDetails.optString("platform", deviceDetails.optString("os", "")));
    scanQRPresenter.pairDevice(publicKi, deviceDetails, name);
  }

  @Override
  public void showInvalidQRCodeUi() {
    // The presenter's callbacks can arrive off the main thread because the pairing Single is not
    // observed on it, so each UI change is posted through runOnUiThreadIfFragmentAlive.
    runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_invalid), false));
  }

  @Override
  public void showLoadingUi() {
    runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_pairing), true));
  }

  @Override
  public void showErrorUi(@NonNull final Throwable throwable) {
    runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_failed), false));
  }

  @Override
  public void onDevicePaired() {
    // After the paired status is shown, onboarding opens MainActivity as a new task that clears
    // the old one and finishes this activity. Outside onboarding it goes back as the Back key
    // would.
    runOnUiThreadIfFragmentAlive(() -> {
      showStatus(getString(R.string.scan_qr_paired), false);
      final BaseActivity activity = getBaseActivity();
      // A detached fragment has no activity; the status is still set, but no navigation happens.
      if (activity == null) {
        return;
      }
      if (getArguments() != null && getArguments().getBoolean(ONBOARDING)) {
        startActivity(new Intent(getContext(), MainActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
      } else {
        activity.onBackPressed();
      }
    });
  }

  /**
   * With loading true, the progress bar shows and the scan button is disabled, so no second scan
   * starts while pairing. With false, the bar is hidden with INVISIBLE, which keeps its layout
   * space.
   */
  private void showStatus(@NonNull final String status, final boolean loading) {
    if (statusView != null) {
      statusView.setText(status);
    }
    if (progressBar != null) {
      progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
    if (scanButton != null) {
      scanButton.setEnabled(!loading);
    }
  }

  @Module
  public static class ScanQRFragmentModule {

    @Provides
    @NonNull
    ScanQRPresenter provideScanQRPresenter(@NonNull final ScanQRModel scanQRModel,
        @NonNull final PreferenceModel preferenceModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AnalyticsModel analyticsModel, @NonNull final DatabaseModel databaseModel,
        @NonNull final SocialAnalyticsModel socialAnalyticsModel, @NonNull final EventBus eventBus,
        @NonNull final Socket socket) {
      return new ScanQRPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          scanQRModel, preferenceModel, asyncJobsObserver, analyticsModel, databaseModel,
          socialAnalyticsModel, eventBus, socket);
    }
  }

  /**
   * Reached through the app component's plus method; it adds the presenter binding to the app
   * graph for this fragment only.
   */
  @Subcomponent(modules = ScanQRFragmentModule.class)
  public interface ScanQRFragmentComponent {
    void inject(@NonNull ScanQRFragment fragment);
  }
}
