/*
 * Sends the given case image ids in one batch query and gets back the subset the current user
 * liked. The list slot receives a new ArrayList copy of that answer, while the result slot holds
 * the list as the service returned it.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 这些作品图片中当前用户喜欢的那些：结果列表为喜欢的图片 id。
 */
public class ActionRetrieveSearchCaseImgLikeState extends ContentFacadeOperation {

    private List<Long> imageIds;

    public ActionRetrieveSearchCaseImgLikeState(Long... imageIds) {
        // Arrays.asList gives a fixed-size view over the varargs array; copying it into an
        // ArrayList makes the stored list independent of that array.
        this.imageIds = new ArrayList<Long>(Arrays.asList(imageIds));
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        List<Long> liked = service.findlikedDcImgs(imageIds, MLApplication.token);
        return new HttpResponse(bundle, new ArrayList<Long>(liked), liked);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2653;
    }
}
