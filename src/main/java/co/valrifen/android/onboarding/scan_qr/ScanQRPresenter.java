/*
 * Turns scanned QR text into pairing requests. onQRCodeScanned validates the text and hands the
 * public key and device details to the view; the view picks a name and calls pairDevice.
 * pairDevice builds the user block from preferences and subscribes to the model's pairing Single.
 * Results reach the view only through view(), which is read again in each callback because the
 * view may have been unbound meanwhile. The subscription is disposed on unbind, and an async job
 * tracks the work until success, error or disposal.
 */
package co.valrifen.android.onboarding.scan_qr;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Pairs a browser extension or desktop app with this phone: reads the QR code the peripheral
 * shows, then registers the peripheral under the user's account through the model.
 *
 * <p>A pairing QR code holds a JSON object with the peripheral's "uuid" and its RSA public key
 * "publicKi" (Base64 X.509), and optionally "name", "os" and "platform".
 */
public class ScanQRPresenter extends Presenter<ScanQRView> {

  /**
   * Supplies the io scheduler that pairDevice subscribes on.
   */
  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final ScanQRModel scanQRModel;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final DatabaseModel databaseModel;
  @NonNull private final SocialAnalyticsModel socialAnalyticsModel;
  @NonNull private final EventBus eventBus;
  @NonNull private final Socket socket;

  public ScanQRPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final ScanQRModel scanQRModel, @NonNull final PreferenceModel preferenceModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel, @NonNull final DatabaseModel databaseModel,
      @NonNull final SocialAnalyticsModel socialAnalyticsModel, @NonNull final EventBus eventBus,
      @NonNull final Socket socket) {
    this.presenterConfiguration = presenterConfiguration;
    this.scanQRModel = scanQRModel;
    this.preferenceModel = preferenceModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.databaseModel = databaseModel;
    this.socialAnalyticsModel = socialAnalyticsModel;
    this.eventBus = eventBus;
    this.socket = socket;
  }

  /**
   * Reads the text of a scanned QR code (null when the scan was cancelled, which changes nothing).
   */
  public void onQRCodeScanned(@Nullable final String contents) {
    // A cancelled scan yields null contents; the early return leaves the screen unchanged and
    // sends no analytics.
    if (contents == null) {
      return;
    }
    final ScanQRView view = view();
    final JSONObject deviceDetails = parseDeviceDetails(contents);
    if (deviceDetails == null) {
      analyticsModel.sendEvent("ScannedInvalidQRCode");
      if (view != null) {
        view.showInvalidQRCodeUi();
      }
      return;
    }
    // The key is split off and removed, so the view and pairDevice get it as a separate argument;
    // the model adds it back to its own copy of the details.
    final String publicKi = deviceDetails.optString("publicKi");
    deviceDetails.remove("publicKi");
    analyticsModel.sendEvent("ScannedPairingQRCode");
    if (view != null) {
      view.onDeviceScanned(publicKi, deviceDetails);
    }
  }

  /**
   * Registers the scanned peripheral under the user's account with the given name.
   */
  public void pairDevice(@NonNull final String publicKi, @NonNull final JSONObject deviceDetails,
      @NonNull final String deviceName) {
    final ScanQRView view = view();
    if (view != null) {
      view.showLoadingUi();
    }
    // This is the block the peripheral receives after the model adds the token, profiles and
    // devices and encrypts it. If a put fails, the fields put so far are still sent and pairing
    // goes on.
    final JSONObject user = new JSONObject();
    try {
      user.put("userUuid", preferenceModel.getUserUuid());
      user.put("userId", preferenceModel.getUserId());
      user.put("firstName", preferenceModel.getFirstName());
      user.put("lastName", preferenceModel.getLastName());
      user.put("phoneNumber", preferenceModel.getPhoneNumber());
      user.put("deviceName", preferenceModel.getDeviceName());
      user.put("deviceImage", "");
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the user of the pairing request");
    }

    // The job starts before subscribing and is finished in both callbacks;
    // FinishAsyncJobSubscription gets the same job and is registered alongside the disposable.
    final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted("pairDevice in ScanQRPresenter");
    // subscribeOn moves the model's work (building and encrypting the payload and emitting on the
    // socket) to the io scheduler. With no observeOn, the callbacks run on whatever thread the
    // socket listener fires on, so the view must post to the UI thread itself.
    disposeOnUnbindView(scanQRModel.pairDevice(publicKi, deviceDetails, deviceName, user,
            preferenceModel.getUserUuid())
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(device -> {
              final Bundle bundle = new Bundle();
              bundle.putString("os", deviceDetails.optString("os"));
              bundle.putString("platform", deviceDetails.optString("platform"));
              analyticsModel.sendEvent("PairedDevice", bundle);
              socialAnalyticsModel.sendEvent(SocialAnalyticsModel.FB_PAIRED_BROWSER_EXTENSIONS);
              // view() is read again instead of reusing the view captured above, since the screen
              // may have been unbound or replaced while the server answered.
              final ScanQRView current = view();
              if (current != null) {
                current.onDevicePaired();
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              analyticsModel.sendError("ScanQRPresenter.pairDevice failed", error);
              final ScanQRView current = view();
              if (current != null) {
                current.showErrorUi(error);
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  /**
   * The peripheral described by a pairing QR code, or null when the text is none.
   */
  @Nullable
  private static JSONObject parseDeviceDetails(@NonNull final String contents) {
    try {
      // trim tolerates whitespace around the scanned text. Text that is not a JSON object, such as
      // "hello", throws JSONException and yields null, which shows the invalid-code UI.
      final JSONObject json = new JSONObject(contents.trim());
      // Both "uuid" and "publicKi" must be non-empty; for example, {"uuid":"u1"} is rejected.
      if (StringUtil.isNullOrEmpty(json.optString("uuid"))
          || StringUtil.isNullOrEmpty(json.optString("publicKi"))) {
        return null;
      }
      // Only known keys are copied. "os" and "platform" default to empty so later lookups always
      // find them, and "name" is kept only when present. Example:
      // {"uuid":"u1","publicKi":"K","extra":1} becomes
      // {"uuid":"u1","publicKi":"K","os":"","platform":""}.
      final JSONObject deviceDetails = new JSONObject();
      deviceDetails.put("uuid", json.getString("uuid"));
      deviceDetails.put("publicKi", json.getString("publicKi"));
      deviceDetails.put("os", json.optString("os", ""));
      deviceDetails.put("platform", json.optString("platform", ""));
      if (json.has("name")) {
        deviceDetails.put("name", json.optString("name"));
      }
      return deviceDetails;
    } catch (JSONException e) {
      return null;
    }
  }
}
