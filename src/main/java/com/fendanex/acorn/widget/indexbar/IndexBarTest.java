/*
 * Vertical LinearLayout that builds one TextView per HomeRequireAnchorEntity, with a small dot
 * view between neighbors, and turns touches on those rows into selections. initLetters replaces
 * the data and calls init to rebuild the children. Each layout pass then fills mTouchArea with one
 * touch rectangle and four offsets per TextView, so mTouchArea index i matches mData index i.
 * onTouchEvent finds the rectangle under the finger and tells the listener about each newly
 * entered row. It also runs transAnim, which enlarges and slides the row, then slides it back.
 */
package com.fendanex.acorn.widget.indexbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireAnchorEntity;
import com.fendanex.acorn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexBarTest extends LinearLayout {
    private static final String TAG = "LetterView3";
    private Context mContext;
    private AnchorOnClickListener mListener;
    private int mParentHeight;
    private Rect bound;
    private int currentPos;
    private RectF oval1, oval2;
    private Paint mPaint;
    private int white = Color.parseColor("#FFFFFF");
    private int grey = Color.parseColor("#B3393A3F");
    private int green = Color.parseColor("#ff99cc00");
    private int dWidth = 60;

    /**
     * 文字框的高度
     */
    private int textHeight;
    /**
     * 字体大小
     */
    private int textSize = 40;
    private int textSpace = 10;
    /**
     * 选中颜色
     */
    private int selectColor = green;
    /**
     * 默认颜色
     */
    private int defaultTextColor = grey;

    /**
     * 文字形状触摸颜色
     */
    private int touchTextColor = white;
    /**
     * 触摸背景颜色
     */
    private int touchBgColor = grey;
    private STATE state = STATE.DEFAULT;
    /**
     * 触摸时选中的字母
     */
    private int lastIndex = -1;
    /**
     * Row currently under the finger, or -1 when over none; it is where the next search starts.
     */
    private int currentIndex = -1;
    private int maxLength;
    /**
     * Scale of a selected row; calTranslate also uses it to estimate the enlarged text width.
     */
    private float scaleFactor = 1.2f;

    private List<HomeRequireAnchorEntity> mData = new ArrayList<>();

    /**
     * One entry per TextView child in child order, rebuilt on each layout; dots get no entry.
     */
    private List<Info> mTouchArea = new ArrayList<>();

    /**
     * Size for short lists and the starting size when shrinking for long ones; setTextSize reads
     * it as scaled pixels.
     */
    private int defaultTextSize = 15;
    private float lastX = 0, lastY = 0;

    public IndexBarTest(Context context) {
        this(context, null);
    }

    public IndexBarTest(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBarTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mData = new ArrayList<>();
        Log.d(TAG, "HomeRequireIndexBar（）");
    }

    /**
     * Works only on the first call, when textSizeInPX is 0. It starts at defaultTextSize and steps
     * down by one until the font's top-to-bottom height times 1.2 fits maxHeightInPX. For example,
     * if 15 and 14 are too tall but 13 fits, it returns 13. Later calls pass a non-zero size and
     * get it back unchanged, so every row shares the first row's result. If no size fits, the
     * result reaches 0.
     */
    private int adjustTextSize(int maxHeightInPX, TextView textView, int textSizeInPX) {
        if (textSizeInPX == 0) {
            for (int i = textSizeInPX = defaultTextSize; i >= 1; i--) {
                textView.setTextSize(textSizeInPX);
                Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
                float textHeight = Math.abs(fontMetrics.top) + fontMetrics.bottom;
                if ((textHeight * 1.2) > maxHeightInPX) {
                    textSizeInPX--;
                } else {
                    break;
                }
            }
        }
        return textSizeInPX;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (mData.size() >= 15) {
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        setOrientation(VERTICAL);
        boolean isEnongth = false;
        // Lists of 15 or more entries are fitted to the screen with weighted rows and a computed
        // text size; shorter lists use wrap-content rows at defaultTextSize.
        if (mData.size() >= 15) {
            isEnongth = true;
        }
        int textSizeInPX = 0;
        for (int i = 0; i < mData.size(); i++) {
            TextView textView = new TextView(mContext);
            LayoutParams layoutParams;
            if (isEnongth) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int height = wm.getDefaultDisplay().getHeight();
                // Per-row height budget: display height minus the status bar, 50 dp, 54 dp and 3
                // dp for each of the n - 1 dots, split over n rows. At 3 px per dp with 20 rows, a
                // 2000 px display and an 80 px status bar, this is (2000 - 80 - 150 - 162 - 171) /
                // 20 = 71.
                int maxHeightInPX = (height - SystemUtils.getStatusBarHeight((Activity) mContext) - SystemUtils.dp2px(mContext, 50) - SystemUtils.dp2px(mContext, 54)
                        - (mData.size() - 1) * SystemUtils.dp2px(mContext, 3)) / mData.size();
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                layoutParams.weight = 1;
                textSizeInPX = adjustTextSize(maxHeightInPX, textView, textSizeInPX);
                textView.setTextSize(textSizeInPX);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    textView.setLetterSpacing(0.2f);
                    // The width is the text width times 1.2, the same factor as scaleFactor, and
                    // the +0.5 rounds to the nearest pixel. Before Lollipop this branch is skipped
                    // and the width stays WRAP_CONTENT.
                    layoutParams.width = (int) (textView.getPaint().measureText(mData.get(i).getName()) * 1.2 + 0.5);
                }
            } else {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                textView.setTextSize(defaultTextSize);
            }
            textView.setGravity(Gravity.LEFT | Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.hex_F8A111));
            textView.setText(mData.get(i).getName());
            textView.setTextColor(getResources().getColor(R.color.text_decoration_info_condition));

            if (isEnongth) {
                textView.setPadding(SystemUtils.dp2px(mContext, 0), 0, 0, 0);
            } else {
                textView.setPadding(SystemUtils.dp2px(mContext, 0), SystemUtils.dp2px(mContext, 2), 0, SystemUtils.dp2px(mContext, 2));
            }
            addView(textView);
            // A dot follows every row but the last, so children alternate row and dot, with n - 1
            // dots for n rows.
            if (i < mData.size() - 1) {
                View dotView = new View(mContext);
                LayoutParams dotLayoutParams = new LayoutParams(SystemUtils.dp2px(mContext, 3f), SystemUtils.dp2px(mContext, 3f));
                dotLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                dotLayoutParams.setMargins(0, 6, 0, 6);
                dotView.setLayoutParams(dotLayoutParams);
                dotView.setBackground(getResources().getDrawable(R.drawable.circle_gray_home_require));
                addView(dotView);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG, "onLayout: ");
        super.onLayout(changed, left, top, right, bottom);
        mTouchArea.clear();

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            float[] data = new float[4];// translationX, dotTrans, scaledTrans, backgroundRectStart
            Log.d(TAG, "child :" +childView+" text height: " + childView.getHeight());
            Rect childRect = new Rect(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
            if (childView instanceof TextView) {
                calTranslate(data, (TextView) childView, getWidth());
                Log.d(TAG, "rect: " + childRect);
                Log.d(TAG, "transText: " + data[0] + "transDot: " + data[1]);
                Rect backgroundRect = new Rect(childRect);
                // The touch area spans from the row's left plus its resting offset to the bar's
                // right edge, over the row's full height.
                backgroundRect.set((int) (backgroundRect.left + data[0]), backgroundRect.top, getWidth(), backgroundRect.bottom);
                mTouchArea.add(new Info(backgroundRect, (TextView) childView, data));
                // The dot after a row is shifted by the dot offset so it sits under the row's
                // first character; getChildAt returns null past the last child.
                if (getChildAt(i + 1) != null && !(getChildAt(i + 1) instanceof TextView)) {
                    getChildAt(i + 1).setTranslationX(data[1]);
                }
            }
        }
    }

    // fills data with text translation, dot translation, scaled translation and background start
    private void calTranslate(float[] data, TextView text, int right) {
        // Every offset comes from the width of the first character, so the text must not be empty.
        // Take a bar 200 px wide with right padding 10, no left padding or margin, a 20 px first
        // character and 4 characters. data[0] = 200 - 20 - 10 = 170, which leaves only that
        // character inside. data[2] = 190 - 20 × (4 + 0.2) = 106. data[1] = (190 - 10) - 95 = 85,
        // which moves a centered dot from x 95 to 180, the first character's center. data[3] =
        // 180.
        LayoutParams layoutParams = (LayoutParams) text.getLayoutParams();
        // backgroundRect param
        String temp = text.getText().subSequence(0, 1).toString();
        float charWidth = text.getPaint().measureText(temp);
        float backgroudRectStart = getWidth() - charWidth;

        // translationX param
        float textScaledTrans = (right - layoutParams.leftMargin - charWidth - getPaddingRight());

        // scaledTrans param
        float scaledTrans = (right - layoutParams.leftMargin - getPaddingRight()) - text.getText().length() * charWidth * ((scaleFactor - 1) / text.getText().length() + 1);

        // dot param
        float dotTrans = (right - getPaddingRight() - charWidth / 2) - (right - getPaddingRight()) / 2.0f;

        data[0] = textScaledTrans;
        data[1] = dotTrans;
        data[2] = scaledTrans;
        data[3] = backgroudRectStart;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: ");
        super.onDraw(canvas);
    }

    /**
     * Returns the first area containing the point, scanning from start itself toward 0 when
     * reverse is set and toward the end otherwise, or -1 if none matches. Rect.contains excludes
     * the right and bottom edges.
     */
    int findIndex(int start, float currentX, float currentY, boolean reverse) {
        if (reverse) {
            for (int i = start; i >= 0; i--) {
                if (mTouchArea.get(i).rect.contains((int) currentX, (int) currentY)) {
                    return i;
                }
            }
        } else {
            for (int i = start; i < mTouchArea.size(); i++) {
                if (mTouchArea.get(i).rect.contains((int) currentX, (int) currentY)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 当前所处的矩形，在避免移动过程中一些换位置
     */
    private Rect currentRect = new Rect();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "move x: " + event.getX() + "y: " + event.getY() + "curindex: " + currentIndex);
                if (currentIndex >= 0) {
                    // While the finger stays in the current row's rectangle nothing happens, so
                    // each row is reported once per entry rather than on every move.
                    if (currentRect.contains((int) event.getX(), (int) event.getY())) {
                        Log.d(TAG, "still current index: " + currentIndex);
                    } else {
                        // The search starts at the current row and goes toward the end when the
                        // finger moved down, toward 0 otherwise. If the point lies in no
                        // rectangle, such as a gap near a dot, currentIndex becomes -1 and the
                        // next move searches from 0.
                        int nextIndex = findIndex(currentIndex, event.getX(), event.getY(), event.getY() > lastY ? false : true);
                        lastIndex = currentIndex;
                        currentIndex = nextIndex;
                        if (currentIndex >= 0) {
                            Log.d(TAG, "new current index: " + currentIndex);
                            currentRect = mTouchArea.get(currentIndex).rect;
                            transAnim(mTouchArea.get(currentIndex).view, mTouchArea.get(currentIndex).data, true);
                            if (mListener != null) {
                                // mData.get(currentIndex) is the entry shown by that row, because
                                // only TextViews get touch areas.
                                mListener.onItemClickListener(currentIndex, mData.get(currentIndex));
                            }
                        }
                    }
                } else {
                    int nextIndex = findIndex(0, event.getX(), event.getY(), false);
                    currentIndex = nextIndex;
                    if (currentIndex >= 0) {
                        Log.d(TAG, "new from 0 current index: " + currentIndex);
                        currentRect = mTouchArea.get(currentIndex).rect;
                        transAnim(mTouchArea.get(currentIndex).view, mTouchArea.get(currentIndex).data, true);
                        if (mListener != null) {
                            mListener.onItemClickListener(currentIndex, mData.get(currentIndex));
                        }
                    }
                }

                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Keeps the parent from taking over the drag, so vertical moves stay with this
                // bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                Log.d(TAG, "down x: " + lastX + "y: " + lastY);
                lastIndex = currentIndex;
                if (lastIndex >= 0) {
                }
                // A down always searches from 0, whatever row was current before.
                int nextIndex = findIndex(0, lastX, lastY, false);
                currentIndex = nextIndex;
                if (currentIndex >= 0) {
                    Log.d(TAG, "new down current index: " + currentIndex);
                    currentRect = mTouchArea.get(currentIndex).rect;
                    transAnim(mTouchArea.get(currentIndex).view, mTouchArea.get(currentIndex).data, true);
                    if (mListener != null) {
                        mListener.onItemClickListener(currentIndex, mData.get(currentIndex));
                    }
                }
                break;
            // Up only resets state; currentIndex stays until the next down replaces it.
            case MotionEvent.ACTION_UP:
                state = STATE.DEFAULT;
                break;

        }

        return true;
    }

    /**
     * With out set, the row is enlarged to scaleFactor at once and slides for 200 ms to its scaled
     * offset trans[2]. When that ends, after 150 ms, it calls itself with out cleared, which
     * restores scale 1 and slides back to the resting offset trans[0]. Each slide starts from the
     * current translationX, so a repeated selection continues from where the row is.
     */
    private void transAnim(View view, final float[] trans, final boolean out) {
        ObjectAnimator animator;
        final float transX;
        if (out) {
            transX = trans[2];

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            transX = trans[0];

            view.setScaleX(1);
            view.setScaleY(1);
        }
        animator = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), transX);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (out) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            transAnim(view, trans, false);
                        }
                    }, 150);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Replaces the data and rebuilds all children; parentHeight is only stored. Touch areas are
     * rebuilt on the next layout pass, not here.
     */
    public void initLetters(List<HomeRequireAnchorEntity> mQuestions, int parentHeight) {
        Log.d(TAG, "initLetters: ");
        mData.clear();
        mData.addAll(mQuestions);
        removeAllViews();
        this.mParentHeight = parentHeight;

        init();
    }

    private enum STATE {
        TOUCH,
        //默认样式的view
        DEFAULT
    }

    public interface AnchorOnClickListener {
        public void onItemClickListener(int position, HomeRequireAnchorEntity data);
    }

    public void setListener(AnchorOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Touch data of one row: rect is where a touch selects it, view is the row, and data holds the
     * four calTranslate offsets. The two-argument constructor leaves data null.
     */
    class Info {
        Rect rect;
        TextView view;
        float[] data;

        public Info(Rect rect, TextView view, float[] data) {
            this.rect = rect;
            this.view = view;
            this.data = data;
        }

        public Info(Rect rect, TextView view) {
            this.rect = rect;
            this.view = view;
        }
    }
}
