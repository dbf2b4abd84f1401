/*
 * Fetches every consult category from the content facade and rebuilds them into a two-level tree,
 * where each level-1 category becomes a top entry and its child list holds the categories whose
 * pid equals its id. The tree goes back as the list part of the HttpResponse, with no extra value.
 * On a network error handleNetException returns null.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.ConsultCategoryEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TConsultCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * 3046-获取线上服务类型
 * */
public class ConsultCategoryList extends ContentFacadeOperation {

    public ConsultCategoryList() {
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException {
        List<TConsultCategory> list = iface.findAllConsultCategory(MLApplication.token);
        List<ConsultCategoryEntity> result = new ArrayList<ConsultCategoryEntity>();
        ConsultCategoryEntity entity;
        // A null or empty reply skips the build, so the caller gets an empty list rather than
        // null.
        if (list != null && !list.isEmpty()) {
            // 构建有层级关系的列表
            for (TConsultCategory tcc : list) {
                // Only level-1 categories become top entries; other categories appear only as
                // children. Example: for A(level 1, id 5), B(level 2, pid 5) and C(level 2, pid
                // 9), the result is A with children [B], and C is left out because no level-1 id
                // is 9.
                if (tcc.getLevel() == 1) {
                    entity = new ConsultCategoryEntity(tcc);
                    result.add(entity);

                    // The child list is attached to the entity before it is filled. The inner loop
                    // scans the whole reply again for each top entry.
                    List<ConsultCategoryEntity> children = new ArrayList<ConsultCategoryEntity>();
                    entity.setChildList(children);
                    for (TConsultCategory child : list) {
                        if (child.getPid() == entity.getId()) {
                            children.add(new ConsultCategoryEntity(child));
                        }
                    }
                }
            }
        }

        // 构建返回结果
        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        // Matches the 3046 in the class comment.
        return 3046;
    }
}
