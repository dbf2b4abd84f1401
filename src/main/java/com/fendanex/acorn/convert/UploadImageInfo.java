/*
 * Wraps a bitmap to upload; its width and height are read from the bitmap on each call, not
 * stored.
 */
package com.fendanex.acorn.convert;

import android.graphics.Bitmap;

/**
 * 准备上传的图：缩放、摆正后的位图和它的宽高。
 */
public class UploadImageInfo {

    private final Bitmap bitmap;

    public UploadImageInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
