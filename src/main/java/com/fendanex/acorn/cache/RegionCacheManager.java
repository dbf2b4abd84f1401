package com.fendanex.acorn.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory cache of the mall rows loaded per region id (the region popup's right list), so a
 * region chosen again is not requested again. Cleared when the popup loads a city's regions.
 */
public class RegionCacheManager {
    private static RegionCacheManager instance;
    private final Map<Long, List<Object>> regions = new HashMap<Long, List<Object>>();

    private RegionCacheManager() {
    }

    public static synchronized RegionCacheManager getInstance() {
        if (instance == null) {
            instance = new RegionCacheManager();
        }
        return instance;
    }

    public void put(long regionId, List<Object> rows) {
        regions.put(regionId, rows);
    }

    public List<Object> get(long regionId) {
        List<Object> rows = regions.get(regionId);
        return rows == null ? new ArrayList<Object>() : rows;
    }

    public boolean isContainKey(long regionId) {
        return regions.containsKey(regionId);
    }

    public void clear() {
        regions.clear();
    }

    /** Logs the cached region ids with their row counts. */
    public void print() {
        for (Map.Entry<Long, List<Object>> e : regions.entrySet()) {
            Log.d("RegionCacheManager", "region " + e.getKey() + ": " + e.getValue().size() + " rows");
        }
    }
}
