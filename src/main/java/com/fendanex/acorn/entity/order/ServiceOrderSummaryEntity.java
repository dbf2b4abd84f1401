/*
 * Builds a per-house-type order summary from one of two thrift summary types. It copies the counts
 * and average price and resolves the house type through RoomAreaTypeDao. For the style-aware
 * source it also matches each style summary against the cached style list, producing two parallel
 * lists of cloned style entries and their percentages. The construction-order source carries no
 * style data, so styles and percents stay null there. Neither constructor accepts a null argument,
 * since data is dereferenced at once.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.thrift.TxConstructionServiceOrderSummary;
import com.fendanex.acorn.thrift.TxServiceOrderStyleSummary;
import com.fendanex.acorn.thrift.TxServiceOrderSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOrderSummaryEntity implements Serializable {
    /**
     * 户型id
     */
    private int houseTypeId;
    /**
     * 面积描述
     */
    private String areaDescript;
    /**
     * 订单个数
     */
    private int orderCount;
    /**
     * 订单中设计费和效果图费的均价
     */
    private int priceSummaryAvg;
    /**
     * 风格汇总列表
     */
    private List<CategoryStyleEntity> styles;

    /**
     * 风格对应的百分比
     */

    private List<Integer> percents;

    /**
     * 户型 包含 描述 如 两室一厅
     */

    private RoomAreaTypeEntity roomAreaType;


    public ServiceOrderSummaryEntity(TxServiceOrderSummary data) {
        this.houseTypeId = data.getHouseTypeId();
        this.areaDescript = data.getAreaDescript();
        this.orderCount = data.getOrderCount();
        this.priceSummaryAvg = data.getPriceSummaryAvg();
        // Looked up by houseTypeId after that field is copied; whatever findById returns is stored
        // without a check.
        this.roomAreaType = RoomAreaTypeDao.findById(this.houseTypeId);
        // A null style-summary list leaves styles and percents null rather than empty.
        if (data.getServiceOrderStyleSummarys() != null) {
            List<CategoryStyleEntity> allStyles = CategoryStyleCache.getAll();
            List<CategoryStyleEntity> styles = new ArrayList<CategoryStyleEntity>();
            percents = new ArrayList<>();
            // Each style summary is matched by id against the cached styles. The first match adds
            // both its percent and a style entry, which keeps percents.get(i) aligned with
            // styles.get(i). Ids with no cached match are skipped in both lists; e.g. summaries
            // (3, 60) and (9, 40) with only style 3 cached yield styles [3] and percents [60].
            for (int j = 0; j < data.getServiceOrderStyleSummarys().size(); j++) {
                TxServiceOrderStyleSummary entity = data.getServiceOrderStyleSummarys().get(j);
                for (int k = 0; k < allStyles.size(); k++) {
                    if (entity.getStyleId() == allStyles.get(k).getId()) {
                        percents.add(entity.getPercent());
                        // Adds a clone so the list holds its own entries rather than the cached
                        // instances.
                        styles.add(allStyles.get(k).clone());
                        break;
                    }
                }
            }
            this.styles = styles;
        }
    }


    /**
     * This source has no style summaries, so styles and percents remain null.
     */
    public ServiceOrderSummaryEntity(TxConstructionServiceOrderSummary data) {
        this.houseTypeId = data.getHouseTypeId();
        this.areaDescript = data.getAreaDescript();
        this.orderCount = data.getOrderCount();
        this.priceSummaryAvg = data.getPriceSummaryAvg();
        this.roomAreaType = RoomAreaTypeDao.findById(this.houseTypeId);

    }

    public int getHouseTypeId() {
        return this.houseTypeId;
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getAreaDescript() {
        return this.areaDescript;
    }

    public void setAreaDescript(String areaDescript) {
        this.areaDescript = areaDescript;
    }

    public int getOrderCount() {
        return this.orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getPriceSummaryAvg() {
        return this.priceSummaryAvg;
    }

    public void setPriceSummaryAvg(int priceSummaryAvg) {
        this.priceSummaryAvg = priceSummaryAvg;
    }


    public List<CategoryStyleEntity> getStyles() {
        return styles;
    }

    public void setStyles(List<CategoryStyleEntity> styles) {
        this.styles = styles;
    }

    public List<Integer> getPercents() {
        return percents;
    }

    public void setPercents(List<Integer> percents) {
        this.percents = percents;
    }

    public RoomAreaTypeEntity getRoomAreaType() {
        return roomAreaType;
    }

    public void setRoomAreaType(RoomAreaTypeEntity roomAreaType) {
        this.roomAreaType = roomAreaType;
    }
}
