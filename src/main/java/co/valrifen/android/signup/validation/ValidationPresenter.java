/*
 * Checks a texted sign-up code and, when the server accepts it, stores the account before moving
 * the screen on. validateCode rejects malformed input locally, then runs verifyCode and
 * storeAccount as one chain on the IO scheduler, so the view only advances after both succeed.
 * resendCode asks for a new code and passes its timeout to the view. Both share onError, which
 * maps the server's refusal reason to a wrong-code, expired-code or generic error screen, and each
 * call ends its async job in the success and in the error callback.
 */
package co.valrifen.android.signup.validation;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.signup.SignUpApi;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Checks the six-digit code the server texted and, once it is right, has the account stored.
 */
public class ValidationPresenter extends Presenter<ValidationView> {

  /** Digits of a sign-up code. */
  static final int CODE_LENGTH = 6;

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final EventBus eventBus;
  @NonNull private final ValidationModel validationModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final SocialAnalyticsModel socialAnalyticsModel;
  @NonNull private final PreferenceModel preferenceModel;

  ValidationPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final EventBus eventBus, @NonNull final ValidationModel validationModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final SocialAnalyticsModel socialAnalyticsModel,
      @NonNull final PreferenceModel preferenceModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.eventBus = eventBus;
    this.validationModel = validationModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.socialAnalyticsModel = socialAnalyticsModel;
    this.preferenceModel = preferenceModel;
  }

  /**
   * Checks the code for the number; a code that is not six digits is wrong without asking.
   */
  public void validateCode(@NonNull final String phoneNumber, @NonNull final String countryCode,
      @NonNull final String code) {
    final ValidationView view = view();
    // String.matches needs the whole input to fit, so with CODE_LENGTH 6 the pattern is [0-9]{6}:
    // "123456" passes, while "12345", "1234567" and "123 456" go straight to the wrong-code screen
    // with no server call.
    if (!code.matches("[0-9]{" + CODE_LENGTH + "}")) {
      if (view != null) {
        view.showWrongCodeUi();
      }
      return;
    }
    if (view != null) {
      view.showLoadingUi();
    }
    final AsyncJob asyncJob =
        asyncJobsObserver.asyncJobStarted("validateCode in ValidationPresenter");
    // storeAccount runs only after verifyCode succeeds, and toSingleDefault passes the verify
    // reply on so the success callback can still read it; a failure in either step lands in the
    // error callback.
    disposeOnUnbindView(validationModel.verifyCode(phoneNumber, code)
            .flatMap(reply -> validationModel.storeAccount(reply, phoneNumber, countryCode)
                .toSingleDefault(reply))
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(reply -> {
              // A missing existing flag counts as false, so the event is PhoneSignupVerified
              // unless the reply marks the number as already registered.
              analyticsModel.sendEvent(reply.optBoolean("existing", false)
                  ? "PhoneSignInVerified" : "PhoneSignupVerified");
              // The view is read again here because it may have been unbound while the request
              // ran.
              final ValidationView current = view();
              if (current != null) {
                current.goToOnboarding();
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              onError(error);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  /**
   * Asks for a new code for the number.
   */
  public void resendCode(@NonNull final String phoneNumber) {
    final ValidationView view = view();
    if (view != null) {
      view.showLoadingUi();
    }
    analyticsModel.sendEvent("ResendSignupCode");
    final AsyncJob asyncJob =
        asyncJobsObserver.asyncJobStarted("resendCode in ValidationPresenter");
    disposeOnUnbindView(validationModel.resendCode(phoneNumber)
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(reply -> {
              final ValidationView current = view();
              if (current != null) {
                current.showCodeSentUi(reply.optInt("timeout"));
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              onError(error);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  private void onError(@NonNull final Throwable error) {
    Timber.w(error, "Sign-up code check failed");
    final ValidationView view = view();
    // With no view bound the error is only logged, and neither the wrong-code event nor the error
    // report is sent.
    if (view == null) {
      return;
    }
    // Only a SignUpException's message is read as a server reason; any other failure gets an empty
    // reason and falls to the generic branch.
    final String reason = error instanceof SignUpApi.SignUpException ? error.getMessage() : "";
    if ("invalid_code".equals(reason)) {
      analyticsModel.sendEvent("WrongSignupCode");
      view.showWrongCodeUi();
    } else if ("code_expired".equals(reason) || "too_many_attempts".equals(reason)
        || "no_pending_signup".equals(reason)) {
      // Expired codes, too many attempts and a missing pending sign-up all need a fresh code, so
      // they share one screen.
      view.showCodeExpiredUi();
    } else {
      // Unrecognised reasons and failures that are not API errors are reported, unlike the
      // expected refusals above.
      analyticsModel.sendError("ValidationPresenter failed", error);
      view.showErrorUi();
    }
  }
}
