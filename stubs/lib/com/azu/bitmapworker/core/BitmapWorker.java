// Stand-in for the com.azu.bitmapworker image loader (no published artifact): the worker the app
// builds (BitmapWorkerFactory) and loads images with; see ImageWorker for how loading works.
package com.azu.bitmapworker.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.azu.bitmapworker.core.drawable.PlaceholderDrawable;

public class BitmapWorker extends ImageLoader {
    /**
     * Worker settings. keyFactory, imageLoader and decoderFactory are the app's own objects, kept
     * for it (getConfig()); this stand-in keys by the string given to loadImage and decodes by
     * itself. An imageLoader that is a UrlLoader turns that string into the address to fetch; a
     * decoderFactory that is a BitmapProcessor makes the bitmap shown from the decoded one.
     */
    public static class Builder {
        public final Resources resources;
        public Object keyFactory;
        public Object imageLoader;
        public Object decoderFactory;
        public int poolSize = 3;
        public BitmapConfig defaultDisplayConfig;

        public Builder(Resources resources) {
            this.resources = resources;
        }
    }

    /** Turns the string given to loadImage (an image id or a URL) into the address to fetch. */
    public interface UrlLoader {
        String getDownloadUrl(String data, BitmapConfig config);
    }

    /** Makes the bitmap to show (and keep in memory) from a decoded one, e.g. cut to a circle. */
    public interface BitmapProcessor {
        Bitmap process(Bitmap decoded, BitmapConfig config);
    }

    /** A view that shows download progress while its image loads (as a ProgressDrawable). */
    public interface ProgressListener {
        void setProgress(int max, int progress);
    }

    /** What a view shows while its image loads. */
    public static class LoadingDrawable extends PlaceholderDrawable {
        public LoadingDrawable(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }
    }

    /** The loading drawable given to views that are ProgressListeners. */
    public static class ProgressDrawable extends LoadingDrawable {
        public ProgressDrawable(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }
    }

    private final Builder config;

    public BitmapWorker(Context context, BitmapCache cache, Builder builder) {
        super(context, builder.resources, cache, builder.poolSize, builder.defaultDisplayConfig);
        this.config = builder;
    }

    public Builder getConfig() {
        return config;
    }

    @Override
    protected Bitmap process(Bitmap bitmap, BitmapConfig cfg) {
        if (config.decoderFactory instanceof BitmapProcessor) {
            Bitmap processed = ((BitmapProcessor) config.decoderFactory).process(bitmap, cfg);
            return processed != null ? processed : bitmap;
        }
        return bitmap;
    }

    @Override
    protected String downloadUrl(String url, BitmapConfig cfg) {
        if (config.imageLoader instanceof UrlLoader) {
            String resolved = ((UrlLoader) config.imageLoader).getDownloadUrl(url, cfg);
            return resolved != null ? resolved : url;
        }
        return url;
    }
}
