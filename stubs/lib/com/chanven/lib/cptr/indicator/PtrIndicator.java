// Stand-in for cube-ptr with load-more (com.chanven.lib.cptr, not served by any registry): where
// the pull stands.
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {
    int currentPos;
    int lastPos;
    int headerHeight;
    boolean underTouch;

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /** Pull distance from which releasing starts a refresh (the header height). */
    public int getOffsetToRefresh() {
        return headerHeight;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= headerHeight;
    }

    public boolean hasJustLeftStartPosition() {
        return lastPos == 0 && currentPos > 0;
    }

    public boolean hasJustBackToStartPosition() {
        return lastPos != 0 && currentPos == 0;
    }

    public boolean crossRefreshLineFromTopToBottom() {
        return lastPos < headerHeight && currentPos >= headerHeight;
    }

    /** Sets the position (used by PtrFrameLayout). */
    public void setPositions(int current, int headerHeight, boolean underTouch) {
        this.lastPos = this.currentPos;
        this.currentPos = current;
        this.headerHeight = headerHeight;
        this.underTouch = underTouch;
    }
}
