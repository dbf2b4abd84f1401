/*
 * Loads an image URL into an ImageView through the worker from
 * ImageDisplayConfigs.initBitmapWorker; the two methods differ only in the display config they
 * pass, one taken from ImageDisplayConfigs for a width, one built here per call with both sides
 * fixed.
 */
package com.fendanex.acorn.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

/**
 * One-call image loading into an ImageView through the main bitmap worker: by width (height
 * follows the image) or by width and height (cropped to fill).
 */
public class ImageLoadHelper {

    public static void loadImageW(ImageView imageView, String url, int width) {
        ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, url,
                ImageDisplayConfigs.getCustomerAlignWidthBitmap(width));
    }

    public static void loadImageWH(ImageView imageView, String url, int width, int height) {
        // A fresh config each call, so the size and scheme set here never affect other loads.
        CustomDisplayConfig config = new CustomDisplayConfig();
        config.setBitmapWidth(width);
        config.setBitmapHeight(height);
        // The pic_default and pic_error resources must be bitmap images, or these casts throw
        // ClassCastException.
        config.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_default));
        config.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_error));
        // RGB_565 keeps 2 bytes per pixel with no alpha, so a 400x300 image takes 240,000 bytes
        // instead of 480,000.
        config.bitmapConfig(Bitmap.Config.RGB_565);
        config.setUseImageScheme(CustomDisplayConfig.ImageScheme.CROP_CENTER);
        ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, url, config);
    }
}
