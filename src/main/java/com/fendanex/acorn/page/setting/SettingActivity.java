/*
 * Settings screen that shows and edits the signed-in user's profile fields and offers push,
 * earpiece and message-push switches, image cache size and clearing, an update check, feedback,
 * the blacklist and logout. onCreate wires views and listeners, restores the local switch states
 * from the "shared" preferences and, for logged-on accounts that are not designers, requests extra
 * user info. onResume refreshes the cache size and the sections that depend on login state.
 * Network work goes through doRequest, and the results come back through onRequestSucceeded,
 * onRequestFailed and onRequestException, which dispatch on the request id to restore the avatar
 * or logout rows or to store fetched profile data.
 */
package com.fendanex.acorn.page.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.CacheTask;
import com.azu.bitmapworker.core.ImageWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UserInfoAction;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.action.SetMessagePushAction;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.group.list.TopicListActivity;
import com.fendanex.acorn.page.user.blacklist.BlackListActivity;
import com.fendanex.acorn.pm.PushManager;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.LoadingAndToastFinishedDialogFragment;
import com.fendanex.gardatra.facade.thrift.GroupType;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateStatus;
import com.umeng.update.UpdateResponse;

import org.elroren.photo.PhotoPicker;

public class SettingActivity extends BaseAct implements View.OnClickListener
{

    private View userInfoSection;
    private View logoutRow;
    private TextView versionText;
    private LoadingAndToastFinishedDialogFragment clearCacheDialog;
    private ProgressBar cacheProgress;
    private SwitchButton pushSwitch;
    private ImageWorker imageWorker;
    private View userSection;

    private SwitchButton earpieceSwitch;

    /**
     * Assigned in onCreate only after the switch listeners are registered; it must still be set
     * before the setChecked calls there, because a state change on those calls fires listeners
     * that write to it.
     */
    SharedPreferences preferences;
    private View accountSection;

    /**
     * Only status 0 closes the clear-cache dialog and refreshes the size text; any other status
     * leaves the dialog as it is.
     */
    private CacheTask.OnFinishedListener cacheClearListener = new CacheTask.OnFinishedListener()
    {
        @Override
        public final void onFinished(int status)
        {
            if (status == 0)
            {
                clearCacheDialog.close();
                updateCacheSize();
            }
        }
    };

    private PhotoPicker avatarPicker;
    /**
     * Uploads the picked bitmap along with the current user id and nickname, then shows the upload
     * row and spinner and disables the avatar row, so no second pick can start until a request
     * result handler enables it again.
     */
    private PhotoPicker.OnResultListener avatarPickListener = new PhotoPicker.OnResultListener()
    {

        @Override
        public void onResult(Bitmap bitmap)
        {
            UserEntity user = UserSession.getInstance().getUser();
            doRequest(new UpdateUserBasicAction(user.getUserId(), user.getNickname(), bitmap));
            avatarUploadRow.setVisibility(View.VISIBLE);
            avatarProgress.setVisibility(View.VISIBLE);
            avatarRow.setEnabled(false);
        }
    };
    private View avatarRow;
    private View avatarUploadRow;
    private ImageView avatarView;
    private ProgressBar avatarProgress;
    private TextView nicknameView;
    private TextView cityNameView;
    private View profileRow;
    private View cityRow;
    private View secondPropertyRow;
    private TextView addressView;
    private View thirdPropertyRow;
    private TextView complexNameView;
    private View fourthPropertyRow;
    private TextView areaView;
    private View portfolioRow;
    private View studioRow;

    private SwitchButton messageSwitch;
    private TextView cacheSizeText;
    private View blacklistRow;
    private FeedbackAgent feedbackAgent;

