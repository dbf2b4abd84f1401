/*
 * A settings screen shown through FrontController. onCreateView inflates the layout and wires
 * every view and listener in initViews, and onActivityCreated then loads preferences and the
 * bitmap workers in initData. onResume re-reads the notification permission, the image cache size
 * and the login state, so the screen stays current after the user returns from other pages. Taps
 * go through one onClick switch. Logout, account cancellation and version checks are sent with
 * doRequest, and their outcomes come back by request id to handleResult, handleNotOkay and
 * handleError. Preferences are read and written in the private "shared" file.
 */
package com.fendanex.acorn.page.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapCache;
import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CheckVersionAction;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.action.CancelUserAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.AppVersionEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.ApplyForDesignerFragment;
import com.fendanex.acorn.page.scan.QRScanActivity;
import com.fendanex.acorn.page.user.blacklist.BlackListActivity;
import com.fendanex.acorn.page.user.me.ShareAppDialogFragment;
import com.fendanex.acorn.update.UpdateDialogHelper;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.NetStateUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.LoadingAndToastFinishedDialogFragment;
import com.fendanex.acorn.widget.dialog.TipDialog;
import com.fendanex.acorn.widget.dialog.UnregisterUserDialog;

import org.simple.eventbus.EventBus;

public class SettingFragment extends FrontController.FrontStub implements View.OnClickListener
{

    /**
     * Inflated once in onCreateView, and every view lookup goes through it, so initViews must run
     * after the inflate.
     */
    private View            rootView;



    private SwitchButton    noticeSwitch;
    private ProgressBar     progressBar;
    private TextView        picCacheSizeText;
    private TextView        cityText;
    private View            shareAppButton;
    private View            pmSwitchStub;
    private SwitchButton    earpieceSwitch;

    /**
     * Assigned in initData, which runs after initViews has attached the earpiece listener, so the
     * listener writes through this field only after it is set.
     */
    private SharedPreferences prefs;
    private View             citySelectButton;
    private BitmapWorker     picBitmapWorker;
    private BitmapWorker     pngBitmapWorker;
    /**
     * Shared by clearPicCache and both clear callbacks: it is shown when clearing starts and
     * closed by whichever callback finishes first.
     */
    private LoadingAndToastFinishedDialogFragment clearCacheDialog;

    private LinearLayout otherSettingStub;
    private View        blackListDivider;
    private View        clearDivider;
    private View        blackListButton;
    private View        logoutButton;
    private ProgressBar logoutProgress;
    private View        logoutView;
    private View        unregButton;
    private View        becomeDesignerButton;

    /**
     * Together with lastBackdoorClickTime, this counts quick consecutive taps on backdoorView; a
     * gap of 500 ms or more starts the count again.
     */
    private int backdoorClickCount;
    private long    lastBackdoorClickTime;
    private View    backdoorView;

    private TextView currentVersionText;

    private TextView weChatText;

    private View becomeDesignerLine;
    private   View scanCodeLine;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without a parent, so the layout's root layout params are not
        // applied against container.
        rootView = inflater.inflate(R.layout.layout_setting, null);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Runs from onActivityCreated, after initViews, because mParentAct and earpieceSwitch must
     * both exist by then.
     */
    private void initData()
    {
        prefs = mParentAct.getSharedPreferences("shared", Context.MODE_PRIVATE);
        picBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        pngBitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();
        clearCacheDialog = new LoadingAndToastFinishedDialogFragment(mParentAct, "已成功清除缓存");
        UserEntity entity = null;
        if (UserSession.getInstance().isLoggedOnAccount()) {
            entity = UserSession.getInstance().getUser();
            entity.isRequireMessagePush();
        }
        // Defaults to off when the key has never been written.
        earpieceSwitch.setChecked(prefs.getBoolean("enable_earpiece", false));
    }

    /**
     * Resolves the views and attaches the click listeners; onClick dispatches on the view id, so
     * each clickable view registered here needs a matching case there.
     */
    private void initViews()
    {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        becomeDesignerButton = rootView.findViewById(R.id.btn_become_designer);
        becomeDesignerLine = rootView.findViewById(R.id.line_become_designer);
        becomeDesignerButton.setOnClickListener(this);
        scanCodeLine = rootView.findViewById(R.id.line_scan_code);

        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        citySelectButton = rootView.findViewById(R.id.btn_city_select);
        citySelectButton.setOnClickListener(this);
        shareAppButton = rootView.findViewById(R.id.btn_share_app);
        shareAppButton.setOnClickListener(this);
        logoutButton = rootView.findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.btn_clean_pic_cache).setOnClickListener(this);

