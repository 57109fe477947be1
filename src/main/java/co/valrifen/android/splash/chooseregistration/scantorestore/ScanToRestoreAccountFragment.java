/*
 * Hosts the restore-by-QR screen. The scan button starts the ZXing scanner with CaptureQRActivity,
 * and the result comes back in onActivityResult, where its text goes to the presenter. The
 * presenter answers through the four view methods, which update the status text, progress bar and
 * button, or start onboarding. The presenter is injected in onCreate through a subcomponent built
 * from the nested module. It is bound in onViewCreated once the widgets are found and unbound in
 * onDestroyView before they are dropped. Each view method hands its work to
 * runOnUiThreadIfFragmentAlive, since the view contract allows calls from any thread.
 */
package co.valrifen.android.splash.chooseregistration.scantorestore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.onboarding.OnboardingActivity;
import co.valrifen.android.onboarding.scan_qr.CaptureQRActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in with an existing account by scanning the QR code of a device where the user is signed
 * in. Once the account is on the phone, the PIN creation follows.
 */
public class ScanToRestoreAccountFragment extends BaseFragment implements ScanToRestoreAccountView {

  @Inject ScanToRestoreAccountPresenter scanToRestoreAccountPresenter;
  @Inject MykiImageLoader imageLoader;
  @Inject EventBus eventBus;
  @Inject PreferenceModel preferenceModel;

  @Nullable private TextView statusView;
  @Nullable private ProgressBar progressBar;
  @Nullable private View scanButton;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here so the presenter field is set before onViewCreated binds it. plus()
    // makes a subcomponent with a fresh module.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new ScanToRestoreAccountFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.scan_to_restore_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    statusView = view.findViewById(R.id.scan_to_restore_status_text_view);
    progressBar = view.findViewById(R.id.scan_to_restore_progress_bar);
    scanButton = view.findViewById(R.id.scan_to_restore_scan_btn);
    // The scanner is limited to QR codes, makes no beep and keeps a locked orientation.
    // forSupportFragment makes the result arrive in this fragment's onActivityResult.
    scanButton.setOnClickListener(v -> IntentIntegrator.forSupportFragment(this)
        .setCaptureActivity(CaptureQRActivity.class)
        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        .setPrompt(getString(R.string.scan_qr_prompt))
        .setBeepEnabled(false)
        .setOrientationLocked(true)
        .initiateScan());
    scanToRestoreAccountPresenter.bindView(this);
  }

  @Override
  public void onDestroyView() {
    // Unbinding comes first, so the presenter stops driving this view before its widgets are
    // nulled. The restore work it registered with disposeOnUnbindView is tied to this unbinding.
    scanToRestoreAccountPresenter.unbindView(this);
    statusView = null;
    progressBar = null;
    scanButton = null;
    super.onDestroyView();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
      @Nullable final Intent data) {
    final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    // A null result means the request code was not the scanner's, so the default handling gets it.
    // A cancelled scan still yields a result, with null contents, which the presenter ignores.
    if (result == null) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    scanToRestoreAccountPresenter.onQRCodeScanned(result.getContents());
  }

  /**
   * Each widget is checked for null because a queued update may run after onDestroyView has
   * cleared them. With loading true, the bar shows and the button is disabled, so no second scan
   * starts while the answer is awaited. With false, the bar hides and the button works again.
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

  @Override
  public void showLoadingUi() {
    runOnUiThreadIfFragmentAlive(
        () -> showStatus(getString(R.string.scan_to_restore_waiting), true));
  }

  @Override
  public void showInvalidQRCodeUi() {
    runOnUiThreadIfFragmentAlive(
        () -> showStatus(getString(R.string.scan_to_restore_invalid), false));
  }

  @Override
  public void showErrorUi() {
    runOnUiThreadIfFragmentAlive(
        () -> showStatus(getString(R.string.scan_to_restore_failed), false));
  }

  @Override
  public void goToOnboarding() {
    runOnUiThreadIfFragmentAlive(() -> {
      // NEW_TASK with CLEAR_TASK starts onboarding in a fresh task, clearing the old one so back
      // does not lead here. getActivity can be null once the fragment is detached, hence the
      // check.
      startActivity(new Intent(getContext(), OnboardingActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      final FragmentActivity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    });
  }

  @Module
  public static class ScanToRestoreAccountFragmentModule {

    @Provides
    @NonNull
    ScanToRestoreAccountPresenter provideScanToRestoreAccountPresenter(
        @NonNull final AsyncJobsObserver asyncJobsObserver, @NonNull final Socket socket,
        @NonNull final EventBus eventBus, @NonNull final PreferenceModel preferenceModel,
        @NonNull final DatabaseModel databaseModel, @NonNull final Context context) {
      // Each presenter built here gets the io and computation schedulers, and it subscribes its
      // restore work on the io one.
      return new ScanToRestoreAccountPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          asyncJobsObserver, socket, eventBus, preferenceModel, databaseModel, context);
    }
  }

  @Subcomponent(modules = ScanToRestoreAccountFragmentModule.class)
  public interface ScanToRestoreAccountFragmentComponent {
    void inject(@NonNull ScanToRestoreAccountFragment fragment);
  }
}
