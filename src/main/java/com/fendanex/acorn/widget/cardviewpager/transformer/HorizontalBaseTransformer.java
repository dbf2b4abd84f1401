package com.fendanex.acorn.widget.cardviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the card pager's horizontal page transformers: each page's transform for its position
 * relative to the current page (0 current, 1 the next one to the right, -1 the one to the left).
 */
public abstract class HorizontalBaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
