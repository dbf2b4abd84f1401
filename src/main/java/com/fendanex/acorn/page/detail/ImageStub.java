/*
 * Reports horizontal scrollability from a descendant gesture image view when it has one, so a
 * parent that checks children before paging lets a zoomed image pan first.
 */
package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.image.GestureImageView;

public class ImageStub extends RelativeLayout{
    public ImageStub(Context context) {
        super(context);
    }

    public ImageStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageStub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The initial true is always replaced, either by the image view's answer or by
     * RelativeLayout's own.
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
