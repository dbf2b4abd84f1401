/*
 * Flattens a spark record into an inspiration. Scalar fields are copied, each image tag is wrapped
 * as an IMGTagEntity, and the store fields carried on the record are gathered into a new
 * StoreEntity. A null tag list leaves the prebuilt empty list in place, so getTags never returns
 * null. Only likeCount can be written afterwards.
 */
package com.fendanex.acorn.entity.inspiration;

import com.fendanex.acorn.entity.IMGTagEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.gardatra.facade.thrift.ImgTag;
import com.fendanex.gardatra.sparkfacade.thrift.Spark;

import java.util.ArrayList;
import java.util.List;

/**
 * One inspiration: a designer's photo with a memo and image tags, posted under the designer's
 * store. ownerId is the posting user's id.
 */
public class InspirationEntity {
    private long id;
    private String imgUrl;
    private String content;
    private int likeCount;
    private long ownerId;
    private List<TagEntry> tags = new ArrayList<TagEntry>();
    private StoreEntity store;

    public InspirationEntity(Spark spark) {
        this.id = spark.getId();
        this.imgUrl = spark.getImgUrl();
        this.content = spark.getContent();
        this.likeCount = spark.getLikeCount();
        this.ownerId = spark.getOwnerId();
        if (spark.getTags() != null) {
            for (ImgTag tag : spark.getTags()) {
                tags.add(new IMGTagEntity(tag));
            }
        }
        this.store = new StoreEntity();
        store.setId(spark.getStoreId());
        store.setTitle(spark.getStoreTitle());
        store.setAvatar(spark.getStoreLogo());
        // The store's contact user is the poster's id, the same value as ownerId, so contacting
        // the store reaches whoever posted the inspiration.
        store.setContactUserId(spark.getOwnerId());
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public List<TagEntry> getTags() {
        return tags;
    }

    public StoreEntity getStore() {
        return store;
    }
}
