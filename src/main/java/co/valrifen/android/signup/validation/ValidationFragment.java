/*
 * Runs the code step of sign-up. The arguments set in newInstance carry the number, country and
 * wait time. The view sends the typed code to the presenter once it has CODE_LENGTH characters,
 * and the presenter answers through the ValidationView callbacks. Those callbacks do their work
 * through runOnUiThreadIfFragmentAlive and null-check every view field, since onDestroyView clears
 * the fields. A CountDownTimer hides the resend button until the wait runs out, and a newly sent
 * code restarts it with the timeout it came with. The nested module and subcomponent build the
 * presenter and its model for onCreate to inject.
 */
package co.valrifen.android.signup.validation;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.onboarding.OnboardingActivity;
import co.valrifen.android.signup.SignUpActivity;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The code the server texted to the number. The sixth digit sends it; a right code stores the
 * account and the PIN creation follows. A new code can be asked for once the last one's time is
 * up.
 */
public class ValidationFragment extends BaseFragment implements ValidationView {

  /**
   * Bundle keys for the arguments. phoneNumber(), countryCode() and onViewCreated read these back
   * and assume the fragment was built by newInstance.
   */
  private static final String PHONE_NUMBER = "co.valrifen.android.phone_number";
  private static final String COUNTRY_CODE = "co.valrifen.android.country_code";
  private static final String EXISTING = "co.valrifen.android.existing";
  private static final String IS_CALL = "co.valrifen.android.is_call";
  private static final String TIMEOUT = "co.valrifen.android.timeout";

  @Inject ValidationPresenter validationPresenter;
  @Inject PreferenceModel preferenceModel;

  @Nullable private EditText codeEditText;
  @Nullable private TextView errorView;
  @Nullable private TextView timerView;
  @Nullable private View resendButton;
  @Nullable private ProgressBar progressBar;
  /**
   * Held so that a restart or onDestroyView can cancel a countdown that is still running.
   */
  @Nullable private CountDownTimer resendTimer;

