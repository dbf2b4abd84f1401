/*
 * Creates and keeps two image-loading workers and a set of display configs for them. The main
 * worker decodes to RGB_565 and caches under a DiskCache folder. The PNG worker decodes to
 * ARGB_4444 with a PNG-format cache under PNGDiskCache, and getAppropriateByPathOrUrl picks
 * between the two by whether the path contains ".png". Both workers are built on first request and
 * returned unchanged afterwards. Configs combine a target size, pixel format, placeholder and
 * failure drawables and an image scheme; most are built on first call and then shared, and a few
 * are built anew on each call. The memory and disk helpers use only the main worker's cache and do
 * nothing until initBitmapWorker has run.
 */
package com.fendanex.acorn.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;

import com.azu.bitmapworker.common.BitmapWorkerFactory;
import com.azu.bitmapworker.common.CommonBitmapCache;
import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.azu.bitmapworker.util.BitmapCacheUtils;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig.ImageScheme;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only static members, so every worker, cache and cached config, once created, is shared by
 * the whole process.
 */
public class ImageDisplayConfigs {

    /**
     * Set in initBitmapWorker in the same block that sets bitmapWorker, so the two are null or
     * non-null together; removeFromDisk relies on that when it checks bitmapWorker but then uses
     * this cache.
     */
    private static CommonBitmapCache commonBitmapCache;
    private static BitmapWorker bitmapWorker;

    /**
     * Created only by initPNGBitmapWorker; isPNGBitmapWorkerInit reports whether that has
     * happened, and none of the memory or disk helpers below look at these two fields.
     */
    private static CustomBitmapCache pngBitmapCache;
    private static BitmapWorker pngBitmapWorker;

    /**
     * Default config of the main worker only. It stays null until initBitmapWorker runs, and the
     * memory and disk helpers fall back to it when the caller passes null. The PNG worker builds
     * its own local default, which is never stored here.
     */
    private static BitmapDisplayConfig defaultDisplayConfig;

    /**
     * Each config field below is filled by its matching getter on first call and handed out as the
     * same object afterwards, so any change a caller makes to a returned config is seen by every
     * later caller of that getter.
     */
    private static CustomDisplayConfig avatarSizeConfig;
    private static CustomDisplayConfig avatarConfig;
    private static CustomDisplayConfig avatarDesignerConfig;
    private static CustomDisplayConfig shareConfig;
    private static CustomDisplayConfig avatarSmallConfig;
    private static CustomDisplayConfig avatarMiddleConfig;
    private static CustomDisplayConfig designerBackgroundConfig;

    private static CustomDisplayConfig roomMapConfig;

    private static CustomDisplayConfig thumbnailWidthHeightConfig;
    private static CustomDisplayConfig thumbnailConfig;

    private static CustomDisplayConfig orderCommentConfig;
    private static CustomDisplayConfig designServiceConfig;
    private static CustomDisplayConfig smallDesignServiceConfig;

    private static CustomDisplayConfig thumbnailCoverConfig;
    private static CustomDisplayConfig productThumbnailCoverConfig;
    private static CustomDisplayConfig topicThumbnailCoverConfig;

    private static CustomDisplayConfig alignWidthConfig;
    private static CustomDisplayConfig alignWidthNotLoadingConfig;

    private static CustomDisplayConfig smallAlignWidthConfig;
    /**
     * These three are public, so outside code can read or replace them; the matching getter
     * returns whatever non-null object the field holds, without rebuilding it.
     */
    public static CustomDisplayConfig topicAlignWidthConfig;
    public static CustomDisplayConfig topicGroupCoverConfig;
    public static CustomDisplayConfig topicGroupConfig;

    /**
     * 按照宽度显示的
     */
    public static CustomDisplayConfig customerAlignWidthNotDefaultConfig;

    private static CustomDisplayConfig widthHeightNotDefaultConfig;

    private static CustomDisplayConfig widthHeightConfig;// 直接按照宽高显示的
    /**
     * Shared by getGoodsBitmapConfig and getHomeGoodsBitmapConfig: whichever runs first creates it
     * with its own pixel format (ARGB_8888 or RGB_565), and the other then returns that same
     * object.
     */
    private static CustomDisplayConfig goodsConfig;

    private static CustomDisplayConfig adConfig;
    private static CustomDisplayConfig workListAdConfig;

    private static CustomDisplayConfig logoConfig;

    private static CustomDisplayConfig inspirationConfig;

    private static CustomDisplayConfig sixtyDpConfig;
    
