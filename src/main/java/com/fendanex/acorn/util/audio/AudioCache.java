/*
 * Keeps downloaded audio on disk in a DiskLruCache under the "Audio" cache directory, with one
 * entry per item keyed by the hash of the item's toString(). The constructor starts a background
 * CacheAsyncTask that opens the cache. existsInDisk and getFromDisk block on mDiskCacheLock until
 * initDiskCache clears mDiskCacheStarting and notifies them. Every use of mDiskCache happens under
 * that lock. Clear and close also go through CacheAsyncTask, which hands the message code back to
 * an optional OnFinishedListener once the work is done.
 */
package com.fendanex.acorn.util.audio;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.azu.bitmapworker.util.BitmapCacheUtils;
import com.azu.bitmapworker.common.cache.DiskLruCache;
import com.azu.bitmapworker.core.BitmapCache;
import com.fendanex.acorn.MLApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 音频缓存
 *
 */
public class AudioCache {

    private static final String TAG = "TAG";
    private static final String DISK_CACHE_DIR = "Audio";

    private Context mContext;
    private DiskLruCache mDiskCache;
    /**
     * 1024 * 1024 * 30 = 31,457,280 bytes, used both as the cache's maximum size and as the
     * free-space threshold in initDiskCache.
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 30; // 30MB
    /**
     * The cache is opened with one value per entry, so index 0 is the only stream slot.
     */
    private static final int DISK_CACHE_INDEX = 0;
    /**
     * Starts true so that reads issued right after construction wait for the background open
     * instead of seeing a null cache.
     */
    private boolean mDiskCacheStarting = true;
    /**
     * Guards mDiskCache and mDiskCacheStarting; readers wait() on it and initDiskCache calls
     * notifyAll() on it.
     */
    private final Object mDiskCacheLock = new Object();

    /**
     * Message codes passed to CacheAsyncTask; the same value is returned to the
     * OnFinishedListener.
     */
    public static final int MESSAGE_INIT_DISK_CACHE = 1;
    public static final int MESSAGE_FLUSH = 2;
    public static final int MESSAGE_CLOSE = 3;
    public static final int MESSAGE_CLEAR = 0;

    /**
     * 初始化参数
     */
    public AudioCache() {
        init();
    }

    private void init() {
        this.mContext = MLApplication.getInstance();
        // Opening the cache touches the file system, so it runs in the task with no listener;
        // callers that arrive before it finishes wait in existsInDisk or getFromDisk.
        new CacheAsyncTask(null).execute(MESSAGE_INIT_DISK_CACHE);
    }

