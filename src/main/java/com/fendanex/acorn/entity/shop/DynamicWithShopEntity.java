/*
 * Pairs a shop with one of its dynamics, maps both from the Thrift WFC_DynamicWithShop, and sends
 * them between Android components as two nested Parcelables.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFC_DynamicWithShop;

public class DynamicWithShopEntity implements Parcelable {
    public static final Creator<DynamicWithShopEntity> CREATOR = new Creator<DynamicWithShopEntity>() {
        @Override
        public DynamicWithShopEntity createFromParcel(Parcel source) {
            return new DynamicWithShopEntity(source);
        }

        @Override
        public DynamicWithShopEntity[] newArray(int size) {
            return new DynamicWithShopEntity[size];
        }
    };
    private ShopEntity         shop;
    private ShopDynamicEntity  shopDynamic;

    /**
     * A null source leaves shop and shopDynamic null. Otherwise both are always wrapped, even when
     * a nested getter returns null, and that case is left to the entity constructors.
     */
    public DynamicWithShopEntity(WFC_DynamicWithShop wfc_dynamicWithShop) {
        if(wfc_dynamicWithShop != null){
            this.shop = new ShopEntity(wfc_dynamicWithShop.getShop());
            this.shopDynamic = new ShopDynamicEntity(wfc_dynamicWithShop.getShopDynamic()) ;
        }
    }

    /**
     * Reads shop before shopDynamic to match the order in writeToParcel. A field that was written
     * as null is returned as null by readParcelable.
     */
    protected DynamicWithShopEntity(Parcel in){
        this.shop = in.readParcelable(ShopEntity.class.getClassLoader());
        this.shopDynamic = in.readParcelable(ShopDynamicEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.shopDynamic, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShopEntity getShop() {
        return shop;
    }

    public void setShop(ShopEntity shop) {
        this.shop = shop;
    }

    public ShopDynamicEntity getShopDynamic() {
        return shopDynamic;
    }

    public void setShopDynamic(ShopDynamicEntity shopDynamic) {
        this.shopDynamic = shopDynamic;
    }
}
