/*
 * Builds the side drawer panel for a user session, with entries for avatar, orders, settings,
 * joining and help. onCreateView inflates the layout and forces its root to a 255dp-wide,
 * full-height frame pinned to the right. All taps go to onClick, which dispatches by view id to
 * the FrontController, a new activity or the MenuController. The avatar is drawn from UserSession
 * by setUserData, once from onActivityCreated and again on every resume. onClick uses
 * menuController with no null check, so setUp or setMenuStubController has to be called before the
 * first tap that needs it.
 */
package com.fendanex.acorn.page.user.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MenuController;
import com.fendanex.acorn.page.help.HelpActivity;
import com.fendanex.acorn.page.order.OrderManagerFragment4Customer;
import com.fendanex.acorn.page.setting.SettingActivity;

public class CommonUserFragment extends BaseStub implements View.OnClickListener {

    /**
     * Shows the current user's avatar, or the default head drawable when the user has no avatar
     * URL.
     */
    private ImageView avatarView;

    private View orderView;
    private View settingView;
    private View joinView;
    private View helpView;

    private View rootView;

    private BitmapWorker bitmapWorker;

    /**
     * Set through setUp or setMenuStubController; used to close the drawer or to hand a view id to
     * changeStub.
     */
    private MenuController menuController;

    public void setMenuStubController(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is only returned here and the container is left
        // untouched.
        rootView = inflater.inflate(R.layout.fragment_user_common, container, false);

        avatarView = (ImageView) rootView.findViewById(R.id.common_user_iv_avatar);
        //订单管理
        orderView = rootView.findViewById(R.id.common_user_order_manager);
        settingView = rootView.findViewById(R.id.common_user_setting);
        // The order, setting, join and help entries all share this fragment as their listener, and
        // onClick tells them apart by view id.
        orderView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        //申请加入
        joinView = rootView.findViewById(R.id.common_user_join_view);
        joinView.setOnClickListener(this);
        helpView = rootView.findViewById(R.id.common_user_help);
        helpView.setOnClickListener(this);

        //新建FrameLayout.LayoutParams，宽255dp，高填满
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        255, getResources().getDisplayMetrics()),
                ViewGroup.LayoutParams.MATCH_PARENT);
        //靠右显示
        layoutParams.gravity = Gravity.RIGHT;
        //重新设置根视图的LayoutParams
        rootView.setLayoutParams(layoutParams);
        // The width above is 255dp converted by the display density and truncated by the int cast.
        // For example, at density 2.0 it is 510px. requestLayout asks for a new measure pass with
        // these params.
        rootView.requestLayout();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The worker is created here, before updateViews runs, because setUserData needs it for
        // any non-empty avatar URL.
        bitmapWorker = BitmapHelper.initBitmapWorker();
        updateViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_user_order_manager) {
            menuController.closeDrawer();
            // The order fragment is started only if it is not already the top front stub, so
            // tapping while it is showing just closes the drawer.
            if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderManagerFragment4Customer)) {
                FrontController.getInstance().startFragment(OrderManagerFragment4Customer.class, null, R.anim.account_slide_in, R.anim.account_animation_none, FrontController.LaunchMode.Normal);
            }
        } else if (v.getId() == R.id.common_user_setting) {
            //设置
            menuController.closeDrawer();
            // Settings open as a separate activity, not a front fragment; the tap is then traced
            // under the label "setting".
            startActivity(new Intent(mParentAct, SettingActivity.class));
            UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                    UserEventKeyType.click.toString(), "setting");
        }
        // If Logged.
        else if (v.getId() == R.id.common_user_join_view) {
            // When the session is not logged on, the tap does nothing and the drawer stays open.
            if (UserSession.getInstance().isLoggedOnAccount()) {
                if (UserSession.getInstance().isDesigner()) {
                    // A designer has the drawer stub switched by the tapped id instead of opening
                    // the join screen.
                    menuController.changeStub(v.getId());
                } else {
                	menuController.closeDrawer();
                    startActivity(new Intent(mParentAct, DesignerJoinActivity.class));
                    UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                            UserEventKeyType.click.toString(), "common_user_login");
                }
            }
        } else if (v.getId() == R.id.common_user_help) {
            // Unlike the order and setting entries, help leaves the drawer open.
            startActivity(new Intent(getActivity(), HelpActivity.class));
            UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                    UserEventKeyType.click.toString(), "help");
        }
    }

    /**
     * updateViews and refreshData both only call setUserData; the first runs from
     * onActivityCreated and the second from onResume.
     */
    public void updateViews() {
        setUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void setUp(MenuController callback) {
        setMenuStubController(callback);
    }

    public void setUserData() {
        // The user is read again on every call, so changes to the session show up on the next
        // resume.
        UserEntity user = UserSession.getInstance().getUser();
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // drawable.
        if (TextUtils.isEmpty(user.getAvatarUrl())) {
            avatarView.setImageResource(R.drawable.user_default_head);
        } else {
            bitmapWorker.loadImage(avatarView, user.getAvatarUrl(), BitmapHelper.getAvatarBitmapConfig());
        }
    }

    public void refreshData() {
        setUserData();
    }

    @Override
    public String getUmengPageName() {
        return "普通用户边栏";
    }
}
