package co.valrifen.android.lock_screen;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;

import timber.log.Timber;

/**
 * Takes the digits typed on the lock screen and decides what they mean: unlocking with the stored
 * PIN, creating a PIN (typed twice) or changing it (the current PIN, then the new one twice).
 *
 * <p>The PIN is kept encrypted, "ct#iv", with the app's secret key, which is itself stored wrapped
 * by the device's RSA key (see {@link PreferenceModel#getPinCode()} and
 * {@link PreferenceModel#getSecretKey()}).
 */
public class LockScreenPresenter extends Presenter<LockScreenView> {

  /**
   * Digits of a PIN, the same length the autofill dialog checks.
   */
  static final int PIN_CODE_LENGTH = 6;

  /**
   * What the digits being typed are: the PIN that unlocks, a new PIN, the new PIN a second time,
   * or the current PIN before it is changed.
   */
  private enum Step { UNLOCK, CREATE, CONFIRM, OLD_PIN }

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final DatabaseModel databaseModel;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final AnalyticsModel analyticsModel;

  /**
   * Digits typed so far in the current entry, from 0 up to PIN_CODE_LENGTH; it is emptied as soon
   * as the last digit arrives.
   */
  @NonNull private final StringBuilder pinCode = new StringBuilder();
  /**
   * The first entry of a new PIN, held from CREATE until CONFIRM compares the second entry with
   * it.
   */
  @Nullable private String newPinCode;
  /**
   * Null until loadData runs and again after a PIN is saved; digits are ignored while it is null.
   */
  @Nullable private Step step;
  /**
   * Kept from loadData so that saving reports a change rather than a creation and leaves the
   * fingerprint setting alone.
   */
  private boolean changePinCode;
  /**
   * Set while a typed PIN is checked or saved; digits typed meanwhile are ignored.
   */
  private boolean busy;

  LockScreenPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final DatabaseModel databaseModel, @NonNull final PreferenceModel preferenceModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.databaseModel = databaseModel;
    this.preferenceModel = preferenceModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
  }

  /**
   * Starts over in the screen's mode: with pinCodeCreated the stored PIN unlocks, otherwise a new
   * PIN is made; with changePinCode the current PIN is asked first.
   */
  public synchronized void loadData(final boolean pinCodeCreated, final boolean changePinCode) {
    this.changePinCode = changePinCode;
    // Changing the PIN wins over pinCodeCreated: the current PIN is always asked first.
    step = changePinCode ? Step.OLD_PIN : pinCodeCreated ? Step.UNLOCK : Step.CREATE;
    pinCode.setLength(0);
    newPinCode = null;
    // Cleared here so that a reload during an unfinished check or save accepts digits again.
    busy = false;
    final LockScreenView view = view();
    if (view != null) {
      view.setProgressBarMax(PIN_CODE_LENGTH);
    }
  }

  /**
   * Each number is appended as its decimal text, so callers pass one digit, 0 to 9.
   */
  public synchronized void onNumberClick(final int number) {
    if (busy || step == null || pinCode.length() >= PIN_CODE_LENGTH) {
      return;
    }
    pinCode.append(number);
    final LockScreenView view = view();
    if (view != null) {
      view.incrementBar(pinCode.length());
    }
    if (pinCode.length() == PIN_CODE_LENGTH) {
      // The entry is copied and the buffer cleared before it is handled, so the next entry starts
      // empty whatever the outcome.
      final String typed = pinCode.toString();
      pinCode.setLength(0);
      onPinCodeTyped(typed);
    }
  }

  public synchronized void onBackSpaceClicked() {
    // Backspace does nothing on an empty entry or while a PIN is being checked or saved.
    if (busy || pinCode.length() == 0) {
      return;
    }
    pinCode.setLength(pinCode.length() - 1);
    final LockScreenView view = view();
    if (view != null) {
      view.decrementBar(pinCode.length());
    }
  }

  /**
   * A fingerprint matched. While changing the PIN it stands for the current PIN, so the new one is
   * asked next; the other modes unlock in the view itself.
   */
  public synchronized void fingerprintSuccess() {
    if (step != Step.OLD_PIN) {
      return;
    }
    analyticsModel.sendEvent("ChangePinFingerprint");
    askForNewPinCode();
  }

  /**
   * Offers fingerprint unlock when the user has it on and the screen asks for the stored PIN.
   * Returns whether it is on.
   */
  public boolean getUseFingerprint() {
    // The preference is read outside the lock; only the step needs it.
    final boolean useFingerprint = preferenceModel.getUseFingerprint();
    final Step current;
    synchronized (this) {
      current = step;
    }
    final LockScreenView view = view();
    // CREATE and CONFIRM never offer the fingerprint, since a new PIN has to be typed.
    if (view != null && useFingerprint && (current == Step.UNLOCK || current == Step.OLD_PIN)) {
      view.allowFingerprint();
    }
    return useFingerprint;
  }

  /**
   * Whether a browser or desktop is paired already, in which case onboarding skips the pairing
   * step.
   */
  public boolean isDesktopAppPaired() {
    return !databaseModel.getConnectedPeripherals().isEmpty();
  }

  private void onPinCodeTyped(@NonNull final String typed) {
    final LockScreenView view = view();
    // step is not null here, because onNumberClick returns early when it is.
    switch (step) {
      case CREATE:
        newPinCode = typed;
        step = Step.CONFIRM;
        if (view != null) {
          view.showConfirmUi();
        }
        break;
      case CONFIRM:
        if (typed.equals(newPinCode)) {
          savePinCode(typed);
        } else {
          // The two entries differ: the new PIN is asked again from the start.
          newPinCode = null;
          step = Step.CREATE;
          analyticsModel.sendEvent("PinConfirmationMismatch");
          if (view != null) {
            view.showErrorUi(new IllegalArgumentException("The PIN confirmation does not match"));
          }
        }
        break;
      case UNLOCK:
      case OLD_PIN:
        // The stored PIN is decrypted off the caller's thread; see checkPinCode.
        checkPinCode(typed);
        break;
      default:
        break;
    }
  }

  /**
   * Decrypts and compares on the io scheduler while typing is blocked. A failure counts as a wrong
   * PIN, and the async job is finished on both paths.
   */
  private void checkPinCode(@NonNull final String typed) {
    busy = true;
    final LockScreenView view = view();
    if (view != null) {
      view.showLoadingUi();
    }
    final AsyncJob asyncJob =
        asyncJobsObserver.asyncJobStarted("checkPinCode in LockScreenPresenter");
    disposeOnUnbindView(Single.fromCallable(() -> isStoredPinCode(typed))
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(matches -> {
              onPinCodeChecked(matches);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              analyticsModel.sendError("LockScreenPresenter.checkPinCode failed", error);
              onPinCodeChecked(false);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  /**
   * Locked because it runs on the io thread while digits may be typed. After a wrong PIN the step
   * is unchanged, so the user retries in the same mode.
   */
  private synchronized void onPinCodeChecked(final boolean matches) {
    busy = false;
    final LockScreenView view = view();
    if (!matches) {
      analyticsModel.sendEvent(step == Step.OLD_PIN ? "ChangePinWrongPin" : "UnlockWrongPin");
      if (view != null) {
        view.showErrorUi(new IllegalArgumentException("Wrong PIN"));
      }
    } else if (step == Step.OLD_PIN) {
      askForNewPinCode();
    } else {
      analyticsModel.sendEvent("UnlockWithPin");
      if (view != null) {
        view.goToNextPage(false);
      }
    }
  }

  /**
   * Called with the lock held. Reuses the CREATE and CONFIRM steps, and changePinCode stays set so
   * the save counts as a change.
   */
  private void askForNewPinCode() {
    pinCode.setLength(0);
    newPinCode = null;
    step = Step.CREATE;
    final LockScreenView view = view();
    if (view != null) {
      view.showCreateNewPinCode();
    }
  }

  private void savePinCode(@NonNull final String newPin) {
    busy = true;
    final LockScreenView view = view();
    if (view != null) {
      view.showLoadingUi();
    }
    // Captured now so that a loadData during the save cannot change which event is sent or whether
    // fingerprint is turned on.
    final boolean changed = changePinCode;
    final AsyncJob asyncJob =
        asyncJobsObserver.asyncJobStarted("savePinCode in LockScreenPresenter");
    disposeOnUnbindView(Single.fromCallable(() -> {
              storePinCode(newPin, changed);
              // The length is returned only because a Single needs a value.
              return newPin.length();
            })
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(length -> {
              synchronized (this) {
                busy = false;
                // With step null, digits are ignored until loadData runs again.
                step = null;
                newPinCode = null;
              }
              analyticsModel.sendEvent(changed ? "PinCodeChanged" : "PinCodeCreated");
              final LockScreenView current = view();
              if (current != null) {
                current.goToNextPage(false);
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              analyticsModel.sendError("LockScreenPresenter.savePinCode failed", error);
              synchronized (this) {
                busy = false;
                newPinCode = null;
                // On failure the new PIN has to be typed twice again.
                step = Step.CREATE;
              }
              final LockScreenView current = view();
              if (current != null) {
                current.showErrorUi(error);
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  /**
   * Encrypts the PIN with the secret key and stores it, making the secret key first when the
   * account has none yet. A first PIN also turns fingerprint unlock on; the user can turn it off.
   */
  private void storePinCode(@NonNull final String newPin, final boolean changed) {
    // The secret key is made once, stored before the PIN is encrypted with it, and reused on later
    // changes.
    String secretKey = preferenceModel.getSecretKey();
    if (StringUtil.isNullOrEmpty(secretKey)) {
      secretKey = Heimdallr.generateSecretKi();
      preferenceModel.setSecretKey(secretKey);
    }
    final String encrypted = Heimdallr.encryptString(newPin,
        Heimdallr.getSecretKi(secretKey, Base64.DEFAULT), Base64.DEFAULT, Base64.DEFAULT);
    preferenceModel.setPinCode(encrypted);
    // Only a first PIN turns fingerprint on; a change keeps the user's choice.
    if (!changed) {
      preferenceModel.setUseFingerprint(true);
    }
    Timber.d("PIN code %s", changed ? "changed" : "created");
  }

  /**
   * Whether typed is the stored PIN. No PIN stored, or one that can't be decrypted, matches
   * nothing.
   */
  private boolean isStoredPinCode(@NonNull final String typed) {
    final String stored = preferenceModel.getPinCode();
    if (StringUtil.isNullOrEmpty(stored)) {
      return false;
    }
    final String decrypted = Heimdallr.decryptString(stored,
        Heimdallr.getSecretKi(preferenceModel.getSecretKey(), Base64.DEFAULT), Base64.DEFAULT);
    // A null decryption result never equals typed, so it counts as a mismatch.
    return typed.equals(decrypted);
  }
}
