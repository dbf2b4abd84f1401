/*
 * Implements a dialog-like overlay as a FrameLayout that inflates a layout named in XML
 * attributes. It plays entrance and exit animations that subclasses describe, and forwards clicks
 * to a ServiceControl. Only the two-argument constructor inflates the layout and creates the
 * animation control and close button. animIn and animOut rely on what that constructor sets up.
 */
package com.fendanex.acorn.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.anim.AnimInOutControl;
import com.fendanex.acorn.widget.anim.BaseAnimControl;
import com.fendanex.acorn.widget.gesture.GestureControl;
import com.fendanex.acorn.widget.gesture.OnGestureChangeListener;

public abstract class SimulateDialog extends FrameLayout {

    private AnimInOutControl.AnimParam mAnimParam;
    protected AnimInOutControl mAnimControl;
    protected GestureControl mGestureControl;
    protected ServiceControl mServiceControl;

    private View mBtnClose;
    private long mDuration;
    private Context mContext;
    private View mRootView;
    private OnGestureChangeListener mOnGestureChangeListener;

    public SimulateDialog(Context context) {
        super(context);
    }

    public SimulateDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.SimulateDialog);

        // Falls back to -1 when the sd_layout attribute is absent.
        int resourceId = a.getResourceId(R.styleable.SimulateDialog_sd_layout, -1);
        // The duration defaults to 0 when the attribute is not set.
        mDuration = a.getInt(R.styleable.SimulateDialog_sd_duration, 0);

        a.recycle();

        // With this view as the root, inflate attaches the layout and returns this view, so later
        // lookups search the whole inflated tree.
        mRootView = inflate(context, resourceId, this);
        mContext = context;

        mAnimControl = new BaseAnimControl(mContext);

        //Close Button
        mBtnClose = mRootView.findViewById(R.id.btn_close);
        // The inflated layout must contain btn_close, since it is looked up and wired here.
        mBtnClose.setOnClickListener(mClickListener);

        // The subclass hook runs last, after the close button is wired, and gets the same click
        // listener for its own views. It runs before the subclass's own field initializers.
        customizedInit(mRootView, mContext, attrs, mClickListener);
    }

    public SimulateDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setServiceControl(ServiceControl serviceControl) {
        mServiceControl = serviceControl;
    }

    public void setOnGestureChangeListener(OnGestureChangeListener l) {
        mOnGestureChangeListener = l;
    }

    private View.OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no ServiceControl set, clicks are ignored.
            if (mServiceControl != null) {
                mServiceControl.onServiceCall(v);
            }
        }
    };

    public void animIn(boolean needCloseBtn) {

        // The view is made visible before the animation starts, so the entrance is shown.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        if (!needCloseBtn) {
            mBtnClose.setVisibility(View.GONE);
        } else {
            mBtnClose.setVisibility(View.VISIBLE);
        }

        // A subclass can return null to skip the entrance animation, and the view then simply
        // stays visible.
        mAnimParam = createAnimInParam(mAnimControl);

        if (mAnimParam != null) {
            mAnimControl.playAnimatorIn(mAnimParam);
        }

    }

    public void animOut() {
        mAnimParam = createAnimOutParam(mAnimControl);

        mAnimControl.playAnimatorOut(mAnimParam);
    }

    /**
     * @param anim{@link AnimInOutControl}
     * @return {@link com.fendanex.acorn.widget.anim.AnimInOutControl.AnimParam}
     */
    public abstract AnimInOutControl.AnimParam createAnimInParam(AnimInOutControl anim);

    public abstract AnimInOutControl.AnimParam createAnimOutParam(AnimInOutControl anim);

    public abstract GestureControl.GestureParam createGestureParam(GestureControl gestureControl, boolean needCloseBtn,
                                                                   int duration, float ratio);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    public abstract void customizedInit(View view, Context context, AttributeSet attrs, View.OnClickListener listener);

    public interface ServiceControl {
        /**
         * Receives the clicked view, so one callback can tell the close button apart from subclass
         * buttons.
         */
        void onServiceCall(View target);
    }

}
