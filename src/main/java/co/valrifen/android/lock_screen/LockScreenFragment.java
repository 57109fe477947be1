/*
 * Runs a PIN lock screen: ten digit buttons and a backspace feed entry to LockScreenPresenter, and
 * a fingerprint path can unlock instead, using the platform FingerprintManager on Android M and
 * later and the Spass SDK below that. The presenter answers through the LockScreenView methods
 * here (incrementBar, decrementBar, showConfirmUi, showErrorUi, goToNextPage and the fingerprint
 * hooks), and those update views on the UI thread. The boolean flags in the arguments bundle
 * choose the guide text, whether fingerprint is offered, and where goToNextPage sends the user
 * after success. The calls run in this order: inject in onCreate, bind views and the presenter in
 * onViewCreated, check fingerprint in onResume, and unbind in onDestroyView. The fields count,
 * showMiniFingerprint and onReadyIdentify carry fingerprint state between callbacks.
 */
package co.valrifen.android.lock_screen;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.autofill.MykiAutoFillLockScreenActivity;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.native_login.DisplayNLDialogEvent;
import co.valrifen.android.onboarding.scan_qr.ExtensionFragment;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.sdk.pass.SpassFingerprint.IdentifyListener;
import com.samsung.android.sdk.pass.SpassInvalidStateException;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LockScreenFragment extends BaseFragment implements LockScreenView {

  /**
   * Bundle keys for the flags set by the newInstance factories; each is read back through
   * getArguments(), and a key that was never put reads as false.
   */
  private static final String PIN_CODE_CREATED = "co.valrifen.android.pin_code_created";
  private static final String CHANGE_PIN_CODE = "co.valrifen.android.change_pin_code";
  public static final String PREVIOUS_SESSION = "co.valrifen.android.previous_session";
  public static final String NATIVE_LOGIN = "co.valrifen.android.native_login";
  /**
   * Milliseconds for a single one-digit bar step and for the success colour fade; the full-bar
   * reset animations use progressBarMax times this, halved.
   */
  private static final int ANIMATION_DURATION = 300;
  /**
   * Injected in onCreate, so it exists before onViewCreated binds the view and loads data.
   */
  @SuppressWarnings("WeakerAccess") @Inject LockScreenPresenter lockScreenPresenter;
  @SuppressWarnings("WeakerAccess") @Inject EventBus eventBus;
  /**
   * Bound in onViewCreated and cleared by unbind in onDestroyView, so animation and callback code
   * that can run after the view is gone checks these for null.
   */
  @Nullable @BindView(R.id.circle_bg) ImageView fingerprintCircle;
  @Nullable @BindView(R.id.lock_screen_guide_text_view) TextView guideView;
  @Nullable @BindView(R.id.lock_screen_backspace) ImageView backspaceView;
  @Nullable @BindView(R.id.lock_screen_owl) ImageView lockScreenOwl;
  @Nullable @BindView(R.id.lock_screen_use_pin_code_text_view) TextView usePinCode;
  @Nullable @BindView(R.id.lock_screen_progress_bar) ProgressBar progressBar;
  @Nullable @BindView(R.id.lock_screen_fingerprint) ImageView miniFingerprintIcon;
  @Nullable @BindView(R.id.fingerprint_icon) ImageView fingerprintIcon;
  @Nullable @BindView(R.id.fingerprint_title) AutofitTextView fingerprintTitle;
  @Nullable @BindView(R.id.fingerprint_info_layout) View fingerprintInfoLayout;
  @Nullable @BindView(R.id.fingerprint_icon_layout) View fingerprintIconLayout;
  /**
   * Digit buttons; the number in each field name is the digit it sends to the presenter. The
   * matching fabN_num labels are hidden and restored together with the pad.
   */
  @Nullable @BindView(R.id.fab0) FloatingActionButton fab0;
  @Nullable @BindView(R.id.fab1) FloatingActionButton fab1;
  @Nullable @BindView(R.id.fab2) FloatingActionButton fab2;
  @Nullable @BindView(R.id.fab3) FloatingActionButton fab3;
  @Nullable @BindView(R.id.fab4) FloatingActionButton fab4;
  @Nullable @BindView(R.id.fab5) FloatingActionButton fab5;
  @Nullable @BindView(R.id.fab6) FloatingActionButton fab6;
  @Nullable @BindView(R.id.fab7) FloatingActionButton fab7;
  @Nullable @BindView(R.id.fab8) FloatingActionButton fab8;
  @Nullable @BindView(R.id.fab9) FloatingActionButton fab9;
  @Nullable @BindView(R.id.fab0_num) TextView fab0_numView;
  @Nullable @BindView(R.id.fab1_num) TextView fab1_numView;
  @Nullable @BindView(R.id.fab2_num) TextView fab2_numView;
  @Nullable @BindView(R.id.fab3_num) TextView fab3_numView;
  @Nullable @BindView(R.id.fab4_num) TextView fab4_numView;
  @Nullable @BindView(R.id.fab5_num) TextView fab5_numView;
  @Nullable @BindView(R.id.fab6_num) TextView fab6_numView;
  @Nullable @BindView(R.id.fab7_num) TextView fab7_numView;
  @Nullable @BindView(R.id.fab8_num) TextView fab8_numView;
  @Nullable @BindView(R.id.fab9_num) TextView fab9_numView;
  /**
   * Assigned in onViewCreated; onDestroyView still checks it for null in case the view was never
   * bound.
   */
  @NonNull private Unbinder unbinder;
  /**
   * PIN length as given by the presenter; the bar's real maximum is this times 1000, so each digit
   * fills 1000 units and animations have room to move smoothly.
   */
  private int progressBarMax;
  /**
   * Decides whether showPinCodeLayout brings back the small fingerprint icon; it is set true once
   * a fingerprint reader is usable and false after too many failures.
   */
  private boolean showMiniFingerprint;

  /**
   * True while a Spass identify dialog is armed, so allowSamsungFingerprint does not start a
   * second one; it is cleared when identify finishes or arming throws.
   */
  private boolean onReadyIdentify = false;
  /**
   * Number of failed platform fingerprint attempts. Once it reaches 4, allowFingerprint and
   * onAuthenticationFailed switch to the PIN pad.
   */
  private int count = 0;
  /**
   * Spass result callback. The two success statuses unlock just as a platform fingerprint success
   * does; every other status only ends the attempt and leaves the layout as it is.
   */
  @NonNull private IdentifyListener identifyListener = new IdentifyListener() {
    public void onFinished(final int eventStatus) {
      // Cleared first, so a later allowSamsungFingerprint call can arm a new attempt whatever the
      // outcome was.
      onReadyIdentify = false;
      switch (eventStatus) {
        case SpassFingerprint.STATUS_AUTHENTIFICATION_SUCCESS:
        case SpassFingerprint.STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS:
          // In change-PIN mode a fingerprint replaces entering the old PIN, so the presenter
          // continues the flow instead of this screen leaving.
          if (getArguments().getBoolean(CHANGE_PIN_CODE)) {
            lockScreenPresenter.fingerprintSuccess();
          } else {
            goToNextPage(true);
          }
          break;
        case SpassFingerprint.STATUS_AUTHENTIFICATION_FAILED:
        case SpassFingerprint.STATUS_TIMEOUT_FAILED:
        case SpassFingerprint.STATUS_QUALITY_FAILED:
        case SpassFingerprint.STATUS_USER_CANCELLED:
        case SpassFingerprint.STATUS_BUTTON_PRESSED:
        case SpassFingerprint.STATUS_OPERATION_DENIED:
        case SpassFingerprint.STATUS_SENSOR_FAILED:
        default:
          break;
      }

    }

    public void onReady() {
      Timber.d("Identify state is ready!");
    }

    public void onStarted() {
      Timber.d("Fingerprint Sensor Touched!");
    }

  };

  /**
   * Leaves PREVIOUS_SESSION and NATIVE_LOGIN unset, so goToNextPage treats both as false.
   */
  @NonNull
  public static LockScreenFragment newInstance(boolean createPin, boolean changePin) {
    LockScreenFragment lockScreenFragment = new LockScreenFragment();
    Bundle args = new Bundle();
    args.putBoolean(PIN_CODE_CREATED, createPin);
    args.putBoolean(CHANGE_PIN_CODE, changePin);
    lockScreenFragment.setArguments(args);
    return lockScreenFragment;
  }

  @NonNull
  public static LockScreenFragment newInstance(boolean createPin, boolean changePin, boolean
      previousSession, boolean isNativeLogin) {
    LockScreenFragment lockScreenFragment = new LockScreenFragment();
    Bundle args = new Bundle();
    args.putBoolean(PIN_CODE_CREATED, createPin);
    args.putBoolean(CHANGE_PIN_CODE, changePin);
    args.putBoolean(PREVIOUS_SESSION, previousSession);
    args.putBoolean(NATIVE_LOGIN, isNativeLogin);
    lockScreenFragment.setArguments(args);
    return lockScreenFragment;
  }

  /**
   * Autofill entry: a PIN is taken as already created, so the screen always unlocks. The literal
   * "autoFill" key must match the one read in goToNextPage.
   */
  @NonNull
  public static LockScreenFragment newInstance(boolean autofill) {
    LockScreenFragment lockScreenFragment = new LockScreenFragment();
    Bundle args = new Bundle();
    args.putBoolean(PIN_CODE_CREATED, true);
    args.putBoolean(CHANGE_PIN_CODE, false);
    args.putBoolean(PREVIOUS_SESSION, false);
    args.putBoolean(NATIVE_LOGIN, false);
    args.putBoolean("autoFill", autofill);
    lockScreenFragment.setArguments(args);
    return lockScreenFragment;
  }

  /**
   * Only forwards the tap; the presenter decides whether a digit is removed and calls
   * decrementBar.
   */
  @OnClick(R.id.lock_screen_backspace)
  @SuppressWarnings("unused")
  void onBackSpaceClicked() {
    lockScreenPresenter.onBackSpaceClicked();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds the fragment subcomponent with LockScreenFragmentModule and injects it;
    // lockScreenPresenter and eventBus can be used from this point on.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new LockScreenFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.lock_screen_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run first, because every view access below needs the bound fields.
    unbinder = ButterKnife.bind(this, view);

    final Window window = getBaseActivity().getWindow();

    // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the
    // flag is added before the colour.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryOpaque));

    // Reset so the pad keeps the small fingerprint icon hidden until a fingerprint check finds a
    // usable reader.
    showMiniFingerprint = false;
    setupFabColor();
    setupFabClicks();

    // Change mode asks for the old PIN. Otherwise PIN_CODE_CREATED picks between entering the
    // existing PIN and creating a new one.
    if (getArguments().getBoolean(CHANGE_PIN_CODE)) {
      guideView.setText(getString(R.string.enter_your_old_pin_code));
    } else {
      guideView.setText(getString(getArguments().getBoolean(PIN_CODE_CREATED)
          ? R.string.enter_your_passcode
          : R.string.create_pin_code));
    }

    // The view is bound before loadData, so callbacks such as setProgressBarMax that the loading
    // triggers have a target.
    lockScreenPresenter.bindView(this);

    lockScreenPresenter.loadData(getArguments().getBoolean(PIN_CODE_CREATED),
        getArguments().getBoolean(CHANGE_PIN_CODE));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the fingerprint check is redone each time the screen returns to the
    // foreground.
    setupAuth();
  }

  /**
   * Gives every digit button the same colorPrimary background tint.
   */
  private void setupFabColor() {
    fab0.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab5.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab6.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab7.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab8.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
    fab9.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
        R.color.colorPrimary)));
  }

  private void setupFabClicks() {
    // Ignores taps once the bar is full. With progressBarMax 4 the max is 4000: taps count while
    // progress is below 4000, and a fifth digit is dropped.
    fab0.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(0);
      }
    });

    fab1.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(1);
      }
    });

    fab2.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(2);
      }
    });

    fab3.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(3);
      }
    });

    fab4.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(4);
      }
    });

    fab5.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(5);
      }
    });

    fab6.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(6);
      }
    });

    fab7.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(7);
      }
    });

    fab8.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(8);
      }
    });

    fab9.setOnClickListener(v -> {
      if (progressBar.getProgress() < progressBarMax * 1000) {
        lockScreenPresenter.onNumberClick(9);
      }
    });

    // Lets the user leave the fingerprint layout and type the PIN instead.
    usePinCode.setOnClickListener(v -> showPinCodeLayout());

    // On M and later, platform authentication was already started by allowFingerprint, so this
    // only shows its layout; older devices arm Spass here.
    miniFingerprintIcon.setOnClickListener(v -> {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        showFingerprintLayout();
      } else {
        allowSamsungFingerprint();
      }
    });
  }

  private void setupAuth() {
    final KeyguardManager keyguardManager =
        (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);

    // Without a secure keyguard the method stops here, and no fingerprint route is offered.
    if (!keyguardManager.isKeyguardSecure()) {
      warnDeviceNotSecure();
      return;
    }

    // Fingerprint use is only asked about when a PIN already exists; while a PIN is being created,
    // the pad alone is used.
    if (getArguments().getBoolean(PIN_CODE_CREATED)) {
      lockScreenPresenter.getUseFingerprint();
    }
  }

  /**
   * Hides the pad, its labels and the other PIN views, then fades in the fingerprint views over
   * 200 ms. Each faded view is made VISIBLE only in onAnimationEnd, and the null checks there
   * cover a view destroyed during the fade.
   */
  @TargetApi(Build.VERSION_CODES.M)
  private void showFingerprintLayout() {
    // Remove pad
    fab0.setVisibility(View.INVISIBLE);
    fab1.setVisibility(View.INVISIBLE);
    fab2.setVisibility(View.INVISIBLE);
    fab3.setVisibility(View.INVISIBLE);
    fab4.setVisibility(View.INVISIBLE);
    fab5.setVisibility(View.INVISIBLE);
    fab6.setVisibility(View.INVISIBLE);
    fab7.setVisibility(View.INVISIBLE);
    fab8.setVisibility(View.INVISIBLE);
    fab9.setVisibility(View.INVISIBLE);

    // Remove numbers
    fab0_numView.setVisibility(View.INVISIBLE);
    fab1_numView.setVisibility(View.INVISIBLE);
    fab2_numView.setVisibility(View.INVISIBLE);
    fab3_numView.setVisibility(View.INVISIBLE);
    fab4_numView.setVisibility(View.INVISIBLE);
    fab5_numView.setVisibility(View.INVISIBLE);
    fab6_numView.setVisibility(View.INVISIBLE);
    fab7_numView.setVisibility(View.INVISIBLE);
    fab8_numView.setVisibility(View.INVISIBLE);
    fab9_numView.setVisibility(View.INVISIBLE);

    backspaceView.setVisibility(View.INVISIBLE);
    guideView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
    miniFingerprintIcon.setVisibility(View.INVISIBLE);
    lockScreenOwl.setVisibility(View.INVISIBLE);

    fingerprintInfoLayout.animate().alpha(1.0f).setDuration(200).setListener(new Animator
        .AnimatorListener() {
      @Override
      public void onAnimationStart(@NonNull Animator animator) {

      }

      @Override
      public void onAnimationEnd(@NonNull Animator animator) {
        if (fingerprintInfoLayout != null) {
          fingerprintInfoLayout.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationCancel(@NonNull Animator animator) {

      }

      @Override
      public void onAnimationRepeat(@NonNull Animator animator) {

      }
    });

    fingerprintIconLayout.animate().alpha(1.0f).setDuration(200).setListener(new Animator
        .AnimatorListener() {
      @Override
      public void onAnimationStart(@NonNull Animator animator) {

      }

      @Override
      public void onAnimationEnd(@NonNull Animator animator) {
        if (fingerprintInfoLayout != null) {
          fingerprintIconLayout.setVisibility(View.VISIBLE);
        }
        if (fingerprintCircle != null) {
          fingerprintCircle.setVisibility(View.VISIBLE);
        }
        if (fingerprintIcon != null) {
          fingerprintIcon.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationCancel(@NonNull Animator animator) {

      }

      @Override
      public void onAnimationRepeat(@NonNull Animator animator) {

      }
    });

    usePinCode.animate().alpha(1.0f).setDuration(200).setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(@NonNull Animator animator) {

      }

      @Override
      public void onAnimationEnd(@NonNull Animator animator) {
        if (usePinCode != null) {
          usePinCode.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationCancel(@NonNull Animator animator) {

      }

      @Override
      public void onAnimationRepeat(@NonNull Animator animator) {

      }
    });
  }

  /**
   * Reverses showFingerprintLayout by hiding the fingerprint views and restoring the pad; the
   * small fingerprint icon comes back only when showMiniFingerprint is set.
   */
  @Override
  public void showPinCodeLayout() {
    fingerprintInfoLayout.setVisibility(View.INVISIBLE);
    fingerprintIconLayout.setVisibility(View.INVISIBLE);
    fingerprintIcon.setVisibility(View.INVISIBLE);
    fingerprintCircle.setVisibility(View.INVISIBLE);
    usePinCode.setVisibility(View.INVISIBLE);

    // Restore pad
    fab0.setVisibility(View.VISIBLE);
    fab1.setVisibility(View.VISIBLE);
    fab2.setVisibility(View.VISIBLE);
    fab3.setVisibility(View.VISIBLE);
    fab4.setVisibility(View.VISIBLE);
    fab5.setVisibility(View.VISIBLE);
    fab6.setVisibility(View.VISIBLE);
    fab7.setVisibility(View.VISIBLE);
    fab8.setVisibility(View.VISIBLE);
    fab9.setVisibility(View.VISIBLE);

    // Restore numbers
    fab0_numView.setVisibility(View.VISIBLE);
    fab1_numView.setVisibility(View.VISIBLE);
    fab2_numView.setVisibility(View.VISIBLE);
    fab3_numView.setVisibility(View.VISIBLE);
    fab4_numView.setVisibility(View.VISIBLE);
    fab5_numView.setVisibility(View.VISIBLE);
    fab6_numView.setVisibility(View.VISIBLE);
    fab7_numView.setVisibility(View.VISIBLE);
    fab8_numView.setVisibility(View.VISIBLE);
    fab9_numView.setVisibility(View.VISIBLE);

    backspaceView.setVisibility(View.VISIBLE);
    guideView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    if (showMiniFingerprint) {
      miniFingerprintIcon.setVisibility(View.VISIBLE);
    }
    lockScreenOwl.setVisibility(View.VISIBLE);
  }

  /**
   * With the fingerprint permission missing, the pad is shown together with a toast.
   */
  private void suggestTurnOnFingerprintAuth() {
    showPinCodeLayout();
    Toast.makeText(getContext(), "Fingerprint authentication permission not enabled",
        Toast.LENGTH_LONG).show();
  }

  /**
   * Used when there is no hardware or no enrolled finger; it falls back to the pad without a
   * message.
   */
  private void suggestToAddFingerprints() {
    showPinCodeLayout();
  }

  /**
   * progress is the number of digits now entered. Entering the first digit resets the tint to
   * colorAccent, which undoes the red left by showErrorUi. Example: progress 2 animates from 1000
   * to 2000.
   */
  @Override
  public void incrementBar(int progress) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (progress == 1) {
        progressBar.setProgressTintList(
            ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent)));
      }

      ProgressBarAnimation progressBarAnimation =
          new ProgressBarAnimation(progressBar, (progress - 1) * 1000, progress * 1000);
      progressBarAnimation.setDuration(ANIMATION_DURATION);
      progressBar.startAnimation(progressBarAnimation);
    });
  }

  @Override
  public void decrementBar(int progress) {
    // progress is the count after a removal, so the bar animates down one step. Example: progress
    // 2 goes from 3000 to 2000.
    runOnUiThreadIfFragmentAlive(() -> {
      final ProgressBarAnimation progressBarAnimation =
          new ProgressBarAnimation(progressBar, (progress + 1) * 1000, progress * 1000);
      progressBarAnimation.setDuration(ANIMATION_DURATION);
      progressBar.startAnimation(progressBarAnimation);
    });
  }

  /**
   * Shows the success text and fades the owl from fg_finger to colorAccent, also fading the
   * fingerprint icons when fingerprint is true. The next screen is chosen only when the fade ends.
   */
  @Override
  public void goToNextPage(boolean fingerprint) {
    runOnUiThreadIfFragmentAlive(() -> {
      guideView.setText(getString(R.string.success));

      final ValueAnimator valueAnimator =
          ValueAnimator.ofArgb(ContextCompat.getColor(getContext(), R.color.fg_finger),
              ContextCompat.getColor(getContext(), R.color.colorAccent));
      valueAnimator.addUpdateListener(animation -> {
        if (fingerprint) {
          if (fingerprintIcon != null) {
            fingerprintIcon.setColorFilter((int) animation.getAnimatedValue());
          }
          if (miniFingerprintIcon != null) {
            miniFingerprintIcon.setColorFilter((int) animation.getAnimatedValue());
          }
        }
        if (lockScreenOwl != null) {
          lockScreenOwl.setColorFilter((int) animation.getAnimatedValue());
        }
      });
      valueAnimator.setDuration(ANIMATION_DURATION);
      valueAnimator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(@NonNull Animator animator) {}

        @Override
        public void onAnimationEnd(@NonNull Animator animator) {
          // The flags are checked in order, and CHANGE_PIN_CODE comes first: after a PIN change
          // this screen simply backs out.
          if (getArguments().getBoolean(CHANGE_PIN_CODE)) {
            final BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) baseActivity.onBackPressed();

          } else if (getArguments().getBoolean(PIN_CODE_CREATED)) {
            // With a PIN already created, the native-login flag posts the dialog event and goes
            // back, and autofill calls onSuccess on the host (the cast needs the host to be that
            // activity). A previous session does nothing more, and any other case opens
            // MainActivity on a cleared stack.
            if (getArguments().getBoolean(NATIVE_LOGIN)) {
              final DisplayNLDialogEvent event = DisplayNLDialogEvent.builder().build();
              Timber.d("---> Event %s", event.toString());
              eventBus.post(event);

              final BaseActivity baseActivity = getBaseActivity();
              if (baseActivity != null) baseActivity.onBackPressed();

            } else if (getArguments().getBoolean("autoFill")) {
              final MykiAutoFillLockScreenActivity baseActivity =
                  (MykiAutoFillLockScreenActivity) getBaseActivity();
              if (baseActivity != null) baseActivity.onSuccess();

            } else if (getArguments().getBoolean(PREVIOUS_SESSION)) {
              // do nothing
            } else {
              startActivity(new Intent(getContext(), MainActivity.class).addFlags(
                  Intent.FLAG_ACTIVITY_CLEAR_TOP
                      | Intent.FLAG_ACTIVITY_NEW_TASK));
              final BaseActivity baseActivity = getBaseActivity();
              if (baseActivity != null) baseActivity.finish();
            }
            // Runs after every one of the created-PIN branches above, so the host activity is
            // finished in each of them.
            getActivity().finish();
          } else if (lockScreenPresenter.isDesktopAppPaired()) {
            startActivity(new Intent(getContext(), MainActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK));
            final BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) baseActivity.finish();
          } else {
            goToFragment(ExtensionFragment.newInstance(true));
          }
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animator) {}

        @Override
        public void onAnimationRepeat(@NonNull Animator animator) {}
      });
      valueAnimator.start();
    });
  }

  /**
   * Every activity started from this fragment uses a fade transition instead of the default one.
   */
  @Override
  public void startActivity(final Intent intent) {
    super.startActivity(intent);
    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * Prompts for the new PIN again and empties the bar from full to 0 over progressBarMax * 300 / 2
   * ms; for example, 4 digits take 600 ms.
   */
  @Override
  public void showConfirmUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      guideView.setText(getString(R.string.retype_new_pin_code));
      final ProgressBarAnimation progressBarAnimation =
          new ProgressBarAnimation(progressBar, progressBarMax * 1000, 0);
      progressBarAnimation.setDuration(progressBarMax * ANIMATION_DURATION / 2);
      progressBar.startAnimation(progressBarAnimation);
    });
  }

  /**
   * Stores the length used by the tap guards and sets the bar's scaled maximum; for example, 6
   * becomes 6000.
   */
  @Override
  public void setProgressBarMax(int progressBarMax) {
    runOnUiThreadIfFragmentAlive(() -> {
      this.progressBarMax = progressBarMax;
      progressBar.setMax(progressBarMax * 1000);
    });
  }

  /**
   * Brings back the pad, prompts for a new PIN, and empties the bar the same way showConfirmUi
   * does.
   */
  @Override
  public void showCreateNewPinCode() {
    runOnUiThreadIfFragmentAlive(() -> {
      showPinCodeLayout();
      guideView.setText(getString(R.string.create_pin_code));
      final ProgressBarAnimation progressBarAnimation =
          new ProgressBarAnimation(progressBar, progressBarMax * 1000, 0);
      progressBarAnimation.setDuration(progressBarMax * ANIMATION_DURATION / 2);
      progressBar.startAnimation(progressBarAnimation);
    });
  }

  /**
   * Platform fingerprint path on M and later; older releases go to the Spass path.
   */
  @Override
  public void allowFingerprint() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Timber.v("checking if fingerprint is available");

      runOnUiThreadIfFragmentAlive(() -> {
        // After four recorded failures, fingerprint is no longer offered on later calls, and only
        // the pad is shown.
        if (count >= 4) {
          showMiniFingerprint = false;
          showPinCodeLayout();
          return;
        }
        final FingerprintManager fingerprintManager =
            (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT)
            != PackageManager.PERMISSION_GRANTED) {
          suggestTurnOnFingerprintAuth();
          return;
        }
        // Set before the manager checks, so even the null-manager fallback shows the pad with the
        // small icon.
        showMiniFingerprint = true;
        if (fingerprintManager == null) {
          showPinCodeLayout();
        } else if (fingerprintManager.isHardwareDetected()
            && fingerprintManager.hasEnrolledFingerprints()) {
          showFingerprintLayout();
        } else {
          suggestToAddFingerprints();
          return;
        }
        // The key is generated before the cipher is requested, and that cipher is wrapped as the
        // CryptoObject for authentication.
        Heimdallr.generateAESKeyStoreKi();
        FingerprintManager.CryptoObject cryptoObject =
            new FingerprintManager.CryptoObject(Heimdallr.getAESCipher());
        // A new handler, with its own cancellation signal, is created for each call.
        new FingerprintHandler(getContext()).startAuth(fingerprintManager, cryptoObject);
      });
    } else {
      allowSamsungFingerprint();
    }
  }

  /**
   * Fingerprint path for devices before M. The SDK setup and its calls are wrapped so that an
   * unsupported device falls back to the pad.
   */
  @Override
  public void allowSamsungFingerprint() {
    Timber.v("checking if fingerprint is available");

    runOnUiThreadIfFragmentAlive(() -> {
      try {
        final SpassFingerprint spassFingerprint =
            new SpassFingerprint(getContext());
        final Spass spass = new Spass();
        spass.initialize(getContext());

        // Arms identify only when no attempt is pending, the device has the fingerprint feature,
        // and a finger is registered; otherwise the pad is shown.
        if (!onReadyIdentify && spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT)
            && spassFingerprint.hasRegisteredFinger()) {
          showMiniFingerprint = true;
          miniFingerprintIcon.setVisibility(View.VISIBLE);
          try {
            // Set before starting, so each exception branch below can reset it.
            onReadyIdentify = true;
            spassFingerprint.startIdentifyWithDialog(getContext(), identifyListener, false);
            Timber.i("Listener armed and ready!");
          } catch (SpassInvalidStateException ise) {
            onReadyIdentify = false;
            // Only the operation-denied type is logged; other invalid-state types are dropped
            // quietly, with the flag already reset.
            if (ise.getType() == SpassInvalidStateException.STATUS_OPERATION_DENIED) {
              Timber.e(ise, "Exception: ");
            }
          } catch (IllegalStateException ise) {
            onReadyIdentify = false;
            Timber.e(ise, "Exception: ");
          }
        } else {
          showPinCodeLayout();
        }
      } catch (SsdkUnsupportedException | UnsupportedOperationException e) {
        Timber.w(e, "Failed to initialize SPass: ");
        showPinCodeLayout();
      }
    });
  }

  @Override
  public void showLoadingUi() {
    runOnUiThreadIfFragmentAlive(() -> guideView.setText(getString(R.string.validating_pin)));
  }

  /**
   * Change mode and PIN creation show create_pin_code_error, while unlocking an existing PIN shows
   * try_again. The bar turns red and empties over progressBarMax * 300 / 2 ms.
   */
  @Override
  public void showErrorUi(@NonNull Throwable throwable) {
    runOnUiThreadIfFragmentAlive(() -> {
      guideView.setText(getArguments().getBoolean(CHANGE_PIN_CODE)
          ? getString(R.string.create_pin_code_error)
          : getString(getArguments().getBoolean(PIN_CODE_CREATED) ? R.string.try_again :
              R.string.create_pin_code_error));
      progressBar.setProgressTintList(
          ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
      final ProgressBarAnimation progressBarAnimation =
          new ProgressBarAnimation(progressBar, progressBarMax * 1000, 0);
      progressBarAnimation.setDuration(progressBarMax * ANIMATION_DURATION / 2);
      progressBar.startAnimation(progressBarAnimation);
    });
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound before the views are released, so it stops calling into views that
    // are about to be cleared.
    lockScreenPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Sets the bar's progress linearly between two values as the animation runs. Example: from 1000
   * to 2000 at interpolated time 0.5 gives 1500.
   */
  private class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private float from;
    private float to;

    ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
      super();
      this.progressBar = progressBar;
      this.from = from;
      this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      final float value = from + (to - from) * interpolatedTime;
      progressBar.setProgress((int) value);
    }
  }

  /**
   * Callback for one platform fingerprint authentication; its results are passed to the UI thread
   * through the fragment.
   */
  @TargetApi(Build.VERSION_CODES.M)
  private class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    private CancellationSignal cancellationSignal;
    private Context appContext;

    FingerprintHandler(final Context context) {
      appContext = context;
    }

    void startAuth(@NonNull final FingerprintManager manager,
        FingerprintManager.CryptoObject cryptoObject) {
      cancellationSignal = new CancellationSignal();

      // The permission is checked again here because authenticate requires it; when it is missing,
      // nothing starts.
      if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.USE_FINGERPRINT)
          != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      if (manager != null) {
        // Flags are 0 and the handler is null, so the callbacks arrive on the main looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
      }
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
      runOnUiThreadIfFragmentAlive(() -> {
        fingerprintTitle.setText(R.string.try_again);
        fingerprintTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
      });
    }

    @Override
    public void onAuthenticationFailed() {
      runOnUiThreadIfFragmentAlive(() -> {
        fingerprintTitle.setText(R.string.try_again);
        fingerprintTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        if (count >= 4) {
          showMiniFingerprint = false;
          showPinCodeLayout();
        }
        count++;
      });
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
      runOnUiThreadIfFragmentAlive(() -> {
        if (getArguments().getBoolean(CHANGE_PIN_CODE)) {
          lockScreenPresenter.fingerprintSuccess();
        } else {
          fingerprintTitle.setText(R.string.unlocking_vault);
          fingerprintTitle.setTextSize(20);
          fingerprintTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
          goToNextPage(true);
        }
      });
    }
  }

  @SuppressWarnings("EmptyMethod")
  private void warnDeviceNotSecure() {
  }

  /**
   * Provides the presenter, giving it the Rx io and computation schedulers together with the
   * shared models.
   */
  @Module
  public static class LockScreenFragmentModule {
    @Provides
    @NonNull
    LockScreenPresenter provideLockScreenPresenter(@NonNull DatabaseModel databaseModel,
        @NonNull PreferenceModel preferenceModel, @NonNull AsyncJobsObserver asyncJobsObserver,
        @NonNull AnalyticsModel analyticsModel) {
      return new LockScreenPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          databaseModel,
          preferenceModel,
          asyncJobsObserver,
          analyticsModel);
    }
  }

  @Subcomponent(modules = {LockScreenFragmentModule.class})
  public interface LockScreenFragmentComponent {
    void inject(@NonNull LockScreenFragment fragment);
  }
}
