/*
 * Removes a device's access to one operation scope from the local Realm database and, when asked,
 * tells the server with a socket event. The Realm work runs in one transaction. The device's
 * access lists for that scope are deleted and the rest are written back to the device. A device
 * left with none is deleted, along with its encryption keys and its entry in its user's device
 * list. The server event is built only after that transaction has committed and the Realm is
 * closed.
 */
package co.valrifen.android.base.model;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.Constants;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.EncryptionKey;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.User;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Keeps the devices' access to the operation scopes (personal, company, item) in step with the
 * server: which device may read which scope's data.
 */
public class IntermediateDatabaseModel {

  @NonNull
  private final RealmConfiguration realmConfiguration;

  @NonNull
  private final RealmConfigurationFactory realmConfigurationFactory;

  @NonNull
  private final Socket socket;

  @NonNull
  private final PreferenceModel preferenceModel;

  @NonNull
  private final DatabaseModel databaseModel;

  @NonNull
  private final CompanyModel companyModel;

  @NonNull
  private final EventBus eventBus;

  public IntermediateDatabaseModel(@NonNull final RealmConfiguration realmConfiguration,
      @NonNull final RealmConfigurationFactory realmConfigurationFactory,
      @NonNull final Socket socket, @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel, @NonNull final CompanyModel companyModel,
      @NonNull final EventBus eventBus) {
    this.realmConfiguration = realmConfiguration;
    this.realmConfigurationFactory = realmConfigurationFactory;
    this.socket = socket;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
    this.companyModel = companyModel;
    this.eventBus = eventBus;
  }

  /**
   * Takes the device's access to the scope away. A device left with access to no scope is removed
   * with its keys, so a pairing that failed leaves nothing behind. With notifyServer the server is
   * told too (unsubscribe); without it only this phone's records change.
   */
  public void unsubscribeDevice(@NonNull final String deviceUuid,
      @NonNull final OperationScope scope, final boolean notifyServer) {
    // Each call opens its own Realm instance and closes it in the finally block, even when the
    // transaction throws.
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> {
        // The query results are copied into a plain list first, so deleting rows inside the loop
        // does not change the collection being walked.
        final List<AccessList> accessLists = new ArrayList<>(r.where(AccessList.class)
            .equalTo("device.uuid", deviceUuid)
            .findAll());
        final Device device = r.where(Device.class).equalTo("uuid", deviceUuid).findFirst();
        final RealmList<AccessList> kept = new RealmList<>();
        for (final AccessList accessList : accessLists) {
          final OperationScope accessScope = accessList.getOperationScope();
          // Access lists with no scope are kept. Example: a device with personal and company
          // lists, unsubscribed from company, keeps only personal and survives. Unsubscribing it
          // from personal afterwards leaves kept empty, and the device is deleted.
          if (accessScope != null && scope.getUuid().equals(accessScope.getUuid())) {
            RealmObject.deleteFromRealm(accessList);
          } else {
            kept.add(accessList);
          }
        }
        // With no matching device, the scope's access lists are still deleted; only the write-back
        // and the device removal are skipped.
        if (device == null) {
          return;
        }
        device.setAccessLists(kept);
        if (kept.isEmpty()) {
          deleteDevice(r, device);
        }
      });
    } finally {
      realm.close();
    }

    // Reached only if the transaction committed, since an exception from it leaves the method
    // before this point.
    if (notifyServer) {
      try {
        final JSONObject request = new JSONObject();
        request.put("deviceUuid", deviceUuid);
        request.put("operationScope", scope.getUuid());
        request.put("userUuid", preferenceModel.getUserUuid());
        Timber.d("--> %s %s", Constants.Event.UNSUBSCRIBE, request.toString());
        // A JSONException while building the request is only logged, so no event goes out and the
        // local change stays.
        socket.emit(Constants.Event.UNSUBSCRIBE, request);
      } catch (JSONException e) {
        Timber.e(e, "Couldn't build the unsubscribe request");
      }
    }
  }

  /** Removes the device from its user's list, then its keys and the device itself. */
  private static void deleteDevice(@NonNull final Realm realm, @NonNull final Device device) {
    final User user = device.getUser();
    // The user's device list is rebuilt without this device, matched by uuid, before the device
    // row is deleted.
    if (user != null && user.getDevices() != null) {
      final RealmList<Device> devices = new RealmList<>();
      for (final Device other : user.getDevices()) {
        if (!device.getUuid().equals(other.getUuid())) {
          devices.add(other);
        }
      }
      user.realmSet$devices(devices);
    }
    // Keys are found by the device uuid and deleted before the device, while its uuid can still be
    // read from it.
    final List<EncryptionKey> keys = new ArrayList<>(realm.where(EncryptionKey.class)
        .equalTo("device.uuid", device.getUuid())
        .findAll());
    for (final EncryptionKey key : keys) {
      RealmObject.deleteFromRealm(key);
    }
    RealmObject.deleteFromRealm(device);
  }
}
