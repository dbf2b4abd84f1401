/*
 * Copies a designer's item summary from thrift, the count of recommended items and the cover image
 * URL of the first one, into a serializable object set once at construction.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkSummary;

import java.io.Serializable;

/**
 * 设计师的好物摘要：好物数和第一件好物的封面图。
 */
public class GoodsSparkSummaryEntity implements Serializable {

    private int count;
    private String firstSparkCoverImgUrl;

    public GoodsSparkSummaryEntity(GoodsSparkSummary summary) {
        this.count = summary.getCount();
        this.firstSparkCoverImgUrl = summary.getFirstSparkCoverImgUrl();
    }

    public int getCount() {
        return count;
    }

    public String getFirstSparkCoverImgUrl() {
        return firstSparkCoverImgUrl;
    }
}
