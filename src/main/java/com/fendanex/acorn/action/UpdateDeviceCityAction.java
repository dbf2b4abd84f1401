/*
 * Reports the device's current city, by name and id, to the user facade service. Unlike the user
 * city update, this call passes no token. The response carries the city id boxed as a Long, so
 * whoever receives it gets the id that was sent.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import org.apache.thrift.TException;

public class UpdateDeviceCityAction extends UserFacadeOperation {

    private long cityId;
    private String city;
    
    public UpdateDeviceCityAction(String city, long cityId){
        this.city = city;
        this.cityId = cityId;
    }
    
    @Override
    public HttpResponse operate(UserFacadeService.Iface service,
            Bundle bundle) throws WFUserInvalidOperation, TException {
        // The name and id are sent as given, and nothing here checks that they refer to the same
        // city.
        service.updateDeviceCity(city, cityId);
        return new HttpResponse(null, null, Long.valueOf(cityId));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String msg,
            Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2606;
    }

}
