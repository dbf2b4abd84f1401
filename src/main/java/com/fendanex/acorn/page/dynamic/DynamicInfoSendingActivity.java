/*
 * Lets a user compose a post of text, photos or both and send it through DynamicInfoPresenter
 * while DynamicInfoSendingFragment shows progress. The send click validates the input, shows the
 * fragment, and hands the text, photo list, a will-complete listener and the fragment to the
 * presenter. Results arrive in onRequestResult, where success sets RESULT_OK and finishes, and
 * DynamicInfoListActivity reloads on that result. Failures and exceptions animate the fragment out
 * and show a toast.
 */
package com.fendanex.acorn.page.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ReplyEntity;
import com.fendanex.acorn.page.group.publish.AddPhotoView;
import com.fendanex.acorn.page.group.publish.ReplyStub;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;

/**
 * 动态发布页
 */
public class DynamicInfoSendingActivity extends BaseAct{
    private EditText contentEdit;
    private ReplyStub replyStub;
    private AddPhotoView photoView;

    private SoftKeyboardManager keyboardManager;

    /**
     * Created with the activity on the main thread, so runnables posted to it run on that thread.
     */
    Handler handler = new Handler();

    DynamicInfoSendingFragment sendingFragment;
    private DynamicInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final long topicId = getIntent().getLongExtra("topic_id", -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_sending_act);

        keyboardManager = new SoftKeyboardManager(this, findViewById(R.id.root));
        contentEdit = (EditText) findViewById(R.id.et_reply);
        replyStub = (ReplyStub) findViewById(R.id.reply_stub);
        photoView = (AddPhotoView) findViewById(R.id.photo_view);

        // at btn
        findViewById(R.id.img_at);

        // send btn
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentString = contentEdit.getText().toString();

                // Rejects only when there are no photos and the text is empty; photos alone or
                // text alone pass this check.
                if(photoView.getAdapter().getData().size() == 0 && TextUtils.isEmpty(contentString)){
                    ToastUtils.getCenterLargeToast(DynamicInfoSendingActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Counts String.length, so 141 characters are refused and 140 pass.
                if(contentEdit.getText().toString().length() > 140){
                    ToastUtils.getCenterLargeToast(DynamicInfoSendingActivity.this, "不可超过140字", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The fragment is shown before the presenter starts, and the same instance is
                // passed to addDynamicInfo.
                sendingFragment.show(getSupportFragmentManager(), "sendDynamicInfo");

                SendWillCompleteListener listener = new SendWillCompleteListener() {
                    @Override
                    public void onWillComplete() {
                        // Going through handler makes showSendWillComplete run on the main thread
                        // whatever thread calls onWillComplete.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendingFragment.showSendWillComplete();
                            }
                        });
                    }
                };

                presenter.addDynamicInfo(contentString, photoView.getAdapter().getData(), listener, sendingFragment);
            }
        });
        // back btn
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        replyStub.setEditText(contentEdit);
        replyStub.setSoftKeyboardManager(keyboardManager);

        // Both are built at the end of onCreate; the send click reads them only later, after
        // onCreate has returned.
        sendingFragment = new DynamicInfoSendingFragment();
        presenter = new DynamicInfoPresenter(getOperationListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 brings a full photo list under "data" that replaces the current selection; any
        // other result is passed to photoView, and both paths then call showNumText on the stub.
        if (requestCode == 101) {
            ArrayList albumDTO = (ArrayList)data.getSerializableExtra("data");
            photoView.refreshData(albumDTO);
            replyStub.showNumText();
        } else {
            photoView.handleResult(requestCode, resultCode, data);
            replyStub.showNumText();
        }

    }

    /*
    * 请求*/

    @Override
    protected final void onRequestResult(long requestType, Bundle extrasFromRequest, HttpResponse result) {
        super.onRequestResult(requestType, extrasFromRequest, result);
        // Types 2640, 2206 and 2205 each end the page with RESULT_OK, which
        // DynamicInfoListActivity checks before reloading; the last two are skipped when the
        // extras carry isCancel as true.
        if(requestType == 2640L) {
            ToastUtils.getCenterLargeToast(this, "发送成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK, new Intent());
            finish();
        }
        if (requestType == 2206L) {
            boolean canceled = false;
            if (result.extras != null) {
                canceled = result.extras.getBoolean("isCancel", false);
            }
            if (!canceled) {
                ToastUtils.getCenterLargeToast(this, "发送成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (requestType == 2205L) {
            boolean canceled = false;
            if (result.extras != null) {
                canceled = result.extras.getBoolean("isCancel", false);
            }
            if (!canceled) {
                Intent resultIntent = new Intent();
                // Only a ReplyEntity payload is attached, under "extra_data"; otherwise the result
                // intent carries no data.
                if (result.payload != null && result.payload instanceof ReplyEntity) {
                    resultIntent.putExtra("extra_data", (ReplyEntity)result.payload);
                }
                ToastUtils.getCenterLargeToast(this, "发送成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    protected final void onRequestFailed(long requestType, Bundle extrasFromRequest, int statusCode, String message) {
        // The progress fragment animates out before the toast; status 2001 gets a muted-account
        // message, any other status a general send-failed one.
        sendingFragment.startAnimOut();
        if(statusCode == 2001){
            Toast toast = ToastUtils.getCenterLargeToast(this, "该账号已被禁言\n无法完成该操作", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            ToastUtils.getCenterLargeToast(this, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onRequestException(long requestType, Bundle extrasFromRequest, Exception e) {
        super.onRequestException(requestType, extrasFromRequest, e);
        sendingFragment.startAnimOut();
        ToastUtils.getCenterLargeToast(this, "发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // Every finish path, including the success branches, leaves with the slide-from-bottom and
        // fade-to-bottom animations.
        super.finish();
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.fade_to_bottom);
    }


    @Override
    public String getUmengPageName() {
        return "设计师发布动态界面";
    }
}
