/*
 * Converts server consult categories into Parcelable values and nests child categories recursively
 * through CREATOR. The Thrift constructor fills only the flat fields, and the child list comes
 * from setChildList. writeToParcel and the Parcel constructor must handle the same five values in
 * the same order, or every field after a mismatch is read wrongly.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.gardatra.facade.thrift.TConsultCategory;
import com.fendanex.gardatra.facade.thrift.TExpertType;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答（付费咨询）的分类；一级分类带下级分类列表。传入 null 时各字段为默认值（用于界面自建的条目）。
 */
public class ConsultCategoryEntity implements Parcelable {

    private long id;
    private String name;
    private String banner;
    private TExpertType expertType;
    private List<ConsultCategoryEntity> childList;

    public ConsultCategoryEntity(TConsultCategory category) {
        if (category != null) {
            this.id = category.getId();
            this.name = category.getName();
            this.banner = category.getBanner();
            this.expertType = category.getExpertType();
        }
    }

    /**
     * 与 writeToParcel 的顺序一致；expertType 按枚举名写入。
     */
    protected ConsultCategoryEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        banner = in.readString();
        String type = in.readString();
        // TExpertType.valueOf throws IllegalArgumentException if the written name is not a current
        // constant. A null name is read back as a null expertType.
        expertType = type != null ? TExpertType.valueOf(type) : null;
        // A null childList is written as length -1 and read back as null, so a null list and an
        // empty list each survive the round trip as they were.
        childList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(banner);
        dest.writeString(expertType != null ? expertType.name() : null);
        dest.writeTypedList(childList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<ConsultCategoryEntity> CREATOR = new Creator<ConsultCategoryEntity>() {
        @Override
        public ConsultCategoryEntity createFromParcel(Parcel in) {
            return new ConsultCategoryEntity(in);
        }

        @Override
        public ConsultCategoryEntity[] newArray(int size) {
            return new ConsultCategoryEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public TExpertType getExpertType() {
        return expertType;
    }

    public List<ConsultCategoryEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<ConsultCategoryEntity> childList) {
        this.childList = childList;
    }
}
