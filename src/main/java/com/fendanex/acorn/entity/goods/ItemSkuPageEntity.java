/*
 * Copies one page of SKU search results from the thrift page, converting each record to an
 * ItemSkuEntity, and keeps the page number, page count and total record count as given.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemSku;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemSkuPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品 SKU 搜索结果的一页：当前页（从 1 起），总页数，总条数和本页的 SKU。
 */
public class ItemSkuPageEntity implements Serializable {

    private int current;
    private int pages;
    private int total;
    /**
     * Initialised empty so a null record list from the server gives zero records instead of null.
     */
    private List<ItemSkuEntity> records = new ArrayList<>();

    public ItemSkuPageEntity(WFItemSkuPage page) {
        this.current = page.getCurrent();
        this.pages = page.getPages();
        this.total = page.getTotal();
        if (page.getRecords() != null) {
            for (WFItemSku sku : page.getRecords()) {
                records.add(new ItemSkuEntity(sku));
            }
        }
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<ItemSkuEntity> getRecords() {
        return records;
    }
}
