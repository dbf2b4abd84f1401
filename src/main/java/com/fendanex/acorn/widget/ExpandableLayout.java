/*
 * Slides one content child between a starting height and its full natural height when check is
 * called, and fades a mask view along with it. The constructors read child ids from styled
 * attributes, onFinishInflate turns those ids into views, and onMeasure records both heights. The
 * inner animation rewrites the content child's layout height on every frame, moving between those
 * two recorded heights. mIsExpand changes as soon as an animation starts, so it reports where the
 * layout is heading rather than where it is now. Passing this layout itself to check toggles it,
 * and passing any other view only closes it.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;

public class ExpandableLayout extends LinearLayout {

	private View mContentView;

	private View mContentHide;

	private View mMaskView;

	private boolean mIsExpand;

	private View mSubDown, mSubOn;

	private View mDividerGround, mDividerFloor;
	private Context mContext;

	public void setSubDown(View subDown) {
		this.mSubDown = subDown;
	}

	public void setSubOn(View subOn) {
		this.mSubOn = subOn;
	}

	public void setDividerGround(View ground) {
		this.mDividerGround = ground;
	}

	public void setDividerFloor(View floor) {
		this.mDividerFloor = floor;
	}

	/**
	 * Passing any other view collapses the layout only if it is open, then makes dividers visible
	 * again. If that view's id equals mSubDown's id, only the floor divider is shown. If it equals
	 * mSubOn's id, only the ground divider is shown. Otherwise both are shown.
	 */
	public void check(View checkedView) {

		if (checkedView != this) {
			if (mIsExpand) {
				mIsExpand = false;
				// The collapse animation is built on first use and reused, so every later call
				// restarts the same instance with a 300 ms duration.
				if (mAnimationUp == null) {
					mAnimationUp = new DropDownAnim(mContentView, false);
					mAnimationUp.setDuration(300);
				}
				startAnimation(mAnimationUp);

				if (mSubDown != null && mSubDown.getId() == checkedView.getId()) {
					if (mDividerFloor != null) {
						mDividerFloor.setVisibility(View.VISIBLE);
					}
				} else if (mSubOn != null && mSubOn.getId() == checkedView.getId()) {
					if (mDividerGround != null) {
						mDividerGround.setVisibility(View.VISIBLE);
					}
				} else {
					if (mDividerFloor != null) {
						mDividerFloor.setVisibility(View.VISIBLE);
					}
					if (mDividerGround != null) {
						mDividerGround.setVisibility(View.VISIBLE);
					}
				}
			}

		} else {
			// Stops any running animation on this layout, so the new one starts from its own
			// first-frame height instead of finishing the old one.
			clearAnimation();
			if (!mIsExpand) {
				if (mAnimationDown == null) {
					mAnimationDown = new DropDownAnim(mContentView, true);
					mAnimationDown.setDuration(300);
				}
				startAnimation(mAnimationDown);
				mIsExpand = true;
			} else {
				mIsExpand = false;
				if (mAnimationUp == null) {
					mAnimationUp = new DropDownAnim(mContentView, false);
					mAnimationUp.setDuration(300);
				}
				startAnimation(mAnimationUp);
			}
		}
	}
	
	public boolean isExpand() {
		return mIsExpand;
	}

	int maskId;
	int contentHideId;
	int dividerFloorId;
	int dividerGroundId;
	int contentSourceId;

	/**
	 * An attribute that is not set yields -1, which equals View.NO_ID. findViewById returns null
	 * for that id, so the matching field stays null.
	 */
	protected void initAttrs(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
		contentSourceId = array.getResourceId(R.styleable.ExpandableLayout_el_contentSource, -1);
		dividerFloorId = array.getResourceId(R.styleable.ExpandableLayout_el_dividerFloor, -1);
		dividerGroundId = array.getResourceId(R.styleable.ExpandableLayout_el_dividerGround, -1);
		maskId = array.getResourceId(R.styleable.ExpandableLayout_el_mask, -1);
		contentHideId = array.getResourceId(R.styleable.ExpandableLayout_el_contentHide, -1);
		array.recycle();
	}

	/**
	 * This constructor reads no attributes, so every id stays 0 and mContext stays null.
	 */
	public ExpandableLayout(Context context) {
		super(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(mContext);
		initAttrs(context, attrs);
	}

	public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initAttrs(context, attrs);
	}

	/**
	 * 切入内容的高度
	 */
	int mContentHeight = 0;

	/**
	 * The content height before the first expansion; collapsing shrinks back to it.
	 */
	private int mInitialHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// mContentHeight is 0 only until the first pass sets it. That means the starting height is
		// taken once, from the measurement super.onMeasure just made.
		if (mContentHeight == 0) {
			mInitialHeight = mContentView.getMeasuredHeight();
		}

		// A measure spec of 0 is UNSPECIFIED mode, so the content reports its full natural height
		// whatever its current layout height is; that becomes the expand target.
		mContentView.measure(widthMeasureSpec, 0);
		mContentHeight = mContentView.getMeasuredHeight();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The lookups must wait until the children are inflated. onMeasure uses mContentView
		// directly, so the content source id has to resolve to a child.
		mContentView = findViewById(contentSourceId);
		mMaskView = findViewById(maskId);
		mDividerFloor = findViewById(dividerFloorId);
		mDividerGround = findViewById(dividerGroundId);
		mContentHide = findViewById(contentHideId);
	}

	private Animation mAnimationDown;
	private Animation mAnimationUp;

	class DropDownAnim extends Animation {
		private View view;
		private boolean down;

		public DropDownAnim(View view, boolean down) {

			this.view = view;
			this.down = down;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Worked example with a starting height of 100 and a full height of 400 at
			// interpolatedTime 0.5. Expanding gives 100 + 300 × 0.5 = 250. Collapsing gives 400 −
			// 150 = 250.
			int expande = 0;
			if (down) {
				if (interpolatedTime == 0) {
					expande = mInitialHeight;
					// The hidden part becomes visible on the first frame of expanding, and it is
					// set GONE on the first frame of collapsing.
					mContentHide.setVisibility(View.VISIBLE);
				} else {
					expande = (int) (mInitialHeight + (mContentHeight - mInitialHeight) * interpolatedTime);
					mMaskView.setAlpha(interpolatedTime);
					if (interpolatedTime == 1) {
						System.out.println();
					}
				}
			} else {
				if (interpolatedTime == 0) {
					expande = mContentHeight;
					mContentHide.setVisibility(View.GONE);
				} else {
					mMaskView.setAlpha(1 - interpolatedTime);
					expande = (int) (mContentHeight - (mContentHeight - mInitialHeight) * interpolatedTime);
				}
			}
			// Each frame writes the height into the content's layout params and requests layout.
			// willChangeBounds returning true declares that the animation resizes the view.
			view.getLayoutParams().height = expande;
			view.requestLayout();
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
