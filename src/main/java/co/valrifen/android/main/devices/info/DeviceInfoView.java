package co.valrifen.android.main.devices.info;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Peripheral;

/**
 * Implemented by the peripheral detail screen; calls may come from any thread.
 */
interface DeviceInfoView {

    /**
     * Shows the peripheral, a detached copy that is safe on any thread.
     */
    void setPeripheral(@NonNull Peripheral peripheral);

    /**
     * The peripheral is gone (disconnected, or it was never there): the screen closes.
     */
    void goToMainPage();
}
