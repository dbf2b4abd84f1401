// Stand-in for the Baidu map SDK (com.baidu.mapapi, which no registry serves): something drawn on the map, with the caller's extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    private Bundle extraInfo;
    int zIndex;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
