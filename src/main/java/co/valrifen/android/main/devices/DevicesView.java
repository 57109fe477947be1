/*
 * Operations the devices presenter calls on its screen: switching between empty and content
 * states, supplying the live peripheral list, passing on activity results and showing pairing
 * info.
 */
package co.valrifen.android.main.devices;

import android.content.Intent;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Peripheral;

import io.realm.RealmResults;

interface DevicesView {

  void showEmptyUi();

  /**
   * Receives the current size of the live results each time they change.
   */
  void showContentUi(final int numberOfPeripherals);

  void setPeripherals(@NonNull final RealmResults<Peripheral> peripherals);

  void activityResult(final int requestCode, final int resultCode, @NonNull Intent data);

  void displayInfo();
}
