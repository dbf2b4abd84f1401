/*
 * Uploads all locally stored user events in one batch, then removes those stored entries. Nothing
 * is sent when the store is empty, and the response carries no data either way.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.UserEventDao;
import com.fendanex.acorn.entity.SearchHistoryEntity;
import com.dorvolio.gardatra.userfacade.thrift.UserEvent;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class UploadUserEventsAction extends UserFacadeOperation {

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle)
            throws WFUserInvalidOperation, TException {
        UserEventDao dao = new UserEventDao();
        List<SearchHistoryEntity> searchHistoryEntities = dao.findAll();
        List<UserEvent> eventList = new ArrayList<UserEvent>();
        // Each stored entity wraps one event object, and the batch keeps the order that findAll
        // returned.
        for(SearchHistoryEntity h : searchHistoryEntities){
            eventList.add(h.getEvent());
        }

        HttpResponse response;

        if(eventList.isEmpty()){
            response = new HttpResponse();
        }else {
            client.uploadEvent(eventList, MLApplication.token);
            // Deletion runs only after the upload call returns and is given exactly the entities
            // read above. If the upload throws, nothing is deleted and the events remain for the
            // next attempt.
            dao.deleteUserEventEntity(searchHistoryEntities);
            response = new HttpResponse();
        }

        return response;
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2003;
    }
}