        rootView.findViewById(R.id.btn_check_version).setOnClickListener(this);
        rootView.findViewById(R.id.btn_scan_code).setOnClickListener(this);

        blackListButton = rootView.findViewById(R.id.btn_black_list_manage);
        blackListButton.setOnClickListener(this);
        otherSettingStub = (LinearLayout) rootView.findViewById(R.id.stub_other_setting);
        blackListDivider = rootView.findViewById(R.id.divider_black_list_manage);
        clearDivider = rootView.findViewById(R.id.divider_clear);
        logoutProgress = (ProgressBar) rootView.findViewById(R.id.progress_bar_logout);

        logoutView = rootView.findViewById(R.id.logout);
        unregButton = rootView.findViewById(R.id.btn_unreg);
        unregButton.setOnClickListener(this);

        currentVersionText = (TextView) rootView.findViewById(R.id.tv_current_version);
        currentVersionText.setText(MLApplication.versionName);

        noticeSwitch = (SwitchButton) rootView.findViewById(R.id.switch_button_push_personal_letter);
        // Only toggles made by the user open the notification permission flow. onResume sets the
        // switch from the real permission state, so a toggle that the user does not follow through
        // in the system flow is undone on return.
        noticeSwitch.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
            if (fromUser) {
                SystemUtils.notificationPermissions(MLApplication.getInstance());
            }
        });

        pmSwitchStub = rootView.findViewById(R.id.stub_pm_switch_button);

        earpieceSwitch = (SwitchButton) rootView.findViewById(R.id.switch_button_earpiece);
        earpieceSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View buttonView, boolean isChecked, boolean fromUser)
            {
                // commit() writes synchronously, so the value is stored before the next read in
                // initData.
                prefs.edit().putBoolean("enable_earpiece", isChecked).commit();
            }
        });

        picCacheSizeText = (TextView) rootView.findViewById(R.id.tv_pic_cache_size);



        backdoorView = rootView.findViewById(R.id.setting_backdoor);
        backdoorView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Trace: the first tap sets the count to 1. Taps two to five, each within 500 ms
                // of the previous one, raise it to 5. The sixth quick tap shows the toast and
                // resets the count to 0 without moving the timestamp.
                if (lastBackdoorClickTime == 0) {
                    backdoorClickCount++;
                    lastBackdoorClickTime = SystemClock.uptimeMillis();
                } else if (SystemClock.uptimeMillis() - lastBackdoorClickTime < 500) {
                    if (backdoorClickCount == 5) {
                        backdoorClickCount = 0;
                        // open backdoor
                        try {
                            ToastUtils.getCenterLargeToast(mParentAct, "channelId: " + SystemUtils.getChannelId(MLApplication.getInstance()),
                                    Toast.LENGTH_LONG)
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        backdoorClickCount++;
                        lastBackdoorClickTime = SystemClock.uptimeMillis();
                    }
                } else {
                    // A slow tap counts as the first of a new sequence, not as zero.
                    backdoorClickCount = 1;
                    lastBackdoorClickTime = SystemClock.uptimeMillis();
                }
            }
        });

        weChatText = (TextView) rootView.findViewById(R.id.btn_we_chat);
        weChatText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the trimmed label text to the clipboard, and returning true
                // consumes the event.
                SystemUtils.copyToClipboard(mParentAct, weChatText.getText().toString().trim());
                return true;
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Read on each resume rather than once, because the permission can change in system
        // settings while this screen is hidden.
        boolean enabledNotice = SystemUtils
                .isEnabledNotice(MLApplication.getInstance());
        noticeSwitch.setChecked(enabledNotice);
        refreshState();
    }

    /**
     * Cache size errors are caught here so that they cannot stop the login-dependent views from
     * refreshing.
     */
    private void refreshState()
    {
        try {
            updateCacheSize();
        } catch (Exception e) {
            picCacheSizeText.setText("未知");
        }

        // 处理登陆后展示的内容
        updateLoginViews(UserSession.getInstance().isLoggedOnAccount());
    }

    /**
     * Rebuilds either worker if it or its cache is missing, then sums both caches divided by 1000.
     * Example: reported sizes 1,500,000 and 700,000 give 1500 + 700 = 2200, which is at least
     * 1000, so the label reads "2.2MB"; a total of 800 reads "800.0KB".
     */
    private void updateCacheSize()
    {
        float cacheSize = 0;
        if (null == picBitmapWorker || null == picBitmapWorker.getCache()) {
            picBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        }
        if (null == pngBitmapWorker || null == pngBitmapWorker.getCache()) {
            pngBitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();
        }
        if (null != picBitmapWorker.getCache()) {
            cacheSize += picBitmapWorker.getCacheSize() * (1f) / 1000;
        }
        if (null != pngBitmapWorker.getCache()) {
            cacheSize += pngBitmapWorker.getCacheSize() * (1f) / 1000;
        }
        String sizeStr = cacheSize >= 1000 ? String.format("%.1fMB", cacheSize / 1000)
                : String.format("%.1fKB", cacheSize);
        picCacheSizeText.setText(sizeStr);
    }

    @Override
    public String getUmengPageName()
    {
        return "设置页";
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_logout:
                showLogoutConfirm();
                break;
            case R.id.btn_black_list_manage:
                openBlackList();
                break;
            case R.id.btn_city_select:
                openRegionSelector();
                break;
            case R.id.btn_clean_pic_cache:
                clearPicCache();
                break;
            case R.id.btn_check_version:
                // The version request is sent only when NetStateUtils.scanNet() returns true;
                // otherwise the tap does nothing.
                boolean isScanned = NetStateUtils.scanNet();
                if (isScanned) {
                    checkVersion();
                }
                break;
            case R.id.btn_name:
                openPropertySetter();
                break;
            case R.id.btn_unreg:
                showUnregisterDialog();
                break;
            case R.id.btn_become_designer:
                openApplyForDesigner();
                break;
            case R.id.btn_share_app:
                showShareDialog();
                break;
            case R.id.btn_scan_code:
                openQRScan();
                break;
        }
    }

    /**
     * Only the left button starts cancellation; any other dismissal leaves the account untouched.
     */
    private void showUnregisterDialog() {
        new UnregisterUserDialog(getActivity(), new TipDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(TipDialog dialog, boolean leftBtnClicked) {
                if (leftBtnClicked) {
                    unregisterUser();
                }
            }
        }).show();
    }

    private void openQRScan() {
        Intent qrScanIntent = new Intent();
        qrScanIntent.setClass(getActivity(), QRScanActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing scan activity come to the front instead of
        // stacking a second one; the result is requested with code 1.
        qrScanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(qrScanIntent, 1);
        mParentAct.overridePendingTransition(R.anim.slide_right_side_enter,
                R.anim.stay);
    }


    private void showShareDialog() {
        new ShareAppDialogFragment().show(getFragmentManager(), ShareAppDialogFragment.class.getSimpleName());
    }

    private void openPropertySetter()
    {
        Intent intent = new Intent(mParentAct, PropertySetterActivity.class);
        intent.putExtra("KEY_PROPERTY_NAME", 0);
        startActivity(intent);
        mParentAct.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
    }

    /**
     * Logout runs only after the positive button; the negative button simply closes the dialog.
     */
    private void showLogoutConfirm()
    {
        new AlertDialog.Builder(mParentAct).setMessage("是否确认退出当前账号?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        logout();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The user is logged out locally at once, without waiting for the server reply, and the
     * request result later restores the button through the 2631 branches.
     */
    private void logout()
    {
        setLogoutLoading(true);
        // The request is built from the session user before clearUserInfo runs on the next line,
        // so this order must be kept.
        doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
        UserSession.getInstance().clearUserInfo();
        //清除连接冲突弹窗显示的记录
        SharedPreferences prefs = mParentAct.getSharedPreferences("shared", Context.MODE_PRIVATE);
        // Deletes per-account flags so that the next account starts without them; apply() writes
        // them asynchronously.
        prefs.edit()
                .remove("conflict_time")
                .remove("show_people_designer_success_register_tip")
                .remove("designer_look_up_customer")
                .apply();
    }

    private void openApplyForDesigner()
    {
        // Skips the launch when the apply page is already on top, so repeated taps do not stack
        // copies of it.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ApplyForDesignerFragment)) {
            FrontController.getInstance().startFragment(ApplyForDesignerFragment.class, null,
                    R.anim.slide_right_side_enter,
                    R.anim.stay, FrontController.LaunchMode.Normal);
        }
    }

    /**
     * Swaps the logout button for its spinner so the button cannot be pressed twice while a
     * request is pending.
     */
    private void setLogoutLoading(boolean loading)
    {
        if (loading) {
            logoutProgress.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutProgress.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the main worker's cache clear ends; only a result of 0 closes the dialog and
     * recomputes the size, and any other result leaves the dialog open.
     */
    BitmapCache.OnFinishedListener clearCallback = new BitmapCache.OnFinishedListener() {
        @Override
        public void onFinished(int result) {
            if (result == 0) {
                // clearCallback is assigned at construction, so this check passes whenever the
                // callback runs.
                if (null != clearCallback) {
                    if (clearCacheDialog.isShowing()) {
                        clearCacheDialog.close();
                    }
                }
                try {
                    updateCacheSize();
                } catch (Exception e) {
                    picCacheSizeText.setText("未知");
                }
            }
        }
    };

    /**
     * Mirrors clearCallback for the PNG worker. Each of the two workers finishes on its own, so
     * the first to report 0 closes the dialog, and each recomputes the size after its own clear.
     */
    BitmapCache.OnFinishedListener pngClearCallback = new BitmapCache.OnFinishedListener() {
        @Override
        public void onFinished(int result) {
            if (result == 0) {
                if (null != clearCallback) {
                    if (clearCacheDialog.isShowing()) {
                        clearCacheDialog.close();
                    }
                }
                try {
                    updateCacheSize();
                } catch (Exception e) {
                    picCacheSizeText.setText("未知");
                }
            }
        }
    };



    private void clearPicCache()
    {
        // Glide requires disk cache clearing off the main thread, so it runs on a new thread that
        // is not joined, and the size shown afterwards does not wait for it.
        new Thread(() -> GlideImageLoader.get(getActivity()).clearDiskCache()).start();
        picBitmapWorker.postClearCache(clearCallback);
        pngBitmapWorker.postClearCache(pngClearCallback);
        // Prevents adding the same dialog fragment twice when the button is tapped again while a
        // clear is still running.
        if (!clearCacheDialog.isAdded()) {
            clearCacheDialog.show(getChildFragmentManager(), "CLEAR_PIC_CACHE_DIALOG");
        }
    }

    private void openRegionSelector()
    {
        startActivity(new Intent(mParentAct, RegionSelectorActivity.class));
        mParentAct.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
    }

    private void openBlackList()
    {
        startActivity(new Intent(mParentAct, BlackListActivity.class));
        mParentAct.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
    }


    /**
     * Called on resume and after every logout or cancellation outcome, so all login-dependent
     * visibility is decided here.
     */
    private void updateLoginViews(boolean loggedInAccount)
    {
        // 其余设置上边距
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) otherSettingStub.getLayoutParams();
        // A 20 dp top margin applies only when logged in; on a screen density of 2.0 that becomes
        // 40 px, and logged out it is 0.
        int topMargin = loggedInAccount ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20,
                getResources().getDisplayMetrics()) : 0;
        lp.setMargins(lp.leftMargin,
                topMargin,
                lp.rightMargin,
                lp.bottomMargin);
        otherSettingStub.setLayoutParams(lp);
        logoutView.setVisibility(loggedInAccount ? View.VISIBLE : View.GONE);
        unregButton.setVisibility(loggedInAccount ? View.VISIBLE : View.GONE);
        blackListButton.setVisibility(loggedInAccount ? View.VISIBLE : View.GONE);

        becomeDesignerButton.setVisibility(loggedInAccount ? View.VISIBLE : View.GONE);
        becomeDesignerLine.setVisibility(loggedInAccount ? View.VISIBLE : View.GONE);
        // The scan-code line and the clear divider use the inverse rule: they are shown only when
        // logged out.
        scanCodeLine.setVisibility(loggedInAccount ? View.GONE : View.VISIBLE);


        blackListDivider.setVisibility(loggedInAccount ? View.VISIBLE : View.GONE);
        clearDivider.setVisibility(loggedInAccount ? View.GONE : View.VISIBLE);
        updateCityName();
    }

    /**
     * Leaves the current text unchanged when there is no session user or the city name is empty,
     * so a missing name never blanks the label.
     */
    private void updateCityName()
    {
        UserEntity ue = UserSession.getInstance().getUser();
        if (null != ue) {
            String regionName = ue.getUserCityName();
            if (!TextUtils.isEmpty(regionName)) {
                cityText.setText(regionName);
            }
        }
    }

    @Override
    public boolean finish()
    {
        // Returning true reports that the close has been handled here through the exit animation.
        animOut(rootView);
        return true;
    }

    @Override
    protected void handleResult(long id, Bundle cachedResult, HttpResponse response)
    {
        // Runs after the logout request succeeds. The session was already cleared in logout(), so
        // refreshing the views shows the logged-out layout. The event is sent three ways: an
        // EventBus post, the push account unset, and a system broadcast.
        if (id == 2631) {
            setLogoutLoading(false);
            updateLoginViews(UserSession.getInstance().isLoggedOnAccount());
            Intent logoutIntent = new Intent("ACTION_LOGOUT");
            EventBus.getDefault().post("ACTION_LOGOUT", "tag_action_logout");
            // 注销小米推送
            MiPushUtils.unsetUserAccount(MLApplication.getInstance(),
                    MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("mi_push_user_account", ""));
            MLApplication.getInstance().sendBroadcast(logoutIntent);
        } else if (id == 1008) {
            updateCityName();
        } else if (id == 2609) {
            //版本更新
            AppVersionEntity result = (AppVersionEntity) response.data;
            // The "already latest" toast is shown when the response is empty, the server version
            // code is not higher, or the update address is blank; only a strictly newer version
            // with an address reaches the dialog.
            if (result == null || !hasNewVersion(result.getVersionCode()) || TextUtils.isEmpty(result.getUpdateAddress())) {
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "已经是最新版本!", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is shown only while an activity is present and the fragment is still
                // attached.
                if (null != mParentAct && !this.isDetached()) {
                    UpdateDialogHelper.showDialog(mParentAct, result);
                }
            }

        } else if (id == 1003) {
            hideProgress();
            UserSession.getInstance().clearUserInfo();
            updateLoginViews(UserSession.getInstance().isLoggedOnAccount());

            showToastMsg("注销成功！！！");
            Intent logoutIntent = new Intent("ACTION_LOGOUT");
            EventBus.getDefault().post("ACTION_LOGOUT", "tag_action_logout");
            // 注销小米推送
            MiPushUtils.unsetUserAccount(MLApplication.getInstance(),
                    MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("mi_push_user_account", ""));
            MLApplication.getInstance().sendBroadcast(logoutIntent);
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle cachedResult, int status, String message)
    {
        // On failure the logout spinner is cleared and the views refreshed, and the local logout
        // is kept. Other requests fall through to the base handling, then the page progress bar is
        // hidden.
        if (id == 2631) {
            setLogoutLoading(false);
            updateLoginViews(UserSession.getInstance().isLoggedOnAccount());
        } else {
            super.handleNotOkay(id, cachedResult, status, message);
            hideProgress();
        }
    }

    @Override
    protected void handleError(long id, Bundle cachedResult, Exception e)
    {
        // Same split as handleNotOkay, for requests that failed with an exception instead of a
        // non-OK status.
        if (id == 2631) {
            setLogoutLoading(false);
            updateLoginViews(UserSession.getInstance().isLoggedOnAccount());
        } else {
            super.handleError(id, cachedResult, e);
            hideProgress();
        }
    }

    @Override
    public void showProgress()
    {
        // Adds this page's own progress bar on top of the base class indicator; hideProgress
        // reverses both.
        super.showProgress();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress()
    {
        super.hideProgress();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The progress bar shown here is hidden by the 1003 branch on success, or by the error
     * handlers on failure.
     */
    private void unregisterUser() {
        showProgress();
        doRequest(new CancelUserAction(UserSession.getInstance().getUser().getUserId()));
    }

    //是否更新新版本
    private boolean hasNewVersion(int serviceVersionCode) {
        // The comparison is strict. Example: installed 12 and server 13 give true, while 13 and 13
        // give false, so an equal version counts as current.
        int nowVersionCode = SystemUtils.getVersionCode(MLApplication.getInstance());
        return nowVersionCode < serviceVersionCode;
    }

    private void checkVersion() {
        // The response is handled in the 2609 branch of handleResult.
        doRequest(new CheckVersionAction());
    }
}
