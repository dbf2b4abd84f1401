/*
 * Groups the cart lines of one provider: it keeps the thrift provider object as it is and converts
 * each thrift cart row into an ItemCartEntity. The group row's own check state and the flag that
 * some child is checked are plain fields, both starting false, which callers must keep in step
 * with the children; nothing here derives one from the other.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCart;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCartGroupByProvider;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemProvider;
import com.fendanex.acorn.page.order.item.CartProviderAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车里一个商家的一组商品。selected 是商家一行的勾选状态，childSelected 表示组内有商品被勾选。
 */
public class ItemCartGroupByProviderEntity implements CartProviderAdapter.Selectable, Serializable {

    private WFItemProvider provider;
    private List<ItemCartEntity> itemCartList;
    private boolean selected;
    private boolean childSelected;

    public ItemCartGroupByProviderEntity(WFItemCartGroupByProvider group) {
        this.provider = group.getProvider();
        // A fresh list, so a null thrift list still gives an empty group.
        this.itemCartList = new ArrayList<>();
        if (group.getItemCartList() != null) {
            for (WFItemCart cart : group.getItemCartList()) {
                itemCartList.add(new ItemCartEntity(cart));
            }
        }
    }

    public WFItemProvider getProvider() {
        return provider;
    }

    public List<ItemCartEntity> getItemCartList() {
        return itemCartList;
    }

    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChildSelected() {
        return childSelected;
    }

    public void setChildSelected(boolean childSelected) {
        this.childSelected = childSelected;
    }
}
