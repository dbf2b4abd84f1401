/*
 * Sends case-list requests through the shared HttpRequestManager and routes every result through
 * one private callback, which updates paging state and then passes the result on to a weakly held
 * listener. Every result is re-labelled 9000 when its bundle carried refresh=true and 9001
 * otherwise; the only exception is 8000, which is always re-labelled 9000. The all-case and
 * time-tag paths page by a cursor taken from the previous response. The city-tag path pages from a
 * read-history entry held in a static History shared by every instance and written to disk after
 * each city-tag result. A city-tag refresh, or getDataFromDb finding a stored entry, must come
 * before a city-tag next page.
 */
package com.fendanex.acorn.cache;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.action.AllCaseAction;
import com.fendanex.acorn.action.CachedCaseAction;
import com.fendanex.acorn.action.CityTagCaseAction;
import com.fendanex.acorn.action.TimeTagCaseAction;
import com.fendanex.acorn.entity.CaseEntity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SearchCaseDataCacheController {

    /**
     * Held weakly so this controller does not keep the listener alive; once the listener is
     * collected, results still update the state here but are not passed on.
     */
    private WeakReference<HttpCallback> listenerRef;

    private CaseCache caseDao;
    private DesignerDao designerDao;
    /**
     * Static, so it is loaded once per class load and shared by every controller instance.
     */
    private static History history = History.loadFromDisk();
    /**
     * Set by getDataFromDb or by a city-tag refresh result; a city-tag next page reads its ids and
     * last tag, so it must be non-null with at least one id by then.
     */
    private ReadHistoryEntry readHistory;

    /**
     * Cursors copied from the last all-case or time-tag response; -1 is also the start value that
     * a refresh sends.
     */
    private int allCursor = -1;
    private int timeCursor = -1;

    /**
     * Filters saved by refreshDataFromNetByTag and reused for every later next-page request.
     */
    private int cityId;
    private List<Integer> tagIds;
    private List<Integer> extraTagIds;

    public enum SearchTagType {
        TAG_TYPE_CITY, TAG_TYPE_TIME
    }

    public SearchCaseDataCacheController(HttpCallback listener) {
        this.listenerRef = new WeakReference<HttpCallback>(listener);
        this.caseDao = new CaseCache();
        this.designerDao = new DesignerDao();
    }

    /**
     * With no stored history entry, nothing is sent and the listener gets no call.
     */
    public final void getDataFromDb() {
        readHistory = history.getHistoryEntry();
        if (readHistory != null) {
            CachedCaseAction action = new CachedCaseAction(readHistory.getIds(), caseDao);
            sendRequest(action);
        }
    }

    public final void refreshAllCaseDataFromNet() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        // The refresh flag in the bundle is what makes the callback report this result as 9000 and
        // not 9001.
        AllCaseAction action = new AllCaseAction(null, caseDao, designerDao, 20, -1);
        sendRequestWithArgs(action, bundle);
    }

    public final void getNextPageOfAllCaseDataFromNet() {
        // Before any all-case response, allCursor is still -1, so this asks for the same start as
        // a refresh but is reported as 9001.
        AllCaseAction action = new AllCaseAction(null, caseDao, designerDao, 20, allCursor);
        sendRequest(action);
    }

    public final void refreshDataFromNetByTag(int type, int cityId, List<Integer> tagIds, List<Integer> extraTagIds, SearchTagType searchTagType) {
        this.cityId = cityId;
        this.tagIds = tagIds;
        this.extraTagIds = extraTagIds;

        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        // A null searchTagType makes the enum switch throw NullPointerException.
        switch (searchTagType) {
            case TAG_TYPE_CITY:
                CityTagCaseAction cityTagAction = new CityTagCaseAction(cityId, tagIds, extraTagIds, type, -1, 20, type, caseDao, designerDao);
                sendRequestWithArgs(cityTagAction, bundle);
                break;
            case TAG_TYPE_TIME:
                TimeTagCaseAction timeTagCaseAction = new TimeTagCaseAction(cityId, tagIds, extraTagIds, -1, 20, caseDao, designerDao);
                sendRequestWithArgs(timeTagCaseAction, bundle);
                break;
        }
    }

    public final void getNextPageDataFromNetByTag(int type, SearchTagType searchTagType) {
        switch (searchTagType) {
            case TAG_TYPE_CITY:
                // The last tag is unboxed to int, and the start id is the last stored id: for ids
                // [11, 12, 15], lastId is 15. An empty id list makes get(-1) throw.
                int currentType = (Integer) readHistory.getLastTag();
                int lastId = (Integer) readHistory.getIds().get(readHistory.getIds().size() - 1);
                CityTagCaseAction cityTagAction = new CityTagCaseAction(cityId, tagIds, extraTagIds, currentType, lastId, 20, type, caseDao, designerDao);
                sendRequest(cityTagAction);
                break;
            case TAG_TYPE_TIME:
                TimeTagCaseAction timeTagCaseAction = new TimeTagCaseAction(cityId, tagIds, extraTagIds, timeCursor, 20, caseDao, designerDao);
                sendRequest(timeTagCaseAction);
                break;
        }

    }

    /**
     * Writes only to the local case store; no request is sent and the listener is not called.
     */
    public final void update(CaseEntity caseEntity) {
        caseDao.createOrUpdate(caseEntity);
    }

    private void sendRequest(HttpOperation httpOperation) {
        HttpRequestManager.getInstance().request(httpOperation, callback);
    }

    /**
     * The bundle is handed back unchanged to onResult, which is how the refresh flag reaches the
     * callback.
     */
    private void sendRequestWithArgs(HttpOperation httpOperation, Bundle bundle) {
        HttpRequestManager.getInstance().request(httpOperation, bundle, callback);
    }

    /**
     * Field initializers run before the constructor body, so this is set before any request can be
     * sent.
     */
    private HttpCallback callback = new HttpCallback() {

        // Progress states are ignored and are not passed to the listener.
        @Override
        public final void onStateChanged(long operationId, Bundle bundle, int state, Object customData) {
        }

        @Override
        public final void onResult(long operationId, Bundle bundle, HttpResponse result) {
            // The listener may already be collected; the cursor and history updates below still
            // run in that case.
            HttpCallback callback = listenerRef.get();

            if (operationId == 2635L) {
                // A null bundle, or one without the key, counts as a next page.
                boolean isRefresh = false;
                if (bundle != null && bundle.containsKey("refresh")) {
                    isRefresh = bundle.getBoolean("refresh");
                }

                AllCaseAction.AllCaseResult allCaseResult = (AllCaseAction.AllCaseResult) result.extra;
                // Updated on both refresh and next page, so the next
                // getNextPageOfAllCaseDataFromNet continues from this response.
                allCursor = allCaseResult.nextCursor;
                if (isRefresh) {
                    if (callback != null) {
                        callback.onResult(9000L, bundle, result);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(9001L, bundle, result);
                    }
                }
            } else if (operationId == 2001L) {
                boolean isRefresh = false;
                if (bundle != null && bundle.containsKey("refresh")) {
                    isRefresh = bundle.getBoolean("refresh");
                }

                CityTagCaseAction.CityTagResult cityTagResult = (CityTagCaseAction.CityTagResult) result.extra;
                List<CaseEntity> list = cityTagResult.cases;
                if (isRefresh) {
                    // A refresh replaces the read history with the ids of the returned cases, in
                    // order, plus the last tag from the response, and writes it to disk.
                    readHistory = new ReadHistoryEntry();
                    List<Integer> ids = new ArrayList<Integer>();
                    if (list != null) {
                        for (CaseEntity ctr : list) {
                            int caseId = (int) ctr.getId();
                            ids.add(caseId);
                        }
                    }
                    readHistory.setCollection(ids);
                    readHistory.setLastTag(cityTagResult.lastTag);
                    history.setHistoryEntry(readHistory);
                    history.persistenceToDisk();

                    if (callback != null) {
                        callback.onResult(9000L, bundle, result);
                    }
                } else {
                    // A next page appends new ids to the stored list and drops cases already seen
                    // from the returned list itself. The listener gets result, whose extra holds
                    // that same list, so it sees only the new cases.
                    List<Integer> ids = readHistory.getIds();
                    if (list != null) {
                        for (int i = 0; i < list.size(); ++i) {
                            CaseEntity ctr = list.get(i);
                            int caseId = (int) ctr.getId();
                            if (ids.contains(caseId)) {
                                // 去掉重复的条目
                                list.remove(ctr);
                                // Steps back so the element that shifted into slot i is checked
                                // too: with ids [1, 2] and cases [2, 3], case 2 is removed, i
                                // returns to 0, 3 is added, and cases becomes [3].
                                --i;
                            } else {
                                ids.add(caseId);
                            }
                        }
                    }
                    readHistory.setLastTag(cityTagResult.lastTag);
                    history.setHistoryEntry(readHistory);
                    history.persistenceToDisk();

                    if (callback != null) {
                        callback.onResult(9001L, bundle, result);
                    }
                }
            } else if (operationId == 2648L) {
                boolean isRefresh = false;
                if (bundle != null && bundle.containsKey("refresh")) {
                    isRefresh = bundle.getBoolean("refresh");
                }

                TimeTagCaseAction.TimeTagResult timeTagResult = (TimeTagCaseAction.TimeTagResult) result.extra;
                // Saved for the next getNextPageDataFromNetByTag with TAG_TYPE_TIME.
                timeCursor = timeTagResult.nextCursor;

                if (isRefresh) {
                    if (callback != null) {
                        callback.onResult(9000L, bundle, result);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(9001L, bundle, result);
                    }
                }

            } else if (operationId == 8000L) {
                // The plain data list is wrapped in a CityTagResult with hasMore false, so the
                // listener reads the same shape as a city-tag result; these ids are not added to
                // the read history.
                CityTagCaseAction.CityTagResult cityTagResult = new CityTagCaseAction.CityTagResult();
                cityTagResult.cases = (List<CaseEntity>) result.data;
                cityTagResult.hasMore = false;
                result.extra = cityTagResult;

                if (callback != null) {
                    callback.onResult(9000L, bundle, result);
                }
            }

        }

        @Override
        public final void onNotOkay(long operationId, Bundle bundle, int resultCode, String result) {
            // Failures are passed on with their original operation id, not re-labelled 9000 or
            // 9001.
            HttpCallback callback = listenerRef.get();

            if (callback != null) {
                callback.onNotOkay(operationId, bundle, resultCode, result);
            }

        }

        @Override
        public final void onError(long operationId, Bundle bundle, IOException e) {
            HttpCallback callback = listenerRef.get();

            if (callback != null) {
                // forwarded through the generic Exception overload
                callback.onError(operationId, bundle, (Exception) e);
            }

        }

        @Override
        public final void onError(long operationId, Bundle bundle, Exception e) {
            // If the listener has been collected, the error is dropped.
            HttpCallback callback = listenerRef.get();

            if (callback != null) {
                callback.onError(operationId, bundle, e);
            }

        }
    };
}