    /**
     * Tap-sequence state for the channel row, kept across taps; lastClickTime 0 means no tap has
     * been counted yet.
     */
    int clickCount;
    long lastClickTime;
    private View channelInfoRow;
    /**
     * Registered again on each tap of the update row before the check starts, so this toast
     * belongs to that check.
     */
    private UmengUpdateListener updateListener = new UmengUpdateListener()
    {
        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo)
        {
            // Only a completed check that found no update shows the toast.
            if (updateStatus == UpdateStatus.No)
            {
                ToastUtils.getCenterLargeToast(SettingActivity.this, "已经是最新版本!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        userInfoSection = findViewById(R.id.user_info_section);
        avatarRow = findViewById(R.id.avatar_row);
        avatarRow.setOnClickListener(this);
        avatarUploadRow = findViewById(R.id.avatar_upload_row);
        avatarView = (ImageView) findViewById(R.id.avatar_img);
        avatarProgress = (ProgressBar) findViewById(R.id.avatar_progress);
        nicknameView = (TextView) findViewById(R.id.nickname_text);
        cityNameView = (TextView) findViewById(R.id.city_name_text);
        profileRow = findViewById(R.id.profile_row);
        profileRow.setOnClickListener(this);
        portfolioRow = findViewById(R.id.portfolio_row);
        studioRow = findViewById(R.id.studio_row);
        findViewById(R.id.city_name_row).setOnClickListener(this);
        cityRow = findViewById(R.id.city_row);
        secondPropertyRow = findViewById(R.id.second_propert_row);
        secondPropertyRow.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.address_text);
        thirdPropertyRow = findViewById(R.id.third_propert_row);
        thirdPropertyRow.setOnClickListener(this);
        complexNameView = (TextView) findViewById(R.id.cname_text);
        fourthPropertyRow = findViewById(R.id.fourth_propert_row);
        fourthPropertyRow.setOnClickListener(this);
        areaView = (TextView) findViewById(R.id.area_text);
        logoutRow = findViewById(R.id.logout_row);
        logoutRow.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.clear_cache_row).setOnClickListener(this);
        findViewById(R.id.update_version_row).setOnClickListener(this);
        findViewById(R.id.feedback_row).setOnClickListener(this);
        blacklistRow = findViewById(R.id.blacklist_row);
        blacklistRow.setOnClickListener(this);
        cacheProgress = (ProgressBar) findViewById(R.id.clear_cache_progress);
        userSection = findViewById(R.id.user_section);
        versionText = (TextView) findViewById(R.id.version_text);
        versionText.setText(MLApplication.versionName);
        pushSwitch = (SwitchButton) findViewById(R.id.message_push_switch);
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // commit writes the flag synchronously, so the stored value matches the switch
                // before push is enabled or disabled on the application.
                preferences.edit().putBoolean("enable_push", isChecked).commit();
                if (isChecked)
                {
                    MLApplication.getInstance().enablePush();
                }
                else
                {
                    MLApplication.getInstance().disablePush();
                }
            }
        });
        accountSection = findViewById(R.id.account_section);
        earpieceSwitch = (SwitchButton) findViewById(R.id.earpiece_switch);
        earpieceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Only stores the flag; nothing on this screen reads it back except when restoring
                // the switch state.
                preferences.edit().putBoolean("enable_earpiece", isChecked).commit();
            }
        });
        messageSwitch = (SwitchButton) findViewById(R.id.message_switch);
        // The message switch is shown only for logged-on accounts. Its checked state is set before
        // the listener is attached, so restoring it does not send a request.
        if (UserSession.getInstance().isLoggedOnAccount())
        {
            accountSection.setVisibility(View.VISIBLE);
            messageSwitch.setChecked(UserSession.getInstance().getUser().isRequireMessagePush());
            messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Updates the session user, persists it, switches the push manager and then
                    // reports the choice to the server; the local change is kept whatever the
                    // request returns.
                    UserSession am = UserSession.getInstance();
                    am.getUser().setRequireMessagePush(isChecked);
                    am.saveToSharedPreference();
                    PushManager.enablePush(isChecked);
                    doRequest(new SetMessagePushAction(isChecked));
                }
            });
        }
        else
        {
            messageSwitch.setVisibility(View.GONE);
        }
        cacheSizeText = (TextView) findViewById(R.id.cache_size_text);
        channelInfoRow = findViewById(R.id.channel_info_row);
        // Several quick taps in a row show the distribution channel
        channelInfoRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Trace: the first tap sets the count to 1, and each tap within 500 ms of the last
                // counted tap adds one. With the count at 5, a further quick tap shows the channel
                // and resets the count to 0 without updating the time. A tap after a gap of 500 ms
                // or more restarts the count at 1.
                if (lastClickTime == 0)
                {
                    clickCount++;
                    lastClickTime = SystemClock.uptimeMillis();
                }
                else
                {
                    if (SystemClock.uptimeMillis() - lastClickTime < 500)
                    {
                        if (clickCount == 5)
                        {
                            clickCount = 0;
                            try
                            {
                                // A missing meta-data bundle ends in the catch, which only prints
                                // the stack trace, so no toast appears.
                                ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                                String value = ai.metaData.getString("UMENG_CHANNEL");
                                ToastUtils.getCenterLargeToast(SettingActivity.this, "channelId: " + value, Toast.LENGTH_LONG).show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            clickCount++;
                            lastClickTime = SystemClock.uptimeMillis();
                        }
                    }
                    else
                    {
                        clickCount = 1;
                        lastClickTime = SystemClock.uptimeMillis();
                    }
                }
            }
        });
        // The same "shared" preferences file is also edited by the logout handler and read after a
        // successful logout.
        preferences = getSharedPreferences("shared", Context.MODE_PRIVATE);
        // Created and synced when the screen opens; the feedback row itself opens a topic list
        // rather than this agent.
        feedbackAgent = new com.umeng.fb.FeedbackAgent(this);
        feedbackAgent.sync();
        imageWorker = BitmapHelper.initBitmapWorker();
        avatarPicker = new PhotoPicker(this, avatarPickListener);
        clearCacheDialog = new LoadingAndToastFinishedDialogFragment(this, "已成功清除缓存");

        // Push defaults to on and earpiece playback to off. Because these calls fire the listeners
        // above when the state changes, restoring push can also call enablePush or disablePush.
        pushSwitch.setChecked(preferences.getBoolean("enable_push", true));
        earpieceSwitch.setChecked(preferences.getBoolean("enable_earpiece", false));

        // Designer accounts skip this fetch; refreshUserInfo hides their profile rows instead.
        if (UserSession.getInstance().isLoggedOnAccount() && !UserSession.getInstance().isDesigner())
            doRequest(new UserInfoAction(UserSession.getInstance().getUser().getUserId()));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateCacheSize();
        updateLoginState(UserSession.getInstance().isLoggedOnAccount());
    }

    private void updateCacheSize()
    {
        // Uses steps of 1000: a cache size of 2,500,000 gives 2500.0, which is shown as "2.5MB",
        // while 800,000 gives 800.0, shown as "800.0KB".
        float size = imageWorker.getCacheSize() / 1000.0f;
        String text;
        if (size >= 1000.0f)
        {
            text = String.format("%.1fMB", size / 1000.0f);
        }
        else
        {
            text = String.format("%.1fKB", size);
        }
        cacheSizeText.setText(text);
    }


    @Override
    public String getUmengPageName()
    {
        return "设置页";
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_btn:
            {
                finish();
                break;
            }
            case R.id.blacklist_row:
            {
                startActivity(new Intent(SettingActivity.this, BlackListActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
            case R.id.update_version_row:
            {
                // The listener is set before update starts, so the result of this check reaches
                // it.
                UmengUpdateAgent.setUpdateListener(updateListener);
                UmengUpdateAgent.update(this);
                break;
            }
            case R.id.feedback_row:
            {
                // Feedback opens the topic list for group 1 as an official group, with source id
                // 0.
                Intent intent = new Intent(SettingActivity.this, TopicListActivity.class);
                intent.putExtra("KEY_GROUP_ID", 1L);
                intent.putExtra("KEY_TITLE", "和我们聊聊");
                intent.putExtra("KEY_SOURCE_ID", 0);
                intent.putExtra("KEY_GROUP_TYPE", GroupType.OFFICIAL_GROUP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
            case R.id.clear_cache_row:
            {
                // The clear runs through the image worker with cacheClearListener, and the dialog
                // shown here stays open until that listener closes it.
                imageWorker.postClearCache(cacheClearListener);
                clearCacheDialog.show(getSupportFragmentManager(), "CLEAR_PIC_CACHE_DIALOG");
                break;
            }
            case R.id.logout_row:
            {
                new AlertDialog.Builder(this).setMessage("是否确认退出当前账号?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which)
                            {
                                // Order matters: the user id is read for the logout request before
                                // clearUserInfo empties the session. The logout row is swapped for
                                // the spinner until one of the request handlers restores it.
                                showLogoutProgress(true);
                                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                                UserSession.getInstance().clearUserInfo();
                                getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                                        .remove("conflict_time").commit();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            }
            case R.id.profile_row:
            {
                Intent intent = new Intent(SettingActivity.this, PropertySetterActivity.class);
                // All four property rows open the same activity and differ only in this index,
                // from 0 to 3.
                intent.putExtra("KEY_PROPERTY_NAME", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
            case R.id.avatar_row:
            {
                avatarPicker.show();
                break;
            }
            case R.id.city_name_row:
            {
                startActivity(new Intent(SettingActivity.this, RegionSelectorActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
            case R.id.second_propert_row:
            {
                Intent intent = new Intent(SettingActivity.this, PropertySetterActivity.class);
                intent.putExtra("KEY_PROPERTY_NAME", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
            case R.id.third_propert_row:
            {
                Intent intent = new Intent(SettingActivity.this, PropertySetterActivity.class);
                intent.putExtra("KEY_PROPERTY_NAME", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
            case R.id.fourth_propert_row:
            {
                Intent intent = new Intent(SettingActivity.this, PropertySetterActivity.class);
                intent.putExtra("KEY_PROPERTY_NAME", 3);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.stay);
                break;
            }
        }
    }

    /**
     * The clear-cache progress bar doubles as the logout spinner; the logout row is hidden while
     * it shows, so logout cannot be tapped twice.
     */
    final void showLogoutProgress(boolean show)
    {
        if (show)
        {
            cacheProgress.setVisibility(View.VISIBLE);
            logoutRow.setVisibility(View.GONE);
        }
        else
        {
            cacheProgress.setVisibility(View.GONE);
            logoutRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each login-dependent section follows the flag; refreshUserInfo then fills or hides the rows
     * inside them.
     */
    private void updateLoginState(boolean loggedIn)
    {
        userInfoSection.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        userSection.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        accountSection.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        blacklistRow.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        refreshUserInfo();
    }

    /**
     * Does nothing when no account is logged on. The rows hidden for designers are not made
     * visible again here. When userInfo is null, the address, complex name and area keep whatever
     * text they had.
     */
    private void refreshUserInfo()
    {
        if (UserSession.getInstance().isLoggedOnAccount())
        {
            if (UserSession.getInstance().isDesigner())
            {
                avatarRow.setVisibility(View.GONE);
                profileRow.setVisibility(View.GONE);
                portfolioRow.setVisibility(View.GONE);
                studioRow.setVisibility(View.GONE);
                cityRow.setVisibility(View.GONE);
            }
            else
            {
                UserEntity user = UserSession.getInstance().getUser();
                imageWorker.loadImage(avatarView, user.getAvatarUrl(),
                        BitmapHelper.getAvatarBitmapConfig());
                nicknameView.setText(user.getNickname());
                cityNameView.setText(user.getUserCityName());
                UserInfoEntity userInfo = user.getUserInfo();
                if (userInfo != null)
                {
                    addressView.setText(userInfo.getAddress());
                    complexNameView.setText(userInfo.getComplexName());
                    areaView.setText(userInfo.getArea());
                }
            }
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Replaces the default exit animation after finishing, so every path that closes the
        // screen uses it.
        overridePendingTransition(R.anim.stay, R.anim.scale_x_to_middle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker, which decides whether it belongs to an avatar pick.
        avatarPicker.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onRequestSucceeded(long requestId, Bundle accessachedData, HttpResponse result)
    {
        // This id's branch brings back the logout row, reapplies the login layout and unsets the
        // push account saved under "mi_push_user_account", which defaults to empty, before
        // broadcasting ACTION_LOGOUT. Ids not matched by any branch are ignored here and are not
        // passed to the base class.
        if (requestId == 2631L)
        {
            showLogoutProgress(false);
            updateLoginState(UserSession.getInstance().isLoggedOnAccount());

            Intent intent = new Intent("ACTION_LOGOUT");

            MiPushUtils.unsetUserAccount(this, MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("mi_push_user_account", ""));
            sendBroadcast(intent);
        }
        else if (requestId == 1008L)
        {
            // Redraws the profile from the session and then re-enables the avatar row that the
            // pick listener disabled.
            refreshUserInfo();
            avatarUploadRow.setVisibility(View.GONE);
            avatarProgress.setVisibility(View.GONE);
            avatarRow.setEnabled(true);
        }
        else if (requestId == 3018L)
        {
            // Casts the response data to UserInfoEntity, stores it on the session user, persists
            // the session and then redraws the profile fields.
            UserInfoEntity userInfo = (UserInfoEntity) result.data;
            UserSession.getInstance().getUser().setUserInfo(userInfo);
            UserSession.getInstance().saveToSharedPreference();
            refreshUserInfo();
        }
    }

    @Override
    protected final void onRequestFailed(long requestId, Bundle accessachedData, int statusCode, String message)
    {
        if (requestId == 2631L)
        {
            showLogoutProgress(false);
            updateLoginState(UserSession.getInstance().isLoggedOnAccount());
        }
        else if (requestId == 1008L)
        {
            avatarUploadRow.setVisibility(View.GONE);
            avatarProgress.setVisibility(View.GONE);
            avatarRow.setEnabled(true);
        }
        else
        {
            super.onRequestFailed(requestId, accessachedData, statusCode, message);
        }
    }

    @Override
    protected final void onRequestException(long requestId, Bundle accessachedData, Exception e)
    {
        if (requestId == 2631L)
        {
            showLogoutProgress(false);
            updateLoginState(UserSession.getInstance().isLoggedOnAccount());
        }
        else if (requestId == 1008L)
        {
            avatarUploadRow.setVisibility(View.GONE);
            avatarProgress.setVisibility(View.GONE);
            avatarRow.setEnabled(true);
        }
        else
        {
            super.onRequestException(requestId, accessachedData, e);
        }
    }
}
