/*
 * Wraps one cart line, a SKU and its quantity, and carries the list position and check state that
 * CartProviderAdapter reads and writes through the Selectable interface. It is built either from a
 * server cart row, which converts the nested SKU into an ItemSkuEntity, or directly from a SKU and
 * count for an immediate purchase.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCart;
import com.fendanex.acorn.page.order.item.CartProviderAdapter;

import java.io.Serializable;

/**
 * 购物车里的一条：一个 SKU 和购买数量；index/parentIndex 是它在分组列表里的位置，
 * selected 是勾选状态，firstCanNotBuy 标出第一条不能购买的商品（其上显示分组头）。
 */
public class ItemCartEntity implements CartProviderAdapter.Selectable, Serializable {

    /**
     * Stays 0 when built by the direct-purchase constructor, since no cart row exists yet.
     */
    private long id;
    private ItemSkuEntity sku;
    private int count;
    /**
     * index, parentIndex, selected and firstCanNotBuy are filled by neither constructor; they
     * start at 0 or false until a caller sets them.
     */
    private int index;
    private int parentIndex;
    private boolean selected;
    private boolean firstCanNotBuy;

    public ItemCartEntity(WFItemCart cart) {
        this.id = cart.getId();
        this.sku = new ItemSkuEntity(cart.getSku());
        this.count = cart.getCount();
    }

    /**
     * 直接购买时用：还没有购物车 id。
     */
    public ItemCartEntity(ItemSkuEntity sku, int count) {
        this.sku = sku;
        this.count = count;
    }

    public long getId() {
        return id;
    }

    public ItemSkuEntity getSku() {
        return sku;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFirstCanNotBuy() {
        return firstCanNotBuy;
    }

    public void setFirstCanNotBuy(boolean firstCanNotBuy) {
        this.firstCanNotBuy = firstCanNotBuy;
    }
}
