/*
 * Holds one image hit from an image search, converted from the thrift ImageResult, and carries it
 * between Android components either as a Parcelable or by Java serialization. The TYPE_CASE and
 * TYPE_SPARK constants name the values of type; the constructor copies the server value without
 * checking it. The parcel round trip writes and reads all seven fields in one fixed order, and
 * equals and hashCode also cover all seven.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.gardatra.facade.thrift.ImageResult;

import java.io.Serializable;

public class SearchImgEntity implements Parcelable, Serializable {
    public static final int TYPE_CASE = 1;
    public static final int TYPE_SPARK = 2;

    /**
     * The fields are public as well as reachable through getters and setters, and CREATOR assigns
     * them directly.
     */
    public String imgUrl;
    public int type;
    public long sparkId;
    public long caseImgId;
    public long caseId;
    public float width;
    public float height;

    /**
     * Used by CREATOR, which then fills every field from the parcel.
     */
    public SearchImgEntity() {
    }

    /**
     * Copies the result field by field with no null check, so result must not be null; width and
     * height are cast to float.
     */
    public SearchImgEntity(ImageResult result) {
        imgUrl = result.imgUrl;
        type = result.type;
        sparkId = result.sparkId;
        caseImgId = result.caseImgId;
        caseId = result.caseId;
        width = (float) result.width;
        height = (float) result.height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSparkId() {
        return sparkId;
    }

    public void setSparkId(long sparkId) {
        this.sparkId = sparkId;
    }

    public long getCaseImgId() {
        return caseImgId;
    }

    public void setCaseImgId(long caseImgId) {
        this.caseImgId = caseImgId;
    }

    public long getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, so this write order must match the read order in
        // createFromParcel exactly. Reordering or inserting a field on one side only shifts every
        // later value on the other.
        dest.writeString(imgUrl);
        dest.writeInt(type);
        dest.writeLong(sparkId);
        dest.writeLong(caseImgId);
        dest.writeLong(caseId);
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    public static final Creator<SearchImgEntity> CREATOR = new Creator<SearchImgEntity>() {
        @Override
        public SearchImgEntity createFromParcel(Parcel source) {
            // Reads the fields back in the same order writeToParcel wrote them.
            SearchImgEntity entity = new SearchImgEntity();
            entity.imgUrl = source.readString();
            entity.type = source.readInt();
            entity.sparkId = source.readLong();
            entity.caseImgId = source.readLong();
            entity.caseId = source.readLong();
            entity.width = source.readFloat();
            entity.height = source.readFloat();
            return entity;
        }

        @Override
        public SearchImgEntity[] newArray(int size) {
            return new SearchImgEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchImgEntity that = (SearchImgEntity) o;

        if (type != that.type) return false;
        if (sparkId != that.sparkId) return false;
        if (caseImgId != that.caseImgId) return false;
        if (caseId != that.caseId) return false;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(that.width, width) != 0) return false;
        if (Float.compare(that.height, height) != 0) return false;
        return imgUrl != null ? imgUrl.equals(that.imgUrl) : that.imgUrl == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme. Each long folds its high 32
        // bits into its low ones, so a sparkId of 5 contributes 5.
        int result = imgUrl != null ? imgUrl.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (int) (sparkId ^ (sparkId >>> 32));
        result = 31 * result + (int) (caseImgId ^ (caseImgId >>> 32));
        result = 31 * result + (int) (caseId ^ (caseId >>> 32));
        // Both +0.0f and -0.0f compare equal to +0.0f here and contribute 0. Any other width
        // contributes its IEEE bits; for example, 1.0f adds 1065353216.
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        return result;
    }
}
