package org.elroren.photo.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.azu.bitmapworker.core.BitmapWorker;
import com.azu.bitmapworker.core.LoadConfig;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;

/**
 * Image loading for the photo pickers: the app's bitmap worker, a small square thumbnail config for
 * the picker grids and a screen-sized config for the full-screen preview of picked photos.
 */
public class GalleryBitmapHelper {

    public static BitmapWorker initBitmapWorker() {
        return ImageDisplayConfigs.initBitmapWorker();
    }

    /** A square thumbnail the size of one grid cell (gallery_image_item_size). */
    public static LoadConfig getGalleryThumbConfig(Resources res) {
        int side = res.getDimensionPixelSize(R.dimen.gallery_image_item_size);
        LoadConfig config = new LoadConfig();
        config.setBitmapWidth(side);
        config.setBitmapHeight(side);
        config.bitmapConfig(Bitmap.Config.RGB_565);
        return config;
    }

    /** A picture as large as the screen, for the full-screen preview. */
    public static LoadConfig getBigThumbConfig(Resources res) {
        LoadConfig config = new LoadConfig();
        config.setBitmapWidth(res.getDisplayMetrics().widthPixels);
        config.setBitmapHeight(res.getDisplayMetrics().heightPixels);
        return config;
    }
}
