package com.fendanex.acorn.page.collection.home.worksite;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.data.WorkSiteLoadCallback;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TCoordinateType;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the work sites of a city around a position (nearest first), 20 a page, for the home
 * work-site list: the first page arrives as refresh (9000), further pages as add (9001), the sites
 * in the list slot and "has_more" in the bundle. A refresh fetches the sites again; the pages are
 * cut from the page's WorkSiteLoadCallback.
 */
public class WorkSiteListLoader extends DataLoader {
    private static final int PAGE_SIZE = 20;
    private static final int ID_NET = 9008;

    private final WorkSiteLoadCallback dataHolder;
    private double la;
    private double lo;
    private int cityId;
    private int page = 1;

    public WorkSiteListLoader(WorkSiteLoadCallback dataHolder, HttpCallback callback) {
        super(callback);
        this.dataHolder = dataHolder;
    }

    public void setLa(double la) {
        this.la = la;
    }

    public void setLo(double lo) {
        this.lo = lo;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /** Nothing of this list is kept on the device. */
    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        page = 1;
        dataHolder.clear();
        Bundle params = new Bundle();
        params.putBoolean(KEY_REFRESH, true);
        doRequest(new PageOperation(page), params);
    }

    @Override
    public void getNextDataFromNet() {
        Bundle params = new Bundle();
        params.putBoolean(KEY_REFRESH, false);
        doRequest(new PageOperation(page + 1), params);
    }

    @Override
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        if (operationFlag == ID_NET && httpResp != null && httpResp.list != null && !httpResp.list.isEmpty()) {
            page = (Integer) httpResp.data;
        }
        super.handleResult(operationFlag, data, httpResp);
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return ID_NET;
    }

    /** One page of the held sites; the object slot holds the page number. */
    private class PageOperation extends ContentFacadeOperation {
        private final int pageNo;
        private final int cityId = WorkSiteListLoader.this.cityId;
        private final double la = WorkSiteListLoader.this.la;
        private final double lo = WorkSiteListLoader.this.lo;

        PageOperation(int pageNo) {
            this.pageNo = pageNo;
        }

        @Override
        public HttpResponse operate(ContentFacadeService.Iface client, Bundle extra) throws TException {
            List<WorkSiteEntity> sites = dataHolder.load(client, TCoordinateType.GCJ02, cityId, la, lo);
            int from = Math.min((pageNo - 1) * PAGE_SIZE, sites.size());
            int to = Math.min(from + PAGE_SIZE, sites.size());
            extra.putBoolean(KEY_HAS_MORE, to < sites.size());
            return new HttpResponse(extra, new ArrayList<WorkSiteEntity>(sites.subList(from, to)), pageNo);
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
