/*
 * Loads one user's messages through DataLoader, either from the local database or from the network
 * in pages of 20. getDataFromNet clears the paging cursor and asks for the first page with
 * refresh=true. handleResult then sets the cursor from the creation time of the first item in each
 * non-empty result and collects the ids of every item with that time. getNextDataFromNet sends
 * both with refresh=false.
 */
package com.fendanex.acorn.page.dialog;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.MessageListDbAction;
import com.fendanex.acorn.action.MessageListNetAction;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageListPage extends DataLoader {

    public MessageListPage(long userId, HttpCallback callback) {
        super(callback);
        this.userId = userId;
    }

    private long userId;
    /**
     * -1 means no cursor, which is the value used for the first page.
     */
    private long lastCreateTime = -1;

    /**
     * Ids of the messages whose creation time equals lastCreateTime in the latest result. They are
     * sent with the next-page request.
     */
    private List<Long> lastIds = new ArrayList<Long>();

    @Override
    public void getDataFromDb() {
        doRequest(new MessageListDbAction());
    }

    @Override
    public void getDataFromNet() {
        // The cursor is reset before the request, so a refresh ignores any paging done earlier.
        lastCreateTime = -1;
        Bundle options = new Bundle();
        options.putBoolean("refresh", true);
        doRequest(new MessageListNetAction(userId, lastCreateTime, 20), options);
    }

    @Override
    public void getNextDataFromNet() {
        Bundle options = new Bundle();
        options.putBoolean("refresh", false);
        doRequest(new MessageListNetAction(userId, lastCreateTime, 20, lastIds), options);
    }

    @Override
    protected void handleResult(long actionId, Bundle origData, HttpResponse response) {
        // There is no actionId check, so a non-empty database result moves the cursor as well.
        // Each element is cast to MessageEntity.
        super.handleResult(actionId, origData, response);
        if (response != null && response.dataList != null && response.dataList.size() > 0) {
            List<?> list = response.dataList;
            // The cursor comes from the first element. For creation times [500, 500, 400],
            // lastCreateTime becomes 500 and lastIds holds the first two ids.
            lastCreateTime = ((MessageEntity) list.get(0)).getCreateTime();
            // The list is cleared first, so only ids from the latest result are kept. An empty or
            // null result leaves both cursor values unchanged.
            lastIds.clear();
            for (int i = 0; i < list.size(); i++) {
                if (((MessageEntity) list.get(i)).getCreateTime() == lastCreateTime) {
                    lastIds.add(Long.valueOf(((MessageEntity) list.get(i)).getId()));
                }
            }
        }
    }

    @Override
    public int getId2DB() {
        return 4002;
    }

    @Override
    public int getId2Net() {
        return 4001;
    }
}
