package co.valrifen.android.signup.verify;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * What VerifyPresenter drives on the phone number screen. Calls may come from any thread.
 */
public interface VerifyView {

  /**
   * The country picked in the country picker, as its ISO code.
   */
  void setCountry(@NonNull String countryCode);

  /**
   * signUp calls this before any network work. Either showRegistrationChoice or showErrorUi
   * follows while the view is still bound.
   */
  void showLoadingUi();

  /**
   * The server texted a code to the number; the user picks how to go on.
   *
   * @param existing whether the number has an account already
   * @param isCall whether the code comes by a call rather than a text
   * @param timeout seconds the code stays valid
   */
  void showRegistrationChoice(boolean existing, boolean isCall, int timeout,
      @NonNull String phoneNumber, @NonNull String countryCode);

  /**
   * The server refused the number (errorCode) or could not be reached (null).
   */
  void showErrorUi(@Nullable String errorCode);
}
