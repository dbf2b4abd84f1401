/*
 * Shows the user tab's content for a visitor who is not logged in. onCreateView inflates the
 * layout and routes the settings, login and order buttons to onClick, and onActivityCreated then
 * adjusts the title and content for a translucent status bar. Login and order both open
 * LoginFragment as a dialog. When that dialog is dismissed, the fragment asks its parent
 * HomeUserFragment, set through setParentFragment, to choose its stub from the session's current
 * logged-on state.
 */
package com.fendanex.acorn.page.user.nologin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.setting.SettingActivity;
import com.fendanex.acorn.page.user.HomeUserFragment;
import com.fendanex.acorn.util.SmartBarController;

public class UserNoLoginFragment extends BaseStub implements View.OnClickListener {
    /**
     * Set in onCreateView and read in onActivityCreated, which the fragment lifecycle runs
     * afterwards, so the lookups there find the inflated views.
     */
    private View rootView;
    /**
     * Stays null until setParentFragment is called; the dismiss handlers check for null and then
     * skip the refresh.
     */
    HomeUserFragment parentFragment;

    @Override
    public String getUmengPageName() {
        return "首页未登录";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (MLApplication.translucentStatusBar) {
            SmartBarController.fitTitleHeight(mParentAct, rootView.findViewById(R.id.title));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rootView.findViewById(
                R.id.user_no_login_content).getLayoutParams();
            // Moves the content down by the status bar height so it starts below the translucent
            // bar instead of under it.
            rlp.topMargin += MLApplication.statusBarHeight;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.login:
                // 点击登陆
                LoginFragment login = new LoginFragment();
                login.show(getFragmentManager(), this.getClass().getSimpleName());
                // Runs on any dismissal, whether or not a login happened, so the parent re-reads
                // UserSession and moves to the logged-in stub only if an account is now logged on.
                login.setOnDismissListener(// 当登陆页面关闭的时候处理 登陆完成的情况
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (parentFragment != null) {
                                    parentFragment.changeUserStub(UserSession.getInstance()
                                        .isLoggedOnAccount());
                                }
                            }
                        });
                break;
            case R.id.btnSetting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                // Called right after startActivity so the new activity slides in from the right
                // using the given animations.
                getActivity().overridePendingTransition(R.anim.from_right_to_left_in,
                    R.anim.from_right_to_left_out);
                break;
            case R.id.myorder:
                // The order button also opens the login dialog rather than an order page, with the
                // same dismiss handling as the login button.
                LoginFragment login2 = new LoginFragment();
                login2.show(getFragmentManager(), this.getClass().getSimpleName());
                login2.setOnDismissListener(// 当登陆页面关闭的时候处理 登陆完成的情况
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (parentFragment != null) {
                                    parentFragment.changeUserStub(UserSession.getInstance()
                                        .isLoggedOnAccount());
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 加载未登录页面的布局，并为设置、登录、订单按钮绑定点击监听.
     *
     * @param inflater
     *          view填充器
     * @param container
     *          父类容器
     * @param savedInstanceState
     *          保存的数据
     * @return 页面根视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflated with a null parent, so nothing is attached here; the fragment manager adds the
        // returned view to container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.page_user_nologin, null);
        rootView.findViewById(R.id.btnSetting).setOnClickListener(this);
        rootView.findViewById(R.id.login).setOnClickListener(this);
        rootView.findViewById(R.id.myorder).setOnClickListener(this);
        return rootView;
    }

    public void setParentFragment(BaseStub stub) {
        // The cast throws ClassCastException if stub is not a HomeUserFragment; passing null
        // leaves parentFragment null.
        parentFragment = (HomeUserFragment) stub;
    }
}
