// Stand-in for wlfcolin FileDownloader (org.wlf.filedownloader, which no registry serves). start(url) downloads the URL over HTTP into the configured folder (file named after the
// URL's last path segment; a ".tmp" file until complete) on a pool thread, retrying as configured,
// and reports each step to the listeners on the main thread. A file already downloaded completes
// at once. pause(url) stops a running download.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {
    private static FileDownloadConfiguration config;
    private static ExecutorService executor;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<OnDownloadFileChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private static final List<OnFileDownloadStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final Map<String, Boolean> running = new ConcurrentHashMap<>();

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration configuration) {
        config = configuration;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(configuration.taskSize);
        }
    }

    public static synchronized boolean isInit() {
        return config != null;
    }

    public static synchronized void release() {
        running.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        config = null;
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener l) {
        if (l != null && !changeListeners.contains(l)) {
            changeListeners.add(l);
        }
    }

    public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener l) {
        changeListeners.remove(l);
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener l) {
        if (l != null && !statusListeners.contains(l)) {
            statusListeners.add(l);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener l) {
        statusListeners.remove(l);
    }

    public static void pause(String url) {
        running.remove(url);
    }

    public static synchronized void start(final String url) {
        if (config == null) {
            throw new IllegalStateException("FileDownloader.init must be called first");
        }
        if (running.containsKey(url)) {
            return;
        }
        final FileDownloadConfiguration cfg = config;
        final DownloadFileInfo info = new DownloadFileInfo(url, new File(cfg.downloadDir, fileName(url)).getAbsolutePath());
        running.put(url, Boolean.TRUE);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener l : changeListeners) {
                    l.onDownloadFileCreated(info);
                }
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusWaiting(info);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(cfg, info);
            }
        });
    }

    private static String fileName(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            // keep the raw name
        }
        return name.isEmpty() ? "download" : name;
    }

    private static void download(FileDownloadConfiguration cfg, final DownloadFileInfo info) {
        final String url = info.getUrl();
        File target = new File(info.getFilePath());
        if (target.isFile() && target.length() > 0) {
            info.downloadedSize = target.length();
            info.fileSize = target.length();
            finish(info, null);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusPreparing(info);
                }
            }
        });
        IOException failure = null;
        for (int attempt = 0; attempt <= cfg.retryTimes && running.containsKey(url); attempt++) {
            try {
                if (fetch(cfg, info, target)) {
                    finish(info, null);
                } else {
                    paused(info);
                }
                return;
            } catch (IOException e) {
                failure = e;
            }
        }
        if (!running.containsKey(url)) {
            paused(info);
        } else {
            finish(info, failure);
        }
    }

    /** True when the whole file was written, false when the download was paused. */
    private static boolean fetch(FileDownloadConfiguration cfg, final DownloadFileInfo info, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        http.setConnectTimeout(cfg.connectTimeout);
        http.setReadTimeout(cfg.connectTimeout);
        try {
            int code = http.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            info.fileSize = http.getContentLength();
            info.downloadedSize = 0;
            post(new Runnable() {
                @Override
                public void run() {
                    for (OnFileDownloadStatusListener l : statusListeners) {
                        l.onFileDownloadStatusPrepared(info);
                    }
                }
            });
            File tmp = new File(target.getPath() + ".tmp");
            long started = SystemClock.elapsedRealtime();
            long lastReport = 0;
            // Each attempt writes the .tmp file over from its first byte, so a paused or failed
            // download starts again from zero, unlike the library, which resumes an interrupted
            // download from where it stopped.
            try (InputStream in = http.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (!running.containsKey(info.getUrl())) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    info.downloadedSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        final float speed = info.downloadedSize / 1024f / Math.max(0.001f, (now - started) / 1000f);
                        final long remaining = info.fileSize > 0 && speed > 0
                                ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                for (OnDownloadFileChangeListener l : changeListeners) {
                                    l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE);
                                }
                                for (OnFileDownloadStatusListener l : statusListeners) {
                                    l.onFileDownloadStatusDownloading(info, speed, remaining);
                                }
                            }
                        });
                    }
                }
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            return true;
        } finally {
            http.disconnect();
        }
    }

    private static void paused(final DownloadFileInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : statusListeners) {
                    l.onFileDownloadStatusPaused(info);
                }
            }
        });
    }

    private static void finish(final DownloadFileInfo info, final IOException failure) {
        running.remove(info.getUrl());
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener l : changeListeners) {
                    l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
                }
                for (OnFileDownloadStatusListener l : statusListeners) {
                    if (failure == null) {
                        l.onFileDownloadStatusCompleted(info);
                    } else {
                        l.onFileDownloadStatusFailed(info.getUrl(), info,
                                new OnFileDownloadStatusListener.FileDownloadStatusFailReason(info.getUrl(), failure));
                    }
                }
            }
        });
    }

    private static void post(Runnable r) {
        main.post(r);
    }
}
