// Stand-in for the com.azu.bitmapworker image loader (no published artifact): a memory LruCache
// plus a DiskLruCache of compressed bitmaps, keyed by key.toString(). The worker calls the
// BitmapConfig methods; they hand on to the DisplayConfig ones, which subclasses override.
package com.azu.bitmapworker.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.azu.bitmapworker.common.cache.DiskLruCache;
import com.azu.bitmapworker.core.BitmapCache;
import com.azu.bitmapworker.core.BitmapConfig;
import com.azu.bitmapworker.core.DisplayConfig;
import com.azu.bitmapworker.util.BitmapCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonBitmapCache extends BitmapCache {
    private static final String TAG = "CommonBitmapCache";

    /** Cache settings; sizes in bytes, the memory size in kilobytes. */
    public static class CacheConfig {
        public File diskCacheDir;
        public int diskCacheSize = 10 * 1024 * 1024;
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        public int compressQuality = 90;
        public int memCacheSize = 5 * 1024;

        /** Memory cache gets this share (0.01..0.8) of the VM's maximum heap. */
        public void setMemCacheSizePercent(Context context, float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }

    public static class Builder extends CacheConfig {
    }

    private final CacheConfig config;
    private final LruCache<String, Bitmap> memory;
    private final Object diskLock = new Object();
    private DiskLruCache disk;

    public CommonBitmapCache(CacheConfig config) {
        this.config = config;
        memory = new LruCache<String, Bitmap>(Math.max(1, config.memCacheSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    private DiskLruCache disk() {
        synchronized (diskLock) {
            if ((disk == null || disk.isClosed()) && config.diskCacheDir != null) {
                try {
                    disk = DiskLruCache.open(config.diskCacheDir, 1, 1, Math.max(1, config.diskCacheSize));
                } catch (IOException e) {
                    Log.e(TAG, "open disk cache - " + e);
                    disk = null;
                }
            }
            return disk;
        }
    }

    @Override
    public Bitmap addToMemory(Object key, Bitmap bitmap, BitmapConfig config) {
        return addToMemory(key, bitmap, asDisplay(config));
    }

    @Override
    public Bitmap getFromMemory(Object key, BitmapConfig config) {
        return getFromMemory(key, asDisplay(config));
    }

    @Override
    public void addToDisk(Object key, Bitmap bitmap, BitmapConfig config) {
        addToDisk(key, bitmap, asDisplay(config));
    }

    @Override
    public InputStream getFromDisk(Object key, BitmapConfig config) {
        return getFromDisk(key, asDisplay(config));
    }

    @Override
    public void removeFromDiskCache(String key, BitmapConfig config) {
        removeFromDiskCache(key, asDisplay(config));
    }

    private static DisplayConfig asDisplay(BitmapConfig config) {
        return config instanceof DisplayConfig ? (DisplayConfig) config : null;
    }

    public Bitmap addToMemory(Object key, Bitmap bitmap, DisplayConfig displayConfig) {
        if (key == null || bitmap == null) {
            return bitmap;
        }
        memory.put(key.toString(), bitmap);
        return bitmap;
    }

    public Bitmap getFromMemory(Object key, DisplayConfig displayConfig) {
        return key == null ? null : memory.get(key.toString());
    }

    public void addToDisk(Object key, Bitmap bitmap, DisplayConfig displayConfig) {
        if (key == null || bitmap == null) {
            return;
        }
        synchronized (diskLock) {
            DiskLruCache cache = disk();
            if (cache == null) {
                return;
            }
            String diskKey = BitmapCacheUtils.hashKeyForDisk(key.toString());
            try {
                DiskLruCache.Snapshot old = cache.get(diskKey);
                if (old != null) {
                    old.close();
                    return;
                }
                DiskLruCache.Editor editor = cache.edit(diskKey);
                if (editor == null) {
                    return;
                }
                OutputStream out = editor.newOutputStream(0);
                try {
                    bitmap.compress(config.compressFormat, config.compressQuality, out);
                } finally {
                    out.close();
                }
                editor.commit();
                cache.flush();
            } catch (IOException e) {
                Log.e(TAG, "addToDisk - " + e);
            }
        }
    }

    public InputStream getFromDisk(Object key, DisplayConfig displayConfig) {
        if (key == null) {
            return null;
        }
        synchronized (diskLock) {
            DiskLruCache cache = disk();
            if (cache == null) {
                return null;
            }
            try {
                DiskLruCache.Snapshot snapshot = cache.get(BitmapCacheUtils.hashKeyForDisk(key.toString()));
                return snapshot == null ? null : snapshot.getInputStream(0);
            } catch (IOException e) {
                Log.e(TAG, "getFromDisk - " + e);
                return null;
            }
        }
    }

    public void removeFromDiskCache(String key, DisplayConfig displayConfig) {
        if (key == null) {
            return;
        }
        synchronized (diskLock) {
            DiskLruCache cache = disk();
            if (cache != null) {
                try {
                    cache.remove(BitmapCacheUtils.hashKeyForDisk(key));
                } catch (IOException e) {
                    Log.e(TAG, "removeFromDiskCache - " + e);
                }
            }
        }
    }

    @Override
    public long getDiskCacheSize() {
        synchronized (diskLock) {
            DiskLruCache cache = disk();
            return cache == null ? 0 : cache.size();
        }
    }

    @Override
    public void clearCache() {
        memory.evictAll();
        synchronized (diskLock) {
            DiskLruCache cache = disk();
            if (cache != null) {
                try {
                    cache.delete();
                } catch (IOException e) {
                    Log.e(TAG, "clearCache - " + e);
                }
                disk = null;
            }
        }
    }
}
