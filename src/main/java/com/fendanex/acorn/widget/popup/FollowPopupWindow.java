/*
 * Wraps a PopupWindow that appears next to the last point touched on an anchor view. The public
 * initView builds the popup, measures its content and installs a touch listener that records the
 * touch coordinates. showView then places the popup from those coordinates and the measured size.
 * initView must therefore run before showView, hideView, getPopup or needReverse.
 */
package com.fendanex.acorn.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class FollowPopupWindow {

    private PopupWindow mPopup;
    private View.OnClickListener onClickListener;
    private WindowManager wm;
    public int screenWidth;
    public int screenHeight;

    private final Context mContext;

    public FollowPopupWindow(Context context){
        this.mContext = context;
    }

    /**
     * Leaves mPopup null, so initView must run again before the popup is shown or hidden.
     */
    public void reset() {
        mPopup.dismiss();
        mPopup = null;
    }

    public void setScreen(){
        wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight= outMetrics.heightPixels;
    }

    private void initView(Context context, View contentView, int ww,
                          int wh) {

        // A zero width or height makes both dimensions WRAP_CONTENT; setScreen only fills
        // screenWidth and screenHeight here.
        if (ww == 0 || wh == 0) {
            setScreen();
            ww = WindowManager.LayoutParams.WRAP_CONTENT;
            wh = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mPopup = new PopupWindow(contentView, ww, wh); // 创建 PopupWindow 对象
        // 需要设置一下此参数，点击外边可消失
        mPopup.setOutsideTouchable(true);
        mPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopup.setTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.update();
        mPopup.setFocusable(true);

        // Measuring with UNSPECIFIED specs gives the content's natural size, which is stored in
        // mWidth and mHeight for showView.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        mWidth = contentView.getMeasuredWidth();
        mHeight = contentView.getMeasuredHeight();
    }

    // 记录触摸位置，供 showView 定位弹出框
    public void initView(View statsUserPic, Context context, View popView,
                         int ww, int wh) {
        initView(context, popView, ww, wh);
        statsUserPic.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mX = (int) event.getX();
                mY = (int) event.getY();
                // Returning false lets the touch continue to the view's own click handling.
                return false;
            }
        });
    }

    private int mWidth;
    private int mHeight;
    private int mX;
    private int mY;

    public void showView(View view) {
        // Offsets are measured from the anchor's bottom-left corner. Example: a touch at (200,
        // 100) on a view 300 high, with a 160x80 popup, gives x1 = 200 - 40 = 160 and y1 = -(300 -
        // 100) - 120 = -320. The popup's top then sits 1.5 popup heights above the touch point.
        int x1 = mX - mWidth/4;
        int y1 = 0 - (view.getHeight() - mY) - (mHeight + mHeight / 2);
        mPopup.showAsDropDown(view, x1, y1);
    }

    public PopupWindow getPopup() {
        return mPopup;
    }

    public void hideView() {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /**
     * True when cy reaches the height that PopupWindow reports as available below the view.
     */
    public boolean needReverse(View view, int cy) {
        int availableHeight = mPopup.getMaxAvailableHeight(view);
        return cy >= availableHeight;
    }

}
