/*
 * Deletes browsing-history rows from the local store and makes no network call. The constructor
 * decides which rows go: the int one deletes one record, the long one deletes by a time cutoff,
 * and the no-argument one deletes everything.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.BrowserHistoryDao;
import com.fendanex.acorn.util.TimeUtils;

public class DeleteUserEventAction implements HttpOperation {
    private int recordId = -1;
    private long timeMillis = -1l;
    private BrowserHistoryDao dao;

	public DeleteUserEventAction() {
        this.dao = new BrowserHistoryDao();
    }

    /**
     * An int argument such as 5 binds here, not to the long constructor. To delete by time, pass a
     * long such as 5L.
     */
    public DeleteUserEventAction(int recordId) {
        this();
        this.recordId = recordId;
	}

    public DeleteUserEventAction(long timeMillis) {
        this();
        this.timeMillis = timeMillis;
    }


    @Override
	public int getActionId() {
		return 8020;
	}

    @Override
    public HttpResponse operate(Bundle actionParams) throws Exception {
        int result;
        // The record id is checked first, and -1 means "unset". So record id 0 still deletes a
        // record, and a timestamp of 0 takes the time branch.
        if(recordId > -1){
            result = dao.delete(recordId);
        }else if(timeMillis > -1l){
            long ago30TimeMills = timeMillis - TimeUtils.getAgoTimeMillis(30L);
            result = dao.deleteOfTime(ago30TimeMills);
        }else {
            result = dao.deleteAll();
        }

        return new HttpResponse(actionParams, null, result);
    }
}
