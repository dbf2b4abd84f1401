/*
 * Collects feedback text and optional contact details and sends them through the feedback SDK's
 * FeedbackAgent and its default Conversation. Submit rejects empty feedback. Otherwise it stores
 * the contact text in the agent's user info, adds the feedback as a user reply and syncs the
 * conversation. A loading dialog is shown while the sync runs. When the reply is sent, the dialog
 * closes, a toast appears and the page finishes one second later.
 */
package com.fendanex.acorn.page.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseAct {
    /**
     * 软键盘工具类
     */
    private SoftKeyboardManager keyboardManager;

    /**
     * 反馈输入
     */
    private TextView feedbackInput;

    /**
     * 联系信息输入
     */
    private TextView contactInput;

    /**
     * 提交按钮
     */
    private View submitButton;
    /**
     * 与友盟交互核心类
     */
    private FeedbackAgent feedbackAgent;
    /**
     * 与友盟交互的会话
     */
    private Conversation conversation;
    /**
     * 正在loading的dialog
     */
    LoadingDialogFragment loadingDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseAct sets recreateWhenKilledBySystem (restored after the process died). When it is set, the layout and every field below are
        // skipped.
        if (recreateWhenKilledBySystem) {
            // In this branch the page restarts the app instead of building its views.
            SystemUtils.restartApp(this);
        } else {
            setContentView(R.layout.activity_feed_back);
            keyboardManager = new SoftKeyboardManager(findViewById(R.id.RLayout_title));
            feedbackAgent = new FeedbackAgent(this);
            conversation = feedbackAgent.getDefaultConversation();
            // The dialog is built once here and reused for each submit.
            loadingDialog = new LoadingDialogFragment(this, "发送中...", "发送成功");
            feedbackInput = (TextView) findViewById(R.id.etFB);
            contactInput = (TextView) findViewById(R.id.etFBC);
            submitButton = findViewById(R.id.btnFBS);
            submitButton.setOnClickListener(submitClickListener);
            findViewById(R.id.face_listen_fb).setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 提交按钮的监听器
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both inputs are trimmed, so feedback made only of spaces counts as empty and is
            // rejected.
            final String fb = feedbackInput.getEditableText().toString().trim();
            final String fbc = contactInput.getEditableText().toString().trim();
            if (TextUtils.isEmpty(fb)) {
                Toast.makeText(FeedBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button keeps a second tap from adding another reply while the sync
                // is running.
                submitButton.setEnabled(false);
                loadingDialog.show(getSupportFragmentManager(), "TAG_LOADING_DIALOG");
                UserInfo userInfo = feedbackAgent.getUserInfo();
                // The agent may have no user info or contact map yet, so empty ones are created
                // before the contact is stored.
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                Map<String, String> contact = userInfo.getContact();
                if (contact == null) {
                    contact = new HashMap<String, String>();
                }
                // The contact text is stored under the key "plain" even when it is empty, which
                // replaces any earlier value under that key.
                contact.put("plain", fbc);
                userInfo.setContact(contact);
                feedbackAgent.setUserInfo(userInfo);
                // The reply is added locally first; sync then sends it and reports back through
                // the listener.
                conversation.addUserReply(fb);
                conversation.sync(new Conversation.SyncListener() {
                    @Override
                    public void onSendUserReply(List<Reply> replyList) {
                        loadingDialog.dismiss();
                        Toast.makeText(FeedBackActivity.this, "发送成功!", Toast.LENGTH_SHORT)
                                .show();
                        // The one-second delay leaves the success toast visible before the page
                        // closes.
                        new Handler().postDelayed(new Runnable() {

                            @Override public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onReceiveDevReply(List<DevReply> replyList) {
                    }
                });
            }
            // Runs on both paths, so the keyboard closes after a rejected or an accepted submit.
            keyboardManager.hideKeyboard(v);
        }
    };

    @Override public void finish() {
        super.finish();
        // Hides the keyboard and applies the slide-out-to-bottom exit animation, for the back
        // button and for the delayed close after sending alike.
        keyboardManager.hideKeyboard();
        overridePendingTransition(R.anim.no_anim,
                R.anim.slide_out_bottom);
    }


    @Override
    public String getUmengPageName() {
        return "用户反馈";
    }
}
