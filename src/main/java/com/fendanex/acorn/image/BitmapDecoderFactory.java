package com.fendanex.acorn.image;

/**
 * The bitmap-decoder factory handed to the app's bitmap workers (ImageDisplayConfigs). The worker
 * stand-in decodes (sized by the display config) itself, so nothing is asked of this object.
 */
public class BitmapDecoderFactory {
}
