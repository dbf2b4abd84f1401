/*
 * Shows a vertical strip of one-letter TextViews built from anchor entities, with small dot views
 * between them, and reports the entity under the finger to a listener as the user taps or drags.
 * initLetters copies the data and rebuilds the children through init. Each layout pass records the
 * bounds of every TextView child in mTouchArea, and onTouchEvent hit-tests touch points against
 * them. Only TextViews go into mTouchArea, in data order, so an index there is also an index into
 * mData. New children get hit areas only after the next layout.
 */
package com.fendanex.acorn.widget.indexbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireAnchorEntity;
import com.fendanex.acorn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRequireIndexBar extends LinearLayout {

    private static final String TAG = "LetterView3";
    private int white = Color.parseColor("#FFFFFF");
    private int grey = Color.parseColor("#B3393A3F");
    private int green = Color.parseColor("#ff99cc00");

    private int maxLength;

    private enum STATE {
        TOUCH,
        DEFAULT
    }

    private RectF oval1;
    private RectF oval2;
    private Rect bound;
    private Paint mPaint;
    private int textHeight;
    private int currentPos;
    /**
     * Gets the row index and entity on every down that hits a row and each time a drag enters
     * another row; when null, touches still update currentIndex.
     */
    private HomeRequireIndexBar.AnchorOnClickListener mListener;
    /**
     * Builds every child; init casts it to Activity when 15 or more entries are shown, so it must
     * be one then.
     */
    private Context mContext;

    private int dWidth = 60;
    private int textSize = 40;
    private int textSpace = 10;

    private int selectColor = green;

    private int defaultTextColor = grey;
    private int touchTextColor = white;
    private int touchBgColor = grey;

    private STATE state = STATE.DEFAULT;

    private int lastIndex = -1;
    /**
     * Row under the finger, or -1 when none; indexes both mTouchArea and mData.
     */
    private int currentIndex = -1;

    private List<HomeRequireAnchorEntity> mData = new ArrayList<HomeRequireAnchorEntity>();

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

    private List<Info> mTouchArea = new ArrayList<Info>();
    private int mParentHeight;
    /**
     * 默认字体大小
     */
    private int defaultTextSize = 13;

    /**
     * Returns the internal list itself, so a caller's edits change which entity a row index maps
     * to.
     */
    public List<HomeRequireAnchorEntity> getData() {
        return mData;
    }

    /**
     * 返回未读的位置
     */
    public int getFirstUnRead() {
        if (mData == null || mData.isEmpty()) {
            return -1;
        }

        // Returns the first entity flagged by isNeedTag, the same flag init uses to add the start
        // drawable, or -1 if none is flagged.
        for (int i = 0;i < mData.size();i++) {
            if (mData.get(i).isNeedTag()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * data must be non-null because addAll reads it.
     */
    public void initLetters(List<HomeRequireAnchorEntity> data,int parentHeight){
        Log.d(TAG, "initLetters: ");
        mData.clear();
        mData.addAll(data);
        removeAllViews();
        mParentHeight = parentHeight;
        init();
    }

    /**
     * 仅在 textSize 为 0 时计算能放进 maxHeight 的最大字号，否则原样返回
     */
    private int adjustTextSize(int maxHeight,TextView textView,int textSize) {
        // Only a 0 input searches; init feeds back the previous result, so later rows reuse the
        // fitted size unless it came out as 0.
        if (textSize == 0) {
            textSize = defaultTextSize;
            while(textSize >= 1) {
                textView.setTextSize(textSize);
                Paint.FontMetrics fontMetrics =textView.getPaint().getFontMetrics();
                float textHeight = Math.abs(fontMetrics.top) + fontMetrics.bottom;
                if (textHeight <=maxHeight) {
                    return textSize;
                }
                // If even size 1 is too tall, the loop ends at 0 and 0 is returned.
                textSize--;
            }
        }
        return textSize;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        boolean needTag;
        // 15 or more entries get weighted rows with a fitted size; fewer get wrap-content rows at
        // defaultTextSize.
        if (mData.size() >= 15) {
            needTag = true;
        } else {
            needTag = false;
        }
        // Starting at 0 makes the first adjustTextSize call search, and the found size carries to
        // later rows.
        int textSize = 0;
        for (int i = 0;i < mData.size();i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params;
            if (needTag) {
                // Screen height minus status bar, fixed 50dp and 54dp heights, and a 3dp dot
                // between each pair of rows, e.g. 19 dots for 20 entries.
                int totalHeight = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()
                        - SystemUtils.getStatusBarHeight((Activity)mContext)
                        - SystemUtils.dp2px(mContext,50)
                        - SystemUtils.dp2px(mContext,54)
                        - (mData.size() - 1)*SystemUtils.dp2px(mContext,3);
                // Used only as the fitting limit, e.g. 1500px over 20 entries gives 75px; the real
                // row height comes from the weight.
                int heightPerItem = totalHeight/mData.size();
                // Zero height with weight 1 splits the space left after the fixed 3dp dots evenly
                // among the rows.
                params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                params.weight = 1;
                textSize = adjustTextSize(heightPerItem, textView, textSize);

                textView.setTextSize(textSize);
            } else {
                params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setTextSize(defaultTextSize);
            }

            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            // Shows the first character of the name; an empty name makes substring throw.
            textView.setText(mData.get(i).getName().substring(0,1));
            int leftPadding = 15;
            // Tagged rows get the start drawable and no indent; others are indented 15dp.
            if (mData.get(i).isNeedTag()) {
                textView.setTag(mData.get(i).getClassifyCode());
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cir,0,0,0);
                leftPadding = 0;
            }
            textView.setTextColor(getResources().getColor(R.color.text_decoration_info_condition));
            if (needTag) {
                // Weighted rows get no vertical padding; wrap-content rows get 6 raw pixels above
                // and below, not dp.
                textView.setPadding(SystemUtils.dp2px(mContext,leftPadding),0,0,0);
            } else {
                textView.setPadding(SystemUtils.dp2px(mContext,leftPadding),6,0,6);
            }

            addView(textView);

            // Dots go only between rows, so n entries make 2n − 1 children.
            if (i < mData.size() - 1) {
                View circle = new View(mContext);
                LayoutParams circleParams = new LayoutParams(SystemUtils.dp2px(mContext,3),SystemUtils.dp2px(mContext,3));
                // A 25dp offset minus half the dot width centers the dot about 25dp from the left
                // edge.
                circleParams.setMargins(SystemUtils.dp2px(mContext,15) + SystemUtils.dp2px(mContext,10) - SystemUtils.dp2px(mContext,3)/2,0,0,0);
                circle.setLayoutParams(circleParams);
                circle.setBackground(getResources().getDrawable(R.drawable.circle_gray_home_require));
                addView(circle);
            }
        }
    }

    public HomeRequireIndexBar(Context context) {
        this(context, null);
    }

    public HomeRequireIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRequireIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mData = new ArrayList<HomeRequireAnchorEntity>();
        Log.d(TAG, "HomeRequireIndexBar（）");
    }

    /**
     * Uses the same entry-count rule for vertical padding as init, but always with a 15dp left
     * pad, even on tagged rows.
     */
    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        boolean needTag;
        if (mData.size() >= 15) {
            needTag = true;
        } else {
            needTag = false;
        }
        if (needTag) {
            view.setPadding(MLApplication.getInstance().dp2px(15),0,0,0);
        } else {
            view.setPadding(MLApplication.getInstance().dp2px(15),6,0,6);
        }
        super.updateViewLayout(view, params);
    }

    private Rect currentRect = new Rect();
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Log.d(TAG, "onLayout: ");
        super.onLayout(changed, l, t, r, b);
        // Cleared first so bounds match the current children; the instanceof check leaves out the
        // dots.
        mTouchArea.clear();
        for (int i = 0;i < getChildCount();i ++) {
            View view = getChildAt(i);
            Log.d(TAG, "child :" + view + " text height: " + view.getHeight());
            // Child bounds are in this view's coordinates, the same space as MotionEvent.getX and
            // getY, so no conversion is needed.
            Rect rect = new Rect(view.getLeft(),view.getTop(),view.getRight(),view.getBottom());
            if (view instanceof TextView) {
                Log.d(TAG, "touchRect: " + rect);
                mTouchArea.add(new Info(rect, (TextView) view));
            }
        }
    }

    /**
     * Fills trans, which must hold at least 3 entries: [0] moves left by margin, right padding and
     * one character width; [2] also makes room for the whole text scaled by scaleFactor; [1]
     * centers one character in textLeft minus padding.
     */
    private void calTranslate(float[] trans, TextView textView, int textLeft){
        LinearLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
        String temp = textView.getText().subSequence(0, 1).toString();
        float textTransLength = textView.getPaint().measureText(temp);

        float normalToTouch1  = textLeft - params.leftMargin  - textTransLength - getPaddingRight();
        // Subtracts len × w + (scaleFactor − 1) × w, e.g. textLeft 100, no margin or padding, one
        // character of width 20, scale 1.2: 100 − 24 = 76.
        float normalToTouch2  = (textLeft - params.leftMargin - getPaddingRight()
                - textView.getText().length()*textTransLength*(1 + (scaleFactor - 1)/(textView.getText().length()))
        );
        // Equals (textLeft − padding) / 2 − w / 2, e.g. textLeft 100, padding 10, w 20: 45 − 10 =
        // 35.
        float normalToTouch3 = (textLeft - getPaddingRight() - textTransLength/2 - (textLeft - getPaddingRight())/2f);

        trans[0] = normalToTouch1;
        trans[1] = normalToTouch3;
        trans[2] = normalToTouch2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: ");
        super.onDraw(canvas);

    }

    /**
     * Returns the first area from from onward, or backward from it, that contains the point, else
     * -1; coordinates are truncated to int, and a backward scan needs from below
     * mTouchArea.size().
     */
    int findIndex(int from, float x, float y, boolean backward) {
        if(!backward){
            for (int i = from;i < mTouchArea.size();i ++) {
                if (mTouchArea.get(i).rect.contains((int)x,(int)y)) {
                    return i;
                }
            }
        } else {
            for (int i = from;i >= 0;i --) {
                if (mTouchArea.get(i).rect.contains((int)x,(int)y)) {
                    return i;
                }
            }
        }
        return -1;
    }
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Always returns true, so this view keeps receiving the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = touchEvent.getX();
                lastY = touchEvent.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                Log.d(TAG, "down x: " + lastX + "y: " + lastY);
                lastIndex = currentIndex;
                if (lastIndex >= 0) {
                }
                currentIndex = findIndex(0, lastX, lastY,false);
                if (currentIndex >= 0) {
                    Log.d(TAG, "new down current index: " + currentIndex);
                    currentRect = mTouchArea.get(currentIndex).rect;
                    if (mListener != null) {
                        mListener.onItemClickListener(currentIndex,mData.get(currentIndex));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "move x: " + touchEvent.getX() + "y: " + touchEvent.getY() + "curindex: " + currentIndex);
                if (currentIndex >= 0) {
                    if (currentRect.contains((int)touchEvent.getX(),(int)touchEvent.getY())) {
                        Log.d(TAG, "still current index: " + currentIndex);
                    } else {
                        // 手指向上移动时从当前位置向前查找
                        boolean backward = (touchEvent.getY() > lastY) ? false : true;
                        lastIndex = currentIndex;

                        // Rows run top to bottom, so scanning from the current index in the
                        // movement direction finds the new row first; an unchanged Y counts as
                        // upward, and a dot or gap gives -1, sending the next move to the full
                        // scan.
                        currentIndex =  findIndex(currentIndex, touchEvent.getX(), touchEvent.getY(), backward);
                        if (currentIndex >= 0) {
                            Log.d(TAG, "new current index: " + currentIndex);
                            currentRect = mTouchArea.get(currentIndex).rect;
                            if (mListener != null) {
                                mListener.onItemClickListener(currentIndex,mData.get(currentIndex));
                            }
                        }
                    }
                } else {
                    currentIndex = findIndex(0, touchEvent.getX(), touchEvent.getY(),false);
                    if (currentIndex >= 0) {
                        Log.d(TAG, "new from 0 current index: " + currentIndex);
                        currentRect = mTouchArea.get(currentIndex).rect;
                        if (mListener != null) {
                            mListener.onItemClickListener(currentIndex,mData.get(currentIndex));
                        }
                    }
                }
                lastX = touchEvent.getX();
                lastY = touchEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Up only resets state; currentIndex survives and becomes lastIndex at the next
                // down.
                state = STATE.DEFAULT;
        }
        return true;
    }


    private float scaleFactor = 1.2f;

    /**
     * With flag true, sets scale to scaleFactor at once and slides to trans[2] over 200ms; 150ms
     * after it ends, calls itself with flag false, which resets scale and slides to trans[0]
     * without chaining again.
     */
    private void transAnim(final View view, final float[] trans, final boolean flag) {
        float to;
        if (flag) {
            to = trans[2];
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            to = trans[0];
            view.setScaleX(1f);
            view.setScaleY(1f);
        }

        ObjectAnimator xa = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(),
                to);
        xa.setDuration(200);
        xa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (flag) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            transAnim(view, trans, false);
                        }
                    },150);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        xa.start();

    }

    public void setListener(AnchorOnClickListener listener) {
        mListener = listener;
    }

    /**
     * id is the row index into the data list, not a view id.
     */
    public static interface AnchorOnClickListener {
        void onItemClickListener(int id,HomeRequireAnchorEntity entity);
    }
}
