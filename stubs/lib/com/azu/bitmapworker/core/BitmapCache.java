// Stand-in for the com.azu.bitmapworker image loader (no published artifact): the memory and disk
// cache a worker reads and fills (CommonBitmapCache is the implementation).
package com.azu.bitmapworker.core;

import android.graphics.Bitmap;

import java.io.InputStream;

public abstract class BitmapCache {
    /** Told on the main thread when a cache operation ends; 0 means the cache was cleared. */
    public interface OnFinishedListener {
        void onFinished(int result);
    }

    public static final int MESSAGE_CLEAR = 0;

    public abstract Bitmap addToMemory(Object key, Bitmap bitmap, BitmapConfig config);

    public abstract Bitmap getFromMemory(Object key, BitmapConfig config);

    public abstract void addToDisk(Object key, Bitmap bitmap, BitmapConfig config);

    public abstract InputStream getFromDisk(Object key, BitmapConfig config);

    public abstract void removeFromDiskCache(String key, BitmapConfig config);

    /** Bytes held on disk. */
    public abstract long getDiskCacheSize();

    /** Empties memory and disk (blocking; call off the main thread). */
    public abstract void clearCache();
}
