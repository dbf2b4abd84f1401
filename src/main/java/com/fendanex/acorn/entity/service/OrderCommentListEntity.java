/*
 * Turns a Thrift TOrderCommentList into a serializable entity. It keeps the total comment count
 * and converts each TOrderComment to an OrderCommentEntity through EntityConverter.
 */
package com.fendanex.acorn.entity.service;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.thrift.TOrderComment;
import com.fendanex.acorn.thrift.TOrderCommentList;

import java.io.Serializable;
import java.util.List;

public class OrderCommentListEntity implements Serializable {
    private int totalCommentCount;

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        this.totalCommentCount = totalCommentCount;
    }

    public List<OrderCommentEntity> getOrderCommentList() {
        return orderCommentList;
    }

    public void setOrderCommentList(List<OrderCommentEntity> orderCommentList) {
        this.orderCommentList = orderCommentList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private List<OrderCommentEntity> orderCommentList;
    /**
     * The constructor does not set this, so it stays false until setHasMore is called.
     */
    private boolean hasMore;


    public OrderCommentListEntity(TOrderCommentList orderCommentList){
        this.totalCommentCount=orderCommentList.getTotalCommentCount();
        // convertToResultList is given the source and target classes to build the
        // OrderCommentEntity list.
        this.orderCommentList=EntityConverter.convertToResultList(orderCommentList.getOrderCommentList(), TOrderComment.class, OrderCommentEntity.class);

    }
}
