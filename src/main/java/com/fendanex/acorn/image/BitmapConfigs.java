package com.fendanex.acorn.image;

/**
 * Another name under which callers reach the image workers and display configs of
 * {@link ImageDisplayConfigs} (initBitmapWorker, getAvatarBitmapConfig, ...): the static members
 * are inherited from it, so both names share the same workers and configs.
 */
public class BitmapConfigs extends ImageDisplayConfigs {
}
