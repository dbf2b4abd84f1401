// Stand-in for ByakuGallery's GalleryViewPager (com.diegocarloslima.byakugallery, not served): a
// ViewPager of zoomable images; a zoomed TouchImageView keeps horizontal drags until it reaches
// its edge (ViewPager asks it through canScrollHorizontally).
package com.diegocarloslima.byakugallery.lib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {
    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
