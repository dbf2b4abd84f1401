/*
 * A RoundCornerImageView that stretches its drawable to fill the view with FIT_XY, and resizes the
 * drawable's bounds whenever the view size changes.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PendingTransitionAvatarView extends RoundCornerImageView implements
        RectLayout.RectView {

    public PendingTransitionAvatarView(Context context) {
        super(context);
        init();
    }

    public PendingTransitionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PendingTransitionAvatarView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    
    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Nothing is resized when there is no drawable. The bounds cover the whole view with its
		// padding, for example 0,0,120,120 for a 120 px square.
		if (getDrawable() != null) {
		    getDrawable().setBounds(0, 0, w, h);
		}
	}
}
