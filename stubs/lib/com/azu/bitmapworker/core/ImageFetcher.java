// Stand-in for the com.azu.bitmapworker image loader (no published artifact): a worker (the
// loading is done by ImageWorker).
package com.azu.bitmapworker.core;

import android.content.res.Resources;

public abstract class ImageFetcher extends ImageWorker {
    protected ImageFetcher(android.content.Context context, Resources resources, BitmapCache cache, int poolSize, BitmapConfig defaultConfig) {
        super(context, resources, cache, poolSize, defaultConfig);
    }
}
