/*
 * Fetches all decoration styles from the content facade and converts them to CategoryStyleEntity.
 * It replaces the local style cache with them and also returns them in the second HttpResponse
 * argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * The server's decoration styles, kept in the category_style table that CategoryStyleCache (and so
 * every style filter) reads.
 */
public class CategoryStyleListAction extends ContentFacadeOperation {

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<CategoryStyleEntity> styles = EntityConverter.CategoryStyle2Entity(client.findCategoryStyles());
        // The cache is updated before the response is built. If the fetch or the conversion
        // throws, replaceAll is never reached and the cache keeps its old contents.
        CategoryStyleCache.replaceAll(styles);
        return new HttpResponse(bundle, styles, null);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2030;
    }
}
