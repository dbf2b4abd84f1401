/*
 * Serializable holder for a post's text and image list, filled from a thrift PostContent whose
 * images are converted by EntityConverter.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.gardatra.facade.thrift.PostContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostContentEntity implements Serializable {
    private String content;
    private List<ImageInfoEntity> imageInfos;

    public PostContentEntity(PostContent thriftPost) {
        this.content = thriftPost.getContent();
        imageInfos = EntityConverter.ImageInfo2Entity(thriftPost.getImageInfos());
    }

    /**
     * Replaces imageInfos with a new list of two entries, both built from the same fixed URL and
     * numbers.
     */
    private void mockImageInfos() {
        imageInfos = new ArrayList<ImageInfoEntity>();
        ImageInfoEntity imageInfo = new ImageInfoEntity("http://s12.sinaimg.cn/orignal/4949b6405392c87ae1d1b", 800, 200);
        ImageInfoEntity imageInfo2 = new ImageInfoEntity("http://s12.sinaimg.cn/orignal/4949b6405392c87ae1d1b", 800, 200);
        imageInfos.add(imageInfo);
        imageInfos.add(imageInfo2);
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the field itself, so changes made by callers affect this entity.
     */
    public List<ImageInfoEntity> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(List<ImageInfoEntity> imageInfos) {
        this.imageInfos = imageInfos;
    }
}
