/*
 * Lets the logged-on user view their profile (nickname, city, registration date, avatar) and
 * replace the avatar. The photo picker returns a bitmap to photoCallback, which sends an
 * UpdateUserBasicAction, shows the progress views and disables the edit button. The success,
 * failure and error callbacks for action id 1008 reload the avatar from the session and restore
 * those views, and success also broadcasts ACTION_UPDATE_USER_INFO. The receiver registered for
 * that action redraws everything from UserSession through refreshUserInfo. Nickname and city are
 * edited in separate activities started from the click listener.
 */
package com.fendanex.acorn.page.user.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.setting.CitySelectorActivity;
import com.fendanex.acorn.page.setting.PropertySetterActivity;
import com.fendanex.acorn.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.elroren.photo.PhotoPicker;

public class EditUserInfoActivity extends BaseAct {
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView registerTimeView;
    private TextView cityView;

    private BitmapWorker bitmapWorker;
    private BitmapConfig avatarConfig;

    private PhotoPicker photoPicker;

    /**
     * Sends the session user's current id and nickname together with the picked bitmap, so the
     * request carries the avatar without changing the nickname field it sends.
     */
    private PhotoPicker.ResultCallback photoCallback = new PhotoPicker.ResultCallback() {
        @Override
        public void onResult(Bitmap bitmap) {
            UserEntity user = UserSession.getInstance().getUser();
            UpdateUserBasicAction request = new UpdateUserBasicAction(user.getUserId(),
                    user.getNickname(), bitmap);
            doRequest(request);
            // The progress views stay up and the edit button stays disabled until one of the three
            // request callbacks handles id 1008 and restores them.
            progressLayout.setVisibility(View.VISIBLE);
            uploadProgress.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
        }
    };

    private View editButton;
    private View progressLayout;
    private ProgressBar uploadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);

        findViewById(R.id.root_view);

        editButton = findViewById(R.id.edit_avatar_button);
        editButton.setOnClickListener(clickListener);
        progressLayout = findViewById(R.id.progress_layout);
        avatarView = (ImageView) findViewById(R.id.avatar);
        uploadProgress = (ProgressBar) findViewById(R.id.uploading_progress);
        nicknameView = (TextView) findViewById(R.id.nickname_view);
        registerTimeView = (TextView) findViewById(R.id.register_time_view);
        cityView = (TextView) findViewById(R.id.city_view);

        findViewById(R.id.back_button).setOnClickListener(clickListener);
        findViewById(R.id.nickname_property_layout).setOnClickListener(clickListener);
        findViewById(R.id.city_property_layout).setOnClickListener(clickListener);

        bitmapWorker = ImageHelper.initBitmapWorker();
        avatarConfig = ImageHelper.getAvatarBitmapConfig();

        // The picker is tied to this activity: onActivityResult forwards results to it, and
        // onBackPressed checks its menu before closing the screen.
        photoPicker = new PhotoPicker(this, photoCallback);

        // refresh user info
        refreshUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a session that ended while another screen was in front sends
        // the user back to the user home instead of showing stale data.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            SystemUtils.returnToUserHome(EditUserInfoActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_USER_INFO");

        // The receiver is registered on the application context, so it outlives this activity
        // unless unbindBroadcastReceiver unregisters it.
        MLApplication.getInstance().registerReceiver(userInfoReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    public void unbindBroadcastReceiver() {
        // Clearing the field after unregistering makes a second unbind skip the unregister call
        // instead of unregistering the same receiver twice.
        if (userInfoReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sender of this action triggers a full redraw from the session, including this
            // activity's own broadcast after a successful upload.
            if ("ACTION_UPDATE_USER_INFO".equals(intent.getAction())) {
                // refresh
                refreshUserInfo();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_avatar_button:
                    photoPicker.show();
                    break;
                case R.id.nickname_property_layout:
                    Intent intent = new Intent(EditUserInfoActivity.this, PropertySetterActivity.class);
                    startActivity(intent);
                    // The same slide-left transition is used for both property screens.
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    break;
                case R.id.city_property_layout:
                    Intent cityIntent = new Intent(EditUserInfoActivity.this, CitySelectorActivity.class);
                    startActivity(cityIntent);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    break;
                case R.id.back_button:
                    finish();
                    break;
            }
        }
    };

    /**
     * Always redraws from the current session user rather than from stored fields, so it reflects
     * whatever the session holds at the time it is called.
     */
    private void refreshUserInfo() {
        UserEntity user = UserSession.getInstance().getUser();
        nicknameView.setText(user.getNickname());
        cityView.setText(user.getUserCityName());

        // A creation time of 0 hides the row; any other value is shown as a yyyy-MM-dd date in the
        // device's default time zone.
        if (user.getCreateTime() == 0) {
            registerTimeView.setVisibility(View.GONE);
        } else {
            registerTimeView.setVisibility(View.VISIBLE);
            // Date takes milliseconds since the epoch, so getCreateTime is read as milliseconds
            // here.
            Date date = new Date(user.getCreateTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String stringDate = sdf.format(date);
            registerTimeView.setText("注册时间：" + stringDate);
        }

        // An empty or null avatar URL shows the bundled default avatar instead of starting a load.
        if (TextUtils.isEmpty(user.getAvatarUrl())) {
            avatarView.setImageResource(R.drawable.avatar_default);
        } else {
            bitmapWorker.loadImage(avatarView, user.getAvatarUrl(), avatarConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is forwarded to the picker, whatever its request code.
        photoPicker.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onRequestSucceeded(long actionId, Bundle bundle, HttpResponse result) {
        super.onRequestSucceeded(actionId, bundle, result);
        // The base class sees every success first; only id 1008 gets the avatar reload, the UI
        // reset and the broadcast.
        if (actionId == 1008L) {
            // reload avatar image
            UserEntity user = UserSession.getInstance().getUser();
            bitmapWorker.loadImage(avatarView, user.getAvatarUrl(), avatarConfig);
            editButton.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
            uploadProgress.setVisibility(View.GONE);
            // broadcast
            Intent intent = new Intent("ACTION_UPDATE_USER_INFO");
            MLApplication.getInstance().sendBroadcast(intent);
        }
    }

    @Override
    protected final void onRequestFailed(long actionId, Bundle bundle, int statusCode, String responseString) {
        // For id 1008 the base handler is skipped; the avatar is reloaded from the session URL, so
        // the previous image comes back and the button is usable again.
        if (actionId == 1008L) {
            // reload avatar image
            UserEntity user = UserSession.getInstance().getUser();
            bitmapWorker.loadImage(avatarView, user.getAvatarUrl(), avatarConfig);
            editButton.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
            uploadProgress.setVisibility(View.GONE);
        } else {
            super.onRequestFailed(actionId, bundle, statusCode, responseString);
        }
    }

    @Override
    protected final void onRequestError(long actionId, Bundle bundle, Exception e) {
        // Same recovery as a failed response: the avatar is reset from the session and the
        // controls are re-enabled, and only other ids reach the base handler.
        if (actionId == 1008L) {
            // reload avatar image
            UserEntity user = UserSession.getInstance().getUser();
            bitmapWorker.loadImage(avatarView, user.getAvatarUrl(), avatarConfig);
            editButton.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
            uploadProgress.setVisibility(View.GONE);
        } else {
            super.onRequestError(actionId, bundle, e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker menu, and only a second press leaves the screen.
        if (photoPicker.menuShowing) {
            photoPicker.hideMenu();
        } else {
            finish();
        }
    }

    @Override
    public String getUmengPageName() {
        return "编辑个人资料";
    }
}
