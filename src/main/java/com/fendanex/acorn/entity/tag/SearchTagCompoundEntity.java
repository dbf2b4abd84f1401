/*
 * Groups five TagEntry selections, for room area, city, room space, style and goods spark, so they
 * can be kept or passed around as one Serializable object. Each constructor fills only some of the
 * fields and leaves the rest null. The setters can change any of them afterwards.
 */
package com.fendanex.acorn.entity.tag;

import com.fendanex.acorn.selector.TagEntry;

import java.io.Serializable;

/**
 * Serialization succeeds only when each non-null TagEntry held is itself Serializable; otherwise
 * ObjectOutputStream throws NotSerializableException.
 */
public class SearchTagCompoundEntity implements Serializable {

    private TagEntry mLastRoomArea;//面积
    private TagEntry mCityEntity;
    private TagEntry mLastRoomSpace;
    private TagEntry mLastStyle;
    private TagEntry mGoodsSpark;

    public SearchTagCompoundEntity() {
    }

	/**
	 * Sets only the goods spark; the other four fields stay null.
	 */
	public SearchTagCompoundEntity(TagEntry mGoodsSpark) {
		this.mGoodsSpark = mGoodsSpark;
	}
    /**
     * Sets the area, city, space and style tags and leaves mGoodsSpark null.
     */
    public SearchTagCompoundEntity(TagEntry lastRoomArea, TagEntry cityEntity, TagEntry lastRoomSpace,
            TagEntry lastStyle) {
        this.mLastRoomArea = lastRoomArea;
        mCityEntity = cityEntity;
        this.mLastRoomSpace = lastRoomSpace;
        this.mLastStyle = lastStyle;
    }

    public TagEntry getLastRoomArea() {
        return mLastRoomArea;
    }

    public void setLastRoomArea(TagEntry lastRoomArea) {
        this.mLastRoomArea = lastRoomArea;
    }

    public TagEntry getLastRoomSpace() {
        return mLastRoomSpace;
    }

    public void setLastRoomSpace(TagEntry lastRoomSpace) {
        this.mLastRoomSpace = lastRoomSpace;
    }

    public TagEntry getLastStyle() {
        return mLastStyle;
    }

    public void setLastStyle(TagEntry lastStyle) {
        this.mLastStyle = lastStyle;
    }

    public TagEntry getCityEntity() {
        return mCityEntity;
    }

    public void setCityEntity(TagEntry cityEntity) {
        this.mCityEntity = cityEntity;
    }

	public TagEntry getGoodsSpark() {
		return mGoodsSpark;
	}

	public void setGoodsSpark(TagEntry goodsSpark) {
		this.mGoodsSpark = goodsSpark;
	}
}
