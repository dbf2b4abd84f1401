/*
 * Loads work sites through the supplied WorkSiteLoadCallback, using the coordinate type, city and
 * position given at construction. It folds them into one WorkSiteGroupEntity per estate name.
 * Groups keep the order in which each estate first appears in the loaded list, and sites inside a
 * group keep their load order.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.data.WorkSiteLoadCallback;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.entity.WorkSiteGroupEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TCoordinateType;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The work sites of a city around a position, grouped by estate for the map's markers (nearest
 * estate first); the WorkSiteGroupEntity rows are in the list slot. The sites come through the
 * page's WorkSiteLoadCallback, which the list's pages share.
 */
public class WorkSiteListAction extends ContentFacadeOperation {
    private final TCoordinateType coordinateType;
    private final int cityId;
    private final double latitude;
    private final double longitude;
    private final WorkSiteLoadCallback callback;

    public WorkSiteListAction(TCoordinateType coordinateType, int cityId, double latitude, double longitude,
                              WorkSiteLoadCallback callback) {
        this.coordinateType = coordinateType;
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        // LinkedHashMap keeps insertion order: sites from estates A, B, A produce groups [A with 2
        // sites, B with 1] in that order, not a hash order. A null estate name is a valid key, so
        // all such sites share one group.
        Map<String, WorkSiteGroupEntity> groups = new LinkedHashMap<String, WorkSiteGroupEntity>();
        for (WorkSiteEntity site : callback.load(client, coordinateType, cityId, latitude, longitude)) {
            WorkSiteGroupEntity group = groups.get(site.getEstateName());
            // The first site of an estate seeds its group through the WorkSiteGroupEntity
            // constructor, so only later sites with the same name are appended in the else branch.
            if (group == null) {
                groups.put(site.getEstateName(), new WorkSiteGroupEntity(site));
            } else {
                group.getWorkSiteEntityList().add(site);
            }
        }
        // The values are copied into a new ArrayList, so the response list does not depend on the
        // map after this method returns.
        return new HttpResponse(requestData, new ArrayList<WorkSiteGroupEntity>(groups.values()), null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        // There is no fallback for network errors, so the result is null.
        return null;
    }

    @Override
    public int getActionId() {
        return 2634;
    }
}
