package com.fendanex.acorn.data;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TCoordinateType;
import com.fendanex.gardatra.facade.thrift.TWorkSite;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the work sites of one city around one position (nearest first), as the server answered
 * them, for the requests of one page: the list's pages (WorkSiteListLoader) and the map's groups
 * (WorkSiteListAction) are cut from the same answer, fetched once per city and position. clear()
 * makes the next request fetch it again.
 */
public class WorkSiteLoadCallback {
    private int cityId;
    private double latitude;
    private double longitude;
    private List<WorkSiteEntity> workSites;

    public synchronized void clear() {
        workSites = null;
    }

    /** The sites for this city and position: the held ones, or the server's (then held). Runs off the main thread. */
    public synchronized List<WorkSiteEntity> load(ContentFacadeService.Iface client, TCoordinateType coordinateType,
                                                  int cityId, double latitude, double longitude) throws TException {
        if (workSites == null || this.cityId != cityId || this.latitude != latitude || this.longitude != longitude) {
            List<WorkSiteEntity> sites = new ArrayList<WorkSiteEntity>();
            List<TWorkSite> results = client.findWorkSitesByCity(MLApplication.token, coordinateType, cityId, latitude, longitude, 1, 0);
            if (results != null) {
                for (TWorkSite site : results) {
                    sites.add(new WorkSiteEntity(site));
                }
            }
            this.cityId = cityId;
            this.latitude = latitude;
            this.longitude = longitude;
            workSites = sites;
        }
        return workSites;
    }
}
