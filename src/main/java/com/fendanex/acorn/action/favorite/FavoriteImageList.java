package com.fendanex.acorn.action.favorite;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Requests one page of the user's favourite images, converts them to SearchImgEntity items and
 * returns them with a flag saying whether another page is likely.
 */
public class FavoriteImageList extends ContentFacadeOperation {
    
    /**
     * Passed to the server unchanged; pageSize is also the threshold for the next-page flag.
     */
    private int page;
    private int pageSize;
    
    public FavoriteImageList(int page, int pageSize) {
        super();
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra)
            throws WFContentInvalidOperation, TException {
        boolean hasNextPage;
        
        List<SearchImgEntity> resultList = EntityConverter.ImageResult2Entity(
                service.findFavImgs(MLApplication.token, page, pageSize));
        // A full page is taken to mean that more exist: pageSize 20 with 20 items gives true, 19
        // gives false; the converted list must not be null for this size check.
        hasNextPage = pageSize <= resultList.size();
        
        // The image list is the second response argument and the flag the third.
        return new HttpResponse(null, resultList, hasNextPage);
    }
    
    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage,
            Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 7004;
    }
}
