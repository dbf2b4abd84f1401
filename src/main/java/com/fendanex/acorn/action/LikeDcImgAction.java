/*
 * Sends either a like or an unlike for one image, depending on the flag. It answers with the flag
 * itself plus the image id in a one-element list.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢（like 为 true）或取消喜欢一张作品图片；结果为新的喜欢状态，列表为这张图片的 id。
 */
public class LikeDcImgAction extends ContentFacadeOperation {

    private long imageId;
    private boolean like;

    public LikeDcImgAction(long imageId, boolean like) {
        this.imageId = imageId;
        this.like = like;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // Any return value of the server calls is ignored, so the result reports the requested
        // state rather than one read back from the server.
        if (like) {
            service.likeDcImg(imageId, MLApplication.token);
        } else {
            service.unlikeDcImg(imageId, MLApplication.token);
        }
        HttpResponse response = new HttpResponse(bundle, null, like);
        // the image id goes in the list slot only, so data stays the like state
        List<Long> ids = new ArrayList<Long>();
        ids.add(imageId);
        // Set after construction because the constructor was given null for the list.
        response.list = ids;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2654;
    }
}
