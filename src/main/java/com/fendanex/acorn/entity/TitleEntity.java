/*
 * Carries a main title and a stub title, and can be written into and rebuilt from an Android
 * Parcel so it can travel in an Intent or Bundle.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleEntity implements Parcelable {

    private String mainTitle;
    private String stubTitle;

    /**
     * Reads the strings in the same order writeToParcel writes them, main title first. Changing
     * either order without the other swaps the two values.
     */
    protected TitleEntity(Parcel in) {
        mainTitle = in.readString();
        stubTitle = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances from a parcel.
     */
    public static final Creator<TitleEntity> CREATOR = new Creator<TitleEntity>() {
        @Override
        public TitleEntity createFromParcel(Parcel in) {
            return new TitleEntity(in);
        }

        @Override
        public TitleEntity[] newArray(int size) {
            return new TitleEntity[size];
        }
    };

    public TitleEntity(String mainTitle, String stubTitle) {
        this.mainTitle = mainTitle;
        this.stubTitle = stubTitle;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mainTitle);
        dest.writeString(stubTitle);
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getStubTitle() {
        return stubTitle;
    }

    public void setStubTitle(String stubTitle) {
        this.stubTitle = stubTitle;
    }
}
