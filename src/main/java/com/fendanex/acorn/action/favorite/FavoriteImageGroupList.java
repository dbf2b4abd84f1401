/*
 * Loads the user's favourite image groups in one content facade call and converts the same result
 * twice, once into group entities and once into a flat list of search image entities. Both lists
 * travel together in a FavoriteGroupsData, which is the response payload.
 */
package com.fendanex.acorn.action.favorite;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.FavoriteImageGroupEntity;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.FavImageGroupResult;

import java.util.List;

import org.apache.thrift.TException;

public class FavoriteImageGroupList extends ContentFacadeOperation {
    
    /**
     * A non-static inner class, so each instance needs an enclosing FavoriteImageGroupList;
     * operate creates it through its own implicit this, and its public fields are filled directly.
     */
    public class FavoriteGroupsData{
        public List<FavoriteImageGroupEntity> groups;
        public List<SearchImgEntity> images;
    }
    
    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra)
            throws TException {
        
        List<FavImageGroupResult> result = service.findFavImagesGroup(MLApplication.token);
        
        FavoriteGroupsData responseData = new FavoriteGroupsData();
        responseData.groups = EntityConverter.FavoriteImageGroup2Entity(result);
        // Both conversions read the same result list, so the groups and the images come from one
        // server answer.
        responseData.images = EntityConverter.FavoriteImageGroup2SearchImageEntity(result);
        
        // There is no paging here: the whole favourite set arrives in one response, and the list
        // argument stays null.
        return new HttpResponse(null, null, responseData);
    }
    
    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage,
            Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 7002;
    }
}
