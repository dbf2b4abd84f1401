/*
 * Fetches the activity category list from the content facade and converts each transport object
 * into an ActivityCategoryEntity before returning it.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ActivityCategoryEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TActivityCategory;

import java.util.List;

import org.apache.thrift.TException;

//查询活动分类
public class FindActivityCategoryAction extends ContentFacadeOperation {

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {

        // EntityConverter maps each element from the TActivityCategory class to
        // ActivityCategoryEntity. The list is raw-typed, so callers must cast its elements.
        List result = EntityConverter.convertToResultList(
                client.findActivityCategoryList(MLApplication.token),
                TActivityCategory.class, ActivityCategoryEntity.class);

        // The converted list goes in the second response slot with the caller's bundle, and the
        // third slot is null.
        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2028;
    }
}
