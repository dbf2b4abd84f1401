// Stand-in for the com.azu.bitmapworker image loader (no published artifact): root of the worker
// classes; DrawableBitmap is the kind of drawable a view holds while its image is still loading.
package com.azu.bitmapworker.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public abstract class BaseWorker {
    public static class DrawableBitmap extends BitmapDrawable {
        public DrawableBitmap(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }
    }
}
