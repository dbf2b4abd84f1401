package com.fendanex.acorn.page.user;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.operation.UserCenterDataOperation;

/**
 * Loads the user centre's lists in one request (9006, passed through unchanged): the followed
 * designers, with the first pages of favourite cases and joined groups.
 */
public class DesignerLoader extends DataLoader {

    public DesignerLoader(HttpCallback callback) {
        super(callback);
    }

    /** The followed designers are not kept on the device: they are asked from the server too. */
    @Override
    public void getDataFromDb() {
        doRequest(new UserCenterDataOperation());
    }

    @Override
    public void getDataFromNet() {
        doRequest(new UserCenterDataOperation());
    }

    /** The designer list has no further pages. */
    @Override
    public void getNextDataFromNet() {
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return -1;
    }
}
