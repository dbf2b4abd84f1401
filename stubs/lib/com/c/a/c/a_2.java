// Stand-in for an obfuscated class of a device-id (UTDID) SDK the app bundled as com.c.a.c.a_2
// (no published artifact; the code names it only by this obfuscated name): a device record.
package com.c.a.c;

public class a_2 {
    private final String utdid;

    public a_2(String utdid) {
        this.utdid = utdid;
    }

    public String getUtdid() {
        return utdid;
    }
}
