/*
 * ImageView that passes each bitmap given to setImageBitmap through BitmapUtils.blurBitmap with
 * the configured radius and overturn flag. Both values come from XML attributes, defaulting to 0
 * and false, or from the setters. The setters affect only later setImageBitmap calls and do not
 * reprocess the shown image.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fendanex.acorn.R;
import com.fendanex.acorn.image.BitmapUtils;

public class BlurImageView extends AppCompatImageView {

    private boolean overturn = false;
    private float blurRadius;

    /**
     * This constructor reads no attributes, so the radius stays 0 and overturn stays false.
     */
    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BlurImageView);
        blurRadius = a.getFloat(R.styleable.BlurImageView_blurRadius, 0);
        overturn = a.getBoolean(R.styleable.BlurImageView_overturn, false);
        a.recycle();
    }

    public void setOverturn(boolean overturn) {
        this.overturn = overturn;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Only bitmaps set through this method are blurred; other image setters pass straight
        // through.
        super.setImageBitmap(BitmapUtils.blurBitmap(bm, blurRadius, overturn));
    }

}
