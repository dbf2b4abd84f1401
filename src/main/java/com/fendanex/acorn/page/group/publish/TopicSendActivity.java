/*
 * Composes either a new topic or a reply to the topic given by the topic_id extra, depending on
 * the isPublishTopic extra. The send button checks the text and the photos held by the
 * AddPhotoView. It then shows the sending fragment and starts a SendTopicAction or SendReplyAction
 * through doRequest, whose outcome comes back in the onRequest callbacks. Success closes the
 * screen with RESULT_OK. Failure or an exception dismisses the fragment and shows a toast, leaving
 * the draft in place for another try. Results from the picker and from the preview screen are
 * passed back into the photo view and the ReplyStub badge.
 */
package com.fendanex.acorn.page.group.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SendReplyAction;
import com.fendanex.acorn.action.SendTopicAction;
import com.fendanex.acorn.entity.ReplyEntity;
import com.fendanex.acorn.page.dynamic.SendWillCompleteListener;
import com.fendanex.acorn.util.AndroidBug5497Workaround;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;

public class TopicSendActivity extends BaseAct {

    private ReplyStub replyStub;
    private EditText contentEdit;
    private SoftKeyboardManager keyboardManager;
    private boolean isPublishTopic;
    private AddPhotoView photoView;
    private TextView titleView;
    TopicSendingFragment sendingFragment;

    Handler handler = new Handler();

    private long topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without extras, topic mode is off and the id is -1. On send, -1 is the marker for a
        // missing id in reply mode.
        isPublishTopic = intent.getBooleanExtra("isPublishTopic", false);
        topicId = intent.getLongExtra("topic_id", -1);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.topic_send_activity);
        AndroidBug5497Workaround.assistActivity(this);

        // Built on the root container and handed to ReplyStub below, which registers its keyboard
        // callbacks on it.
        keyboardManager = new SoftKeyboardManager(this, findViewById(R.id.container));

        contentEdit = (EditText) findViewById(R.id.content);
        replyStub = (ReplyStub) findViewById(R.id.reply_stub);
        photoView = (AddPhotoView) findViewById(R.id.add_photo_view);

        titleView = (TextView) findViewById(R.id.title_tv);

        findViewById(R.id.reply_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reply mode needs an id; a new topic is sent even when topicId is -1.
                if (!isPublishTopic && topicId == -1) {
                    ToastUtils.getCenterLargeToast(TopicSendActivity.this, "ID异常", Toast.LENGTH_SHORT).show();
                } else {
                    String content = contentEdit.getText().toString();
                    // A post needs text or at least one photo, e.g. empty text with 2 photos
                    // passes, while empty text with none is rejected.
                    if (photoView.getAdapter().getData().size() == 0 && TextUtils.isEmpty(content)) {
                        ToastUtils.getCenterLargeToast(TopicSendActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    } else if (contentEdit.getText().toString().length() > 1000) {
                        ToastUtils.getCenterLargeToast(TopicSendActivity.this, "不可超过1000字", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isPublishTopic) {
                            // The fragment is shown and given the action before doRequest starts,
                            // so it is on screen for the whole send.
                            sendingFragment.show(getSupportFragmentManager(), "sendTopic");
                            final SendTopicAction action = new SendTopicAction(content, photoView.getAdapter().getData());
                            action.setSendTopicListener(new SendWillCompleteListener() {
                                @Override
                                public void onWillComplete() {
                                    // The callback posts through the Handler created with this
                                    // activity, so the fragment update runs on the main thread
                                    // whichever thread calls onWillComplete.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendingFragment.showSendWillComplete();
                                        }
                                    });
                                }
                            });
                            sendingFragment.setAction(action);
                            doRequest(action);
                        } else {
                            // Same flow as the topic branch, but the action also carries topicId.
                            sendingFragment.show(getSupportFragmentManager(), "sendReply");
                            final SendReplyAction action = new SendReplyAction(topicId, content, photoView.getAdapter().getData());
                            action.setSendTopicListener(new SendWillCompleteListener() {
                                @Override
                                public void onWillComplete() {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendingFragment.showSendWillComplete();
                                        }
                                    });
                                }
                            });
                            sendingFragment.setAction(action);
                            doRequest(action);
                        }
                    }
                }
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (isPublishTopic) {
            titleView.setText("新话题");
        } else {
            titleView.setText("回复");
        }
        replyStub.setEditText(contentEdit);
        replyStub.setSoftKeyboardManager(keyboardManager);

        // Created once, before any click can reach the send button, and reused for every send
        // attempt.
        sendingFragment = new TopicSendingFragment();

    }

    @Override
    public String getUmengPageName() {
        return "回复界面";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries the edited photo list under data and replaces the whole list;
        // every other code goes to the photo picker. Both paths refresh the badge, since either
        // can change the count.
        switch (requestCode) {
            case 1:
                ArrayList<String> deleteImages = (ArrayList<String>)data.getSerializableExtra("data");
                photoView.refreshData(deleteImages);
                replyStub.showNumText();
                break;
            default:
                photoView.handleResult(requestCode, resultCode, data);
                replyStub.showNumText();
                break;
        }
    }

    @Override
    protected final void onRequestSucceeded(long id, Bundle resultData, HttpResponse result) {
        super.onRequestSucceeded(id, resultData, result);

        // A response whose extras set isCancel is skipped and the screen stays open. Otherwise
        // both ids show a toast, set RESULT_OK and finish.
        if (id == 2206L) {
            if (result.extras == null || !result.extras.getBoolean("isCancel", false)) {
                ToastUtils.getCenterLargeToast(this, "发送成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (id == 2205L) {
            if (result.extras == null || !result.extras.getBoolean("isCancel", false)) {
                Intent intent = new Intent();
                // Only this id returns data: a ReplyEntity under extra_data, added only when the
                // response carries one.
                if (result.data != null && result.data instanceof ReplyEntity) {
                    intent.putExtra("extra_data", (ReplyEntity)result.data);
                }
                ToastUtils.getCenterLargeToast(this, "发送成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected final void onRequestFailed(long id, Bundle resultData, int errorCode, String msg) {

        // Failures dismiss the sending fragment and keep the draft. Error code 2001 gets its own
        // message instead of the generic failure text.
        sendingFragment.startAnimOut();

        if (errorCode == 2001) {
            ToastUtils.getCenterLargeToast(this, "该账号已被禁言\n无法完成该操作", Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.getCenterLargeToast(this, "发送失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected final void onRequestException(long id, Bundle resultData, Exception e) {
        super.onRequestException(id, resultData, e);

        // Exceptions also dismiss the fragment and show the generic failure toast, keeping the
        // draft for another try.
        sendingFragment.startAnimOut();

        ToastUtils.getCenterLargeToast(this, "发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // Every close path, including cancel and a successful send, goes through here, so all of
        // them use the same exit animation.
        super.finish();
        overridePendingTransition(R.anim.zoom_exit, R.anim.push_down_out_anim);
    }
}
