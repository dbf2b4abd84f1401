// Stand-in for the com.azu.bitmapworker image loader (no published artifact): builds a worker on
// a cache.
package com.azu.bitmapworker.common;

import android.content.Context;

import com.azu.bitmapworker.core.BitmapCache;
import com.azu.bitmapworker.core.BitmapWorker;

public final class BitmapWorkerFactory {
    private BitmapWorkerFactory() {
    }

    public static BitmapWorker createBitmapWorker(Context context, BitmapCache cache, BitmapWorker.Builder builder) {
        return new BitmapWorker(context, cache, builder);
    }
}
