package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * One page of the case images and inspirations carrying a tag of the given name. The
 * SearchImgEntity rows are in the list slot and in data; extra is whether a further page may
 * exist (a full page came back).
 */
public class TagImageListAction extends ContentFacadeOperation {

    private String tagName;
    private int pageNo;
    private int pageSize;

    public TagImageListAction(String tagName, int pageNo, int pageSize) {
        this.tagName = tagName;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        List<SearchImgEntity> rows = EntityConverter.ImageResult2Entity(
                client.searchImageByTagName(tagName, pageNo, pageSize, MLApplication.token));
        return new HttpResponse(requestData, rows, rows.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6009;
    }
}
