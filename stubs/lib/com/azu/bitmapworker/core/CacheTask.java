// Stand-in for the com.azu.bitmapworker image loader (no published artifact): names the callback
// of a background cache operation.
package com.azu.bitmapworker.core;

public class CacheTask {
    public interface OnFinishedListener extends BitmapCache.OnFinishedListener {
    }
}
