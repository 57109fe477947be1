package co.valrifen.android.onboarding.scan_qr;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.events.DeviceAddedEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Data side of pairing a browser or desktop by scanning its QR code.
 */
public class ScanQRModel {

  private final Socket socket;
  private final RealmConfiguration realmConfiguration;
  private final EventBus eventBus;
  private final DatabaseModel databaseModel;
  private final AnalyticsModel analyticsModel;

  public ScanQRModel(@NonNull Socket socket, @NonNull RealmConfiguration realmConfiguration,
      @NonNull EventBus eventBus, @NonNull DatabaseModel databaseModel,
      @NonNull AnalyticsModel analyticsModel) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
    this.eventBus = eventBus;
    this.databaseModel = databaseModel;
    this.analyticsModel = analyticsModel;
  }

  /**
   * Registers the peripheral under the user's account (registerDevice). The peripheral receives
   * the user's identity, session token, profiles and devices encrypted to its public key, so only
   * it can read them. Once the server confirms, the peripheral is stored among the user's devices
   * and the list of paired peripherals is asked for again; the Single emits the server's
   * description of the device.
   *
   * @param user the user block of the request (uuid, id, names, phone number, this phone's name)
   */
  @NonNull
  public Single<JSONObject> pairDevice(@NonNull final String publicKi,
      @NonNull final JSONObject deviceDetails, @NonNull final String deviceName,
      @NonNull final JSONObject user, @NonNull final String userUuid) {
    // Nothing is sent until subscription. Every subscription builds and sends its own request and
    // adds its own listener. A throw in this block, such as a JSONException, fails the Single.
    return Single.create(emitter -> {
      final OperationScope scope = new OperationScope(userUuid, "PERSONAL");
      // This is "" when the details lack a uuid, and that value is what gets stored below.
      final String deviceUuid = deviceDetails.optString("uuid");

      // Copied through its text, so the puts below leave the caller's object unchanged. The same
      // goes for user.
      final JSONObject details = new JSONObject(deviceDetails.toString());
      details.put("name", deviceName);
      details.put("publicKi", publicKi);

      final JSONObject payloadUser = new JSONObject(user.toString());
      payloadUser.put("ki", databaseModel.getLastToken());
      payloadUser.put("profiles", databaseModel.getAllJSONProfiles());
      payloadUser.put("devices", databaseModel.getAllJSONDevices(scope));
      // Throws on a key that is no RSA public key; the Single then fails before anything is sent.
      final String encryptedUser = Heimdallr.encryptToPeer(payloadUser.toString(), publicKi);

      final JSONObject request = new JSONObject();
      request.put("deviceDetails", details);
      request.put("user", encryptedUser);
      request.put("status", "success");

      // Listening before the emit, so a quick answer is not missed.
      socket.once(MykiSocket.EVENT_REGISTER_DEVICE, args -> {
        // Acknowledged before the status is read, so a failed reply is acknowledged too.
        MykiSocket.sendAck(args);
        // A reply that is no JSONObject counts as empty. Its status is then "" and the Single
        // fails with "registerDevice failed".
        final JSONObject reply = args.length > 0 && args[0] instanceof JSONObject
            ? (JSONObject) args[0] : new JSONObject();
        Timber.i("<-- %s %s", MykiSocket.EVENT_REGISTER_DEVICE, reply);
        final String status = reply.optString("status");
        if (!"success".equalsIgnoreCase(status)) {
          emitter.onError(new IllegalStateException(
              StringUtil.isNotNullOrEmpty(status) ? status : "registerDevice failed"));
          return;
        }
        try {
          // Stored only after the server answers "success". os and platform are "" when the
          // details lack them.
          databaseModel.addDeviceToUser(publicKi, deviceUuid, deviceName,
              details.optString("os"), scope, 0L, details.optString("platform"));
          final JSONObject device = reply.optJSONObject("device");
          Timber.d("--> %s", MykiSocket.EVENT_PERIPHERALS);
          socket.emit(MykiSocket.EVENT_PERIPHERALS, new JSONObject());
          eventBus.post(DeviceAddedEvent.builder().build());
          // Falls back to the request's details when the reply has no "device" object.
          emitter.onSuccess(device != null ? device : details);
        } catch (RuntimeException e) {
          emitter.onError(e);
        }
      });

      // Only the uuid is logged, not the request with its encrypted user.
      Timber.d("--> %s %s", MykiSocket.EVENT_REGISTER_DEVICE, deviceUuid);
      socket.emit(MykiSocket.EVENT_REGISTER_DEVICE, request);
    });
  }
}
