/*
 * Bundles a shop with a list of its items taken from a Thrift WFC_ShopWithMoreItem object, and
 * makes the bundle Parcelable. EntityConverter maps the items from WFShopItem to ShopItemEntity.
 * writeToParcel stores the shop and then the list, and the Parcel constructor must read them in
 * that order.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.convert.EntityConverter;
import com.gardatra.shopfacade.thrift.WFC_ShopWithMoreItem;
import com.gardatra.shopfacade.thrift.WFShopItem;

import java.util.List;

public class ShopWithMoreItemEntity implements Parcelable {

    private ShopEntity         shop;
    private List<ShopItemEntity> itemList;

    /**
     * A null source leaves shop and itemList null. writeParcelable and writeTypedList both accept
     * null, so such an instance can still be parcelled and comes back with both fields null.
     */
    public ShopWithMoreItemEntity(WFC_ShopWithMoreItem shopWithMoreItem) {
        if(shopWithMoreItem != null){
            shop = new ShopEntity(shopWithMoreItem.getShop());
            itemList = EntityConverter.convertToResultList(shopWithMoreItem.getItemList(), WFShopItem.class, ShopItemEntity.class);
        }
    }

    protected ShopWithMoreItemEntity(Parcel in) {
        // The ShopEntity class loader lets readParcelable find the nested object by the class name
        // that writeParcelable recorded.
        shop = in.readParcelable(ShopEntity.class.getClassLoader());
        itemList = in.createTypedArrayList(ShopItemEntity.CREATOR);
    }

    public static final Creator<ShopWithMoreItemEntity> CREATOR = new Creator<ShopWithMoreItemEntity>() {
        @Override
        public ShopWithMoreItemEntity createFromParcel(Parcel in) {
            return new ShopWithMoreItemEntity(in);
        }

        @Override
        public ShopWithMoreItemEntity[] newArray(int size) {
            return new ShopWithMoreItemEntity[size];
        }
    };

    public ShopEntity getShop() {
        return shop;
    }

    public void setShop(ShopEntity shop) {
        this.shop = shop;
    }

    public List<ShopItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShopItemEntity> itemList) {
        this.itemList = itemList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shop, flags);
        dest.writeTypedList(itemList);
    }
}
