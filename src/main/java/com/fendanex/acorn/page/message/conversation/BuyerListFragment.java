/*
 * Loads message sessions for a list of buyers, either from local storage or from the network a
 * page of 20 at a time. It plugs into the inherited DataLoader, which receives the codes from
 * getId2DB and getId2Net and sends results to the HttpCallback given at construction. The refresh
 * flag in each network request's Bundle separates a first-page reload from loading the next page.
 */
package com.fendanex.acorn.page.message.conversation;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.LocalMessageListRequest;
import com.fendanex.acorn.action.MessageListRequest;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

public class BuyerListFragment extends DataLoader {

    /**
     * Passed to every network request as it is; stays null until setBuyerIds is called.
     */
    private List<Long> buyerIds;
    /**
     * Page numbering starts at 1 and is reset to 1 on each full reload.
     */
    private int pageIndex = 1;

    public void setBuyerIds(List<Long> buyerIds) {
        this.buyerIds = buyerIds;
    }

    public BuyerListFragment(HttpCallback callback) {
        super(callback);
    }

    @Override
    public int getId2DB() {
        // The fixed code for local loads, paired with 4003 for network loads below.
        return 4004;
    }

    @Override
    public int getId2Net() {
        return 4003;
    }

    @Override
    public void getDataFromDb() {
        doRequest(new LocalMessageListRequest());
    }

    @Override
    public void getDataFromNet() {
        // Restarts at page 1 and sets refresh=true, where getNextDataFromNet sends false.
        pageIndex = 1;
        Bundle b = new Bundle();
        b.putBoolean("refresh", true);
        doRequest(new MessageListRequest(pageIndex, 20, buyerIds), b);
    }

    @Override
    public void getNextDataFromNet() {
        // Incremented before sending: after a reload at page 1, the next calls ask for pages 2,
        // then 3. The counter is not reduced if a request fails.
        pageIndex++;
        Bundle b = new Bundle();
        b.putBoolean("refresh", false);
        doRequest(new MessageListRequest(pageIndex, 20, buyerIds), b);
    }
}
