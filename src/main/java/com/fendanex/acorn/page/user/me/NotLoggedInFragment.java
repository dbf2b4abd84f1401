/*
 * Builds the side drawer panel for a visitor who is not logged in, with the same 255dp,
 * full-height, right-aligned root as the other panels. It offers login, settings, joining and
 * help, and each tap is dispatched by view id in onClick. Login opens as a dialog over the current
 * screen, while settings, join and help start activities. The panel loads no images.
 * menuController must be supplied through setUp before a setting or join tap.
 */
package com.fendanex.acorn.page.user.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.MenuController;
import com.fendanex.acorn.page.help.HelpActivity;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.setting.SettingActivity;

public class NotLoggedInFragment extends BaseStub implements View.OnClickListener {

    private View rootView;
    private View loginView;
    private View helpView;
    private View settingView;

    /**
     * Used only to close the drawer before the settings and join screens open.
     */
    private MenuController menuController;

    public void setMenuStubController(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the container receives the returned view elsewhere.
        rootView = inflater.inflate(R.layout.fragment_not_logged_in, container, false);
        //登录或者注册
        loginView = rootView.findViewById(R.id.user_not_logged_in);
        loginView.setOnClickListener(this);
        //设置
        settingView = rootView.findViewById(R.id.common_user_setting);
        settingView.setOnClickListener(this);
        //帮助
        helpView = rootView.findViewById(R.id.common_user_help);
        helpView.setOnClickListener(this);
        //申请加入
        joinView = rootView.findViewById(R.id.join_button);
        joinView.setOnClickListener(this);

        //新建FrameLayout.LayoutParams，宽255dp，高填满
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        255, getResources().getDisplayMetrics()),
                ViewGroup.LayoutParams.MATCH_PARENT);
        //靠右显示
        layoutParams.gravity = Gravity.RIGHT;
        //重新设置根视图的LayoutParams
        rootView.setLayoutParams(layoutParams);
        // The width is 255dp converted to pixels, for example 383px at density 1.5 after
        // truncation.
        rootView.requestLayout();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The returned worker is not stored; this panel draws no images.
        BitmapHelper.initBitmapWorker();
    }

    /**
     * Assigned in onCreateView and matched in onClick through the join_button id.
     */
    private View joinView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_not_logged_in) {
            LoginFragment loginFragment = new LoginFragment();
            // The login dialog is shown through the fragment manager, with this class's simple
            // name as its tag, and the drawer stays open behind it.
            loginFragment.show(getFragmentManager(), getClass().getSimpleName());
            // The dismiss listener does nothing, so closing the dialog leaves this panel as it is.
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 关闭登录框时无需处理
                }
            });
            // Logged as a login_mobile event with the from key set to "personal".
            UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile,
                    UserEventKeyType.from.toString(), "personal");
        } else if (v.getId() == R.id.common_user_setting) {
            menuController.closeDrawer();
            startActivity(new Intent(mParentAct, SettingActivity.class));
            UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                    UserEventKeyType.click.toString(), "setting");
        } else if (v.getId() == R.id.join_button) {
        	// 申请加入
        	menuController.closeDrawer();
        	// Join opens here with no login check, while the common panel needs a logged-on
        	// account first.
        	startActivity(new Intent(mParentAct, DesignerJoinActivity.class));
        	UserEventTracker.trace(MLApplication.token, UserEventType.personal,
        			UserEventKeyType.click.toString(), "join");
        } else if (v.getId() == R.id.common_user_help) {
            //帮助
            startActivity(new Intent(getActivity(), HelpActivity.class));
            // Help opens without closing the drawer and is traced under the label "help".
            UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                    UserEventKeyType.click.toString(), "help");
        }
    }

    public void setUp(MenuController callback) {
        setMenuStubController(callback);
    }

    @Override
    public String getUmengPageName() {
        return "边栏未登录";
    }
}
