// Stand-in for an obfuscated class of a device-id (UTDID) SDK the app bundled as com.c.a.c.b_2
// (no published artifact), here named DeviceInfo for what it does: it looks up the device record.
// There is no device-id service, so no device record is found (null).
package com.c.a.c;

import android.content.Context;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static Device getDevice(Context context) {
        return null;
    }
}
