/*
 * A bottom-anchored menu that is added as its own window through the activity's WindowManager.
 * show() adds the inflated view, and the attach listener then starts the in-animations. hideMenu()
 * plays the out-animations, and the end of layoutOutAnim removes the window unless the menu was
 * opened again in the meantime. addMenuButton appends TextView buttons, each followed by a
 * divider. Clicks on these buttons, on cancel and on the backdrop all go through onClick, which
 * forwards each one to the caller's listener. isMenuShow decides whether show() re-animates or
 * does nothing.
 */
package com.fendanex.acorn.widget;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class PopupMenu implements View.OnClickListener
{
    private Activity                  mActivity;
    private WindowManager.LayoutParams mMenuParams;
    public View             mMenuView;
    public TextView         mMenuTitle;
    private View            mMenuTitleStub;
    public ViewGroup        mMenuStub;

    // 定义Animation 菜单出入动画
    Animation               frontInAnim;
    /**
     * The layout animations move the menu panel and the front ones move the backdrop view. Only
     * layoutOutAnim has a listener, and its end is what removes the window.
     */
    Animation               frontOutAnim;
    Animation               layoutInAnim;
    Animation               layoutOutAnim;
    //显示标题
    private String mTitle = "";
    //弹出菜单显示状态
    public Boolean isMenuShow = false;

    /**
     * This listener gets every click the menu handles, cancel and backdrop included. It may be
     * null.
     */
    private View.OnClickListener mListener;
    public PopupMenu(Activity activity, View.OnClickListener listener)
    {
        super();
        mActivity = activity;
        mListener = listener;
        initMenu();
    }

    public PopupMenu(Activity activity, View.OnClickListener listener, String title)
    {
        super();
        mActivity = activity;
        mListener = listener;
        mTitle = title;
        initMenu();
    }

    /**
     * 显示菜单
     */
    public void show()
    {
        // A view that already has a parent cannot be added again, so repeated show() calls do
        // nothing while the menu is on screen; during the hide animation the menu is shown again.
        if (mMenuView.getParent() == null) {
            // Adding the window triggers onViewAttachedToWindow, which calls showMenu, so the
            // in-animations start only once the view is attached.
            mActivity.getWindowManager().addView(mMenuView, mMenuParams);
        } else if (!isMenuShow) {
            showMenu();
        }
    }

    /**
     * 返回菜单标题
     */
    public String getTitle(){
        return mTitle;
    }

    /**
     * A null or empty title hides the whole title stub rather than showing blank text.
     */
    public void setTitle(String title)
    {
        this.mTitle = title;
        if (TextUtils.isEmpty(mTitle)) {
            mMenuTitleStub.setVisibility(View.GONE);
        } else {
            mMenuTitle.setText(mTitle);
            mMenuTitleStub.setVisibility(View.VISIBLE);
        }
    }

    private void initMenu()
    {
        // 通过LayoutInflater得到自定义布局，由WindowManager将该View作为一个窗口添加，窗口同样需要LayoutParams
        mMenuView = LayoutInflater.from(mActivity).inflate(R.layout.ui_menu, null);
        mMenuView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The attached-dialog type places this window over the activity. FLAG_NOT_FOCUSABLE leaves
        // key input with the activity, and TRANSLUCENT lets the backdrop show through.
        mMenuParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mMenuParams.gravity = Gravity.BOTTOM;
        mMenuParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen, so taps anywhere outside the menu panel land on front_view.
        mMenuParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mMenuView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {

            }

            @Override
            public void onViewAttachedToWindow(View v) {
                showMenu();
            }
        });
        // 添加标题
        mMenuTitleStub = mMenuView.findViewById(R.id.stub_title);
        mMenuTitle = (TextView) mMenuView.findViewById(R.id.text_title);
        // The title view's initial state is decided here, from the constructor argument.
        if (TextUtils.isEmpty(mTitle)) {
            mMenuTitleStub.setVisibility(View.GONE);
        } else {
            mMenuTitle.setText(mTitle);
            mMenuTitleStub.setVisibility(View.VISIBLE);
        }

        // Cancel and the backdrop both go to onClick, which hides the menu and still forwards the
        // click.
        mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mMenuView.findViewById(R.id.front_view).setOnClickListener(this);
        mMenuStub = (LinearLayout) mMenuView.findViewById(R.id.stub_menu);
        initMenuAnimation();
    }

    /**
     * Each call appends two children, the button and a 1 px divider, so the button added as number
     * i sits at child index 2i and its divider at 2i+1. setMenuButtonVisibility relies on this
     * pairing.
     */
    public void addMenuButton(int id, String titleText, int textColor)
    {
        TextView menuButton = new TextView(mActivity);
        menuButton.setId(id);
        menuButton.setText(titleText);
        menuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        menuButton.setGravity(Gravity.CENTER);
        menuButton.setTextColor(textColor);
        menuButton.setOnClickListener(this);
        // 44 dip converted to pixels. At a density of 2.0 this gives an 88 px row.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, mActivity.getResources().getDisplayMetrics());
        mMenuStub.addView(menuButton, ViewGroup.LayoutParams.MATCH_PARENT, height);
        View divider = new View(mActivity);
        divider.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_solid_gray_color));
        mMenuStub.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    public void addMenuButton(int id, String titleText)
    {
        addMenuButton(id, titleText, mActivity.getResources().getColor(R.color.font_light_green));
    }

    /**
     * An id that matches no button is ignored.
     */
    public void changeMenuButtonText(int id, String titleText)
    {
        TextView menuButton = (TextView) mMenuStub.findViewById(id);
        if(menuButton != null){
            menuButton.setText(titleText);
        }
    }

    public void setMenuButtonVisibility(int id, int visibility)
    {
        TextView menuButton = (TextView) mMenuStub.findViewById(id);
        if(menuButton != null){
            menuButton.setVisibility(visibility);
            // 同时设置紧随按钮之后的分割线
            for(int i = 0; i < mMenuStub.getChildCount(); i++){
                if(mMenuStub.getChildAt(i) == menuButton) {
                    // i+1 is the divider that addMenuButton added right after this button.
                    mMenuStub.getChildAt(i + 1).setVisibility(visibility);
                    break;
                }
            }
        }
    }

    public void showCancelOrHideCancel(int visibility){
        TextView cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
        cancel.setVisibility(visibility);
    }

    private void initMenuAnimation()
    {
        layoutInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.album_menu_layout_in);
        frontInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.album_menu_in);
        layoutOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.album_menu_layout_out);
        frontOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.album_menu_out);
        // Only the panel's out-animation decides the removal, so the window goes away once that
        // animation ends.
        layoutOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation)
            {
                }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // If show() ran during the out-animation, isMenuShow is true again and the window
                // stays.
                if (!isMenuShow) {
                    mActivity.getWindowManager().removeView(mMenuView);
                }
            }
        });
    }

    private void showMenu()
    {
        mMenuView.findViewById(R.id.layout_menu).startAnimation(layoutInAnim);
        mMenuView.findViewById(R.id.front_view).startAnimation(frontInAnim);
        // The flag is set as the animation starts, not when it ends.
        isMenuShow = true;
    }

    public void hideMenu()
    {
        mMenuView.findViewById(R.id.layout_menu).startAnimation(layoutOutAnim);
        mMenuView.findViewById(R.id.front_view).startAnimation(frontOutAnim);
        // Clearing the flag before the animation ends is what lets onAnimationEnd remove the
        // window.
        isMenuShow = false;
    }

    public void hideMenuNotAnim()
    {
        // The menu must be added to the window manager at this point; removeView fails for a view
        // it does not hold.
        mActivity.getWindowManager().removeView(mMenuView);
        isMenuShow = false;
    }

    @Override
    public void onClick(View view)
    {
        int vid = view.getId();
        // Cancel and the backdrop close the menu. Every click, including these, still reaches
        // mListener.
        if (vid == R.id.front_view || vid == R.id.btn_cancel) {
            hideMenu();
        }
        if (mListener != null) {
            mListener.onClick(view);
        }
    }
}
