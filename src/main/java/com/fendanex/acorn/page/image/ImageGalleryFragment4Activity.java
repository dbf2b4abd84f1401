package com.fendanex.acorn.page.image;

/**
 * The image gallery as the dynamic pages add it straight to their activity's container (not
 * through FrontController); it behaves as {@link ImageGalleryFragment}.
 */
public class ImageGalleryFragment4Activity extends ImageGalleryFragment {
}
