/*
 * Registers a new peripheral for the current user's personal scope over the socket and reports the
 * outcome as a Single. addDevice first arms a one-shot listener for the registerDevice reply. It
 * then stores the device locally, builds a user payload from preferences and the database,
 * encrypts that payload with the peripheral's key and emits it. The reply settles the Single: a
 * success status completes it with a timestamp, and any other status unsubscribes the device and
 * fails it.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FillDeviceInfoModel {

  /* @formatter:off */
  @NonNull private final RealmConfiguration realmConfiguration;
  @NonNull private final Realm                          realmUi;
  @NonNull private final Socket socket;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final DatabaseModel          databaseModel;
  @NonNull private final IntermediateDatabaseModel intermediateDatabaseModel;
  /* @formatter:on */

  FillDeviceInfoModel(@NonNull final RealmConfiguration realmConfiguration,
                      @NonNull final Realm realmUi, @NonNull final Socket socket,
                      @NonNull final PreferenceModel preferenceModel,
                      @NonNull final DatabaseModel databaseModel,
                      @NonNull final IntermediateDatabaseModel intermediateDatabaseModel) {
    this.realmConfiguration = realmConfiguration;
    this.realmUi = realmUi;
    this.socket = socket;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
    this.intermediateDatabaseModel = intermediateDatabaseModel;
  }


  /**
   * Nothing runs until the Single is subscribed. The emitted value is the wall-clock time taken
   * when the Single starts, not an id from the server. JSONObject.put throws a checked
   * JSONException, and Single.create turns it into onError.
   */
  @NonNull Single<Long> addDevice(@NonNull final String encryptedKi, @NonNull final JSONObject deviceDetails, @NonNull final String deviceName) {
    return Single.create(emitter -> {
      final OperationScope scope = new OperationScope(preferenceModel.getUserUuid(), "PERSONAL");
      long peripheralId = System.currentTimeMillis();
      // The listener is armed before the emit at the end, so a fast reply cannot arrive unheard.
      // Because it is registered with once, it is removed after the first registerDevice event, so
      // one subscription handles one reply.
      socket.once("registerDevice", args -> {
        MykiSocket.sendAck(args);
        // Expects the reply's first argument to be a JSONObject; any other type throws
        // ClassCastException inside the listener.
        final JSONObject response = ((JSONObject) args[0]);
        Timber.i("<-- " + "registerDevice" + " " + response.toString());
        final String status = response.optString("status");
        // The match ignores case, so "SUCCESS" counts too. A missing status reads as an empty
        // string from optString and takes the error branch.
        if (StringUtil.isNotNullOrEmpty(status) && status.equalsIgnoreCase("success")) {
          try {
            final JSONObject device = response.getJSONObject("device");
            device.optString("uuid");
            device.optString("name");
            device.optString("os");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          emitter.onSuccess(peripheralId);
        }
        else {
          // The device uuid is unsubscribed in the same personal scope before the error is
          // emitted, since the device was already stored locally below.
          intermediateDatabaseModel.unsubscribeDevice(deviceDetails.optString("uuid"),scope,false);
          emitter.onError(new Throwable(status));
        }
      });


      // The device is stored before the server confirms it. This runs before the payload is built,
      // so the device list read below is taken after this local add.
      databaseModel.addDeviceToUser(encryptedKi, deviceDetails.optString("uuid"), deviceName, deviceDetails.optString("os"),scope ,0L,
          deviceDetails.optString("platform"));

      /* Add added info */
      deviceDetails.put("name", deviceName);
      // deviceDetails is changed in place, so the caller's object also carries name and publicKi
      // afterwards.
      deviceDetails.put("publicKi",encryptedKi);
      /* Create user payload */
      final JSONObject user = new JSONObject();
      // The plain user record combines identity fields from preferences with the token, profiles
      // and scoped devices from the database.
      user.put("userUuid", preferenceModel.getUserUuid());
      user.put("userId", preferenceModel.getUserId());
      user.put("firstName", preferenceModel.getFirstName());
      user.put("lastName", preferenceModel.getLastName());
      user.put("phoneNumber", preferenceModel.getPhoneNumber());
      user.put("deviceName", preferenceModel.getDeviceName());
      user.put("deviceImage", "");
      user.put("ki", databaseModel.getLastToken());
      user.put("profiles", databaseModel.getAllJSONProfiles());
      user.put("devices", databaseModel.getAllJSONDevices(scope));

      /* Encrypt user payload */
      final String encryptedUser = Heimdallr.encryptToPeer(user.toString(), encryptedKi);

      /* Create final payload */
      final JSONObject finalUser = new JSONObject();
      // Only the user record is encrypted, using encryptedKi as the peer key; deviceDetails and
      // status go out as plain JSON.
      finalUser.put("deviceDetails", deviceDetails);
      finalUser.put("user", encryptedUser);
      finalUser.put("status", "success");
      /* Invoke socket event */
      Timber.d("--> " + "registerDevice" + " " + finalUser.toString());
      // The Single settles only when the registerDevice reply arrives; if no reply comes, it never
      // emits.
      socket.emit("registerDevice", finalUser);
    });
  }
}
