/*
 * Grows a content child from zero to its natural height below a head child, or shrinks it back.
 * The two children are found by ids from two attributes, or by ids set before inflation finishes.
 * onFinishInflate finds the views and hides the content. onMeasure caches both natural heights
 * once. startDown, startUp and ExpandListener run the inner animation, which scales the cached
 * content height by the animation's progress and writes the result into the content's layout
 * params.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.Logger;

public class ExpandableLinearLayout extends LinearLayout {
	/**
	 * The index of each attribute in this array is the index the constructor reads: 0 for the head
	 * view and 1 for the toggle view.
	 */
	private static final int[] mAttr = { R.attr.head_view ,R.attr.toggle_view};
	// 头部视图
	private View mHandleView;
	// 需要变换的内容
	private View mContentView;

	
	private boolean isExpand;
	private Animation animationDown;
	private Animation animationUp;

	private Animation.AnimationListener upListener;

	private Animation.AnimationListener downListener;

	/**
	 * Toggles on each click and tracks the target state in isExpand. When opening, it also plays
	 * the alpha animation on the content.
	 */
	private class ExpandListener implements OnClickListener {

		@Override
		public final void onClick(View v) {
			clearAnimation();
			if (!isExpand) {
				if (animationDown == null) {
					// The target height is copied into the animation when it is built. Because the
					// animation is built once and reused, a later change to mContentHeight does
					// not reach it.
					animationDown = new DropDownAnim(mContentView, mContentHeight, true);
					animationDown.setDuration(200);
				}
				startAnimation(animationDown);
				mContentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.animalpha));
				isExpand = true;
			} else {
				isExpand = false;
				if (animationUp == null) {
					animationUp = new DropDownAnim(mContentView, mContentHeight, false);
					animationUp.setDuration(200);
				}

				startAnimation(animationUp);
			}
		}
	}

	/**
	 * Natural heights measured with an unspecified spec. A value of 0 means not yet measured, so
	 * each is recorded once and then kept.
	 */
	int mContentHeight = 0;
	int mTitleHeight = 0;
	private int mHeadViewId;
	private int mContentViewId;

	public ExpandableLinearLayout(Context context) {
		this(context, null);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, mAttr);

        // A missing attribute gives 0; setHeadViewId and setContentViewId can supply the ids, but
        // only before onFinishInflate runs.
        mHeadViewId = a.getResourceId(0, 0);
        mContentViewId = a.getResourceId(1, 0);

        a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Logger.LogD("onFinishInflate", "onMeasure");

		// The content is measured before super.onMeasure, and it is measured even while GONE, so
		// its full height is known before it is ever shown.
		if (mContentHeight == 0 && mContentView != null) {
			mContentView.measure(widthMeasureSpec, 0);
			mContentHeight = mContentView.getMeasuredHeight();
		}

		if (mTitleHeight == 0 && mHandleView != null) {
			mHandleView.measure(widthMeasureSpec, 0);
			mTitleHeight = mHandleView.getMeasuredHeight();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Logger.LogD("onFinishInflate", "onFinishInflate");

		mHandleView = findViewById(mHeadViewId);
		mContentView = findViewById(mContentViewId);
		// The content starts hidden; the first animation frame in either direction makes it
		// visible.
		mContentView.setVisibility(GONE);
	}
	
	public void setHeadViewId(int id){
		this.mHeadViewId = id;
	}
	
	public void setContentViewId(int id){
		this.mContentViewId = id;
	}

	public View getHeadView() {
		return mHandleView;
	}
	
	public View getContentView(){
		return mContentView;
	}
	
	/**
	 * startDown and startUp leave isExpand unchanged; only ExpandListener updates it.
	 */
	public void startDown(){
		clearAnimation();
		if(animationDown == null){
			animationDown = new DropDownAnim(mContentView, mContentHeight, true);
			animationDown.setDuration(200);
		}
		if(downListener != null){
			// Once attached, the listener stays on the reused animation for every later run.
			animationDown.setAnimationListener(downListener);
		}
		startAnimation(animationDown);
		mContentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.animalpha));
	}
	
	public void startUp(){
		clearAnimation();
		if(animationUp == null){
			// The content is made visible only when the collapse animation is first created.
			mContentView.setVisibility(View.VISIBLE);
			animationUp = new DropDownAnim(mContentView, mContentHeight, false);
			animationUp.setDuration(200);
		}
		
		if(upListener != null){
			animationUp.setAnimationListener(upListener);
		}
		
		startAnimation(animationUp);
	}
	
	public void setUpAnimationListener(Animation.AnimationListener listener){
		this.upListener = listener;
	}
	
	public void setDownAnimationListener(Animation.AnimationListener listener){
		this.downListener = listener;
	}

	class DropDownAnim extends Animation {
		private View view;
		private int targetHeight;
		private boolean down;

		public DropDownAnim(View view, int targetHeight, boolean down) {

			this.view = view;
			this.targetHeight = targetHeight;
			this.down = down;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int newHeight;
			if (down) {
				// Worked example with a target of 300 at interpolatedTime 0.25. Growing gives 75
				// and shrinking gives 225. A collapse ends at height 0 with the view still
				// VISIBLE.
				newHeight = (int) (targetHeight * interpolatedTime);
			} else {
				newHeight = (int) (targetHeight * (1 - interpolatedTime));
			}
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
			if (view.getVisibility() == View.GONE) {
				view.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}
}
