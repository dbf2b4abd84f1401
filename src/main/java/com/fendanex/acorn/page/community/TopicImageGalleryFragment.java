package com.fendanex.acorn.page.community;

import com.fendanex.acorn.page.image.ImageGalleryFragment;

/**
 * The full-screen image gallery as the topic, name-card and order pages open it; it behaves as
 * {@link ImageGalleryFragment} (setInfo(images, index, listener)).
 */
public class TopicImageGalleryFragment extends ImageGalleryFragment {

    @Override
    public String getUmengPageName() {
        return "话题大图";
    }
}
