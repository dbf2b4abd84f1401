/*
 * A RecyclingImageView that draws a BitmapDrawable itself. It computes a matrix that scales the
 * bitmap, centered, into the padded content area, and it draws nothing when the bitmap is
 * recycled. Other drawables are left to the superclass. The matrix depends on both the drawable's
 * intrinsic size and the view size, so setImageDrawable and onSizeChanged both recompute it.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.azu.bitmapworker.common.recycle.RecyclingImageView;

public class RecycleImageViewForLowerApi16 extends RecyclingImageView {

	private int mDrawableHeight;
	private int mDrawableWidth;
	
	private Drawable mDrawable;
	/**
	 * One Matrix is reused; mDrawMatrix points to it once configureBounds has run with a non-zero
	 * size.
	 */
	private Matrix mMatrix = null;
    private Matrix mDrawMatrix = null;
    
    private RectF mTempSrc = new RectF();
    private RectF mTempDst = new RectF();
	
	public RecycleImageViewForLowerApi16(Context context) {
		super(context);
		init();
	}

	public RecycleImageViewForLowerApi16(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mMatrix = new Matrix();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(getDrawable() instanceof BitmapDrawable){
			Bitmap bitmap = ((BitmapDrawable)(getDrawable())).getBitmap();
			// A recycled bitmap is skipped, so the view draws nothing instead of touching freed
			// pixels.
			if(bitmap != null && (!bitmap.isRecycled())){
				int saveCount = canvas.save();
				canvas.translate(getPaddingLeft(), getPaddingTop());
				canvas.drawBitmap(bitmap, mDrawMatrix, null);
				canvas.restoreToCount(saveCount);
			}
		}else{
			super.onDraw(canvas);
		}
	}
	
	@Override
    public void setImageDrawable(Drawable drawable) {
        // Setting the same drawable again does nothing.
        if (mDrawable != drawable) {
            mDrawable = drawable;
            if (drawable != null) {
                // The intrinsic size is -1 for drawables that have none, which configureBounds
                // treats as already fitting.
                mDrawableWidth = drawable.getIntrinsicWidth();
                mDrawableHeight = drawable.getIntrinsicHeight();
                configureBounds();
            }
            super.setImageDrawable(drawable);
        }
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        configureBounds();
    }

	// 计算绘制矩阵, 将图片居中缩放到内容区域
	private void configureBounds() {
		int dwidth = mDrawableWidth;
        int dheight = mDrawableHeight;

        int vwidth = getWidth();
        int vheight = getHeight();
        
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        
        // Before layout the size is zero and the matrix is left as it was.
        if (vwidth != 0 && vheight != 0 && mDrawable != null) {
            boolean fits = (dwidth < 0 || w == dwidth)
                    && (dheight < 0 || h == dheight);

            if (fits) {
                mDrawMatrix = mMatrix;
                mDrawMatrix.reset();

            } else {
                mTempSrc.set(0, 0, dwidth, dheight);
                mTempDst.set(0, 0, w, h);
                mDrawMatrix = mMatrix;
                // CENTER keeps the aspect ratio. A 200x100 bitmap in a 100x100 content area scales
                // by 0.5 to 100x50 and shifts 25 px down.
                mDrawMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
            }
        }
	}
}
