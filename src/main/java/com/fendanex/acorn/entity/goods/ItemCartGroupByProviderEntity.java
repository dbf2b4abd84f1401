package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCart;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCartGroupByProvider;
import com.fendanex.acorn.page.order.item.CartProviderAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车里一个商家的一组商品。selected 是商家一行的勾选状态，childSelected 表示组内有商品被勾选。
 */
public class ItemCartGroupByProviderEntity implements CartProviderAdapter.Selectable, Serializable {

    /**
     * 商家（设计师/店铺）：id、名字、标志图。
     */
    public static class Provider implements Serializable {
        private final long id;
        private final String name;
        private final String logo;

        public Provider(long id, String name, String logo) {
            this.id = id;
            this.name = name;
            this.logo = logo;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    private Provider provider;
    private List<ItemCartEntity> itemCartList;
    private boolean selected;
    private boolean childSelected;

    public ItemCartGroupByProviderEntity(WFItemCartGroupByProvider group) {
        this.provider = new Provider(group.getProviderId(), group.getProviderName(), group.getProviderLogo());
        this.itemCartList = new ArrayList<>();
        if (group.getItemCartList() != null) {
            for (WFItemCart cart : group.getItemCartList()) {
                itemCartList.add(new ItemCartEntity(cart));
            }
        }
    }

    public Provider getProvider() {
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
