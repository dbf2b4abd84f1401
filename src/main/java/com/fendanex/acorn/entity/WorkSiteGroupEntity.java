package com.fendanex.acorn.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The work sites of one estate, one marker on the work-site map: the estate's name, its position
 * (that of its first site, GCJ-02), how many sites and the sites themselves.
 */
public class WorkSiteGroupEntity implements Serializable {
    private final String name;
    private final double la;
    private final double lo;
    private final List<WorkSiteEntity> workSiteEntityList = new ArrayList<WorkSiteEntity>();

    public WorkSiteGroupEntity(WorkSiteEntity first) {
        this.name = first.getEstateName();
        this.la = first.getLat();
        this.lo = first.getLng();
        workSiteEntityList.add(first);
    }

    public String getName() {
        return name;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    public int getCount() {
        return workSiteEntityList.size();
    }

    public List<WorkSiteEntity> getWorkSiteEntityList() {
        return workSiteEntityList;
    }
}
