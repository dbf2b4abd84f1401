package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.entity.RegionEntity;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cities a topic can be tagged with (6002): the region list of FetchRegionListAction
 * under one root RegionEntity, which the city selector opens as its data.
 */
public class LoadCityListAction extends FetchRegionListAction {

    @Override
    @SuppressWarnings("unchecked")
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
        List<RegionEntity> regions = super.operate(client, bundle).list;
        RegionEntity root = new RegionEntity();
        root.setName("城市");
        root.setRegionEntities(new ArrayList<RegionEntity>(regions));
        return new HttpResponse(bundle, regions, root);
    }

    @Override
    public int getActionId() {
        return 6002;
    }
}