  /**
   * @param existing whether the number has an account already
   * @param isCall whether the code comes by a call
   * @param timeOut seconds until a new code may be asked for
   */
  @NonNull
  public static ValidationFragment newInstance(@NonNull final String phoneNumber,
      @NonNull final String countryISOCode, final boolean existing, final boolean isCall,
      final int timeOut) {
    final ValidationFragment fragment = new ValidationFragment();
    final Bundle args = new Bundle();
    args.putString(PHONE_NUMBER, phoneNumber);
    args.putString(COUNTRY_CODE, countryISOCode);
    args.putBoolean(EXISTING, existing);
    args.putBoolean(IS_CALL, isCall);
    args.putInt(TIMEOUT, timeOut);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each onCreate builds a new module and subcomponent. The provides methods carry no scope, so
    // every injection gets a fresh presenter and a fresh model.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new ValidationFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.validation_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    codeEditText = view.findViewById(R.id.validation_code_et);
    errorView = view.findViewById(R.id.validation_error_text_view);
    timerView = view.findViewById(R.id.validation_timer_text_view);
    resendButton = view.findViewById(R.id.validation_resend_btn);
    progressBar = view.findViewById(R.id.validation_progress_bar);

    final TextView bodyView = view.findViewById(R.id.validation_body_text_view);
    // The body text is formatted with the number from the arguments. If the key is missing, the
    // fallback in phoneNumber() is used instead.
    bodyView.setText(getString(R.string.validation_body, phoneNumber()));

    codeEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(@NonNull final Editable s) {
        // Sends on every edit that leaves exactly CODE_LENGTH characters. Typing the last digit
        // sends, and deleting one digit and typing it again sends again. Shorter or longer text
        // sends nothing. Clearing the field after a wrong code also fires this watcher, this time
        // with an empty text.
        if (s.length() == ValidationPresenter.CODE_LENGTH) {
          validationPresenter.validateCode(phoneNumber(), countryCode(), s.toString());
        }
      }
    });
    resendButton.setOnClickListener(v -> validationPresenter.resendCode(phoneNumber()));

    // Paired with unbindView in onDestroyView, so the presenter holds this view only while the
    // view fields exist.
    validationPresenter.bindView(this);
    // Starts the wait passed to newInstance. A value of 0 or less shows the resend button at once.
    startResendTimer(getArguments().getInt(TIMEOUT));
  }

  @Override
  public void onResume() {
    super.onResume();
    final FragmentActivity activity = getActivity();
    // Only a SignUpActivity host is told about this fragment. Any other host skips the call.
    if (activity instanceof SignUpActivity) {
      ((SignUpActivity) activity).setValidationFragment(this);
    }
  }

  @Override
  public void onDestroyView() {
    // Unbinding and cancelling the timer come before the fields are cleared, so presenter
    // callbacks and ticks stop first. The view fields are then dropped, so a fragment kept on the
    // back stack holds no destroyed views.
    validationPresenter.unbindView(this);
    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer = null;
    }
    codeEditText = null;
    errorView = null;
    timerView = null;
    resendButton = null;
    progressBar = null;
    super.onDestroyView();
  }

  /**
   * Back returns to the phone number, where another number can be given.
   */
  public void onBackPressed() {
    final FragmentActivity activity = getActivity();
    // Pops only when the back stack has an entry. With an empty stack, the press does nothing
    // here.
    if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
      activity.getSupportFragmentManager().popBackStack();
    }
  }

  @NonNull
  private String phoneNumber() {
    return getArguments().getString(PHONE_NUMBER, "");
  }

  @NonNull
  private String countryCode() {
    return getArguments().getString(COUNTRY_CODE, "");
  }

  private void startResendTimer(final int seconds) {
    // Cancels a running countdown first, so two timers never write to the same views when a new
    // code restarts the wait.
    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer = null;
    }
    if (seconds <= 0) {
      showResend();
      return;
    }
    if (resendButton != null) {
      resendButton.setVisibility(View.GONE);
    }
    // For example, 30 seconds gives a 30000 ms timer that ticks every 1000 ms. A tick with 29500
    // ms left shows ceil(29.5) = 30, and one with 400 ms left shows 1. The label never reads 0
    // before onFinish shows the button.
    resendTimer = new CountDownTimer(seconds * 1000L, 1000L) {
      @Override
      public void onTick(final long millisUntilFinished) {
        if (timerView != null) {
          timerView.setText(getString(R.string.validation_resend_in,
              (int) Math.ceil(millisUntilFinished / 1000.0)));
        }
      }

      @Override
      public void onFinish() {
        showResend();
      }
    };
    resendTimer.start();
  }

  /**
   * Also called by showCodeExpiredUi, which offers a new code at once without waiting for the
   * countdown to end.
   */
  private void showResend() {
    if (timerView != null) {
      timerView.setText("");
    }
    if (resendButton != null) {
      resendButton.setVisibility(View.VISIBLE);
    }
  }

  private void showMessage(@NonNull final String message, final boolean clearCode) {
    if (progressBar != null) {
      // INVISIBLE rather than GONE keeps the space the bar takes in the layout.
      progressBar.setVisibility(View.INVISIBLE);
    }
    if (errorView != null) {
      errorView.setText(message);
    }
    // showErrorUi passes false, so the typed code stays. Wrong, expired and newly sent codes all
    // clear it.
    if (clearCode && codeEditText != null) {
      codeEditText.setText("");
    }
  }

  @Override
  public void showLoadingUi() {
    // Clears any earlier message as the request starts, so an old error is not shown next to the
    // progress bar.
    runOnUiThreadIfFragmentAlive(() -> {
      if (errorView != null) {
        errorView.setText("");
      }
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void showWrongCodeUi() {
    runOnUiThreadIfFragmentAlive(
        () -> showMessage(getString(R.string.validation_wrong_code), true));
  }

  @Override
  public void showCodeExpiredUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      showMessage(getString(R.string.validation_code_expired), true);
      showResend();
    });
  }

  @Override
  public void showErrorUi() {
    runOnUiThreadIfFragmentAlive(() -> showMessage(getString(R.string.verify_error), false));
  }

  @Override
  public void showCodeSentUi(final int timeout) {
    runOnUiThreadIfFragmentAlive(() -> {
      showMessage(getString(R.string.validation_code_sent), true);
      // Restarts the wait with the timeout of the new send. This hides the resend button again
      // unless the timeout is 0 or less.
      startResendTimer(timeout);
    });
  }

  @Override
  public void goToOnboarding() {
    runOnUiThreadIfFragmentAlive(() -> {
      // NEW_TASK with CLEAR_TASK removes the sign-up screens from the task, so back from
      // onboarding cannot return to them. The host activity is finished as well.
      startActivity(new Intent(getContext(), OnboardingActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      final FragmentActivity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    });
  }

  @Module
  public static class ValidationFragmentModule {

    @Provides
    @NonNull
    ValidationModel provideValidationModel(@NonNull final Socket socket,
        @NonNull final EventBus eventBus, @NonNull final RealmConfiguration realmConfiguration,
        @NonNull final PreferenceModel preferenceModel,
        @NonNull final DatabaseModel databaseModel) {
      return new ValidationModel(socket, eventBus, realmConfiguration, preferenceModel,
          databaseModel);
    }

    @Provides
    @NonNull
    ValidationPresenter provideValidationPresenter(@NonNull final EventBus eventBus,
        @NonNull final ValidationModel validationModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final SocialAnalyticsModel socialAnalyticsModel,
        @NonNull final PreferenceModel preferenceModel) {
      // The io and computation schedulers are handed in through PresenterConfiguration rather than
      // chosen inside the presenter.
      return new ValidationPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          eventBus, validationModel, asyncJobsObserver, analyticsModel, socialAnalyticsModel,
          preferenceModel);
    }
  }

  /**
   * Reached through appComponent().plus(module) in onCreate. Its inject method fills
   * validationPresenter and preferenceModel.
   */
  @Subcomponent(modules = ValidationFragmentModule.class)
  public interface ValidationFragmentComponent {
    void inject(@NonNull ValidationFragment fragment);
  }
}
