/*
 * Wraps one favorite image group taken from a FavImageGroupResult, keeping its name and its images
 * converted to SearchImgEntity items.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.gardatra.facade.thrift.FavImageGroupResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteImageGroupEntity implements Serializable {
    private String groupName;
    private List<SearchImgEntity> imgs;

    /**
     * groupsResult must be non-null; imgs is a new list, so adding to or removing from it does not
     * touch the list the converter returned.
     */
    public FavoriteImageGroupEntity(FavImageGroupResult groupsResult) {
        this.groupName = groupsResult.getGroupName();
        this.imgs = new ArrayList<>();
        this.imgs.addAll(EntityConverter.ImageResult2Entity(groupsResult.getImages()));
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public List<SearchImgEntity> getImgs() {
        return this.imgs;
    }

    public void setImgs(final List<SearchImgEntity> imgs) {
        this.imgs = imgs;
    }
}
