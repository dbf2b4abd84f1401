/*
 * Carries a comment type label and an optional count between Android components as a Parcelable.
 * writeToParcel writes the data, and CREATOR rebuilds an instance through the protected Parcel
 * constructor.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentEntity implements Parcelable {
    public static final Parcelable.Creator<CommentEntity> CREATOR = new Parcelable.Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel source) {
            return new CommentEntity(source);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
    private String commentType;
    private Integer count;

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public CommentEntity(String commentType, Integer count) {
        this.commentType = commentType;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentType);
        // A presence byte comes before the count because Parcel has no nullable int. For example,
        // a count of 5 writes byte 1 and then int 5, while a null count writes only byte 0.
        if (this.count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.count);
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them. A byte of 0 means no int
     * follows, so count is left null.
     */
    protected CommentEntity(Parcel in) {
        this.commentType = in.readString();
        if (in.readByte() == 0) {
            this.count = null;
        } else {
            this.count = in.readInt();
        }
    }
}
