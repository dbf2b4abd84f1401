// Stand-in for the Umeng update SDK (com.umeng.update, a closed service SDK).
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 an update exists, 1 none, 2 no Wi-Fi, 3 timed out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
