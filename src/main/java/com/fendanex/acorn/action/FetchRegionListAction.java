package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.TBasicRegion;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.util.ObjectCacheManager;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the cities a user can choose, as the region list the selectors show: a city whose parent
 * is in the list is put under it (a group row). The list is kept in the object cache
 * (CityCacheKeys.REGION_LIST), where the selectors and CityCacheKeys look first.
 */
public class FetchRegionListAction extends UserFacadeOperation {

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
		List<TBasicRegion> regions = client.findRegions(MLApplication.token);
		Map<Long, RegionEntity> byId = new LinkedHashMap<Long, RegionEntity>();
		for (TBasicRegion region : regions) {
			RegionEntity entity = new RegionEntity();
			entity.setId((int) region.getId());
			entity.setName(region.getRegionName());
			byId.put(region.getId(), entity);
		}
		ArrayList<RegionEntity> list = new ArrayList<RegionEntity>();
		for (TBasicRegion region : regions) {
			RegionEntity entity = byId.get(region.getId());
			RegionEntity parent = byId.get(region.getParentId());
			if (parent == null || parent == entity) {
				list.add(entity);
			} else {
				if (parent.getRegionEntities() == null) {
					parent.setRegionEntities(new ArrayList<RegionEntity>());
				}
				parent.getRegionEntities().add(entity);
			}
		}
		ObjectCacheManager cache = ObjectCacheManager.getInstance();
		if (cache != null) {
			cache.cacheOnDisk(new ArrayList<RegionEntity>(list), CityCacheKeys.REGION_LIST);
		}
		return new HttpResponse(bundle, list, list);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2630;
	}
}
