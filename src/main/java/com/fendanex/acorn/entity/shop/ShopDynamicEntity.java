/*
 * Wraps a server shop post so it can be passed between screens as a Parcel. The constructor copies
 * the server fields once; writeToParcel and the Parcel constructor then move the same eight values
 * in one fixed order. The like count, comment count and like flag have setters, so a screen can
 * change them in place after the post was loaded.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFC_ShopDynamic;

import java.util.List;

/**
 * 店铺动态：文字、图片地址、时间，点赞数/评论数和当前用户是否点过赞。
 * 传入 null 时各字段保持默认值。
 */
public class ShopDynamicEntity implements Parcelable {

    private long id;
    private long shopId;
    private String content;
    private List<String> images;
    private long createTime;
    private int likeCount;
    private int commentCount;
    private boolean hasLike;

    public ShopDynamicEntity(WFC_ShopDynamic dynamic) {
        // Returning early leaves id and counts at 0, hasLike false, and content and images null.
        if (dynamic == null) return;
        this.id = dynamic.getId();
        this.shopId = dynamic.getShopId();
        this.content = dynamic.getContent();
        // The image list reference is kept as returned, without copying.
        this.images = dynamic.getImages();
        this.createTime = dynamic.getCreateTime();
        this.likeCount = dynamic.getLikeCount();
        this.commentCount = dynamic.getCommentCount();
        this.hasLike = dynamic.isHasLike();
    }

    /**
     * 与 writeToParcel 的顺序一致。
     */
    protected ShopDynamicEntity(Parcel in) {
        id = in.readLong();
        shopId = in.readLong();
        content = in.readString();
        images = in.createStringArrayList();
        createTime = in.readLong();
        likeCount = in.readInt();
        commentCount = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        hasLike = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written and read at the same position in both methods, or every
        // later value is read from the wrong bytes.
        dest.writeLong(id);
        dest.writeLong(shopId);
        dest.writeString(content);
        dest.writeStringList(images);
        dest.writeLong(createTime);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeByte((byte) (hasLike ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopDynamicEntity> CREATOR = new Creator<ShopDynamicEntity>() {
        @Override
        public ShopDynamicEntity createFromParcel(Parcel in) {
            return new ShopDynamicEntity(in);
        }

        @Override
        public ShopDynamicEntity[] newArray(int size) {
            return new ShopDynamicEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getShopId() {
        return shopId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }
}
