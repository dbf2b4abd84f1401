/*
 * Reports one click on a piece of content to the content facade, tagged with the VIEW_DC business
 * type and an optional referrer. The failure hook also returns an empty response, so callers get
 * the same kind of result either way.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ClickBizType;
import com.fendanex.gardatra.facade.thrift.ClickRefer;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

public class UploadClickAction extends ContentFacadeOperation {
    private long contentId;
    /**
     * Stays null with the one-argument constructor. The two-argument constructor looks it up from
     * an int with ClickRefer.findByValue.
     */
    private ClickRefer refer;

    public UploadClickAction(long contentId){
        this.contentId = contentId;
    }

    public UploadClickAction(long contentId, int type){
        this.contentId = contentId;
        this.refer = ClickRefer.findByValue(type);
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        // A content id of zero or less skips the network call but still returns an empty response.
        if(contentId > 0) {
            client.uploadBizOneClick(MLApplication.token, contentId, ClickBizType.VIEW_DC, refer);
        }
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return new HttpResponse();
    }

    @Override
    public int getActionId() {
        return 2650;
    }
}
