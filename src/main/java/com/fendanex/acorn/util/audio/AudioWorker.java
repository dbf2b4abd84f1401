/*
 * Supplies audio for playback. Relative paths are resolved against a base server URL kept in
 * shared preferences. Each remote item is downloaded once into AudioCache by DownloadTask and read
 * from disk afterwards. URLs starting with "file" skip both the network and the cache. load makes
 * sure an item is present and drives an optional progress view and callback; get returns an open
 * stream for playback.
 */
package com.fendanex.acorn.util.audio;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.util.ToastUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.elroren.photo.util.AsyncTask;

public class AudioWorker {

    /**
     * Created lazily on first use; all callers share one instance and therefore one AudioCache.
     */
    private static AudioWorker mInstance;
    private AudioCache mCache;
    private String mBaseUrl;

    private static final String PROTOCOL_FILE = "file";

    public static AudioWorker getInstance() {
        if (mInstance == null) {
            mInstance = new AudioWorker();
        }
        return mInstance;
    }

    private AudioWorker() {
        this.mCache = new AudioCache();
        // The base is read once here, so a later change to the "MediaStorageServer" preference is
        // not seen by an existing instance.
        mBaseUrl = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("MediaStorageServer", "http://img.media-host.example/");
    }

    private String getUrl(String url) {
        // Plain concatenation with no slash handling: a base ending in "/" plus "a/b.mp3" gives
        // the base followed by "a/b.mp3".
        return mBaseUrl + url;
    }

    /**
     * Does nothing for file URLs; for cached items it only hides the view. existsInDisk may block
     * until the cache has finished opening.
     */
    public void load(String audioUrl, View bindProgressBar) {
        if (!audioUrl.startsWith(PROTOCOL_FILE)) {
            String url = getUrl(audioUrl);
            if (!mCache.existsInDisk(url)) {
                DownloadTask task = new DownloadTask(bindProgressBar, null);
                task.execute(url);
            } else if (bindProgressBar != null) {
                bindProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The runnable runs at once for file URLs and cached items; otherwise DownloadTask runs it
     * after the download, whether it succeeds or fails.
     */
    public void load(String audioUrl, ProgressBar progressBar, Runnable runnable) {
        if (!audioUrl.startsWith(PROTOCOL_FILE)) {
            String url = getUrl(audioUrl);
            if (!mCache.existsInDisk(url)) {
                DownloadTask task = new DownloadTask(progressBar, runnable);
                task.execute(url);
                return;
            }
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    private FileInputStream getFromFile(String audioUrl) {
        FileInputStream stream = null;
        try {
            URI uri = URI.create(audioUrl);
            stream = new FileInputStream(uri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Returns null for remote audio that is not cached yet; the caller must close a returned
     * stream.
     */
    public FileInputStream get(String audioUrl) {
        FileInputStream inputStream = null;
        if (audioUrl.startsWith(PROTOCOL_FILE)) {
            inputStream = getFromFile(audioUrl);
        } else {
            String url = getUrl(audioUrl);
            if (mCache.existsInDisk(url)) {
                inputStream = (FileInputStream) mCache.getFromDisk(url);
            }
        }
        return inputStream;
    }

    /**
     * 下载音频数据的异步任务
     */
    public class DownloadTask extends AsyncTask<String, Void, InputStream> {

        private WeakReference<View> mBindProgressBar;
        private Runnable mRunnable;

        /**
         * The view is shown as soon as the task is built; a weak reference keeps a pending
         * download from holding the view alive.
         */
        public DownloadTask(View bindProgressBar, Runnable runnable) {
            if (bindProgressBar != null) {
                bindProgressBar.setVisibility(View.VISIBLE);
            }
            this.mBindProgressBar = new WeakReference<View>(bindProgressBar);
            this.mRunnable = runnable;
        }

        @Override
        protected InputStream doInBackground(String... params) {
            String url = params[0];
            InputStream inputStream = null;
            HttpURLConnection httpConnection = null;
            try {
                httpConnection = (HttpURLConnection) new URL(url).openConnection();
                httpConnection.connect();
                // A status other than 200 leaves inputStream null, which onPostExecute reports
                // through onDownloadError.
                if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                } else {
                    inputStream = httpConnection.getInputStream();
                    // The network stream is replaced by one read back from disk; it is null when
                    // the cache could not store the item. The connection is closed in finally,
                    // after the copy has finished.
                    inputStream = mCache.addToDisk(url, inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            View progressBar = mBindProgressBar.get();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // The returned stream serves only as a success marker and is closed here; the audio
            // itself is read later through get().
            if (inputStream == null) {
                onDownloadError();
            } else {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mRunnable != null) {
                    mRunnable.run();
                }
            }
        }

        /**
         * Shows a failure toast and hides the view, then still runs the runnable so the caller can
         * go on.
         */
        protected void onDownloadError() {
            Toast toast = ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "下载失败,资源已过期!", Toast.LENGTH_SHORT);
            toast.show();
            View progressBar = mBindProgressBar.get();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (mRunnable != null) {
                mRunnable.run();
            }
        }
    }
}
