/*
 * Stores one browsing-history record through BrowserHistoryDao, running as an HttpOperation
 * although it makes no service call.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.BrowserHistoryDao;
import com.fendanex.acorn.entity.BrowserHistoryEntity;

public class SaveBrowserHistoryAction implements HttpOperation {

    /**
     * Each action creates its own DAO instance when it is constructed.
     */
    private BrowserHistoryDao historyDao = new BrowserHistoryDao();
    private BrowserHistoryEntity history;
    
    public SaveBrowserHistoryAction(BrowserHistoryEntity history){
        this.history = history;
    }
    
    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        // Any exception from the DAO leaves operate, which is declared to throw Exception.
        historyDao.createOrUpdate(history);
        return new HttpResponse(null, null, null);
    }

    @Override
    public int getActionId() {
        return 8019;
    }

}
