/*
 * Pairs a shop with one dynamic entry by wrapping both parts of a Thrift WFC_DynamicWithShop in
 * ShopEntity and ShopDynamicEntity.
 */
package com.fendanex.acorn.entity.shop;

import com.gardatra.shopfacade.thrift.WFC_DynamicWithShop;

public class ShopWithDynamicEntity {
    ShopEntity shopEntity;
    ShopDynamicEntity shopDynamicEntity;

    /**
     * The argument must not be null, because getShop is called on it directly; each part is
     * converted by its own entity constructor.
     */
    public ShopWithDynamicEntity(WFC_DynamicWithShop shop){
        shopEntity = new ShopEntity(shop.getShop());
        shopDynamicEntity = new ShopDynamicEntity(shop.getShopDynamic());
    }

    public ShopEntity getShopEntity() {
        return shopEntity;
    }

    public void setShopEntity(ShopEntity shopEntity) {
        this.shopEntity = shopEntity;
    }

    public ShopDynamicEntity getShopDynamicEntity() {
        return shopDynamicEntity;
    }

    public void setShopDynamicEntity(ShopDynamicEntity shopDynamicEntity) {
        this.shopDynamicEntity = shopDynamicEntity;
    }
}
