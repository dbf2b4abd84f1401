/*
 * Requests one page of sale consults filtered by decoration category and expert designer. The
 * constructor stores the filters, and operate packs them into an FSaleConsultRequest2 for the
 * facade's V4 call. The reply is converted to SaleConsultEntity and returned with a hasMore
 * Boolean; a zero filter value means no restriction.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.FSaleConsultRequest2;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3055-获取售前咨询列表
 * */
public class PublicSaleConsultListV4 extends TxFacadeOperation {
    private int pageNo;// 页号
    private int pageSize;// 每页数量
    private long categoryId;// 装修分类，0取所有分类
    private long expertUserId;// 专家设计师，0取所有专家

    public PublicSaleConsultListV4(int _pageNo, int _pageSize, long _categoryId, long _expertUserId) {
        this.pageNo = _pageNo;
        this.pageSize = _pageSize;
        this.categoryId = _categoryId;
        this.expertUserId = _expertUserId;
    }

    /**
     * 构造函数，不限分类与专家
     * 
     * @param _pageNo
     * @param _pageSize
     */
    public PublicSaleConsultListV4(int _pageNo, int _pageSize) {
        // Passes 0 for both filters, which the field comments define as all categories and all
        // experts.
        this(_pageNo, _pageSize, 0, 0);
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，获取数据
        FSaleConsultRequest2 req = new FSaleConsultRequest2();
        // All four fields are copied into a fresh request on each operate call, so the same object
        // can be run again for the same page.
        req.setPageNo(this.pageNo);
        req.setPageSize(this.pageSize);
        req.setCategoryId(this.categoryId);
        req.setExpertUserId(this.expertUserId);
        List<TSaleConsult> list = iface.findSaleConsultListForPublicV4(MLApplication.token, req);
        // 组装本地数据
        List<SaleConsultEntity> resultList = EntityConverter.convertToResultList(list, TSaleConsult.class,
                SaleConsultEntity.class);

        boolean hasMore = false;
        // With a null converted list the flag stays false.
        if (resultList != null) {
            // Reads the page size back from the request, which holds the same value as
            // this.pageSize since it was set above. With pageSize 15, a page of 15 yields true and
            // 14 yields false.
            hasMore = resultList.size() >= req.pageSize;
        }

        return new HttpResponse(bundle, resultList, Boolean.valueOf(hasMore));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3055;
    }
}
