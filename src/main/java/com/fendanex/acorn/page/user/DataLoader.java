/*
 * Routes the responses of HTTP requests made by a subclass back to a caller's callback, changing
 * operation flags so the caller can tell refreshed data from an appended page. Subclasses send
 * requests through doRequest, which always passes the shared mResultListener. That listener hands
 * each outcome to handleResult, handleNotOkay or handleError. Results for the subclass's database
 * flag, or network results marked with KEY_REFRESH, reach the caller as getId2Refresh. Other
 * network results reach it as getId2Add, and any other flag passes through unchanged. The caller
 * is held weakly, so once it has been collected every outcome is dropped.
 */
package com.fendanex.acorn.page.user;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;

import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class DataLoader {
    public static final String KEY_TOTAL_COUNT = "total_count";
    public static final String KEY_HAS_MORE = "has_more";
    public static final String KEY_REFRESH = "refresh"; // 刷新请求失败时改从数据库读取

    /**
     * Weak so the loader does not keep its caller alive; get() then returns null, and each handler
     * checks for that before forwarding.
     */
    protected WeakReference<HttpCallback> mCallback;

    public DataLoader(HttpCallback callback) {
        mCallback = new WeakReference<HttpCallback>(callback);
    }

    /**
     * The one listener given to every request; both onError overloads, the IOException one
     * included, end in handleError, and state changes are ignored.
     */
    protected HttpCallback mResultListener = new HttpCallback() {

        @Override
        public void onResult(long operationFlag, Bundle data, HttpResponse httpResp) {
            handleResult(operationFlag, data, httpResp);
        }

        @Override
        public void onError(long operationFlag, Bundle data, Exception error) {
            handleError(operationFlag, data, error);
        }

        @Override
        public void onStateChanged(long operationFlag, Bundle data, int oldState, Object stateObject) {

        }

        @Override
        public void onNotOkay(long operationFlag, Bundle data, int resultCode, String resultNotOkMessage) {
            handleNotOkay(operationFlag, data, resultCode, resultNotOkMessage);
        }

        @Override
        public void onError(long operationFlag, Bundle data, IOException error) {
            handleError(operationFlag, data, error);
        }
    };

    public abstract void getDataFromDb();

    public abstract void getDataFromNet();

    public abstract void getNextDataFromNet();

    /**
     * Flag of the subclass's own database read; a result with this flag is always reported as a
     * refresh.
     */
    public abstract int getId2DB();

    public abstract int getId2Net();

    /**
     * Flags the caller receives in place of the loader's own (by default 9000 refresh, 9001
     * append, 9002); the caller compares against these, so overrides should keep them distinct
     * from each other.
     */
    public int getId2Refresh() {
        return 9000;
    }

    public int getId2FromDB() {
        return 9002;
    }

    public int getId2Add() {
        return 9001;
    }

    /**
     * Example with the default ids: a network result whose bundle holds KEY_REFRESH=true reaches
     * the caller as 9000, and the same result with the key false or absent, or with null data,
     * reaches it as 9001.
     */
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        HttpCallback callback = mCallback.get();
        if (operationFlag == getId2DB()) {
            if (callback != null) {
                callback.onResult(getId2Refresh(), data, httpResp);
            }
        } else if (operationFlag == getId2Net()) {
            // A missing key or null data counts as a next-page load, not a refresh.
            boolean isRefresh = false;
            if (data != null) {
                if (data.containsKey(KEY_REFRESH)) {
                    isRefresh = data.getBoolean(KEY_REFRESH);
                }
            }

            if (isRefresh) {
                if (callback != null) {
                    callback.onResult(getId2Refresh(), data, httpResp);
                }
            } else {
                if (callback != null) {
                    callback.onResult(getId2Add(), data, httpResp);
                }
            }

        } else {
            if (callback != null) {
                callback.onResult(operationFlag, data, httpResp);
            }
        }
    }

    protected void handleNotOkay(long operationFlag, Bundle data, int resultCode, String resultNotOkMessage) {
        boolean isRefresh = false;
        if (data != null) {
            if (data.containsKey(KEY_REFRESH)) {
                isRefresh = data.getBoolean(KEY_REFRESH);
            }
        }
        // A failed refresh falls back to the database, whose result later arrives as refresh, and a
        // failed next page is undone. The failure is still passed on with its original flag.
        if (operationFlag == getId2Net() && isRefresh) {
            getDataFromDb();
        } else if (operationFlag == getId2Net() && data != null) {
            undoNextPage();
        }
        HttpCallback callback = mCallback.get();
        if (callback != null) {
            callback.onNotOkay(operationFlag, data, resultCode, resultNotOkMessage);
        }

    }

    /**
     * Same branching as handleNotOkay, for exceptions from either onError overload; the caller
     * gets onError with the original flag.
     */
    protected void handleError(long operationFlag, Bundle data, Exception error) {
        boolean isRefresh = false;
        if (data != null) {
            if (data.containsKey(KEY_REFRESH)) {
                isRefresh = data.getBoolean(KEY_REFRESH);
            }
        }
        if (operationFlag == getId2Net() && isRefresh) {
            getDataFromDb();
        } else if (operationFlag == getId2Net() && data != null) {
            undoNextPage();
        }
        HttpCallback callback = mCallback.get();
        if (callback != null) {
            callback.onError(operationFlag, data, error);
        }
    }

    /**
     * Called once when a next page asked for by getNextDataFromNet fails. A loader that advanced
     * its page counter for it steps the counter back, so the next call asks for that page again.
     */
    protected void undoNextPage() {
    }

    /**
     * Both overloads send responses through mResultListener, never straight to the caller, so the
     * flag rewriting always applies; the handlers read KEY_REFRESH from the data bundle they
     * receive.
     */
    protected void doRequest(HttpOperation op) {
        HttpRequestManager.getInstance().request(op, mResultListener);
    }

    protected void doRequest(HttpOperation op, Bundle params) {
        HttpRequestManager.getInstance().request(op, params, mResultListener);
    }
}
