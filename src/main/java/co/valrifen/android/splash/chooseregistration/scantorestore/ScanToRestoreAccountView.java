package co.valrifen.android.splash.chooseregistration.scantorestore;

/**
 * What ScanToRestoreAccountPresenter drives on the restore screen. Calls may come from any thread.
 */
public interface ScanToRestoreAccountView {

  /**
   * The request went to the signed-in device; its answer is awaited.
   */
  void showLoadingUi();

  /**
   * The scanned text is no code of a signed-in device.
   */
  void showInvalidQRCodeUi();

  /**
   * The device refused, did not answer in time, or its answer could not be read.
   */
  void showErrorUi();

  /**
   * The account is stored on the phone; the PIN comes next.
   */
  void goToOnboarding();
}
