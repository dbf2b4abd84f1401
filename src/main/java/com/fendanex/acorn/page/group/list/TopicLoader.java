/*
 * Pages a board's topics through the ContentFacadeService queryTopics call, either all topics or
 * only essence ones. refreshFromNet stores the mode and asks for page 1; getNextPageFromNet asks
 * for page + 1 in the stored mode. QueryTopics records has_more and its page number in the bundle,
 * and handleResult adopts that number only when the page brought topics.
 */
package com.fendanex.acorn.page.group.list;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Pages the board's topics (all of them, or the essence ones): a refresh answers as 9000, a next
 * page as 9001, the topics (with their replies) in the list slot and "has_more" in the bundle.
 */
public class TopicLoader extends DataLoader {
    private static final int ID_NET = 2203;
    private static final int PAGE_SIZE = 20;
    private boolean essenceOnly;
    /**
     * The last page that returned topics; it moves only in handleResult, never when a request is
     * sent.
     */
    private int page = 1;

    public TopicLoader(HttpCallback callback) {
        super(callback);
    }

    public void refreshFromNet(boolean essenceOnly) {
        this.essenceOnly = essenceOnly;
        page = 1;
        Bundle params = new Bundle();
        params.putBoolean(KEY_REFRESH, true);
        doRequest(new QueryTopics(essenceOnly, 1), params);
    }

    public void getNextPageFromNet() {
        Bundle params = new Bundle();
        params.putBoolean(KEY_REFRESH, false);
        // Does not advance page itself, so two calls before an answer both ask for the same page.
        doRequest(new QueryTopics(essenceOnly, page + 1), params);
    }

    @Override
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        // Example: with page at 2, page 3 returning topics sets page to 3, while an empty page 3
        // leaves it at 2, so the next call asks for 3 again; handleNetException returns null,
        // hence the null check.
        if (operationFlag == ID_NET && httpResp != null && httpResp.list != null && !httpResp.list.isEmpty()) {
            // Falls back to the current page when the bundle has no "page_no".
            page = httpResp.bundle.getInt("page_no", page);
        }
        super.handleResult(operationFlag, data, httpResp);
    }

    /** Topics are not kept on the device. */
    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        // Keeps the last mode; before any refreshFromNet essenceOnly is false, so this asks for
        // all topics.
        refreshFromNet(essenceOnly);
    }

    @Override
    public void getNextDataFromNet() {
        getNextPageFromNet();
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return ID_NET;
    }

    static class QueryTopics extends ContentFacadeOperation {
        private final boolean essenceOnly;
        private final int pageNo;

        QueryTopics(boolean essenceOnly, int pageNo) {
            this.essenceOnly = essenceOnly;
            this.pageNo = pageNo;
        }

        @Override
        public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
            java.util.List<?> topics = service.queryTopics(essenceOnly, pageNo, PAGE_SIZE, MLApplication.token);
            // A full page sets has_more: 20 topics mean more may follow, 19 mean none.
            extra.putBoolean(KEY_HAS_MORE, topics.size() >= PAGE_SIZE);
            extra.putInt("page_no", pageNo);
            // The topics go in the list slot; the third slot stays null.
            return new HttpResponse(extra, topics, null);
        }

        @Override
        public HttpResponse handleNetException(int code, String message, Bundle bundle) {
            return null;
        }

        @Override
        public int getActionId() {
            return ID_NET;
        }
    }
}
