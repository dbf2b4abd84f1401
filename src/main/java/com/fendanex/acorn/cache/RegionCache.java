package com.fendanex.acorn.cache;

import com.fendanex.acorn.entity.RegionNewEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Regions already fetched, by parent region id, kept for the life of the process so the region
 * picker asks the server for each level only once.
 */
public class RegionCache {

    private static final RegionCache INSTANCE = new RegionCache();

    private final Map<Long, List<RegionNewEntity>> children = new HashMap<>();

    private RegionCache() {
    }

    public static RegionCache getInstance() {
        return INSTANCE;
    }

    /** The cached children of parentId (a copy); empty when none are cached. */
    public synchronized List<RegionNewEntity> getFromCache(long parentId) {
        List<RegionNewEntity> list = children.get(parentId);
        return list == null ? new ArrayList<RegionNewEntity>() : new ArrayList<>(list);
    }

    public synchronized void addToCache(long parentId, List<RegionNewEntity> regions) {
        children.put(parentId, new ArrayList<>(regions));
    }
}
