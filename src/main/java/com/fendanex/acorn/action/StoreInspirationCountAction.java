/*
 * Looks up a store's designer by id and takes its spark count as the inspiration count. It then
 * fetches the first page of the designer's contact user's sparks as InspirationImage previews. The
 * images fill the data slot as well as the result.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.inspiration.InspirationImage;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.sparkfacade.thrift.Spark;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A store's inspirations for its info page: how many its designer posted and the newest few
 * (THUMBNAILS) of them; an InspirationCountResult goes in the third slot (2032).
 */
public class StoreInspirationCountAction extends ContentFacadeOperation {
    /**
     * Page size for the preview request, so at most this many images are asked for.
     */
    public static final int THUMBNAILS = 3;

    private final long storeId;

    public static class InspirationCountResult {
        public int count;
        public List<InspirationImage> images;
    }

    public StoreInspirationCountAction(long storeId) {
        this.storeId = storeId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        InspirationCountResult result = new InspirationCountResult();
        // Starts as an empty list and is never replaced, so callers always get a list, even when
        // the designer or its sparks are missing.
        result.images = new ArrayList<InspirationImage>();
        List<DesignerEntity> designers = EntityConverter.VersionedDesigner2Entity(
                client.findDesignerByIds(Collections.singletonList((int) storeId), MLApplication.token));
        // With no designer found, count stays 0 and images stays empty.
        if (!designers.isEmpty()) {
            DesignerEntity designer = designers.get(0);
            result.count = designer.getSparkCount();
            // Sparks are fetched for the designer's contact user id, not the store id, asking for
            // page 1 with THUMBNAILS per page.
            List<Spark> sparks = client.retrieveUserSparks(designer.getContactUserId(), 1, THUMBNAILS, MLApplication.token);
            // A null answer is treated like no sparks.
            if (sparks != null) {
                for (Spark spark : sparks) {
                    result.images.add(new InspirationImage(spark));
                }
            }
        }
        return new HttpResponse(bundle, result.images, result);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2032;
    }
}
