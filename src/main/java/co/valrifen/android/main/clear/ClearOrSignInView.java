package co.valrifen.android.main.clear;

/**
 * What ClearOrSignInPresenter drives on the clear-or-sign-in screen.
 */
public interface ClearOrSignInView {

  /**
   * The account's data is wiped; the app's own storage goes too, which ends the session.
   */
  void logUserOut();
}
