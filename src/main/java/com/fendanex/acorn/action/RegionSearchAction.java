/*
 * Finds a region by id in the region list cached on disk, with no network call, and reports the
 * matching top-level region and a position through the bundle. The cache holds top-level regions,
 * each with an optional list of level-two regions.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.util.ObjectCacheManager;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchAction implements HttpOperation
{
    private int regionId;

    public RegionSearchAction(int regionId)
    {
        this.regionId = regionId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public HttpResponse operate(Bundle bundle) throws Exception
    {
        ObjectCacheManager.ObjectFile objectFile = ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.REGION_CACHE_FILE);
        RegionEntity result = null;
        // Stays -1 when the cache file is missing, empty, or has no region with the id.
        int position = -1;
        if (objectFile != null)
        {
            ArrayList<RegionEntity> localRegions = (ArrayList<RegionEntity>) objectFile.obj;
            if(null!=localRegions&&!localRegions.isEmpty())
            {
                for(int i=0;i<localRegions.size();i++)
                {
                    // A top-level match stops the search, with position being its index in the
                    // top-level list.
                    if(localRegions.get(i).getId()==regionId)
                    {
                        result=localRegions.get(i);
                        position=i;
                        break;
                    }
                    List<RegionEntity> leveltwos=localRegions.get(i).getRegionEntities();
                    if(null!=leveltwos&&!leveltwos.isEmpty())
                    {
                        for(int j=0;j<leveltwos.size();j++)
                        {
                            // For a level-two match the result is its parent and position is the
                            // index within that parent's child list; an id found as the third
                            // child of the first region gives the first region with position 2.
                            if(leveltwos.get(j).getId()==regionId)
                            {
                                result=localRegions.get(i);
                                position=j;
                            }
                        }
                    }
                }
            }
        }
        // The bundle must be non-null; position travels in it while the region is the third
        // argument.
        bundle.putInt("KEY_POSITION", position);
        return new HttpResponse(bundle, null, result);
    }

    @Override
    public int getActionId()
    {
        return 8023;
    }

}
