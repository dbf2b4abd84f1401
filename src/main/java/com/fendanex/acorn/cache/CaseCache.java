/*
 * Loads pages of cases for a filter page through CityTagCaseAction and saves them in the local
 * case store. refreshDataFromNet must come first: it sets the category, styles and house types
 * that later next-page calls reuse. After each page, the result's last tag and the id of its last
 * case are kept as the cursor for getNextPageDataFromNet. Requests go through HttpRequestManager
 * to the given callback.
 */
package com.fendanex.acorn.cache;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.CityTagCaseAction;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.selector.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged case list of a filter page: the cases of the user's city in one space category with
 * the chosen styles and house types, 20 a page, kept in the local case store. A refresh answers
 * the listener as request 9000, a next page as 9001, each with the CityTagCaseAction result.
 */
public class CaseCache {

    private static final int PAGE_SIZE = 20;

    private final HttpCallback listener;
    private final com.fendanex.acorn.convert.CaseCache store = new com.fendanex.acorn.convert.CaseCache();
    private final DesignerDao designerDao = new DesignerDao();
    private int categoryId;
    private List<Integer> styleIds;
    private List<Integer> houseTypeIds;
    /**
     * Volatile because the request operation writes these fields and later calls read them; -1
     * means start from the beginning.
     */
    private volatile int lastTag = -1;
    private volatile int lastId = -1;

    public CaseCache(HttpCallback listener) {
        this.listener = listener;
    }

    /**
     * Null input gives an empty list; the ids follow the order of the items.
     */
    public static List<Integer> GetIdsFromTagEntries(List<FilterItem> items) {
        List<Integer> ids = new ArrayList<>();
        if (items != null) {
            for (FilterItem item : items) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    public void refreshDataFromNet(int categoryId, List<Integer> styleIds, List<Integer> houseTypeIds) {
        this.categoryId = categoryId;
        this.styleIds = styleIds;
        this.houseTypeIds = houseTypeIds;
        request(9000, -1, -1);
    }

    public void getNextPageDataFromNet() {
        request(9001, lastTag, lastId);
    }

    public void update(CaseEntity entity) {
        store.createOrUpdate(entity);
    }

    private void request(final int requestCode, int fromTag, int fromId) {
        // The city is read from the logged-in user on each request, so a change of city also
        // affects later next-page loads.
        int cityId = (int) UserSession.getInstance().getUser().getUserCityId();
        final CityTagCaseAction action = new CityTagCaseAction(cityId, houseTypeIds, styleIds, fromTag, fromId, PAGE_SIZE, categoryId,
                store, designerDao);
        HttpRequestManager.getInstance().request(new HttpOperation() {
            @Override
            public HttpResponse operate(Bundle bundle) throws Exception {
                HttpResponse response = action.operate(bundle);
                CityTagCaseAction.CityTagResult result = response == null ? null : (CityTagCaseAction.CityTagResult) response.data;
                if (result != null) {
                    // A numeric tag such as 42L becomes 42; a null or non-numeric tag resets the
                    // cursor to -1.
                    lastTag = result.lastTag instanceof Number ? ((Number) result.lastTag).intValue() : -1;
                    // An empty page leaves lastId unchanged, so the next call sends the same id
                    // cursor again.
                    if (result.cases != null && !result.cases.isEmpty()) {
                        lastId = (int) result.cases.get(result.cases.size() - 1).getId();
                    }
                }
                return response;
            }

            @Override
            public int getActionId() {
                // The listener gets the result under request code 9000 or 9001, which lets it tell
                // a refresh from an appended page.
                return requestCode;
            }
        }, listener);
    }
}
