/*
 * Extends the bitmapworker CommonBitmapCache so that memory entries for the same key are kept
 * apart by display effect, while disk entries are shared. Instances live in a caller-supplied
 * holder, which has one slot for the regular cache and one for the PNG cache.
 */
package com.fendanex.acorn.image;

import android.graphics.Bitmap;

import com.azu.bitmapworker.common.CommonBitmapCache;
import com.azu.bitmapworker.core.DisplayConfig;

import java.io.InputStream;

public class CustomBitmapCache extends CommonBitmapCache {
    /**
     * Returns the holder's regular cache, creating and storing it on the first call; config
     * matters only on that first call and is ignored afterwards.
     */
    public static CustomBitmapCache getInstance(BitmapCacheHolder holder, CacheConfig config) {
        CustomBitmapCache cache = holder.getBitmapCache();
        if (cache == null) {
            cache = new CustomBitmapCache(config);
            holder.setBitmapCache(cache);
        }

        return cache;
    }

    public static CustomBitmapCache getInstancePNG(BitmapCacheHolder holder, CacheConfig config) {
        CustomBitmapCache cache = holder.getPNGBitmapCache();
        if (cache == null) {
            cache = new CustomBitmapCache(config);
            holder.setPNGBitmapCache(cache);
        }

        return cache;
    }

    public CustomBitmapCache(CacheConfig bitmapCacheConfig) {
        super(bitmapCacheConfig);
    }

    @Override
    public void addToDisk(Object key, Bitmap bitmap, DisplayConfig displayConfig) {
        // Disk methods pass the key through unchanged, so effect variants are stored under one
        // disk key.
        super.addToDisk(key, bitmap, displayConfig);
    }

    @Override
    public InputStream getFromDisk(Object key, DisplayConfig displayConfig) {
        return super.getFromDisk(key, displayConfig);
    }

    @Override
    public void removeFromDiskCache(String key, DisplayConfig displayConfig) {
        super.removeFromDiskCache(key, displayConfig);
    }

    @Override
    public Bitmap addToMemory(Object key, Bitmap bitmap,
                              DisplayConfig displayConfig) {

        // Memory writes and reads both go through processKey, so a circular or blurred bitmap is
        // stored and found under its own key.
        return super.addToMemory(processKey(key, displayConfig), bitmap, displayConfig);
    }

    @Override
    public Bitmap getFromMemory(Object key, DisplayConfig displayConfig) {
        return super.getFromMemory(processKey(key, displayConfig), displayConfig);
    }

    public Object processKey(Object key, DisplayConfig displayConfig) {
        // Appends suffixes in a fixed order, e.g. key img7 with both circular and blur set becomes
        // img7_circular_blur. Any other DisplayConfig, or neither flag, returns key unchanged.
        if (displayConfig instanceof CustomDisplayConfig) {
            CustomDisplayConfig customDisplayConfig = (CustomDisplayConfig) displayConfig;
            if (customDisplayConfig.isNeedCircular()) {
                key = key.toString() + "_circular";
            }

            if (customDisplayConfig.isNeedBlur()) {
                key = key.toString() + "_blur";
            }
        }
        return key;
    }

    public interface BitmapCacheHolder {
        public CustomBitmapCache getBitmapCache();

        public CustomBitmapCache getPNGBitmapCache();

        public void setBitmapCache(CustomBitmapCache cache);

        public void setPNGBitmapCache(CustomBitmapCache cache);
    }
}
