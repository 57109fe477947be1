// Stand-in for the Samsung SDK's SsdkUnsupportedException (Samsung Pass SDK, served by no
// registry). Thrown by the stand-in Spass.initialize, as on a device without Samsung Pass.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
