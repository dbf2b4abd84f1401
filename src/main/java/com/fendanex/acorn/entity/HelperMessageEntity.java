/*
 * Holds an image and a URL copied from a HelperMessageInfo, and treats two instances as equal when
 * both strings match.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.HelperMessageInfo;

public class HelperMessageEntity {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String url;

    public HelperMessageEntity() {

    }

    public HelperMessageEntity(HelperMessageInfo raw) {
        this.image = raw.getImage();
        this.url = raw.getUrl();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HelperMessageEntity that = (HelperMessageEntity) o;

        // Each comparison is null-safe: two null values count as equal, but a null and a non-null
        // value do not.
        if (image != null ? !image.equals(that.image) : that.image != null)
            return false;
        return !(url != null ? !url.equals(that.url) : that.url != null);

    }

    @Override
    public int hashCode() {
        int result = image != null ? image.hashCode() : 0;
        // Combines the two as 31 times the image hash plus the url hash, with null counting as 0,
        // so an entity with both fields null hashes to 0, in line with equals.
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

}
