/*
 * Shows one text field filled with the chosen property's current value, and sends the trimmed
 * input with the action that matches the property. The progress callbacks lock the field and swap
 * the save button for a spinner while a request runs. Answers come back through handleResult: 4015
 * also writes the house value into the session's user and saves it, and both 1008 and 4015 close
 * the screen with a slide-out.
 */
package com.fendanex.acorn.page.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.action.UpdateUserRequirementAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;

/**
 * Edits one property of the logged-in user, chosen by the extra "KEY_PROPERTY_NAME": 0 (also when
 * the extra is missing) the nickname, saved with UpdateUserBasicAction; 1, 2 and 3 (the settings'
 * house rows) the address, complex name and area, saved with UpdateUserRequirementAction. An empty
 * value only gets a warning; the session's user takes the new value and the screen closes once the
 * server took it.
 */
public class PropertySetterActivity extends BaseAct {

    /**
     * Indexed by the property number, so the order here must match the branches in onCreate and in
     * the save click.
     */
    private static final String[] NAMES = {"昵称", "地址", "小区名称", "面积"};

    private int property;
    /**
     * Holds the last value sent, so handleResult can write the same text into the session after
     * the server answers.
     */
    private String value;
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
        property = getIntent().getIntExtra("KEY_PROPERTY_NAME", 0);
        input.setHint(NAMES[property]);
        UserEntity user = UserSession.getInstance().getUser();
        UserInfoEntity info = user.getUserInfo();
        // The chain maps 0, 1 and 2 to their fields and sends every other number, 3 included, to
        // the area.
        String current = property == 0 ? user.getNickname() : property == 1 ? info.getAddress()
                : property == 2 ? info.getComplexName() : info.getArea();
        if (current != null) {
            input.setText(current);
            // Math.min keeps the cursor inside the text, since setSelection past the text's end
            // throws. It also keeps it no further than the nickname length limit: a 30-character
            // address with a limit of 20 puts the cursor after character 20.
            input.setSelection(Math.min(current.length(), getResources().getInteger(R.integer.nick_max_length)));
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
                // The value is trimmed, so input of only spaces counts as empty and gets the
                // warning instead of a request.
                value = input.getText().toString().trim();
                int userId = UserSession.getInstance().getUser().getUserId();
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(PropertySetterActivity.this, "请输入" + NAMES[property], Toast.LENGTH_SHORT).show();
                } else if (property == 0) {
                    doRequest(new UpdateUserBasicAction(userId, value, null));
                } else {
                    // Only the edited field carries the value; the other two are passed as null.
                    doRequest(new UpdateUserRequirementAction(userId, property == 1 ? value : null,
                            property == 2 ? value : null, property == 3 ? value : null));
                }
            }
        });
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        super.handleResult(requestId, bundle, response);
        // Only the requirement save updates the session here. The changed user is then written out
        // with saveToSharedPreference.
        if (requestId == 4015L) {
            UserInfoEntity info = UserSession.getInstance().getUser().getUserInfo();
            if (property == 1) info.setAddress(value);
            if (property == 2) info.setComplexName(value);
            if (property == 3) info.setArea(value);
            UserSession.getInstance().saveToSharedPreference();
        }
        // Any other request id leaves the screen open.
        if (requestId == 1008L || requestId == 4015L) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // While a request runs, the save button is hidden and the field is disabled, so the value
        // can't be edited or sent again before the answer comes.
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
        // Runs on every finish, whether from cancel or from a successful save, so the screen
        // always leaves with the slide to the right.
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    @Override
    public String getUmengPageName() {
        return "设置昵称";
    }
}
