package co.valrifen.android.onboarding.scan_qr;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A screen that pairs a browser extension or desktop app from the QR code it shows (onboarding's
 * ScanQRFragment, the devices screens). Calls may come from any thread.
 */
public interface ScanQRView {

  /**
   * The scanned text is a pairing code: the peripheral's public key (Base64 X.509) and its details
   * ("uuid", "os", "platform", "name" when it has one).
   */
  void onDeviceScanned(@NonNull String publicKi, @NonNull JSONObject deviceDetails);

  /**
   * The scanned text is no pairing code.
   */
  void showInvalidQRCodeUi();

  /**
   * The pairing request is on its way to the server.
   */
  void showLoadingUi();

  /**
   * The server registered the peripheral and it is stored with the user's devices.
   */
  void onDevicePaired();

  /**
   * Pairing failed. When the server sent a status other than "success", that status is the
   * throwable's message.
   */
  void showErrorUi(@NonNull Throwable throwable);
}
