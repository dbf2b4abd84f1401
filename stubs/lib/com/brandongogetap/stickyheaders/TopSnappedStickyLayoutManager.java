// Stand-in for brandongogetap StickyHeaders (com.brandongogetap.stickyheaders, not served): the StickyLayoutManager with the header snapped to the top of the list.
package com.brandongogetap.stickyheaders;

import android.content.Context;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class TopSnappedStickyLayoutManager extends StickyLayoutManager {
    public TopSnappedStickyLayoutManager(Context context, StickyHeaderHandler handler) {
        super(context, handler);
    }
}
