// Stand-in for the Umeng update SDK (com.umeng.update, a closed service SDK): the status codes
// that UmengUpdateListener.onUpdateReturned receives.
package com.umeng.update;

public final class UpdateStatus {
    public static final int No = 1;

    private UpdateStatus() {
    }
}
