/*
 * Builds preview image lists for several stores. For each store id, in the order given, it asks
 * the content service for that id's deco cases and keeps the first non-empty cover URLs, up to
 * MAX_IMAGES. One service call is made per store, all inside a single operate call.
 */
package com.fendanex.acorn.action.store;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the preview images of several stores: the cover images of each store's newest works, at
 * most MAX_IMAGES a store. A list of StoreImageItem goes in the second slot (6009).
 */
public class StoreRequestAction extends ContentFacadeOperation {
    /**
     * Caps the covers kept per store: with 3, a store with five covered cases yields only its
     * first three covers.
     */
    public static final int MAX_IMAGES = 3;

    private final List<Long> storeIds;

    public static class StoreImageItem {
        private final long storeId;
        private final List<String> images;

        public StoreImageItem(long storeId, List<String> images) {
            this.storeId = storeId;
            this.images = images;
        }

        public long getStoreId() {
            return storeId;
        }

        public List<String> getImages() {
            return images;
        }
    }

    public StoreRequestAction(List<Long> storeIds) {
        // The ids are copied, so later changes to the caller's list do not change which stores are
        // queried.
        this.storeIds = new ArrayList<Long>(storeIds);
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<StoreImageItem> items = new ArrayList<StoreImageItem>();
        for (Long storeId : storeIds) {
            List<String> images = new ArrayList<String>();
            // Cases are taken in the order the service returns them; a case whose cover URL is
            // null or empty is skipped and does not count toward the cap.
            for (DecoCollection decoCase : client.findDecoCasesByDesignerId(MLApplication.token, storeId)) {
                if (images.size() >= MAX_IMAGES) break;
                if (decoCase.getCoverImageUrl() != null && !decoCase.getCoverImageUrl().isEmpty()) {
                    images.add(decoCase.getCoverImageUrl());
                }
            }
            // A store with no usable covers still gets an item, with an empty image list.
            items.add(new StoreImageItem(storeId, images));
        }
        return new HttpResponse(bundle, items, null);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6009;
    }
}
