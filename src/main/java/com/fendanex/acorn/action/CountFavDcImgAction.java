/*
 * Asks the content facade, with the app token, how many users like one case image. The returned
 * count goes in the third HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * 一张作品图片被多少用户喜欢：结果为 Integer。
 */
public class CountFavDcImgAction extends ContentFacadeOperation {

    /**
     * Id of the image itself, not of the case it belongs to.
     */
    private long imageId;

    public CountFavDcImgAction(long imageId) {
        this.imageId = imageId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        return new HttpResponse(bundle, null, service.countFavDcImg(imageId, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2655;
    }
}
