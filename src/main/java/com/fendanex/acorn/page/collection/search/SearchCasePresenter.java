/*
 * Runs paged case searches by category and tags, 20 cases per page in the New sort order, and
 * passes results to a listener that is held only weakly. If that listener has been collected,
 * replies are simply dropped. refreshDataFromNetByTag stores the filters, resets to page 1 and
 * marks the request with "refresh", while getNextPageDataFromNetByTag reuses those stored filters
 * and must therefore follow a refresh. Replies come back through the private callback. A refresh
 * reply starts the record of case ids already seen, later pages are stripped of those ids, and a
 * failed next page moves the page number back.
 */
package com.fendanex.acorn.page.collection.search;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.action.ActionSearchCases;
import com.fendanex.acorn.cache.ReadHistoryEntry;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchCasePresenter {
    private CaseCache caseDao;
    private DesignerDao searchHistoryDao;
    private WeakReference<HttpCallback> listenerRef;
    /**
     * Created only when a refresh reply arrives and then extended with each next page. A next-page
     * reply before any refresh reply finds it null.
     */
    private ReadHistoryEntry readHistory;

    private List<Integer> tagIds;
    private List<Integer> excludedIds;
    private int categoryId;
    private boolean filterFlag;
    private int pageNo;

    public SearchCasePresenter(HttpCallback listener) {
        listenerRef = new WeakReference<HttpCallback>(listener);
        caseDao = new CaseCache();
        searchHistoryDao = new DesignerDao();
    }

    /**
     * Has an empty body: nothing is read from the local store and no listener is called.
     */
    public void getDataFromDb() {
    }

    public void refreshDataFromNetByTag(int categoryId, List<Integer> tagIds, List<Integer> excludedIds, boolean filterFlag) {
        this.categoryId = categoryId;
        this.tagIds = tagIds;
        this.excludedIds = excludedIds;
        this.filterFlag = filterFlag;
        // Only refresh requests carry the bundle flag, and handleSearchResult, handleNotOkay and
        // handleError use it to tell the first page from later ones.
        pageNo = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        sendRequestWithBundle(new ActionSearchCases(categoryId, tagIds, excludedIds, this.filterFlag, -1, ActionSearchCases.SortType.New, pageNo, 20, caseDao, searchHistoryDao), bundle);
    }

    public void getNextPageDataFromNetByTag() {
        // The page number goes up before the reply arrives. A failure moves it back, so after a
        // failed page 3 the stored value is 2 and the next call asks for page 3 again.
        pageNo += 1;
        sendRequest(new ActionSearchCases(categoryId, tagIds, excludedIds, this.filterFlag, -1, ActionSearchCases.SortType.New, pageNo, 20, caseDao, searchHistoryDao));
    }

    private void handleSearchResult(long key, Bundle bundle, final HttpResponse content) {
        HttpCallback listener = listenerRef.get();
        // Only key 2037 is handled; replies to any other key are passed to no one.
        if (key == 2037L) {
            boolean isRefresh = false;
            if (bundle != null && bundle.containsKey("refresh")) {
                isRefresh = bundle.getBoolean("refresh");
            }
            ActionSearchCases.SearchCasesResult result = (ActionSearchCases.SearchCasesResult) content.content;
            List<CaseEntityWithFavoriteState> data = result.list;
            List<Long> ids;
            if (isRefresh) {
                // A refresh throws away the old seen-id record, so cases shown before the refresh
                // may appear again.
                readHistory = new ReadHistoryEntry();
                ids = new ArrayList();
                if (data != null) {
                    for (CaseEntityWithFavoriteState state : data) {
                        ids.add(state.getCaseEntity().getId());
                    }
                }
                readHistory.setCollection(ids);
                if (listener != null)
                    listener.onResult(9000, bundle, content);
            } else {
                ids = readHistory.getIds();
                // drop cases already shown on earlier pages
                if (data != null)
                    for (int i = 0; i < data.size(); i++) {
                        CaseEntity entity = data.get(i).getCaseEntity();
                        if (ids.contains(entity.getId())) {
                            data.remove(i);
                            i--;
                        } else {
                            ids.add(entity.getId());
                        }
                    }
                if (listener != null)
                    listener.onResult(9001, bundle, content);
            }

        }
    }

    private void handleNotOkay(long key, Bundle params, int statusCode, String statusMessage) {
        // A failed next page steps the page back, so the next call asks for the same page again.
        if (key == 2037L && params != null && !params.getBoolean("refresh") && pageNo > 1) pageNo--;
        HttpCallback listener = listenerRef.get();
        if (listener != null)
            listener.onNotOkay(key, params, statusCode, statusMessage);
    }

    /**
     * Moves the page back on the same terms as handleNotOkay. The pageNo > 1 check keeps the value
     * at 1 or above even for an unmarked request.
     */
    private void handleError(long key, Bundle bundle, Exception exception) {
        if (key == 2037L && bundle != null && !bundle.getBoolean("refresh") && pageNo > 1) pageNo--;
        HttpCallback listener = listenerRef.get();
        if (listener != null)
            listener.onError(key, bundle, exception);
    }

    public void update(CaseEntity entity) {
        // Writes to the same CaseCache instance that every search action from this presenter
        // receives.
        caseDao.createOrUpdate(entity);
    }

    /**
     * Both onError overloads lead to handleError, and state changes are ignored, so a listener
     * hears only about results, non-OK replies and errors.
     */
    private HttpCallback callback = new HttpCallback() {
        @Override
        public void onStateChanged(long key, Bundle param,
                                   int state, Object attached) {
        }

        @Override
        public void onResult(long key, Bundle param,
                             final HttpResponse response) {
            handleSearchResult(key, param, response);
        }

        @Override
        public void onNotOkay(long action, Bundle param, int errorCode,
                              String content) {
            handleNotOkay(action, param, errorCode, content);
        }

        @Override
        public void onError(long action, Bundle param, IOException e) {
            handleError(action, param, e);
        }

        @Override
        public void onError(long key, Bundle params, Exception e) {
            handleError(key, params, e);
        }
    };

    private void sendRequest(HttpOperation operation) {
        HttpRequestManager.getInstance().request(operation, callback);
    }

    private void sendRequestWithBundle(HttpOperation operation,
                                       Bundle bundle) {
        HttpRequestManager.getInstance().request(operation, bundle, callback);
    }

}
