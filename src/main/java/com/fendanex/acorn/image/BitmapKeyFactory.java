package com.fendanex.acorn.image;

/**
 * The cache-key factory handed to the app's bitmap workers (ImageDisplayConfigs). The worker
 * stand-in keys its caches by image URL itself, so nothing is asked of this object.
 */
public class BitmapKeyFactory {
}
