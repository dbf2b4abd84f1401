/*
 * Runs a remote store search by keyword, 20 results a request, and relays every callback to the
 * listener given at construction. Each request puts its page number in a Bundle. On a result, the
 * shared callback reads that number back, keeps it as the current page and picks the id the
 * listener sees. State changes, non-OK statuses and errors pass through with their own id, and a
 * next-page call asks for one past the last page that arrived.
 */
package com.fendanex.acorn.cache;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.SearchStoreAction;

import java.io.IOException;

/**
 * Sends the store searches by name and keeps the page reached. The listener gets a first page
 * under id 2636 and each further page under id 2637; failures pass on under the request's id.
 */
public class StoreCache {

    private static final int PAGE_SIZE = 20;
    private static final String KEY_PAGE_NO = "pageNo";

    private HttpCallback listener;
    /** The last page delivered; 0 until a first page arrives. */
    private int pageNo;

    public StoreCache(HttpCallback listener) {
        this.listener = listener;
    }

    public void searchStoreFromRemote(String keyword) {
        request(keyword, 1);
    }

    public void searchStoreNextPageFromRemote(String keyword) {
        // Until a first result arrives pageNo is 0, so this asks for page 1 and its answer goes
        // out as a first page.
        request(keyword, pageNo + 1);
    }

    private void request(String keyword, int page) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_NO, page);
        HttpRequestManager.getInstance().request(new SearchStoreAction(keyword, page, PAGE_SIZE), bundle, callback);
    }

    private HttpCallback callback = new HttpCallback() {
        @Override
        public void onStateChanged(long actionId, Bundle bundle, int state, Object data) {
            listener.onStateChanged(actionId, bundle, state, data);
        }

        @Override
        public void onResult(long actionId, Bundle bundle, HttpResponse response) {
            // Taken from the request's bundle, so a reply to page 3 sets pageNo to 3 and goes to
            // the listener under 2637.
            pageNo = bundle.getInt(KEY_PAGE_NO);
            listener.onResult(pageNo <= 1 ? 2636L : 2637L, bundle, response);
        }

        @Override
        public void onNotOkay(long actionId, Bundle bundle, int status, String message) {
            listener.onNotOkay(actionId, bundle, status, message);
        }

        @Override
        public void onError(long actionId, Bundle bundle, IOException e) {
            listener.onError(actionId, bundle, e);
        }

        @Override
        public void onError(long actionId, Bundle bundle, Exception e) {
            listener.onError(actionId, bundle, e);
        }
    };
}