    /**
     * Reports only whether an entry exists; the snapshot's stream is closed at once because only
     * its presence matters. Returns false when the cache never opened or an IOException occurs.
     */
    public boolean existsInDisk(Object data) {
        boolean existsInDisk = false;
        // Items whose toString() values are equal map to the same key and share one entry.
        final String key = BitmapCacheUtils.hashKeyForDisk(data.toString());
        synchronized (mDiskCacheLock) {
            // Re-checks the flag after every wakeup; an interrupt is swallowed and the wait goes
            // on.
            while (mDiskCacheStarting) {
                try {
                    mDiskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (mDiskCache != null) {
                try {
                    DiskLruCache.Snapshot snapshot = mDiskCache.get(key);
                    if (snapshot != null) {
                        existsInDisk = true;
                        snapshot.getInputStream(DISK_CACHE_INDEX).close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "getBitmapFromDiskCache - " + e);
                }
            }
        }
        return existsInDisk;
    }

    /**
     * Get from disk cache.
     *
     * @param data
     *            Unique identifier for which item to get
     * @return 找到返回对应的输入流，否则若没有找到返回null
     */
    public InputStream getFromDisk(Object data) {
        // On a hit the caller gets an open stream that it must close; it gets null on a miss, when
        // the cache never opened, or on an IOException.
        InputStream inputStream = null;
        final String key = BitmapCacheUtils.hashKeyForDisk(data.toString());
        synchronized (mDiskCacheLock) {
            while (mDiskCacheStarting) {
                try {
                    mDiskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (mDiskCache != null) {
                try {
                    DiskLruCache.Snapshot snapshot = mDiskCache.get(key);
                    if (snapshot != null) {
                        inputStream = snapshot.getInputStream(DISK_CACHE_INDEX);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "getBitmapFromDiskCache - " + e);
                }
            }
            return inputStream;
        }
    }

    /**
     * Unlike the readers, this does not wait for initialization: if mDiskCache is still null
     * nothing is stored. The final getFromDisk then yields null unless an entry already exists.
     * The passed stream is only read here, never closed.
     */
    public InputStream addToDisk(Object data, InputStream bitmap) {
        synchronized (mDiskCacheLock) {
            // Add to disk cache
            if (mDiskCache != null) {
                final String key = BitmapCacheUtils.hashKeyForDisk(data.toString());
                OutputStream out = null;
                try {
                    DiskLruCache.Snapshot snapshot = mDiskCache.get(key);
                    // The entry already exists, so the new data is not written and the existing
                    // copy is served instead.
                    if (snapshot != null) {
                        InputStream snapshotInput = snapshot.getInputStream(DISK_CACHE_INDEX);
                        snapshotInput.close();
                    } else {

                        // A null editor means no edit could be started for this key, and nothing
                        // is written.
                        final DiskLruCache.Editor editor = mDiskCache.edit(key);
                        if (editor != null) {
                            boolean committed = false;
                            try {
                                out = editor.newOutputStream(DISK_CACHE_INDEX);
                                // Copies the stream in 2048-byte chunks until read() returns -1; a
                                // 5000-byte file goes over as 2048 + 2048 + 904.
                                byte[] buffer = new byte[2048];
                                int count = -1;
                                while ((count = bitmap.read(buffer)) != -1) {
                                    out.write(buffer, 0, count);
                                }
                                editor.commit();
                                committed = true;
                            } finally {
                                // An exception from the copy or the commit aborts the edit, so a
                                // half-written entry is never committed.
                                if (!committed) {
                                    editor.abort();
                                }
                            }
                            out.close();
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "addBitmapToCache - " + e);
                } catch (Exception e) {
                    Log.e(TAG, "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        // Flushes the journal after every call, whether or not anything was
                        // written; an IOException from flush is ignored.
                        mDiskCache.flush();
                    } catch (IOException e) {

                    }
                }
            }
        }
        // Reads the stored copy back so that the caller receives a disk-backed stream rather than
        // the network one.
        return getFromDisk(data);
    }

    /**
     * Initializes the disk cache. Note that this includes disk access so this
     * should not be executed on the main/UI thread.
     */
    private void initDiskCache() {
        synchronized (mDiskCacheLock) {
            // Reopens only a cache that is missing or closed; otherwise the call just clears the
            // flag.
            if (mDiskCache == null || mDiskCache.isClosed()) {
                File diskCacheDir = BitmapCacheUtils.getDiskCacheDir(mContext, DISK_CACHE_DIR);
                if (diskCacheDir != null) {
                    if (!diskCacheDir.exists()) {
                        diskCacheDir.mkdirs();
                    }
                    // With 20 MB free the check fails: mDiskCache stays null, every read misses
                    // and every write is skipped.
                    if (getUsableSpace(diskCacheDir) > DISK_CACHE_SIZE) {
                        try {
                            mDiskCache = DiskLruCache.open(diskCacheDir, 1, 1, DISK_CACHE_SIZE);
                        } catch (IOException e) {
                            Log.e(TAG, "initDiskCache - " + e);
                        }
                    }
                }
            }
            // Reached on every path, including failure, so no waiter stays blocked once
            // initialization has run.
            mDiskCacheStarting = false;
            mDiskCacheLock.notifyAll();
        }
    }

    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }

    /**
     * Deletes the disk cache and initializes a new one.
     */
    private void clearCache() {
        synchronized (mDiskCacheLock) {
            // Does nothing for a cache that never opened or is already closed.
            if (mDiskCache != null && !mDiskCache.isClosed()) {
                // initDiskCache, called below under the same lock, clears this flag again and
                // notifies waiters.
                mDiskCacheStarting = true;
                try {
                    mDiskCache.delete();
                } catch (IOException e) {
                    Log.e(TAG, "postClearCache - " + e);
                }
                // Nulling the field makes initDiskCache open a fresh, empty cache in the same
                // directory.
                mDiskCache = null;
                initDiskCache();
            }
        }

    }

    /**
     * Does nothing; the disk cache is flushed after each write in addToDisk.
     */
    private void flush() {
    }

    /**
     * Closes the disk cache associated with this AudioCache object. Note that
     * this includes disk access so this should not be executed on the UI
     * thread.
     */
    private void closeCache() {
        synchronized (mDiskCacheLock) {
            // The field is nulled only after a successful close; on an IOException it is kept.
            if (mDiskCache != null) {
                try {
                    if (!mDiskCache.isClosed()) {
                        mDiskCache.close();
                        mDiskCache = null;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "postClose - " + e);
                }
            }
        }

    }

    /**
     * 关闭
     */
    public void postClose(BitmapCache.OnFinishedListener callback) {
        // Runs asynchronously; callback receives MESSAGE_CLOSE afterwards.
        new CacheAsyncTask(callback).execute(MESSAGE_CLOSE);
    }

    /**
     * 重置
     */
    public void postClear(BitmapCache.OnFinishedListener callback) {
        // Deletes all entries and reopens the cache in the background; callback receives
        // MESSAGE_CLEAR (0).
        new CacheAsyncTask(callback).execute(MESSAGE_CLEAR);
    }

    /**
     * Each execute() runs one operation: params[0] is unboxed to a message code and dispatched.
     * The code is returned and passed to the callback in onPostExecute. An unknown code does
     * nothing but is still reported.
     */
    protected class CacheAsyncTask extends AsyncTask<Object, Void, Integer> {

        private BitmapCache.OnFinishedListener callback;

        public CacheAsyncTask(BitmapCache.OnFinishedListener callback) {
            this.callback = callback;
        }

        @Override
        protected Integer doInBackground(Object... params) {
            int key = (Integer)params[0];
            switch (key) {
                case MESSAGE_CLEAR:
                    clearCache();
                    break;
                case MESSAGE_INIT_DISK_CACHE:
                    initDiskCache();
                    break;
                case MESSAGE_FLUSH:
                    flush();
                    break;
                case MESSAGE_CLOSE:
                    closeCache();
                    break;
            }
            return key;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (callback != null) {
                callback.onFinished(result);
            }
        }
    }
}
