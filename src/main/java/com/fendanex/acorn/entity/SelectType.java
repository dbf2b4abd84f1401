/*
 * Names the two kinds of filter a SelectConditionEntity can hold and parcels each constant as its
 * numeric value, 1 or 2, rather than its ordinal.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum SelectType implements Parcelable {
    CATEGORY(1),
    BUSINESS(2);
    /**
     * This number goes into the parcel, so reordering the constants keeps existing parcels
     * readable, but changing a value does not.
     */
    private int mValue;

    SelectType(int value) {
        this.mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
    }

    public static final Parcelable.Creator<SelectType> CREATOR = new Creator<SelectType>() {

        @Override
        public SelectType[] newArray(int size) {
            return new SelectType[size];
        }

        @Override
        public SelectType createFromParcel(Parcel in) {
            // the parcel holds mValue, not the ordinal
            int value = in.readInt();
            for (SelectType selectType : values()) {
                if (selectType.mValue == value) {
                    return selectType;
                }
            }
            // A value that matches no constant, such as 3, yields null rather than an exception.
            return null;
        }
    };
}
