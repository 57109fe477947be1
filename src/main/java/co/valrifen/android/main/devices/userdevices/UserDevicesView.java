/*
 * Operations the presenter calls on the user-devices screen. They set the device results, switch
 * between empty and content states, show info, reload, and receive activity results.
 */
package co.valrifen.android.main.devices.userdevices;

import android.content.Intent;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Device;

import io.realm.RealmResults;

interface UserDevicesView {

  void loadData();

  /**
   * Receives live RealmResults, which can change after this call returns.
   */
  void setDevices(@NonNull final RealmResults <Device> devices);

  void showEmptyUi();

  void displayInfo();

  /**
   * deviceSize is the current size of the results, always above zero when called from the
   * presenter's change listener.
   */
  void showContentUi(final int deviceSize);

  void activityResult(final int requestCode, final int resultCode, @NonNull final Intent data);
}
