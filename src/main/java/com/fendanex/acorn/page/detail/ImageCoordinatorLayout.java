/*
 * Reports horizontal scrollability from the descendant gesture image view when one exists, so a
 * parent that checks children before paging defers to the image while it can still pan.
 */
package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.image.GestureImageView;

public class ImageCoordinatorLayout extends CoordinatorLayout{
    public ImageCoordinatorLayout(Context context) {
        super(context);
    }

    public ImageCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * findViewById searches this view and all its descendants and returns the first match. Without
     * a match, CoordinatorLayout's own answer is used.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        boolean canScroll = true;
        GestureImageView gestureImageView = (GestureImageView) findViewById(R.id.gesture_image_view);
        if(gestureImageView != null){
            canScroll = gestureImageView.canScrollHorizontally(direction);
        }else{
            canScroll = super.canScrollHorizontally(direction);
        }
        return canScroll;
    }
}
