/*
 * Holds a shop image: an image address, an optional video and a WFShopImageType, copied from
 * WFShopImage and passed between Android components as a Parcelable. The type is parceled as a
 * presence byte followed, only when present, by its int value. The Parcel constructor turns that
 * value back into a constant through findByValue.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFShopImage;
import com.gardatra.shopfacade.thrift.WFShopImageType;

public class ShopImageEntity implements Parcelable {
    private String image;
    private String video;//如果是视频
    private WFShopImageType type;

    public ShopImageEntity(WFShopImage img) {
        // A null argument leaves all three fields null instead of throwing.
        if (img != null) {
            this.image= img.getImage();
            this.video= img.getVideo();
            this.type= img.getType();
        }
    }


    protected ShopImageEntity(Parcel in) {
        image = in.readString();
        video = in.readString();
        // The int is read only after a nonzero presence byte, just as writeToParcel writes it only
        // for a non-null type. This keeps the reader aligned for a null type. The int comes from
        // getValue and is mapped back with findByValue.
        type = in.readByte() != 0 ? WFShopImageType.findByValue(in.readInt()) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(video);
        // A presence flag precedes the type value, so a null type is carried as well.
        dest.writeByte(type != null ? (byte) 1 : (byte) 0);
        if (type != null) {
            dest.writeInt(type.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopImageEntity> CREATOR = new Creator<ShopImageEntity>() {
        @Override
        public ShopImageEntity createFromParcel(Parcel in) {
            return new ShopImageEntity(in);
        }

        @Override
        public ShopImageEntity[] newArray(int size) {
            return new ShopImageEntity[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public WFShopImageType getType() {
        return type;
    }

    public void setType(WFShopImageType type) {
        this.type = type;
    }
}
