// Stand-in for the com.azu.bitmapworker image loader (no published artifact). loadImage shows the
// memory-cached bitmap at once; otherwise the view shows a LoadingDrawable (a ProgressDrawable for
// a ProgressListener view, which is told the download progress) while a pool thread reads the
// disk cache or fetches the URL (http/https, file:// or a path, content://), decodes it sampled to
// the config's size (or the screen), keeps it in the disk cache, lets BitmapWorker process it
// (circle, blur, ...) for the memory cache and hands it to the view on the main thread; a failure
// shows the config's load-fail drawable. A newer load into the same view replaces an older one.
package com.azu.bitmapworker.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.azu.bitmapworker.common.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps each view's latest Task in a synchronized weak map, and a newer load sets the older task's
 * cancelled flag. Progress posts and the final result reach the view only while that map still
 * names the task, so a stale result is dropped on the main thread.
 */
public abstract class ImageWorker extends BaseWorker {
    private static final String TAG = "ImageWorker";
    private static final int LARGE_SIDE = 2048;

    private final Context context;
    private final Resources resources;
    private final BitmapCache cache;
    private final BitmapConfig defaultConfig;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<ImageView, Task> pending = Collections.synchronizedMap(new WeakHashMap<ImageView, Task>());

    protected ImageWorker(Context context, Resources resources, BitmapCache cache, int poolSize, BitmapConfig defaultConfig) {
        this.context = context;
        this.resources = resources;
        this.cache = cache;
        this.defaultConfig = defaultConfig;
        this.executor = Executors.newFixedThreadPool(Math.max(1, poolSize), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "bitmapworker");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public BitmapCache getCache() {
        return cache;
    }

    /** Bytes held by the disk cache. */
    public long getCacheSize() {
        return cache == null ? 0 : cache.getDiskCacheSize();
    }

    /** Empties the caches on a pool thread, then tells the listener (main thread) with 0. */
    public void postClearCache(final BitmapCache.OnFinishedListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (cache != null) {
                    cache.clearCache();
                }
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinished(BitmapCache.MESSAGE_CLEAR);
                        }
                    });
                }
            }
        });
    }

    public void loadImage(ImageView imageView, String url, BitmapConfig config) {
        loadImage(imageView, imageView, url, config);
    }

    /** The app also passes image data as an Object (a URL, file URI or path): loaded by its toString(). */
    public void loadImage(ImageView imageView, Object data, BitmapConfig config) {
        loadImage(imageView, imageView, data == null ? null : data.toString(), config);
    }

    /** progressView, when it is a BitmapWorker.ProgressListener, is told the download progress. */
    public void loadImage(View progressView, ImageView imageView, String url, BitmapConfig config) {
        if (imageView == null) {
            return;
        }
        BitmapConfig cfg = config != null ? config : defaultConfig != null ? defaultConfig : new BitmapConfig();
        Task old = pending.remove(imageView);
        if (old != null) {
            old.cancelled = true;
        }
        if (url == null || url.length() == 0) {
            imageView.setImageDrawable(cfg.getLoadfailDrawable());
            return;
        }
        Bitmap hit = cache == null ? null : cache.getFromMemory(url, cfg);
        if (hit != null) {
            show(imageView, hit, cfg);
            return;
        }
        BitmapWorker.ProgressListener listener = progressView instanceof BitmapWorker.ProgressListener
                ? (BitmapWorker.ProgressListener) progressView
                : imageView instanceof BitmapWorker.ProgressListener ? (BitmapWorker.ProgressListener) imageView : null;
        Bitmap placeholder = cfg.getLoadingDrawable() == null ? null : cfg.getLoadingDrawable().getBitmap();
        imageView.setImageDrawable(listener != null
                ? new BitmapWorker.ProgressDrawable(resources, placeholder)
                : new BitmapWorker.LoadingDrawable(resources, placeholder));
        Task task = new Task(imageView, url, cfg, listener);
        pending.put(imageView, task);
        executor.execute(task);
    }

    private void show(ImageView view, Bitmap bitmap, BitmapConfig cfg) {
        view.setImageDrawable(new BitmapDrawable(resources, bitmap));
        if (cfg.getLoadFinishListener() != null) {
            cfg.getLoadFinishListener().loadFinish();
        }
    }

    /** The bitmap to show and keep in memory for a decoded one; BitmapWorker asks its decoder factory. */
    protected Bitmap process(Bitmap bitmap, BitmapConfig cfg) {
        return bitmap;
    }

    /** The address to fetch for the string given to loadImage; BitmapWorker asks its image loader. */
    protected String downloadUrl(String url, BitmapConfig cfg) {
        return url;
    }

    private byte[] fetch(String url, Task task) throws IOException {
        InputStream in;
        long length = -1;
        HttpURLConnection http = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            http = (HttpURLConnection) new URL(url).openConnection();
            http.setConnectTimeout(15000);
            http.setReadTimeout(20000);
            if (http.getResponseCode() / 100 != 2) {
                http.disconnect();
                return null;
            }
            length = http.getContentLength();
            in = http.getInputStream();
        } else if (url.startsWith("content://") || url.startsWith("android.resource://")) {
            in = context.getContentResolver().openInputStream(Uri.parse(url));
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try {
            return readAll(in, length, task);
        } finally {
            in.close();
            if (http != null) {
                http.disconnect();
            }
        }
    }

    private byte[] readAll(InputStream in, final long length, final Task task) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        long read = 0;
        int lastPercent = -1;
        while ((n = in.read(buf)) != -1) {
            if (task != null && task.cancelled) {
                return null;
            }
            out.write(buf, 0, n);
            read += n;
            if (task != null && task.listener != null && length > 0) {
                int percent = (int) (read * 100 / length);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final int done = (int) Math.min(read, Integer.MAX_VALUE);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pending.get(task.view()) == task) {
                                task.listener.setProgress((int) length, done);
                            }
                        }
                    });
                }
            }
        }
        return out.toByteArray();
    }

    private Bitmap decode(byte[] data, BitmapConfig cfg) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int reqWidth;
        int reqHeight;
        if (cfg.isSuperLargeBitmap()) {
            reqWidth = LARGE_SIDE;
            reqHeight = LARGE_SIDE;
        } else {
            reqWidth = cfg.getBitmapWidth() > 0 ? cfg.getBitmapWidth() : resources.getDisplayMetrics().widthPixels;
            reqHeight = cfg.getBitmapHeight() > 0 ? cfg.getBitmapHeight() : resources.getDisplayMetrics().heightPixels;
        }
        options.inSampleSize = BitmapUtils.calculateInSampleSizeFromGoogle(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        if (cfg.getBitmapConfig() != null) {
            options.inPreferredConfig = cfg.getBitmapConfig();
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private final class Task implements Runnable {
        private final java.lang.ref.WeakReference<ImageView> viewRef;
        private final String url;
        private final BitmapConfig cfg;
        final BitmapWorker.ProgressListener listener;
        volatile boolean cancelled;

        Task(ImageView view, String url, BitmapConfig cfg, BitmapWorker.ProgressListener listener) {
            this.viewRef = new java.lang.ref.WeakReference<>(view);
            this.url = url;
            this.cfg = cfg;
            this.listener = listener;
        }

        ImageView view() {
            return viewRef.get();
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            Bitmap bitmap = null;
            try {
                InputStream cached = cache == null ? null : cache.getFromDisk(url, cfg);
                if (cached != null) {
                    try {
                        bitmap = decode(readAll(cached, -1, null), cfg);
                    } finally {
                        cached.close();
                    }
                }
                if (bitmap == null && !cancelled) {
                    bitmap = decode(fetch(cfg.isRawUrl() ? url : downloadUrl(url, cfg), this), cfg);
                    if (bitmap != null && cache != null) {
                        cache.addToDisk(url, bitmap, cfg);
                    }
                }
                if (bitmap != null) {
                    bitmap = process(bitmap, cfg);
                }
                if (bitmap != null && cache != null) {
                    Bitmap kept = cache.addToMemory(url, bitmap, cfg);
                    if (kept != null) {
                        bitmap = kept;
                    }
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "load " + url + " - " + e);
                bitmap = null;
            }
            final Bitmap result = bitmap;
            main.post(new Runnable() {
                @Override
                public void run() {
                    ImageView view = view();
                    if (view == null || cancelled || pending.get(view) != Task.this) {
                        return;
                    }
                    pending.remove(view);
                    if (result != null) {
                        show(view, result, cfg);
                    } else {
                        view.setImageDrawable(cfg.getLoadfailDrawable());
                    }
                }
            });
        }
    }
}
