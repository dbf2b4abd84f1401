/*
 * Builds the side drawer panel for designer accounts, sized like the other panels to 255dp wide,
 * full height and right-aligned. It shows the store logo and routes taps to settings, store
 * introduction, the designer stub, help and reports. setUserData refreshes the cached store only
 * while the session reports a designer; otherwise it reuses the store from an earlier call. It
 * runs from onActivityCreated, after the BitmapWorker is created, and again on each resume.
 * menuController must be set through setUp before a setting or stub tap.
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
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MenuController;
import com.fendanex.acorn.page.report.ReportActivity;
import com.fendanex.acorn.page.setting.DesignerSettingFragment;

public class DesignerUserFragment extends BaseStub implements View.OnClickListener {

    private View designerStubView;
    private ImageView logoView;
    private View settingView;
    private View helpView;

    private View rootView;
    /**
     * Last store read from the session; it persists between setUserData calls.
     */
    private StoreEntity store;
    private BitmapWorker bitmapWorker;
    
    private View reportView;

    private MenuController menuController;

    public void setMenuStubController(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_designer, container, false);

        // The logo reuses the common avatar id, and tapping it opens the store introduction.
        logoView = (ImageView) rootView.findViewById(R.id.common_user_iv_avatar);
        logoView.setOnClickListener(this);
        
        // The report entry opens ReportActivity without closing the drawer or tracing the tap.
        reportView = rootView.findViewById(R.id.designer_user_report);
        reportView.setOnClickListener(this);
        
        //设置
        settingView = rootView.findViewById(R.id.common_user_setting);
        settingView.setOnClickListener(this);
        //设计师馆
        designerStubView = rootView.findViewById(R.id.designer_user_stub);
        designerStubView.setOnClickListener(this);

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
        // The width is 255dp in pixels, for example 255 × 3.0 = 765px on a density-3 screen.
        rootView.requestLayout();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_user_setting) {
            menuController.closeDrawer();
            // Settings here open as a front fragment, started only when that fragment is not
            // already on top. The common panel opens an activity instead.
            if (!(FrontController.getInstance().getTopFrontStub() instanceof DesignerSettingFragment)) {
                FrontController.getInstance().startFragment(DesignerSettingFragment.class, null, R.anim.account_slide_in, R.anim.account_animation_none, FrontController.LaunchMode.Normal);
            }
        } else if (v.getId() == R.id.common_user_iv_avatar) {
            startActivity(new Intent(getActivity(), StoreIntroductionActivity.class));
            // The logo tap is traced under the label "setting".
            UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                    UserEventKeyType.click.toString(), "setting");
        } else if (v.getId() == R.id.designer_user_stub) {
            // The drawer is not closed here; changeStub receives the tapped id directly.
            menuController.changeStub(v.getId());
        } else if (v.getId() == R.id.common_user_help) {
            startActivity(new Intent(getActivity(), DesignerHelpActivity.class));
            // The help tap is traced under the label "need".
            UserEventTracker.trace(MLApplication.token, UserEventType.personal,
                    UserEventKeyType.click.toString(), "need");
        } else if (v.getId() == R.id.designer_user_report) {
        	startActivity(new Intent(mParentAct, ReportActivity.class));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The worker must exist before updateViews, because a non-empty logo URL is loaded through
        // it.
        bitmapWorker = BitmapHelper.initBitmapWorker();
        updateViews();
    }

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
        // The store is replaced only for a designer session; otherwise the previously cached store
        // is used below.
        if (UserSession.getInstance().isDesigner()) {
            store = UserSession.getInstance().getUser().getStore();
        }

        // A null or empty logo URL shows the default head drawable; any other URL is loaded with
        // the avatar bitmap config.
        if (TextUtils.isEmpty(store.getLogoUrl())) {
            logoView.setImageResource(R.drawable.user_default_head);
        } else {
            bitmapWorker.loadImage(logoView, store.getLogoUrl(), BitmapHelper.getAvatarBitmapConfig());
        }
    }

    public void refreshData() {
        setUserData();
    }

    @Override
    public String getUmengPageName() {
        return "设计师边栏";
    }
}
