package com.fendanex.acorn.widget.ptr.smooth.extra;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.footer.AcronFooter;
import com.fendanex.acorn.widget.ptr.smooth.extra.header.AcronHeader;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * The app's pull-to-refresh / load-more layout: a SmoothRefreshLayout that comes with the app's
 * header (AcronHeader) and footer (AcronFooter, which can show "no more data"), plus an error
 * view (state 1) and an empty view (state 2) shown over the content by setState, each holding an
 * image (R.id.prt_img_abnormal) the page sets.
 */
public class MaterialSmoothRefreshLayout extends SmoothRefreshLayout {

    private final AcronHeader<IIndicator> mDefaultHeader;
    private final AcronFooter<IIndicator> mDefaultFooter;
    private FrameLayout mErrorView;
    private FrameLayout mEmptyView;
    private View mContent;

    public MaterialSmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultHeader = new AcronHeader<>(context);
        mDefaultFooter = new AcronFooter<>(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the content is the first child given in the layout that is no header or footer
        for (int i = 0; i < getChildCount(); i++) {
            if (mContent == null && !(getChildAt(i) instanceof IRefreshView)) {
                mContent = getChildAt(i);
            }
        }
        if (getHeaderView() == null) {
            setHeaderView(mDefaultHeader);
        }
        if (getFooterView() == null) {
            setFooterView(mDefaultFooter);
        }
        mErrorView = newStateView();
        mEmptyView = newStateView();
        addView(mErrorView);
        addView(mEmptyView);
        showState(getState());
    }

    private FrameLayout newStateView() {
        FrameLayout view = new FrameLayout(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);
        ImageView image = new ImageView(getContext());
        image.setId(R.id.prt_img_abnormal);
        view.addView(image, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        view.setVisibility(GONE);
        return view;
    }

    /** The app's look: the header stays in view while refreshing and the footer follows the content. */
    public void materialStyle() {
        setEnableKeepRefreshView(true);
        setEnableFooterDrawerStyle(false);
    }

    public AcronHeader<IIndicator> getDefaultHeader() {
        return mDefaultHeader;
    }

    public AcronFooter<IIndicator> getDefaultFooter() {
        return mDefaultFooter;
    }

    /** Ends the refresh or load-more; hasMore false makes the footer show "no more data". */
    public void complete(boolean hasMore) {
        mDefaultFooter.setNoMoreData(!hasMore);
        refreshComplete();
    }

    /** The view of a state: 0 the content, 1 the error view, 2 the empty view. */
    public View getView(int state) {
        switch (state) {
            case STATE_CONTENT:
                return mContent;
            case STATE_ERROR:
                return mErrorView;
            case STATE_EMPTY:
                return mEmptyView;
            default:
                return null;
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        showState(state);
    }

    private void showState(int state) {
        if (mErrorView == null) {
            return;
        }
        mErrorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the state views cover the content's place
        for (View v : new View[]{mErrorView, mEmptyView}) {
            if (v != null && v.getVisibility() != GONE) {
                v.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + v.getMeasuredWidth(),
                        getPaddingTop() + v.getMeasuredHeight());
            }
        }
    }
}
