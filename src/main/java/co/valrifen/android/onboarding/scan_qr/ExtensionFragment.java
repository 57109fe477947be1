package co.valrifen.android.onboarding.scan_qr;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.newmain.MainActivity;

import javax.inject.Inject;

/**
 * Invites the user to pair a browser extension or desktop app. Scanning goes on to the QR
 * scanner; skipping goes to the vault when the screen is part of onboarding, and back otherwise.
 */
public class ExtensionFragment extends BaseFragment {

  /**
   * Same key that ScanQRFragment uses; the flag is passed on when scanning starts.
   */
  private static final String ONBOARDING = "co.valrifen.android.onboarding";

  /**
   * Set in onCreate, before any view exists, so the click listeners can rely on it.
   */
  @Inject AnalyticsModel analyticsModel;

  /**
   * @param onboarding whether the screen follows the PIN creation of a new account
   */
  @NonNull
  public static ExtensionFragment newInstance(final boolean onboarding) {
    final ExtensionFragment fragment = new ExtensionFragment();
    final Bundle args = new Bundle();
    args.putBoolean(ONBOARDING, onboarding);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MykiApp.get(getContext()).appComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.extension_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.extension_scan_btn).setOnClickListener(v -> {
      analyticsModel.sendEvent("ExtensionScanQR");
      // Forwards the onboarding flag so pairing ends where skipping would.
      goToFragment(ScanQRFragment.newInstance(isOnboarding()));
    });
    view.findViewById(R.id.extension_skip_btn).setOnClickListener(v -> {
      analyticsModel.sendEvent("ExtensionSkipped");
      if (isOnboarding()) {
        goToVault();
      } else {
        // With no activity the tap does nothing.
        final BaseActivity activity = getBaseActivity();
        if (activity != null) {
          activity.onBackPressed();
        }
      }
    });
  }

  /**
   * Missing arguments count as not onboarding.
   */
  private boolean isOnboarding() {
    return getArguments() != null && getArguments().getBoolean(ONBOARDING);
  }

  /**
   * Onboarding is over: the vault replaces the onboarding screens.
   */
  private void goToVault() {
    // CLEAR_TASK together with NEW_TASK empties the task, so back from the vault cannot return to
    // the onboarding screens.
    startActivity(new Intent(getContext(), MainActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    final BaseActivity activity = getBaseActivity();
    if (activity != null) {
      activity.finish();
    }
  }
}
