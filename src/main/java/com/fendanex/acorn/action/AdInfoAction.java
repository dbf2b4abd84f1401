/*
 * Fetches the ads set up for one ad type, passing the caller's token, the image width and a
 * request context string to the service, and converts the answer with
 * EntityConverter.AdInfo2Entities. The entities go into the list slot and the result slot stays
 * null. Network errors give a null response through handleNetException.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.gardatra.facade.thrift.AdType;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * The ads placed on one page of the app (adType), for images of the given width in pixels; the
 * AdInfoEntity rows are in the list slot.
 */
public class AdInfoAction extends ContentFacadeOperation {
    /**
     * The token comes from the caller, unlike the actions here that read MLApplication.token.
     */
    private final String token;
    private final AdType adType;
    private final int width;
    private final String requestContext;

    public AdInfoAction(String token, AdType adType, int width, String requestContext) {
        this.token = token;
        this.adType = adType;
        this.width = width;
        this.requestContext = requestContext;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<AdInfoEntity> result = EntityConverter.AdInfo2Entities(
                service.findAdInfosByType(token, adType, width, requestContext));
        return new HttpResponse(extra, result, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2018;
    }
}
