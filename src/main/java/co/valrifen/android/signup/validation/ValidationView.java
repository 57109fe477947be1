package co.valrifen.android.signup.validation;

/**
 * What ValidationPresenter drives on the code screen. Calls may come from any thread.
 */
public interface ValidationView {

  /**
   * Shown while a request runs. The presenter follows it with one of the calls below only while
   * the view stays bound.
   */
  void showLoadingUi();

  /**
   * The code is not the one texted; another try is allowed.
   */
  void showWrongCodeUi();

  /**
   * The code can't be used any more (expired or too many wrong tries); a new one is needed.
   */
  void showCodeExpiredUi();

  /**
   * The server could not be reached or refused for another reason.
   */
  void showErrorUi();

  /**
   * A new code was texted; it stays valid for timeout seconds.
   */
  void showCodeSentUi(int timeout);

  /**
   * The account is stored on the phone; the PIN comes next.
   */
  void goToOnboarding();
}
