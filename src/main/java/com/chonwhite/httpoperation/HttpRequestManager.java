package com.chonwhite.httpoperation;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.chonwhite.httpoperation.operation.HttpOperation;
import com.chonwhite.httpoperation.operation.HttpRequest;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs operations on a pool of worker threads and delivers each outcome to exactly one method of
 * the caller's {@link HttpCallback}, on the main thread. The first argument of every callback is
 * the operation's action id, the second the request's bundle (a new one when none was given, so
 * operations may write to it). A null callback drops the outcome.
 */
public class HttpRequestManager {
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    /** Set by {@link #setServerUrl}; until then the system property {@code acorn.server.url} applies. */
    private static volatile String serverUrl;

    private ExecutorService executor;
    private int threadPoolSize = 3;

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    /** The server's base URL; each Thrift facade has its own path under it. */
    public static String getServerUrl() {
        String url = serverUrl;
        return url != null ? url : System.getProperty("acorn.server.url", "http://api.example");
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    synchronized void setThreadPoolSize(int size) {
        threadPoolSize = size;
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "http-operation");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        return executor;
    }

    public void request(HttpOperation operation, HttpCallback callback) {
        request(operation, null, callback);
    }

    public void request(HttpOperation operation, Bundle bundle, HttpCallback callback) {
        execute(operation, bundle != null ? bundle : new Bundle(), callback);
    }

    /** The task's own listener, read when the outcome arrives, receives it. */
    public void request(HttpTask task) {
        execute(task, new Bundle(), null);
    }

    public void request(HttpRequest request, Class<? extends ResponseParser> parser, HttpCallback callback) {
        request(request, null, parser, null, callback);
    }

    public void request(final HttpRequest request, final ContentValues values,
            final Class<? extends ResponseParser> parser, Bundle bundle, HttpCallback callback) {
        request(new HttpOperation() {
            @Override
            public HttpResponse operate(Bundle b) throws Exception {
                return parser.newInstance().parse(request.execute(values, b), b);
            }

            @Override
            public int getActionId() {
                return request.getActionId();
            }
        }, bundle, callback);
    }

    private void execute(final HttpOperation operation, final Bundle bundle, final HttpCallback callback) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = null;
                Exception error = null;
                try {
                    response = operation.operate(bundle);
                } catch (Exception e) {
                    error = e;
                }
                deliver(operation, bundle, callback, response, error);
            }
        });
    }

    private static void deliver(final HttpOperation operation, final Bundle bundle, final HttpCallback callback,
            final HttpResponse response, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HttpCallback cb = callback;
                if (cb == null && operation instanceof HttpTask) {
                    cb = ((HttpTask) operation).getOperationListener();
                }
                if (cb == null) {
                    return;
                }
                long id = operation.getActionId();
                if (error == null) {
                    cb.onResult(id, bundle, response);
                } else if (error instanceof NotOkayException) {
                    cb.onNotOkay(id, bundle, ((NotOkayException) error).getCode(), error.getMessage());
                } else if (error instanceof IOException) {
                    cb.onError(id, bundle, (IOException) error);
                } else {
                    cb.onError(id, bundle, error);
                }
            }
        });
    }
}
