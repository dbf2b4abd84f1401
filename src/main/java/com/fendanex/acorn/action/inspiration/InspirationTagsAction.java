/*
 * Fetches every image tag from the content facade, converts each ImgTag to an IMGTagEntity, and
 * returns them as TagEntry items in the list slot.
 */
package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.IMGTagEntity;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.gardatra.facade.thrift.ImgTag;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the tags an inspiration may carry; the TagEntry list is in the list slot (and data).
 */
public class InspirationTagsAction extends ContentFacadeOperation {

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        // The list is typed to TagEntry, while each element added is an IMGTagEntity. IMGTagEntity
        // must therefore remain a TagEntry.
        List<TagEntry> tags = new ArrayList<TagEntry>();
        // Unlike the other calls in these actions, retrieveImgTags is called without the session
        // token.
        List<ImgTag> results = client.retrieveImgTags();
        // A null reply yields an empty list rather than null.
        if (results != null) {
            for (ImgTag tag : results) {
                tags.add(new IMGTagEntity(tag));
            }
        }
        return new HttpResponse(requestData, tags, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6000;
    }
}
