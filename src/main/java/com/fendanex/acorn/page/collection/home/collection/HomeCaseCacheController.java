/*
 * Keeps the filter state and paging for one case category's list, fetches cases through
 * HttpRequestManager, and saves what was shown into the shared read-history store so the list can
 * be rebuilt later. A refresh sets the filters, resets to page 1 and sends a request flagged
 * "refresh"; each further page bumps pageNumber; getDataFromDb restores the filters from the saved
 * entry and asks again for the saved case ids. Every answer comes back through the private
 * requestCallback into handleResult, which updates historyEntry on disk and then forwards to the
 * caller's callback with its own result codes 9000, 9001 or 9002. recordPosition and the load-more
 * branch need historyEntry, so a refresh result, initRefreshCache or a found saved entry must come
 * first.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.action.ActionGetCaseEntities;
import com.fendanex.acorn.cache.History;
import com.fendanex.acorn.cache.ReadHistoryEntry;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerServiceAssistEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.selector.TagEntry;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeCaseCacheController {

    /**
     * One store shared by every controller instance; getDataFromDb reads entries back from it by
     * category name.
     */
    private static History historyStore = History.HistoryStore.getInstance();

    private ActionGetCases.SortType sortType;

    private TagEntry city;

    private TagEntry roomSpaceType;

    private TagEntry houseType;

    private TagEntry roomStyle;

    /**
     * Key for the history entry; set once in the constructor and written into each new entry.
     */
    private String category;

    /**
     * Given to each ActionGetCases and ActionGetCaseEntities action, and written directly by
     * update().
     */
    private CaseCache caseCache;

    private DesignerDao caseRecordStore;

    /**
     * The current saved snapshot: filter string, case ids in shown order, subject data tag,
     * next-page token and scroll position. Null until a saved entry is found or a first page is
     * stored.
     */
    private ReadHistoryEntry historyEntry;

    /**
     * 1-based page of the last request; refreshes reset it to 1, load-more bumps it before
     * sending, and the cached reload sets it from the saved next-page token.
     */
    private int pageNumber;

    /**
     * Held weakly so a pending request does not by itself keep the caller alive; once it is
     * collected, answers reach no one.
     */
    private WeakReference<HttpCallback> callbackRef;

    /**
     * True only when space, house type and style are all unset; the city does not count. It is
     * handed to the action through setRequestSubject.
     */
    private boolean subjectRequested;

    public HomeCaseCacheController(String category, HttpCallback callback) {
        this.category = category;
        callbackRef = new WeakReference<>(callback);
        caseCache = new CaseCache();
        caseRecordStore = new DesignerDao();
    }

    /**
     * 记录当前position和top信息
     */
    public void recordPosition(int position, int top) {
        // With no entry yet there is nothing to attach the position to, so the call does nothing;
        // otherwise the store is written to disk on every call.
        if (historyEntry != null) {
            historyEntry.setPosition(position);
            historyEntry.setTop(top);
            historyStore.putHistoryEntry(historyEntry);
            historyStore.persistenceToDisk();
        }
    }

    public int getHistoryPosition()
    {
        // Both getters fall back to 0 when no history entry has been loaded or stored.
        return historyEntry!=null?historyEntry.getPosition():0;
    }

    public int getHistoryTop()
    {
        return historyEntry!=null?historyEntry.getTop():0;
    }

    /**
     * 从db里面拉取缓存信息
     */
    public void getDataFromDb() {
        // If nothing is saved for this category, historyEntry becomes null, no request is sent and
        // the callback is not called.
        historyEntry = historyStore.getHistoryEntry(category);
        if (historyEntry != null) {

            // The filters are restored first so the getters and getNextPageDataFromNetByTag use
            // the saved tags.
            applyFilterCondition((String) historyEntry.getFilterCondition());
            // Only ids are saved, so the cases themselves are fetched again by id.
            sendRequest(new ActionGetCaseEntities((List<Long>) historyEntry.getIds(), caseCache));
        }
    }

    /**
     * 解析缓存的筛选条件，恢复排序方式和各个标签
     */
    private void applyFilterCondition(String filterCondition) {
        // A null, empty or colon-free string leaves every filter as it was.
        if (!TextUtils.isEmpty(filterCondition) && filterCondition.contains(":")) {
            String[] result = filterCondition.split(":");
            // Exactly nine fields are needed; a tag name that itself contains ':' changes the
            // count, and then nothing is restored. Example: "<sort>:3:Nordic:0:null:0:null:0:null"
            // splits into nine parts and only the style is set, to id 3 named Nordic.
            if (result.length == 9) {
                // valueOf throws for a name that is not a constant, and parseInt below throws for
                // a non-number; neither is caught here.
                sortType = ActionGetCases.SortType.valueOf(result[0]);
                int styleId = Integer.parseInt(result[1]);
                // An id of 0 marks an unset tag; the field then keeps whatever it held before
                // rather than being cleared.
                if (styleId > 0) {
                    roomStyle = new CategoryStyleEntity(styleId, result[2]);
                }

                int houseId = Integer.parseInt(result[3]);
                if (houseId > 0) {
                    houseType = new RoomAreaTypeEntity(houseId, result[4]);
                }

                int spaceId = Integer.parseInt(result[5]);
                if (spaceId > 0) {
                    roomSpaceType = new RoomSpaceTypeEntity(spaceId, result[6]);
                }

                int cityId = Integer.parseInt(result[7]);
                if (cityId > 0) {
                    city = new CityEntity(cityId, result[8]);
                }
            }
        }
    }

    /**
     * 拼接筛选条件，格式为 sort:styleId:styleName:houseId:houseName:spaceId:spaceName:cityId:cityName
     */
    private String buildFilterCondition() {
        // Writes the exact nine-field form applyFilterCondition reads, with "0:null" for each
        // unset tag.
        StringBuilder sb = new StringBuilder();
        // sortType must be set first, by initData or a refresh; its text is read back with
        // valueOf, so it has to be the enum constant's name.
        sb.append(sortType.toString() + ":");

        if (roomStyle != null) {
            sb.append(roomStyle.getId() + ":" + roomStyle.getName() + ":");
        } else {
            sb.append("0" + ":" + "null" + ":");
        }

        if (houseType != null) {
            sb.append(houseType.getId() + ":" + houseType.getName() + ":");
        } else {
            sb.append("0" + ":" + "null" + ":");
        }

        if (roomSpaceType != null) {
            sb.append(roomSpaceType.getId() + ":" + roomSpaceType.getName() + ":");
        } else {
            sb.append("0" + ":" + "null" + ":");
        }

        if (city != null) {
            sb.append(city.getId() + ":" + city.getName());
        } else {
            sb.append("0" + ":" + "null");
        }
        return sb.toString();
    }

    /**
     * Sets the filters and resets to page 1 without sending anything, so a later
     * getNextPageDataFromNetByTag asks for page 2.
     */
    public void initData(TagEntry city, TagEntry spaceType, TagEntry houseType, TagEntry roomStyle, ActionGetCases.SortType sortType) {
        this.city = city;
        this.roomSpaceType = spaceType;
        this.houseType = houseType;
        this.roomStyle = roomStyle;
        this.sortType = sortType;
        this.pageNumber = 1;
    }

    /**
     * 刷新设置sort和tag
     */
    public void refreshDataFromNetByTag(TagEntry city, TagEntry spaceType, TagEntry houseType, TagEntry roomStyle, ActionGetCases.SortType sortType, List<ViewCountEntity> caseCountEntityList, DesignerServiceAssistEntity designerServiceAssist) {
        this.city = city;
        this.roomSpaceType = spaceType;
        this.houseType = houseType;
        this.roomStyle = roomStyle;
        this.sortType = sortType;
        this.pageNumber = 1;

        Bundle requestBundle = new Bundle();
        // The refresh flag sends the answer down handleResult's refresh branch, which replaces the
        // saved entry instead of appending to it.
        requestBundle.putBoolean("refresh", true);
        int spaceId = this.roomSpaceType == null ? 0 : this.roomSpaceType.getId();
        int houseId = this.houseType == null ? 0 : this.houseType.getId();
        int styleId = this.roomStyle == null ? 0 : this.roomStyle.getId();
        int cityId = this.city == null ? 0 : this.city.getId();
        // Example: choosing only a city gives spaceId 0, houseId 0 and styleId 0, so subjects are
        // requested; picking any style turns that off.
        subjectRequested = spaceId == 0 && houseId == 0 && styleId == 0;
        // Page size is fixed at 20, and pageNumber is 1 here.
        ActionGetCases action = new ActionGetCases(spaceId, houseId, styleId, cityId, sortType, pageNumber, 20, caseCache, caseRecordStore, caseCountEntityList, designerServiceAssist);
        action.setRequestSubject(subjectRequested);
        sendRequestWithBundle(action, requestBundle);
    }

    /**
     * home页，刷新设置sort和tag
     */
    public void refreshHomePageDataFromNetByTag(int requestIndex, TagEntry city, TagEntry spaceType, TagEntry houseType, TagEntry roomStyle, ActionGetCases.SortType sortType, List<ViewCountEntity> caseCountEntityList, DesignerServiceAssistEntity designerServiceAssist) {
        this.city = city;
        this.roomSpaceType = spaceType;
        this.houseType = houseType;
        this.roomStyle = roomStyle;
        this.sortType = sortType;
        this.pageNumber = 1;

        Bundle requestBundle = new Bundle();
        requestBundle.putBoolean("refresh", true);
        // The caller's index rides in the options bundle, which handleResult hands back to the
        // callback, so the caller can match an answer to the request that asked for it.
        requestBundle.putInt("REQUEST_INDEX", requestIndex);
        int spaceId = this.roomSpaceType == null ? 0 : this.roomSpaceType.getId();
        int houseId = this.houseType == null ? 0 : this.houseType.getId();
        int styleId = this.roomStyle == null ? 0 : this.roomStyle.getId();
        int cityId = this.city == null ? 0 : this.city.getId();
        subjectRequested = spaceId == 0 && houseId == 0 && styleId == 0;
        ActionGetCases action = new ActionGetCases(spaceId, houseId, styleId, cityId, sortType, pageNumber, 20, caseCache, caseRecordStore, caseCountEntityList, designerServiceAssist);
        action.setRequestSubject(subjectRequested);
        sendRequestWithBundle(action, requestBundle);
    }

    /**
     * 增量请求
     */
    public void getNextPageDataFromNetByTag(List<ViewCountEntity> caseCountEntityList) {
        // Incremented before sending and not rolled back if the request fails. No bundle is sent,
        // so handleResult treats the answer as load-more and appends to historyEntry, which must
        // already exist.
        pageNumber++;
        int spaceId = roomSpaceType == null ? 0 : roomSpaceType.getId();
        int houseId = houseType == null ? 0 : houseType.getId();
        int styleId = roomStyle == null ? 0 : roomStyle.getId();
        int cityId = city == null ? 0 : city.getId();
        // Later pages pass no designer service assist object.
        sendRequest(new ActionGetCases(spaceId, houseId, styleId, cityId, sortType, pageNumber, 20, caseCache, caseRecordStore, caseCountEntityList, null));
    }


    /**
     * 初始化subject缓存
     */
    public void initRefreshCache(ActionGetCases.CasesResult response) {
        // Builds the same snapshot as the refresh branch of handleResult, from a result the caller
        // already holds, but calls no callback.
        historyEntry = new ReadHistoryEntry();
        historyEntry.setCategory(category);
        String filterCondition = buildFilterCondition();
        historyEntry.setFilterCondition(filterCondition);
        List<Long> ids = new ArrayList<>();
        List<CaseEntityWithFavoriteState> pushEntityList = response.cases;
        if (pushEntityList != null) {
            for (CaseEntityWithFavoriteState feedEntity : pushEntityList) {
                ids.add(feedEntity.getCaseEntity().getId());
            }
        }
        historyEntry.setCollection(ids);
        //快照和position 转成subjectData 存起来
        SubjectCacheData subjectData = new SubjectCacheData();
        subjectData.subjectInsertPosition = response.positions;
        subjectData.subjects = response.subjects;
        historyEntry.setTag(subjectData);
        // The token is the current page number when more pages exist and null otherwise; the 8000
        // branch of handleResult restores pageNumber from it only when it is an Integer.
        historyEntry.setNextPageToken(response.hasMore ? pageNumber : null);
        historyStore.putHistoryEntry(historyEntry);
        historyStore.persistenceToDisk();
    }


    /**
     * http返回结果整合
     */
    private void handleResult(long requestCode, Bundle options, HttpResponse response) {
        HttpCallback callback = callbackRef.get();
        // Only request codes 2001 and 8000 are handled; any other result is not forwarded to the
        // callback.
        if (requestCode == 2001L) {
            // Missing options or a missing flag count as load-more.
            boolean refresh = options != null && options.containsKey("refresh") && options.getBoolean("refresh");
            ActionGetCases.CasesResult responseData = (ActionGetCases.CasesResult) response.result;
            List<CaseEntityWithFavoriteState> current = responseData.cases;
            // A refresh replaces the whole saved entry, dropping ids from earlier pages, and
            // reports 9000; otherwise the page is merged into the existing entry and reported as
            // 9001.
            if (refresh) {
                //是刷新
                historyEntry = new ReadHistoryEntry();
                historyEntry.setCategory(category);
                String filterCondition = buildFilterCondition();

                historyEntry.setFilterCondition(filterCondition);
                List<Long> ids = new ArrayList<>();
                if (current != null) {
                    for (CaseEntityWithFavoriteState feedEntity : current) {
                        ids.add(feedEntity.getCaseEntity().getId());
                    }
                }
                historyEntry.setCollection(ids);
                //快照和position 转成subjectData 存起来
                SubjectCacheData subjectData = new SubjectCacheData();
                subjectData.subjectInsertPosition = responseData.positions;
                subjectData.subjects = responseData.subjects;
                historyEntry.setTag(subjectData);
                historyEntry.setNextPageToken(responseData.hasMore ? pageNumber : null);
                historyStore.putHistoryEntry(historyEntry);
                historyStore.persistenceToDisk();
                if (callback != null) {
                    callback.onResult(9000, options, response);
                }
            } else {
                //加载更多
                List<Long> ids = (List<Long>) historyEntry.getIds();
                // Cases whose ids are already saved are removed from the response list itself, so
                // the callback gets only new ones; the rest are appended to the saved ids.
                // Example: saved [1, 2] and a page of [2, 3] leave the page as [3] and the ids as
                // [1, 2, 3].
                if (current != null) {
                    for (int i = 0; i < current.size(); i++) {
                        CaseEntity caseEntity = current.get(i).getCaseEntity();
                        if (ids.contains(caseEntity.getId())) {
                            current.remove(current.get(i));
                            // Steps back so the element that slid into slot i after the removal is
                            // not skipped.
                            i--;
                        } else {
                            ids.add(caseEntity.getId());
                        }
                    }
                }
                // The token follows the newest page, so a later cached reload resumes after it.
                historyEntry.setNextPageToken(responseData.hasMore ? pageNumber : null);
                historyStore.putHistoryEntry(historyEntry);
                historyStore.persistenceToDisk();
                if (callback != null) {
                    callback.onResult(9001, options, response);
                }
            }
        } else if (requestCode == 8000L) {
            // Rebuilds a CasesResult from the plain entity list so the caller can treat the cached
            // reload like a network page.
            ActionGetCases.CasesResult newResponse = new ActionGetCases.CasesResult();
            List<?> cols = response.list;
            List<CaseEntityWithFavoriteState> newCases = new ArrayList<>();
            for (int i = 0; i < cols.size(); i++) {
                CaseEntity caseEntity = (CaseEntity) cols.get(i);
                // Favorite state is not saved, so every reloaded case is marked false.
                CaseEntityWithFavoriteState feed = new CaseEntityWithFavoriteState(caseEntity, false);
                newCases.add(feed);
            }
            // Needs historyEntry with a SubjectCacheData tag, as set by the refresh branch or
            // initRefreshCache.
            SubjectCacheData subjectCacheData = (SubjectCacheData) historyEntry.getTag();

            newResponse.subjects = subjectCacheData.subjects;
            newResponse.positions = subjectCacheData.subjectInsertPosition;
            newResponse.cases = newCases;
            if (historyEntry.getNextPageToken() instanceof Integer) {
                newResponse.hasMore = true;
                // Restoring the page means the next load-more asks for the page after the last one
                // saved.
                this.pageNumber = (int) historyEntry.getNextPageToken();
            } else {
                newResponse.hasMore = false;
            }
            response.result = newResponse;
            // The callback can rely on extras being non-null for this code.
            if (response.extras == null) {
                response.extras = new Bundle();
            }
            if (callback != null) {
                callback.onResult(9002, options, response);
            }
        }
    }

    /**
     * Not-okay answers and errors are passed on with the original request code, unlike results,
     * which get new codes.
     */
    private void handleNotOkay(long requestCode, Bundle options, int errorCode, String errorMessage) {
        HttpCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onNotOkay(requestCode, options, errorCode, errorMessage);
        }
    }

    private void handleError(long requestCode, Bundle options, Exception e) {
        HttpCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onError(requestCode, options, e);
        }
    }

    /**
     * 刷新数据库资料
     */
    public void update(CaseEntity entity) {
        // Changes only the local cache; nothing is sent and historyEntry is left alone.
        caseCache.createOrUpdate(entity);
    }

    /**
     * 通过请求管理器发起操作
     */
    private void sendRequest(HttpOperation op) {
        // Both senders use the same requestCallback, so every answer goes through handleResult or
        // the error handlers.
        HttpRequestManager.getInstance().request(op, requestCallback);
    }

    private void sendRequestWithBundle(HttpOperation op, Bundle options) {
        HttpRequestManager.getInstance().request(op, options, requestCallback);
    }


    public ActionGetCases.SortType getSortType() {
        return sortType;
    }

    public TagEntry getCity() {
        return city;
    }

    public TagEntry getRoomStyle() {
        return roomStyle;
    }

    public TagEntry getHouseType() {
        return houseType;
    }

    public TagEntry getRoomSpaceType() {
        return roomSpaceType;
    }


    /**
     * Bridges the request manager to this controller: state changes are ignored and both onError
     * overloads go to handleError.
     */
    private HttpCallback requestCallback = new HttpCallback() {
        @Override
        public void onStateChanged(long requestCode, Bundle options, int status, Object result) {

        }

        @Override
        public void onResult(long requestCode, Bundle options, HttpResponse response) {
            handleResult(requestCode, options, response);
        }

        @Override
        public void onNotOkay(long requestCode, Bundle options, int errorCode, String errorMessage) {
            handleNotOkay(requestCode, options, errorCode, errorMessage);
        }

        @Override
        public void onError(long requestCode, Bundle options, IOException e) {
            handleError(requestCode, options, e);
        }

        @Override
        public void onError(long requestCode, Bundle options, Exception e) {
            handleError(requestCode, options, e);
        }
    };

    /**
     * Carries the subjects and their insert positions inside the history entry's tag; it is
     * Serializable, as it is stored with the entry that persistenceToDisk writes.
     */
    private static class SubjectCacheData implements Serializable {
        ArrayList<SubjectEntity> subjects;
        String subjectInsertPosition;
    }
}
