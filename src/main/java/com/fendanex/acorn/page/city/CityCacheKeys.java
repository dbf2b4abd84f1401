/*
 * Lookups read the region list from disk on every call through loadRegions and walk it depth-first
 * with find, descending into groups. Only getItemById falls back to CityDao. A single lazily
 * created instance is shared.
 */
package com.fendanex.acorn.page.city;

import com.fendanex.acorn.convert.CityDao;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.util.ObjectCacheManager;

import java.util.List;

/**
 * 城市/地区列表在对象缓存里的文件名，以及按 id 或名字查城市。
 * 地区列表（含分组）只有一份，几个版本的调用方用不同的名字称呼它。
 */
public class CityCacheKeys {

    /** 地区列表（ArrayList&lt;RegionEntity&gt;，分组带下级） */
    public static final String REGION_LIST = "region_list";
    /**
     * Every alias resolves to the same string, so any of them reads and writes the one cached
     * list.
     */
    public static final String REGION_LIST_CACHE_KEY = REGION_LIST;
    public static final String REGION_CACHE_KEY = REGION_LIST;
    public static final String REGION_CACHE_FILE = REGION_LIST;
    public static final String CITY_LIST = REGION_LIST;
    public static final String CITY_LIST_KEY = REGION_LIST;
    /** 热门地区列表 */
    public static final String KEY_HOT_REGION = "hot_region_list";

    private static CityCacheKeys instance;

    public static synchronized CityCacheKeys getInstance() {
        if (instance == null) {
            instance = new CityCacheKeys();
        }
        return instance;
    }

    /**
     * 先在缓存的地区列表里找（含分组下的城市），再查本地城市表；都没有时为 null。
     */
    public CityEntity getItemById(long cityId) {
        RegionEntity region = find(loadRegions(), cityId, null);
        if (region != null) {
            return new CityEntity(region.getId(), region.getName());
        }
        return new CityDao().queryCityById(cityId);
    }

    /**
     * 在缓存的地区列表里按名字找；没有时为 null。
     */
    public CityEntity getItemByName(String name) {
        if (name == null) return null;
        // The id 0 is never compared, because find matches only by name when a name is given.
        RegionEntity region = find(loadRegions(), 0, name);
        return region == null ? null : new CityEntity(region.getId(), region.getName());
    }

    @SuppressWarnings("unchecked")
    private List<RegionEntity> loadRegions() {
        ObjectCacheManager manager = ObjectCacheManager.getInstance();
        // A missing cache manager or a missing file gives null, which find treats as no match.
        if (manager == null) return null;
        ObjectCacheManager.ObjectFile file = manager.loadFromDisk(REGION_LIST);
        return file == null ? null : (List<RegionEntity>) file.obj;
    }

    private static RegionEntity find(List<RegionEntity> regions, long id, String name) {
        if (regions == null) return null;
        for (RegionEntity region : regions) {
            if (region.isGroup()) {
                RegionEntity found = find(region.getRegionEntities(), id, name);
                if (found != null) return found;
            } else if (name != null ? name.equals(region.getName()) : region.getId() == id) {
                return region;
            }
        }
        return null;
    }
}
