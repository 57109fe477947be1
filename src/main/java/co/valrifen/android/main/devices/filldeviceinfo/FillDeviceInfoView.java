/*
 * Callback the add-device presenter calls after a successful registration.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

public interface FillDeviceInfoView {

    void goToDevicesPage();
}
