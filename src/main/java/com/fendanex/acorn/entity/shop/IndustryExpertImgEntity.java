/*
 * Holds one category of an industry expert's images and their addresses, built from the server
 * object and passed between screens as a Parcel, where the enum travels as its constant name.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.gardatra.facade.thrift.TIndustryExpertImg;
import com.fendanex.gardatra.facade.thrift.TIndustryExpertImgCategoryEnum;

import java.util.List;

/**
 * 行业专家的一组图片：类别（按枚举名写入 Parcel）与图片地址。
 */
public class IndustryExpertImgEntity implements Parcelable {

    private TIndustryExpertImgCategoryEnum category;
    private List<String> imgs;

    /**
     * img must not be null; the list reference is kept as returned, without copying.
     */
    public IndustryExpertImgEntity(TIndustryExpertImg img) {
        this.category = img.getCategory();
        this.imgs = img.getImgs();
    }

    protected IndustryExpertImgEntity(Parcel in) {
        String name = in.readString();
        // valueOf throws IllegalArgumentException if the written name is not a constant of this
        // enum; a null written for a missing category comes back as null.
        category = name != null ? TIndustryExpertImgCategoryEnum.valueOf(name) : null;
        imgs = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category != null ? category.name() : null);
        dest.writeStringList(imgs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IndustryExpertImgEntity> CREATOR = new Creator<IndustryExpertImgEntity>() {
        @Override
        public IndustryExpertImgEntity createFromParcel(Parcel in) {
            return new IndustryExpertImgEntity(in);
        }

        @Override
        public IndustryExpertImgEntity[] newArray(int size) {
            return new IndustryExpertImgEntity[size];
        }
    };

    public TIndustryExpertImgCategoryEnum getCategory() {
        return category;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
