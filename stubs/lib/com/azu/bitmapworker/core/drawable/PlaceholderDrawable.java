// Stand-in for the com.azu.bitmapworker image loader (no published artifact): the placeholder a
// view shows until its image arrives (BitmapWorker.LoadingDrawable is one).
package com.azu.bitmapworker.core.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.azu.bitmapworker.core.BaseWorker;

public class PlaceholderDrawable extends BaseWorker.DrawableBitmap {
    public PlaceholderDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
