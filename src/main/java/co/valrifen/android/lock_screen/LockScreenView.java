package co.valrifen.android.lock_screen;

import android.support.annotation.NonNull;

/**
 * What LockScreenPresenter drives on the lock screen. Calls may come from any thread; the fragment
 * moves them to the main thread itself.
 */
public interface LockScreenView {

  /**
   * The number of digits a PIN has; the progress bar fills one step per digit.
   */
  void setProgressBarMax(int progressBarMax);

  /**
   * A digit was added; progress is the number of digits typed so far.
   */
  void incrementBar(int progress);

  /**
   * A digit was removed; progress is the number of digits left.
   */
  void decrementBar(int progress);

  /**
   * The new PIN was typed once; asks for it a second time.
   */
  void showConfirmUi();

  /**
   * The old PIN was proven while changing it; asks for the new one.
   */
  void showCreateNewPinCode();

  /**
   * The typed PIN is being checked or saved.
   */
  void showLoadingUi();

  /**
   * A wrong PIN, or a confirmation that does not match; the digits were cleared.
   */
  void showErrorUi(@NonNull Throwable throwable);

  /**
   * The PIN was accepted (unlock or old PIN proven) or saved (create, change).
   */
  void goToNextPage(boolean fingerprint);

  /**
   * LockScreenPresenter never calls this.
   */
  void showPinCodeLayout();

  /**
   * Fingerprint unlock is on: offers the platform fingerprint prompt (Samsung Pass below API 23).
   */
  void allowFingerprint();

  /**
   * LockScreenPresenter never calls this either.
   */
  void allowSamsungFingerprint();
}
