package com.fendanex.acorn.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.azu.bitmapworker.common.CommonBitmapCache;

/**
 * The image loader handed to the app's bitmap workers (ImageDisplayConfigs): it keeps the
 * download URL template of the image server ({fileName}, {width}, {height} filled in per image),
 * read from the "shared" preferences ("ImageServerUrl") like the Glide catcher's, and the cache
 * and temporary-file folder name it loads for.
 */
public class ImageUrlLoader {

    private static final String DEFAULT_SCHEME =
            "http://img.photohost.example/{fileName}?imageView2/1/w/{width}/h/{height}/q/80/format/jpg";

    private final CommonBitmapCache cache;
    private final String tempDirName;
    private String imageUrlScheme;

    public ImageUrlLoader(Context context, CommonBitmapCache cache) {
        this(context, cache, "http_temp");
    }

    public ImageUrlLoader(Context context, CommonBitmapCache cache, String tempDirName) {
        this.cache = cache;
        this.tempDirName = tempDirName;
        SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        imageUrlScheme = sp.getString("ImageServerUrl", DEFAULT_SCHEME);
    }

    public String getImageUrlScheme() {
        return imageUrlScheme;
    }

    public void setImageUrlScheme(String imageUrlScheme) {
        this.imageUrlScheme = imageUrlScheme;
    }
}
