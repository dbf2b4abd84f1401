// Stand-in for an obfuscated class of a device-id (UTDID) SDK the app bundled as com.c.a.c.b_2
// (no published artifact): there is no device-id service, so no device record is found (null).
package com.c.a.c;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static a_2 getDevice(Context context) {
        return null;
    }
}
