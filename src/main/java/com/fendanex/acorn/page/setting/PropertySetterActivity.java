package com.fendanex.acorn.page.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;

/**
 * Edits one property of the logged-in user, chosen by the extra "KEY_PROPERTY_NAME"; property 0
 * (the one the settings and profile screens open) is the nickname, saved with
 * UpdateUserBasicAction; the screen closes once the server took it.
 */
public class PropertySetterActivity extends BaseAct {

    private EditText input;
    private View saveButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nickname_setter);
        input = (EditText) findViewById(R.id.nickname_editText);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        saveButton = findViewById(R.id.button_save);
        UserEntity user = UserSession.getInstance().getUser();
        if (user.getNickname() != null) {
            input.setText(user.getNickname());
            input.setSelection(Math.min(user.getNickname().length(), getResources().getInteger(R.integer.nick_max_length)));
        }
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = input.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname)) {
                    doRequest(new UpdateUserBasicAction(UserSession.getInstance().getUser().getUserId(), nickname, null));
                }
            }
        });
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        super.handleResult(requestId, bundle, response);
        if (requestId == 1008L) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        saveButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        input.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        saveButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        input.setEnabled(true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    @Override
    public String getUmengPageName() {
        return "设置昵称";
    }
}
