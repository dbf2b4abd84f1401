package com.fendanex.acorn.page.collection;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-load container around one scrolling child (list, grid, scroll view) given in the layout.
 * Pulling the child down past the indicator's height while it is at its top calls the listener
 * with {@link #LOAD_PULL_DOWN} (2); pulling it up at its bottom calls it with {@link #LOAD_PULL_UP}.
 * {@link #load(int)} shows the indicator and calls the listener with the caller's code; the
 * indicator stays until {@link #complete(int)} is called.
 */
public class PullDownView extends FrameLayout {

    /** Code passed to the listener for a pull from the top. */
    public static final int LOAD_PULL_DOWN = 2;
    /** Code passed to the listener for a pull from the bottom. */
    public static final int LOAD_PULL_UP = 3;

    /** Receives the load requests of a PullDownView. */
    public interface LoadListener {
        void load(PullDownView view, int type);
    }

    public interface OnLoadListener extends LoadListener {
    }

    public interface OnPullDownLoadListener extends LoadListener {
    }

    private LoadListener listener;
    private boolean enablePullTop = true;
    private boolean enablePullBottom = true;
    private int headerMargin;

    private final int indicatorHeight;
    private final int touchSlop;
    private LinearLayout header;
    private TextView headerText;
    private LinearLayout footer;

    private float downY;
    /** 0 idle, 1 pulling from the top, -1 pulling from the bottom. */
    private int dragging;
    private boolean loading;
    private float offset;

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (header != null) {
            return;
        }
        header = newIndicator(true);
        footer = newIndicator(false);
        LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.TOP);
        hp.topMargin = headerMargin;
        addView(header, 0, hp);
        addView(footer, 1, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.BOTTOM));
    }

    private LinearLayout newIndicator(boolean top) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(indicatorHeight / 2, indicatorHeight / 2));
        if (top) {
            headerText = new TextView(getContext());
            layout.addView(headerText);
        }
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /** The scrolling child given in the layout (the last child that is not an indicator). */
    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setOnLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    public void setEnablePullTop(boolean enable) {
        enablePullTop = enable;
    }

    public void setEnablePullDown(boolean enable) {
        setEnablePullTop(enable);
    }

    public void setEnablePullBottom(boolean enable) {
        enablePullBottom = enable;
    }

    public void setEnablePullUp(boolean enable) {
        setEnablePullBottom(enable);
    }

    /** Shows the top indicator this far below the top edge (for example below an overlaid title). */
    public void setHeaderMargin(int margin) {
        headerMargin = margin;
        if (header != null) {
            LayoutParams lp = (LayoutParams) header.getLayoutParams();
            lp.topMargin = margin;
            header.setLayoutParams(lp);
        }
    }

    /** Shows the top indicator as loading and asks the listener to load with this code. */
    public void load(int code) {
        ensureIndicators();
        loading = true;
        showOffset(indicatorHeight);
        if (listener != null) {
            listener.load(this, code);
        }
    }

    /** Ends the load started with this code: the indicator goes away and the child moves back. */
    public void complete(int code) {
        loading = false;
        dragging = 0;
        showOffset(0);
    }

    private void showOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
            footer.setVisibility(value < 0 ? View.VISIBLE : View.INVISIBLE);
            headerText.setText(loading ? "Loading..." : (value >= indicatorHeight ? "Release to refresh" : "Pull to refresh"));
        }
    }

    private boolean canPull(int direction) {
        View content = content();
        if (content == null || loading) {
            return false;
        }
        if (direction > 0) {
            return enablePullTop && !ViewCompat.canScrollVertically(content, -1);
        }
        return enablePullBottom && !ViewCompat.canScrollVertically(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPull(1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && canPull(-1)) {
                    dragging = -1;
                }
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                showOffset(dragging > 0 ? Math.max(0, dy) : Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragging;
                dragging = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= indicatorHeight) {
                    loading = true;
                    showOffset(direction > 0 ? indicatorHeight : -indicatorHeight);
                    if (listener != null) {
                        listener.load(this, direction > 0 ? LOAD_PULL_DOWN : LOAD_PULL_UP);
                    }
                } else {
                    showOffset(0);
                }
                return true;
            default:
                return true;
        }
    }
}