    /**
     * Creates the main worker on first call and returns it on every later call; the null check on
     * bitmapWorker is the only guard, so the setup block runs once while the field stays set.
     */
    public static BitmapWorker initBitmapWorker() {
        if (bitmapWorker == null) {
            MLApplication app = MLApplication.getInstance();
            // 下载中显示的图片
            defaultDisplayConfig = new BitmapDisplayConfig();
            // Both sides come from the same dimension, so the default decode target is a square of
            // photo_side pixels.
            int width = app.getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            int height = app.getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            defaultDisplayConfig.setBitmapWidth(width);
            defaultDisplayConfig.setBitmapHeight(height);
            // getDrawable returns a plain Drawable; the cast throws ClassCastException if the
            // resource is not a bitmap drawable, and the same holds for every such cast in this
            // class.
            defaultDisplayConfig.setLoadingDrawable((BitmapDrawable) app.getResources().getDrawable(R.drawable.pic_default));
            defaultDisplayConfig.setLoadfailDrawable((BitmapDrawable) app.getResources().getDrawable(R.drawable.pic_error));
            // RGB_565 uses two bytes per pixel and has no alpha channel, so transparency in images
            // decoded with this default is not kept.
            defaultDisplayConfig.bitmapConfig(Bitmap.Config.RGB_565);

            // 缓存配置
            CommonBitmapCache.Builder builder = new CommonBitmapCache.Builder();
            // The main disk cache uses the folder name DiskCache, distinct from the PNGDiskCache
            // name the other worker uses.
            builder.diskCacheDir = BitmapCacheUtils.getDiskCacheDir(app, "DiskCache");
            // 判断是否存在挂载器
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                builder.diskCacheSize = 30 * 1024 * 1024;
            } else {
                builder.diskCacheSize = 10 * 1024 * 1024;
            }
            // 0.5f is the memory-cache fraction given to the builder, ten times the 0.05f used for
            // the PNG cache.
            builder.setMemCacheSizePercent(app, 0.5f);
            // The loader and the worker built below both receive this same cache object.
            commonBitmapCache = CustomBitmapCache.getInstance(app, builder);

            BitmapWorker.Builder bitmapWorkerBuilder = new BitmapWorker.Builder(app.getResources());
            // Key factory, loader, decoder factory and default config must all be placed on the
            // builder before createBitmapWorker is called. The loader is an ImageUrlLoader, which
            // setImageUrlScheme later casts back to.
            bitmapWorkerBuilder.keyFactory = new BitmapKeyFactory();
            bitmapWorkerBuilder.imageLoader = new ImageUrlLoader(app, commonBitmapCache);
            bitmapWorkerBuilder.poolSize = 3; // 线程数
            bitmapWorkerBuilder.decoderFactory = new BitmapDecoderFactory();
            bitmapWorkerBuilder.defaultDisplayConfig = defaultDisplayConfig;
            bitmapWorker = BitmapWorkerFactory.createBitmapWorker(app, commonBitmapCache, bitmapWorkerBuilder);
        }
        return bitmapWorker;
    }

    /**
     * Only reports state; unlike the init methods it never creates the PNG worker.
     */
    public static boolean isPNGBitmapWorkerInit() {
        return pngBitmapWorker != null;
    }

    /**
     * Chooses by substring, not by extension: any occurrence of ".png", even in "a.jpg?f=.png",
     * selects the PNG worker, and everything else, including null, empty and ".jpg" paths, goes to
     * the main worker. The chosen worker is created if it does not exist yet.
     */
    public static BitmapWorker getAppropriateByPathOrUrl(String pathOrUrl) {
        if (TextUtils.isEmpty(pathOrUrl)) {
            return initBitmapWorker();
        } else if (pathOrUrl.indexOf(".png") != -1) {
            return initPNGBitmapWorker();
        }  else if (pathOrUrl.indexOf(".jpg") != -1) {
            return initBitmapWorker();
        } else {
            return initBitmapWorker();
        }
    }

    /**
     * Builds the second worker in the same way as initBitmapWorker but for images that keep
     * transparency, and returns the same instance on every later call.
     */
    public static BitmapWorker initPNGBitmapWorker() {
        if (pngBitmapWorker == null) {
            MLApplication app = MLApplication.getInstance();
            // 下载中显示的图片
            BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
            int width = app.getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            int height = app.getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            defaultDisplayConfig.setBitmapWidth(width);
            defaultDisplayConfig.setBitmapHeight(height);
            defaultDisplayConfig.setLoadingDrawable((BitmapDrawable) app.getResources().getDrawable(R.drawable.pic_default));
            defaultDisplayConfig.setLoadfailDrawable((BitmapDrawable) app.getResources().getDrawable(R.drawable.pic_error));
            // ARGB_4444 keeps an alpha channel at two bytes per pixel, the same size as RGB_565
            // but with four bits per channel.
            defaultDisplayConfig.bitmapConfig(Bitmap.Config.ARGB_4444);

            // 缓存配置
            CommonBitmapCache.Builder builder = new CommonBitmapCache.Builder();
            // The memory fraction here is 0.05f, a tenth of the main cache's, and PNG, a lossless
            // format that keeps alpha, is set as the compress format.
            builder.setMemCacheSizePercent(app, 0.05f);
            builder.compressFormat = Bitmap.CompressFormat.PNG;
            builder.diskCacheDir = BitmapCacheUtils.getDiskCacheDir(app, "PNGDiskCache");
            // 判断是否存在挂载器
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // Same storage-dependent disk size as the main cache: 31,457,280 bytes when
                // external storage is mounted, 10,485,760 otherwise.
                builder.diskCacheSize = 30 * 1024 * 1024;
            } else {
                builder.diskCacheSize = 10 * 1024 * 1024;
            }
            // Uses getInstancePNG, not getInstance, and the loader and worker below both receive
            // the cache stored here.
            pngBitmapCache = CustomBitmapCache.getInstancePNG(app, builder);

            BitmapWorker.Builder bitmapWorkerBuilder = new BitmapWorker.Builder(app.getResources());
            bitmapWorkerBuilder.keyFactory = new BitmapKeyFactory();
            // The extra "http_temp_png" argument is given only to this loader; the main loader is
            // built without it.
            bitmapWorkerBuilder.imageLoader = new ImageUrlLoader(app, pngBitmapCache, "http_temp_png");
            bitmapWorkerBuilder.poolSize = 3; // 线程数
            bitmapWorkerBuilder.decoderFactory = new BitmapDecoderFactory();
            bitmapWorkerBuilder.defaultDisplayConfig = defaultDisplayConfig;
            pngBitmapWorker = BitmapWorkerFactory.createBitmapWorker(app, pngBitmapCache, bitmapWorkerBuilder);
        }
        return pngBitmapWorker;
    }

    /**
     * Always goes through initBitmapWorker, so calling it creates the main worker if needed; only
     * the main loader's scheme changes, never the PNG worker's.
     */
    public static void setImageUrlScheme(String imageUrlScheme) {
        // getConfig().imageLoader is the ImageUrlLoader installed in initBitmapWorker, which is
        // what makes this cast succeed.
        ImageUrlLoader imageLoader = (ImageUrlLoader) initBitmapWorker().getConfig().imageLoader;
        String oldScheme = imageLoader.getImageUrlScheme();
        // Nothing changes when the new scheme equals the current one or is null or empty, since
        // TextUtils.isEmpty covers both null and "". oldScheme.equals runs first, so
        // getImageUrlScheme must return non-null here.
        if (oldScheme.equals(imageUrlScheme) || TextUtils.isEmpty(imageUrlScheme)) {
            return;
        }
        imageLoader.setImageUrlScheme(imageUrlScheme);
    }

    /**
     * Returns null until initBitmapWorker has run, and never the PNG worker's default.
     */
    public static BitmapDisplayConfig getDefaultBitmapDisplayConfig() {
        return defaultDisplayConfig;
    }

    /**
     * This only looks in the main worker's cache, never the PNG one. It returns null until
     * initBitmapWorker has run. A null config falls back to defaultDisplayConfig, the main
     * worker's default config.
     */
    public static Bitmap getBitmapFromMemory(String url, BitmapDisplayConfig config) {
        BitmapDisplayConfig cf = config;
        if (cf == null) {
            cf = defaultDisplayConfig;
        }

        Bitmap result = null;
        if (bitmapWorker != null && cf != null) {
            result = bitmapWorker.getCache().getFromMemory(url, cf);
        }
        return result;
    }
    
    /**
     * 从磁盘获取图片
     */
    public static Bitmap getBitmapFromDisk(String url, BitmapDisplayConfig config) {
        // A null config falls back to the main worker's default; before initBitmapWorker has run
        // no lookup happens and null is returned.
        BitmapDisplayConfig cf = config;
        if (cf == null) {
            cf = defaultDisplayConfig;
        }
        Bitmap result = null;
        if (bitmapWorker != null && cf != null) {
            // Only the main worker's cache is read; the PNG worker's cache is never consulted
            // here.
            InputStream is = bitmapWorker.getCache().getFromDisk(url, cf);
            if (is != null) {
                try {
                    // The whole stream is decoded with no sampling or config options, so the
                    // bitmap is not reduced to cf's target size; decodeStream returns null for
                    // data it cannot decode.
                    result = BitmapFactory.decodeStream(is);
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same null-config fallback and initialization guard as the readers; the delete goes to
     * commonBitmapCache, the main worker's cache, which is set in the same block as bitmapWorker.
     */
    public static void removeFromDisk(String url,BitmapDisplayConfig config){
        BitmapDisplayConfig cf = config;
        if (cf == null) {
            cf = defaultDisplayConfig;
        }

        if (bitmapWorker != null && cf != null) {
            commonBitmapCache.removeFromDiskCache(url, cf);
        }
    }
    
    /**
     * Only the first call's sidePx is used: the config is built once, so a later call with another
     * size gets the first size back. Example: called with 96 and then with 48, both calls return a
     * 96 by 96 config.
     */
    public static BitmapDisplayConfig getAvatarBitmapConfigSize(int sidePx) {
        if (avatarSizeConfig == null) {
            avatarSizeConfig = new CustomDisplayConfig();
            avatarSizeConfig.bitmapConfig(Bitmap.Config.RGB_565);
            avatarSizeConfig.setBitmapWidth(sidePx);
            avatarSizeConfig.setBitmapHeight(sidePx);
            avatarSizeConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_avatar_default));
            avatarSizeConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_avatar_default));
            // Circular display is requested, and the same default avatar drawable serves both
            // while loading and on failure.
            avatarSizeConfig.setNeedCircular(true);
        }
        return avatarSizeConfig;
    }
    
    /**
     * Square config sized by avatar_side, circular, with the default avatar as both placeholder
     * and failure image.
     */
    public static BitmapDisplayConfig getAvatarBitmapConfig() {
        if (avatarConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int avatarWidth = resources.getDimensionPixelSize(R.dimen.avatar_side);
            avatarConfig = new CustomDisplayConfig();
            avatarConfig.bitmapConfig(Bitmap.Config.RGB_565);
            avatarConfig.setBitmapWidth(avatarWidth);
            avatarConfig.setBitmapHeight(avatarWidth);
            avatarConfig.setLoadingDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_avatar_default));
            avatarConfig.setLoadfailDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_avatar_default));
            avatarConfig.setNeedCircular(true);
        }
        return avatarConfig;
    }
    
    /**
     * Same shape and size as getAvatarBitmapConfig but with the designer avatar drawable, kept in
     * its own field so both configs exist side by side.
     */
    public static BitmapDisplayConfig getAvatarDesignerBitmapConfig() {
        if (avatarDesignerConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int avatarWidth = resources.getDimensionPixelSize(R.dimen.avatar_side);
            avatarDesignerConfig = new CustomDisplayConfig();
            avatarDesignerConfig.bitmapConfig(Bitmap.Config.RGB_565);
            avatarDesignerConfig.setBitmapWidth(avatarWidth);
            avatarDesignerConfig.setBitmapHeight(avatarWidth);
            avatarDesignerConfig.setLoadingDrawable((BitmapDrawable) resources
                    .getDrawable(R.drawable.pic_designer_avatar_default));
            avatarDesignerConfig.setLoadfailDrawable((BitmapDrawable) resources
                    .getDrawable(R.drawable.pic_designer_avatar_default));
            avatarDesignerConfig.setNeedCircular(true);
        }
        return avatarDesignerConfig;
    }
    
    /**
     * ARGB_8888 costs four bytes per pixel: at a share_thumbnail of 200 pixels a decode takes 200
     * * 200 * 4 = 160,000 bytes. No loading or failure drawable is set.
     */
    public static BitmapDisplayConfig getShareBitmapConfig() {
        if (shareConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.share_thumbnail);
            shareConfig = new CustomDisplayConfig();
            shareConfig.bitmapConfig(Bitmap.Config.ARGB_8888);
            shareConfig.setBitmapWidth(thumbnailWidth);
            shareConfig.setBitmapHeight(thumbnailWidth);
        }
        return shareConfig;
    }
    
    public static BitmapDisplayConfig getAvatarSmallBitmapConfig() {
        if (avatarSmallConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int avatarWidth = resources.getDimensionPixelSize(R.dimen.avatar_small_icon_side);
            avatarSmallConfig = new CustomDisplayConfig();
            avatarSmallConfig.bitmapConfig(Bitmap.Config.RGB_565);
            avatarSmallConfig.setBitmapWidth(avatarWidth);
            avatarSmallConfig.setBitmapHeight(avatarWidth);
            avatarSmallConfig.setLoadingDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_avatar_default));
            avatarSmallConfig.setLoadfailDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_avatar_default));
            avatarSmallConfig.setNeedCircular(true);
        }
        return avatarSmallConfig;
    }
    
    /**
     * Unlike the other avatar configs it is not made circular and uses the general pic_default
     * drawable, and it returns the CustomDisplayConfig type instead of BitmapDisplayConfig.
     */
    public static CustomDisplayConfig getAvatarMiddleBitmapConfig() {
        if (avatarMiddleConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int avatarWidth = resources.getDimensionPixelSize(R.dimen.avatar_side);
            avatarMiddleConfig = new CustomDisplayConfig();
            avatarMiddleConfig.bitmapConfig(Bitmap.Config.RGB_565);
            avatarMiddleConfig.setBitmapWidth(avatarWidth);
            avatarMiddleConfig.setBitmapHeight(avatarWidth);
            avatarMiddleConfig.setLoadingDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_default));
            avatarMiddleConfig.setLoadfailDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_default));
        }
        return avatarMiddleConfig;
    }
    
    /**
     * Blur is requested at level 5f on an ARGB_8888 avatar-sized square; only a loading drawable
     * is set, none for failure.
     */
    public static BitmapDisplayConfig getDesignerBackgroundConfig() {
        if (designerBackgroundConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int avatarWidth = resources.getDimensionPixelSize(R.dimen.avatar_side);
            designerBackgroundConfig = new CustomDisplayConfig();
            designerBackgroundConfig.bitmapConfig(Bitmap.Config.ARGB_8888);
            designerBackgroundConfig.setBitmapWidth(avatarWidth);
            designerBackgroundConfig.setBitmapHeight(avatarWidth);
            designerBackgroundConfig.setLoadingDrawable((BitmapDrawable) resources
                    .getDrawable(R.drawable.pic_avatar_default));
            designerBackgroundConfig.setNeedBlur(true);
            designerBackgroundConfig.setBlurLevel(5f);
        }
        return designerBackgroundConfig;
    }
    
    public static BitmapDisplayConfig getRoomMapBitmapConfig() {
        if (roomMapConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            // The side is at least 960 pixels: a photo_side of 720 becomes 960, one of 1080 stays
            // 1080. At ARGB_8888 a 960 by 960 decode needs 960 * 960 * 4 = 3,686,400 bytes.
            int size = Math.max(960, resources.getDimensionPixelSize(R.dimen.photo_side));
            roomMapConfig = new CustomDisplayConfig();
            roomMapConfig.bitmapConfig(Bitmap.Config.ARGB_8888);
            roomMapConfig.setBitmapWidth(size);
            roomMapConfig.setBitmapHeight(size);
            roomMapConfig.setLoadingDrawable((BitmapDrawable) resources.getDrawable(R.drawable.pic_avatar_default));
        }
        return roomMapConfig;
    }
    
    /**
     * The first call fixes width and height, and later calls with other sizes return the same
     * object. Example: (300, 200) and then (100, 100) both give a 300 by 200 config with the
     * THUMBNAIL_ALL scheme.
     */
    public static BitmapDisplayConfig getThumbnailBitmapConfigWidthAndHeight(int width, int height) {
        if (thumbnailWidthHeightConfig == null) {
            thumbnailWidthHeightConfig = new CustomDisplayConfig();
            thumbnailWidthHeightConfig.bitmapConfig(Bitmap.Config.RGB_565);
            thumbnailWidthHeightConfig.setBitmapWidth(width);
            thumbnailWidthHeightConfig.setBitmapHeight(height);
            thumbnailWidthHeightConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            thumbnailWidthHeightConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            thumbnailWidthHeightConfig.setUseImageScheme(ImageScheme.THUMBNAIL_ALL);
        }
        return thumbnailWidthHeightConfig;
    }
    
    /**
     * Square at topic_thumbnail_min_side with THUMBNAIL_ALL; no loading or failure drawable is
     * set.
     */
    public static BitmapDisplayConfig getThumbnailBitmapConfig() {
        if (thumbnailConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.topic_thumbnail_min_side);
            thumbnailConfig = new CustomDisplayConfig();
            thumbnailConfig.bitmapConfig(Bitmap.Config.RGB_565);
            thumbnailConfig.setBitmapWidth(thumbnailWidth);
            thumbnailConfig.setBitmapHeight(thumbnailWidth);
            thumbnailConfig.setUseImageScheme(ImageScheme.THUMBNAIL_ALL);
        }
        return thumbnailConfig;
    }
    
    /**
     * Same pattern as getThumbnailBitmapConfig but sized by order_comment_size.
     */
    public static BitmapDisplayConfig getOrderCommentBitmapConfig() {
        if (orderCommentConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.order_comment_size);
            orderCommentConfig = new CustomDisplayConfig();
            orderCommentConfig.bitmapConfig(Bitmap.Config.RGB_565);
            orderCommentConfig.setBitmapWidth(thumbnailWidth);
            orderCommentConfig.setBitmapHeight(thumbnailWidth);
            orderCommentConfig.setUseImageScheme(ImageScheme.THUMBNAIL_ALL);
        }
        return orderCommentConfig;
    }
    
    /**
     * Uses the same order_comment_size as the order comment config but decodes to ARGB_4444, so
     * alpha is kept, uses one icon for both loading and failure, and sets no image scheme.
     */
    public static BitmapDisplayConfig getDesignServiceConfig() {
        if (designServiceConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.order_comment_size);
            designServiceConfig = new CustomDisplayConfig();
            designServiceConfig.bitmapConfig(Bitmap.Config.ARGB_4444);
            designServiceConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.icon_house_full_design));
            designServiceConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.icon_house_full_design));
            designServiceConfig.setBitmapWidth(thumbnailWidth);
            designServiceConfig.setBitmapHeight(thumbnailWidth);
        }
        return designServiceConfig;
    }
    
    /**
     * Sets only ARGB_8888: no size, drawables or scheme are placed on this config.
     */
    public static BitmapDisplayConfig getSmallDesignServiceConfig() {
        if (smallDesignServiceConfig == null) {
            smallDesignServiceConfig = new CustomDisplayConfig();
            smallDesignServiceConfig.bitmapConfig(Bitmap.Config.ARGB_8888);
        }
        return smallDesignServiceConfig;
    }
    
    /**
     * The three cover configs from here on differ only in the dimension that sets their square
     * side: thumbnail_case_side here, then thumbnail_product_side and thumbnail_topic_side. None
     * sets drawables or a scheme.
     */
    public static BitmapDisplayConfig getThumbnailCoverConfig() {
        if (thumbnailCoverConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_case_side);
            thumbnailCoverConfig = new CustomDisplayConfig();
            thumbnailCoverConfig.bitmapConfig(Bitmap.Config.RGB_565);
            thumbnailCoverConfig.setBitmapWidth(thumbnailWidth);
            thumbnailCoverConfig.setBitmapHeight(thumbnailWidth);
        }
        return thumbnailCoverConfig;
    }
    
    public static BitmapDisplayConfig getProductThumbnailCoverConfig() {
        if (productThumbnailCoverConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_product_side);
            productThumbnailCoverConfig = new CustomDisplayConfig();
            productThumbnailCoverConfig.bitmapConfig(Bitmap.Config.RGB_565);
            productThumbnailCoverConfig.setBitmapWidth(thumbnailWidth);
            productThumbnailCoverConfig.setBitmapHeight(thumbnailWidth);
        }
        return productThumbnailCoverConfig;
    }
    
    public static BitmapDisplayConfig getTopicThumbnailCoverConfig() {
        if (topicThumbnailCoverConfig == null) {
            Resources resources = MLApplication.getInstance().getResources();
            int thumbnailWidth = resources.getDimensionPixelSize(R.dimen.thumbnail_topic_side);
            topicThumbnailCoverConfig = new CustomDisplayConfig();
            topicThumbnailCoverConfig.bitmapConfig(Bitmap.Config.RGB_565);
            topicThumbnailCoverConfig.setBitmapWidth(thumbnailWidth);
            topicThumbnailCoverConfig.setBitmapHeight(thumbnailWidth);
        }
        return topicThumbnailCoverConfig;
    }
    
    /**
     * Square photo_side target with the ALIGN_WIDTH scheme; apart from the scheme its size, format
     * and drawables match the main worker's default config.
     */
    public static CustomDisplayConfig getAlignWidthBitmapConfig() {
        if (alignWidthConfig == null) {
            alignWidthConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            alignWidthConfig.setBitmapWidth(width);
            alignWidthConfig.setBitmapHeight(height);
            alignWidthConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            alignWidthConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            alignWidthConfig.bitmapConfig(Bitmap.Config.RGB_565);
            alignWidthConfig.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        }
        return alignWidthConfig;
    }

    /**
     * 按宽度显示，加载中不显示占位图
     */
    public static CustomDisplayConfig getAlignWidthNotLoadingBitmapConfig(Bitmap.Config config) {
        // Only the first call's Bitmap.Config is kept; a later call asking for another format
        // still gets the first one back.
        if (alignWidthNotLoadingConfig == null) {
            alignWidthNotLoadingConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            alignWidthNotLoadingConfig.setBitmapWidth(width);
            alignWidthNotLoadingConfig.setBitmapHeight(height);
            alignWidthNotLoadingConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            alignWidthNotLoadingConfig.bitmapConfig(config);
            alignWidthNotLoadingConfig.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        }
        return alignWidthNotLoadingConfig;
    }
    
    /**
     * Same as getAlignWidthBitmapConfig but sized by small_photo_side.
     */
    public static CustomDisplayConfig getSmallAlignWidthBitmapConfig() {
        if (smallAlignWidthConfig == null) {
            smallAlignWidthConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.small_photo_side);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.small_photo_side);
            smallAlignWidthConfig.setBitmapWidth(width);
            smallAlignWidthConfig.setBitmapHeight(height);
            smallAlignWidthConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            smallAlignWidthConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            smallAlignWidthConfig.bitmapConfig(Bitmap.Config.RGB_565);
            smallAlignWidthConfig.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        }
        return smallAlignWidthConfig;
    }
    
    /**
     * Width and height come from two separate dimensions, topic_group_width and
     * topic_group_height, so this target need not be square.
     */
    public static CustomDisplayConfig getTopicAlignWidthBitmapConfig() {
        if (topicAlignWidthConfig == null) {
            topicAlignWidthConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.topic_group_width);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.topic_group_height);
            topicAlignWidthConfig.setBitmapWidth(width);
            topicAlignWidthConfig.setBitmapHeight(height);
            topicAlignWidthConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            topicAlignWidthConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            topicAlignWidthConfig.bitmapConfig(Bitmap.Config.RGB_565);
            topicAlignWidthConfig.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        }
        return topicAlignWidthConfig;
    }
    
    /**
     * Uses THUMBNAIL_ALL instead of ALIGN_WIDTH, with its own cover width and height dimensions.
     */
    public static CustomDisplayConfig getTopicGroupCoverBitmapConfig() {
        if (topicGroupCoverConfig == null) {
            topicGroupCoverConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.topic_group_cover_width);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.topic_group_cover_height);
            topicGroupCoverConfig.setBitmapWidth(width);
            topicGroupCoverConfig.setBitmapHeight(height);
            topicGroupCoverConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            topicGroupCoverConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            topicGroupCoverConfig.bitmapConfig(Bitmap.Config.RGB_565);
            topicGroupCoverConfig.setUseImageScheme(ImageScheme.THUMBNAIL_ALL);
        }
        return topicGroupCoverConfig;
    }

    /**
     * Width comes from photo_side and height from topic_group_height, with CROP_CENTER as the
     * scheme; no other config here combines those two dimensions.
     */
    public static CustomDisplayConfig getTopicGroupBitmapConfig() {
        if (topicGroupConfig == null) {
            topicGroupConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.topic_group_height);
            topicGroupConfig.setBitmapWidth(width);
            topicGroupConfig.setBitmapHeight(height);
            topicGroupConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            topicGroupConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            topicGroupConfig.bitmapConfig(Bitmap.Config.RGB_565);
            topicGroupConfig.setUseImageScheme(ImageScheme.CROP_CENTER);
        }
        return topicGroupConfig;
    }

    /**
     * Builds a new config on each call, so every caller's width is used; the height takes the same
     * value, giving a square target. Example: 480 gives a 480 by 480 ALIGN_WIDTH config.
     */
    public static CustomDisplayConfig getCustomerAlignWidthBitmapConfigByWidth(int width) {
        CustomDisplayConfig config = new CustomDisplayConfig();
        config.setBitmapWidth(width);
        config.setBitmapHeight(width);
        config.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_default));
        config.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_error));
        config.bitmapConfig(Bitmap.Config.RGB_565);
        config.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        return config;
    }
    
    /**
     * Also new on each call; unlike the method above, the height is given as -1 rather than copied
     * from width.
     */
    public static CustomDisplayConfig getCustomerAlignWidthBitmap(int width) {
        CustomDisplayConfig config = new CustomDisplayConfig();
        config.setBitmapWidth(width);
        config.setBitmapHeight(-1);
        config.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_default));
        config.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_error));
        config.bitmapConfig(Bitmap.Config.RGB_565);
        config.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        return config;
    }
    
    /**
     * New on each call with no height set. The crop rectangle (startx, starty, cropWidth,
     * cropHeight) goes into a CropParam created as an inner object of this same config and is then
     * switched on with setNeedCrop(true, param).
     */
    public static CustomDisplayConfig getCustomerCropAlignWidthBitmapConfig(int width, int startx, int starty, int cropWidth, int cropHeight) {
        CustomDisplayConfig config = new CustomDisplayConfig();
        config.setBitmapWidth(width);
        config.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_default));
        config.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_error));
        config.bitmapConfig(Bitmap.Config.RGB_565);
        config.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        CustomDisplayConfig.CropParam param = config.new CropParam(startx, starty, cropWidth, cropHeight);
        config.setNeedCrop(true, param);
        return config;
    }
    
    /**
     * 按照宽高显示的
     */
    public static CustomDisplayConfig getWidthAndHeightBitmapNotDefaultConfig(int width, int height) {
        // The first call fixes the size for all later calls, and only an error drawable is set,
        // none for loading.
        if (widthHeightNotDefaultConfig == null) {
            widthHeightNotDefaultConfig = new CustomDisplayConfig();
            widthHeightNotDefaultConfig.setBitmapWidth(width);
            widthHeightNotDefaultConfig.setBitmapHeight(height);
            widthHeightNotDefaultConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            widthHeightNotDefaultConfig.bitmapConfig(Bitmap.Config.RGB_565);
            widthHeightNotDefaultConfig.setUseImageScheme(ImageScheme.THUMBNAIL_ALL);
        }
        return widthHeightNotDefaultConfig;
    }

    /**
     * Like the method above but with a loading drawable too; it uses its own field, so the two
     * keep independent first-call sizes.
     */
    public static CustomDisplayConfig getWidthAndHeightBitmapConfig(int width, int height) {
        if (widthHeightConfig == null) {
            widthHeightConfig = new CustomDisplayConfig();
            widthHeightConfig.setBitmapWidth(width);
            widthHeightConfig.setBitmapHeight(height);
            widthHeightConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            widthHeightConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            widthHeightConfig.bitmapConfig(Bitmap.Config.RGB_565);
            widthHeightConfig.setUseImageScheme(ImageScheme.THUMBNAIL_ALL);
        }
        return widthHeightConfig;
    }

    /**
     * Square at screenWidth, read once on first call, so a later change of
     * MLApplication.screenWidth does not resize it. If getHomeGoodsBitmapConfig ran first, this
     * returns its RGB_565 config instead.
     */
    public static CustomDisplayConfig getGoodsBitmapConfig() {
        if (goodsConfig == null) {
            int width = MLApplication.screenWidth;
            int height = MLApplication.screenWidth;
            goodsConfig = new CustomDisplayConfig();
            goodsConfig.setBitmapWidth(width);
            goodsConfig.setBitmapHeight(height);
            goodsConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            goodsConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            // At ARGB_8888 a 1080-pixel screen gives 1080 * 1080 * 4 = 4,665,600 bytes per decoded
            // image, twice the RGB_565 size.
            goodsConfig.bitmapConfig(Bitmap.Config.ARGB_8888);
            goodsConfig.setUseImageScheme(ImageScheme.CROP_CENTER);
        }
        return goodsConfig;
    }

    /**
     * Identical to getGoodsBitmapConfig except for RGB_565; both read and write the same field, so
     * whichever is called first decides the format both return.
     */
    public static CustomDisplayConfig getHomeGoodsBitmapConfig() {
        if (goodsConfig == null) {
            int width = MLApplication.screenWidth;
            int height = MLApplication.screenWidth;
            goodsConfig = new CustomDisplayConfig();
            goodsConfig.setBitmapWidth(width);
            goodsConfig.setBitmapHeight(height);
            goodsConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            goodsConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            goodsConfig.bitmapConfig(Bitmap.Config.RGB_565);
            goodsConfig.setUseImageScheme(ImageScheme.CROP_CENTER);
        }
        return goodsConfig;
    }

    /**
     * New on each call with the given width and height, RGB_565 and only an error drawable; it
     * sets no image scheme and no loading drawable.
     */
    public static CustomDisplayConfig getCustomerAlignWidthBitmapConfig(int width, int height) {
        CustomDisplayConfig config = new CustomDisplayConfig();
        config.setBitmapWidth(width);
        config.setBitmapHeight(height);
        config.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                .getDrawable(R.drawable.pic_error));
        config.bitmapConfig(Bitmap.Config.RGB_565);
        return config;
    }

    /**
     * Full-screen target of screenWidth by screenHeight with FIT_XY, captured on first call; no
     * drawables are set.
     */
    public static CustomDisplayConfig getAdBitmapConfig() {
        if (adConfig == null) {
            adConfig = new CustomDisplayConfig();
            adConfig.setBitmapWidth(MLApplication.screenWidth);
            adConfig.setBitmapHeight(MLApplication.screenHeight);
            adConfig.bitmapConfig(Bitmap.Config.RGB_565);
            adConfig.setUseImageScheme(ImageScheme.FIT_XY);
        }
        return adConfig;
    }
    
    /**
     * Sized by work_list_ad_width and work_list_ad_height with FIT_XY and no drawables.
     */
    public static CustomDisplayConfig getWorkListAdBitmapConfig() {
        if (workListAdConfig == null) {
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.work_list_ad_height);
            
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.work_list_ad_width);
            
            workListAdConfig = new CustomDisplayConfig();
            workListAdConfig.setBitmapWidth(width);
            workListAdConfig.setBitmapHeight(height);
            workListAdConfig.bitmapConfig(Bitmap.Config.RGB_565);
            workListAdConfig.setUseImageScheme(ImageScheme.FIT_XY);
        }
        return workListAdConfig;
    }

    /**
     * Both drawables are set to null explicitly, so this config carries no placeholder or failure
     * image, and no size is set.
     */
    public static CustomDisplayConfig getLogoBitmapConfig() {
        if (logoConfig == null) {
            logoConfig = new CustomDisplayConfig();
            logoConfig.bitmapConfig(Bitmap.Config.RGB_565);
            logoConfig.setLoadingDrawable(null);
            logoConfig.setLoadfailDrawable(null);
        }
        return logoConfig;
    }

    public static CustomDisplayConfig getInspirationBitmapConfig() {
        if (inspirationConfig == null) {
            inspirationConfig = new CustomDisplayConfig();
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.photo_side);
            inspirationConfig.setBitmapWidth(width);
            inspirationConfig.setBitmapHeight(height);
            // The placeholder bitmap is stretched to a screenWidth square with filtering off,
            // creating a new bitmap that the cached config then holds. createScaledBitmap throws
            // IllegalArgumentException if screenWidth is zero or less at that moment.
            Bitmap bg = Bitmap.createScaledBitmap(((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default)).getBitmap(), MLApplication.screenWidth, MLApplication.screenWidth, false);
            BitmapDrawable defaultDrawable = new BitmapDrawable(MLApplication.getInstance().getResources(), bg);
            inspirationConfig.setLoadingDrawable(defaultDrawable);
            // The error image gets the same treatment; with a 1080-pixel screen and a
            // four-byte-per-pixel source, each of the two bitmaps takes 1080 * 1080 * 4 =
            // 4,665,600 bytes.
            bg = Bitmap.createScaledBitmap(((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error)).getBitmap(), MLApplication.screenWidth, MLApplication.screenWidth, false);
            defaultDrawable = new BitmapDrawable(MLApplication.getInstance().getResources(), bg);
            inspirationConfig.setLoadfailDrawable(defaultDrawable);
            inspirationConfig.bitmapConfig(Bitmap.Config.RGB_565);
            inspirationConfig.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        }
        return inspirationConfig;
    }

    /**
     * Square at avatar_small_side with the default and error drawables and no image scheme.
     */
    public static CustomDisplayConfig get60dpBitmapConfig() {
        if (sixtyDpConfig == null) {
            sixtyDpConfig = new CustomDisplayConfig();
            sixtyDpConfig.bitmapConfig(Bitmap.Config.RGB_565);
            sixtyDpConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_default));
            sixtyDpConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources()
                    .getDrawable(R.drawable.pic_error));
            int width = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.avatar_small_side);
            int height = MLApplication.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.avatar_small_side);
            sixtyDpConfig.setBitmapWidth(width);
            sixtyDpConfig.setBitmapHeight(height);
        }
        return sixtyDpConfig;
    }

    
    public static CustomDisplayConfig getCustomerAlignWidthBitmapConfigNotDefault(int width, int height) {
        // The first call fixes width and height; ALIGN_WIDTH with no drawable of either kind.
        if (customerAlignWidthNotDefaultConfig == null) {
            customerAlignWidthNotDefaultConfig = new CustomDisplayConfig();
            customerAlignWidthNotDefaultConfig.setBitmapWidth(width);
            customerAlignWidthNotDefaultConfig.setBitmapHeight(height);
            customerAlignWidthNotDefaultConfig.bitmapConfig(Bitmap.Config.RGB_565);
            customerAlignWidthNotDefaultConfig.setUseImageScheme(ImageScheme.ALIGN_WIDTH);
        }
        return customerAlignWidthNotDefaultConfig;
    }

    /**
     * 保证最长的一条边是期望值
     */
    public static float getScale(int width,int height,float requesetstandard){

        // Divides the requested length by the longer side, and ties take the height branch.
        // Example: 800 by 600 with 400 gives 400 / 800 = 0.5, 600 by 800 gives the same, and 500
        // by 500 gives 0.8. The division is in float, so both sides 0 yields Infinity, or NaN when
        // the request is also 0, rather than an exception.
        if(width>height){
           return requesetstandard/width;
        }
        else{
           return requesetstandard/height;
        }

    }

}
