// Stand-in for an obfuscated class of a device-id (UTDID) SDK the app bundled as com.c.a.c.a_2
// (no published artifact; the code named it only by that obfuscated name): a device record, here
// named Device for what it is.
package com.c.a.c;

public class Device {
    private final String utdid;

    public Device(String utdid) {
        this.utdid = utdid;
    }

    public String getUtdid() {
        return utdid;
    }
}
