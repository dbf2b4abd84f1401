// Stand-in for the com.azu.bitmapworker image loader (no published artifact): the ImageView its
// images are shown in (the app subclasses it).
package com.azu.bitmapworker.common.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
