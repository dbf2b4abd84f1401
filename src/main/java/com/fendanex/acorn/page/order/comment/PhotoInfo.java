/*
 * Pairs an image URL with the View that shows it. The pair is Serializable, but only the URL
 * survives serialization: the view field is transient, so it comes back as null until setView is
 * called. Equality and hash code use both fields.
 */
package com.fendanex.acorn.page.order.comment;

import android.view.View;

import java.io.Serializable;

public class PhotoInfo implements Serializable{
    /**
     * Transient, so a deserialized instance has a null view until setView is called again.
     */
    private transient View view;

    private String imageUrl;
    public PhotoInfo(){

    }

    public PhotoInfo(String imageUrl, View view) {
        this.imageUrl = imageUrl;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoInfo photoInfo = (PhotoInfo) o;

        // Null-safe comparison: two instances with the same URL but different views are not equal.
        if (view != null ? !view.equals(photoInfo.view) : photoInfo.view != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(photoInfo.imageUrl) : photoInfo.imageUrl != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = view != null ? view.hashCode() : 0;
        // Combines both fields with the usual 31 multiplier, so hash codes agree with equals.
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
