// Stand-in for Samsung Pass SDK's Spass (served by no registry). This host is not a Samsung
// device with Pass, so initialize always fails with SsdkUnsupportedException and no feature is
// enabled.
package com.samsung.android.sdk.pass;

import android.content.Context;
import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    public Spass() {}

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Pass is not supported on this device");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
