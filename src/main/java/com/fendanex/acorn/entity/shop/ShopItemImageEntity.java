/*
 * Holds one image or video of a shop item, copied from WFShopItemImage, plus values derived for
 * display. The display box is always 250dp wide, with a height that keeps the image's aspect
 * ratio, and the rgb text is parsed into a color int. All derived values are computed once in the
 * thrift constructor and carried as stored through the parcel. Later calls to setWidth, setHeight
 * or setRgb do not update them.
 */
package com.fendanex.acorn.entity.shop;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.WFShopItemImage;
import com.gardatra.shopfacade.thrift.WFShopItemImageType;

public class ShopItemImageEntity implements Parcelable {
    /**
     * Computed once when the class loads, through the application instance.
     * MLApplication.getInstance() must therefore be ready before this class is first touched.
     */
    private static int dp250 = MLApplication.getInstance().dp2px(250);
    private String image;
    private int width;
    private int height;
    private String rgb;
    private WFShopItemImageType type;
    private String video;
    private int imgRgbColor;
    private int scaleWidth;//缩放后的图片宽

    private int scaleHeight;//缩放后的图片高

    public ShopItemImageEntity(WFShopItemImage img) {
        // A null img leaves every field at its default, including scale sizes of 0 and a color of
        // 0.
        if (img != null) {
            this.image = img.getImage();
            this.width = img.getWidth();
            this.height = img.getHeight();
            this.rgb = img.getRgb();
            this.type = img.getType();
            this.video = img.getVideo();
            scaleWidth = dp250;
            if (width > 0) {
                // Float math, then truncation toward zero. With dp250 at 750 px, a 1000×800 image
                // gives 0.75 × 800 = 600.
                scaleHeight = (int) (((float) dp250 / width) * height);
                // A result of 0, from a zero height or a very wide image rounding down, falls back
                // to a square dp250 box.
                if(scaleHeight==0){
                    scaleHeight=dp250;
                }
            } else {
                scaleHeight = dp250;
            }
            // An empty or null rgb is not parsed, and imgRgbColor stays 0.
            if (!TextUtils.isEmpty(img.getRgb())) {
                try {
                    // Every "0x" or "0X" becomes "#", so that Color.parseColor accepts a hex
                    // value; for example, "0xFF8800" becomes "#FF8800". Any parse failure leaves
                    // 0, the same as no color, which as ARGB is fully transparent.
                    imgRgbColor = Color.parseColor(img.getRgb().replace("0x", "#").replace("0X", "#"));
                } catch (Exception ignored) {
                    imgRgbColor = 0;
                }
            }

        }
    }

    /**
     * Must mirror writeToParcel. type travels by enum name, with a null name for a null type.
     */
    protected ShopItemImageEntity(Parcel in) {
        image = in.readString();
        width = in.readInt();
        height = in.readInt();
        rgb = in.readString();
        String typeName = in.readString();
        type = typeName == null ? null : WFShopItemImageType.valueOf(typeName);
        video = in.readString();
        imgRgbColor = in.readInt();
        scaleWidth = in.readInt();
        scaleHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(rgb);
        // Writing the constant name keeps null representable as a null string. It also means
        // renaming a WFShopItemImageType constant breaks reading.
        dest.writeString(type == null ? null : type.name());
        dest.writeString(video);
        // The derived color and scale sizes are written as stored, so the reading side gets them
        // without recomputing them from dp250.
        dest.writeInt(imgRgbColor);
        dest.writeInt(scaleWidth);
        dest.writeInt(scaleHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopItemImageEntity> CREATOR = new Creator<ShopItemImageEntity>() {
        @Override
        public ShopItemImageEntity createFromParcel(Parcel in) {
            return new ShopItemImageEntity(in);
        }

        @Override
        public ShopItemImageEntity[] newArray(int size) {
            return new ShopItemImageEntity[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public WFShopItemImageType getType() {
        return type;
    }

    public void setType(WFShopItemImageType type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getImgRgbColor() {
        return imgRgbColor;
    }

    public void setImgRgbColor(int imgRgbColor) {
        this.imgRgbColor = imgRgbColor;
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }
}
