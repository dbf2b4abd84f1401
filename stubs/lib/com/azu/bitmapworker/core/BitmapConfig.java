// Stand-in for the com.azu.bitmapworker image loader (no published artifact): how one image is
// decoded and shown (target size, pixel format, loading and failure drawables); the root of the
// config classes (BitmapDisplayConfig, DisplayConfig, ...).
package com.azu.bitmapworker.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapConfig {
    /** Called on the main thread after a loaded image has been set on its view. */
    public interface LoadFinishListener {
        void loadFinish();
    }

    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private BitmapDrawable loadingDrawable;
    private BitmapDrawable loadfailDrawable;
    private boolean rawUrl;
    private boolean superLargeBitmap;
    private LoadFinishListener loadFinishListener;

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void bitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public BitmapDrawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(BitmapDrawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public BitmapDrawable getLoadfailDrawable() {
        return loadfailDrawable;
    }

    public void setLoadfailDrawable(BitmapDrawable loadfailDrawable) {
        this.loadfailDrawable = loadfailDrawable;
    }

    public boolean isRawUrl() {
        return rawUrl;
    }

    /** The string given to loadImage is fetched as it is, not through the image loader (BitmapWorker.UrlLoader). */
    public void setRawUrl(boolean rawUrl) {
        this.rawUrl = rawUrl;
    }

    public boolean isSuperLargeBitmap() {
        return superLargeBitmap;
    }

    /** Decode up to 2048 px a side instead of the configured or screen size. */
    public void setSuperLargeBitmap(boolean superLargeBitmap) {
        this.superLargeBitmap = superLargeBitmap;
    }

    public LoadFinishListener getLoadFinishListener() {
        return loadFinishListener;
    }

    public void setLoadFinishListener(LoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }
}
