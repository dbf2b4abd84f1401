// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): a shared image.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
