/*
 * Runs a keyword search for industry experts through the content facade service and converts the
 * Thrift results into IndustryExpertResultEntity objects. The response returns the caller's
 * Bundle, the converted list and a has-more flag.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.IndustryExpertResultEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.IndustryExpertResult;
import com.fendanex.gardatra.facade.thrift.KeywordSearchQuery;

import java.util.List;

import org.apache.thrift.TException;

public class SearchIndustryExpertAction extends ContentFacadeOperation{
	
	private KeywordSearchQuery query;
	
	public SearchIndustryExpertAction(KeywordSearchQuery query){
		this.query = query;
	}

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle)  throws TException{
        List<IndustryExpertResultEntity> entities = EntityConverter.convertToResultList(
                service.searchIndustryExpert(query, MLApplication.token).getResults(), IndustryExpertResult.class, IndustryExpertResultEntity.class);
        // The has-more flag compares the converted count with the page size of the same query.
        // With a page size of 10, ten results give true and nine give false, and an exactly full
        // last page also reads as true.
        return new HttpResponse(bundle, entities, entities.size() >= query.getPageSize());
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle){
        return null;
    }

    @Override
    public int getActionId(){
        return 2649;
    }

}
