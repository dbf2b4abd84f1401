/*
 * Shows the cached user's nickname for editing and submits it through the base class's doRequest
 * when the options-menu save item is chosen. showProgress locks the input and hideProgress unlocks
 * it. onRequestSucceeded closes the screen, so finish plays its exit animation. The cancel and
 * save buttons bound in onCreate are hidden again by initViews, which leaves the menu item as the
 * visible way to save.
 */
package com.fendanex.acorn.page.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.diegocarloslima.byakugallery.lib.StatusBarHelper;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.util.SmartBarController;

/**
 * Edits the cached user's nickname and sends it with UpdateUserBasicAction. The screen closes when
 * a request with protocol 1008 completes.
 */
public class NicknameSetterActivity extends BaseAct {

    /**
     * Read once in onCreate from UserSession, and its id is sent with each save; a null user or
     * null nickname leaves the input empty.
     */
    private UserEntity user;

    private EditText nicknameInput;

    private View cancelButton, saveButton;

    private ProgressBar progressBar;

    @Override
    public void finish() {
        // Every close goes through here, so the screen leaves with the fade-in and
        // push-out-to-bottom pair; the transition call has to come right after super.finish() to
        // replace the default one.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.push_out_to_bottom);
    }

    @Override
    public String getUmengPageName() {
        return "设置昵称";
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        saveButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        nicknameInput.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nickname_setter);
        user = UserSession.getInstance().getUser();
        nicknameInput = (EditText) findViewById(R.id.nickname_editText);
        // Clamps the cursor to the configured maximum: with a maximum of 12, an 8-character
        // nickname puts the cursor at 8 and a 15-character one puts it at 12.
        int MaxLenth = getResources().getInteger(R.integer.nick_max_length);
        if (this.user != null && this.user.getNickname() != null) {
            nicknameInput.setText(this.user.getNickname());
            int nickLength = user.getNickname().length();
            if (nickLength <= MaxLenth) {
	            nicknameInput.setSelection(user.getNickname().length());
            } else {
	            nicknameInput.setSelection(MaxLenth);
            }
        }
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NicknameSetterActivity.this.finish();
            }
        });
        saveButton = findViewById(R.id.button_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NicknameSetterActivity.this.submitNickname();
            }
        });
        // No base class calls initViews, so the screen runs it itself once its views are bound.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SmartBarController.NickNameSetterPage.createOptionsMenu(getMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The save item created by SmartBarController submits here; every item, save included,
        // still reaches the base handler.
        if (itemId == R.id.action_save) {
            submitNickname();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onRequestSucceeded(long protocol, Bundle data, HttpResponse response) {
        // Base handling runs first, then only protocol 1008 closes the screen; any other completed
        // request leaves it open.
        super.onRequestSucceeded(protocol, data, response);
        if (protocol == 1008L) {
            finish();
        }
    }

    protected final void initViews() {
        // Sizes the title bar and asks for dark status-bar icons, then hides the in-layout cancel
        // and save buttons, which it looks up again by id.
        SmartBarController.fitTitleHeight(this, findViewById(R.id.title_box));
        StatusBarHelper.setStatusBarDarkIcon(getWindow(), true);
        findViewById(R.id.button_cancel).setVisibility(View.GONE);
        findViewById(R.id.button_save).setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The save button turns INVISIBLE rather than GONE, so it keeps its space while the
        // spinner shows and the input is locked.
        saveButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        nicknameInput.setEnabled(false);
    }
    
    private void submitNickname() {
        String nickname = nicknameInput.getText().toString();
        // Only an empty string is rejected, since the text is not trimmed; an empty field shows a
        // short toast and sends nothing.
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the id of the user cached in onCreate together with the new nickname.
            UpdateUserBasicAction request = new UpdateUserBasicAction(user.getUserId(), nickname, null);
            doRequest(request);
        }
    }
}
