/*
 * Looks up the Device records tied to the current user in the UI Realm. getUserDevices finds
 * access lists whose operation scope targets the stored user uuid and gathers the device uuid of
 * each. It then returns a live RealmResults of the devices with those uuids.
 */
package co.valrifen.android.main.devices.userdevices;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import timber.log.Timber;

public class UserDevicesModel {

  @NonNull private final Socket socket;

  @NonNull private final Realm realmUi;

  @NonNull private final RealmConfiguration realmConfiguration;

  @NonNull private final PreferenceModel preferenceModel;

  @NonNull private final DatabaseModel databaseModel;

  UserDevicesModel(
      @NonNull final Socket socket,
      @NonNull final Realm realmUi,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel) {
    this.socket = socket;
    this.realmUi = realmUi;
    this.realmConfiguration = realmConfiguration;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
  }

  @NonNull
  RealmResults <Device> getUserDevices() {
    Timber.d("--> %s", "peripherals");

    RealmResults<AccessList> peripherals = realmUi.where(AccessList.class)
        .equalTo("operationScope.targetUuid", preferenceModel.getUserUuid())
        .findAll();

    // Sized to the access-list count, so an access list without a device leaves its slot null. For
    // example, three access lists where the second has no device give uuid, null, uuid.
    String[] devices = new String[peripherals.size()];

    for (int index = 0; index < peripherals.size(); index++) {
      AccessList accessList = peripherals.get(index);
      if(accessList.getDevice() != null){
         devices[index] = peripherals.get(index).getDevice().getUuid();
      }
    }

    // devices.length equals the access-list count. This branch therefore depends only on whether
    // any access list matched, not on how many had a device.
    if (devices.length > 0) {
      return realmUi.where(Device.class).in("uuid", devices).findAll();
    }else {
      // With no matching access list, getOrCreateMyUser is called and the lookup repeats through
      // recursion. It returns only once an access list for the user uuid exists.
      databaseModel.getOrCreateMyUser();
      return getUserDevices();
    }
  }

}
