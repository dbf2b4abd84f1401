package com.fendanex.acorn.page.comment.reply;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ReplyCommentAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;

public class CaseCommentReplyActivity
  extends BaseAct
{

  CaseCommentEntity targetComment;
  private TextView titleView;
  private String replyHint;

  EditText replyInput;

  private View submitButton;

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View paramAnonymousView) {
      if (paramAnonymousView.getId() == R.id.back)
        finish();
      else if (paramAnonymousView.getId() == R.id.submit)
        if (!UserSession.getInstance().isLoggedOnAccount()) {
          LoginFragment localLoginFragment = new LoginFragment();
          localLoginFragment.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
          localLoginFragment.setOnDismissListener(new DialogInterface.OnDismissListener()
          {
          @Override
          public void onDismiss(DialogInterface paramAnonymous2DialogInterface) {
              if (UserSession.getInstance().isLoggedOnAccount()) {
                if (targetComment.getUserId() == UserSession.getInstance().getUser().getUserId()) {
                  ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "不能回复自己", Toast.LENGTH_SHORT).show();
                  finish();
                } else {
                  String str = replyInput.getText().toString();
                  if (TextUtils.isEmpty(str))
                    ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                  else
                    doRequest(new ReplyCommentAction(targetComment, str));
                }
              }
            }
          });
          UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "comment");
        } else {
          if (targetComment.getUserId() == UserSession.getInstance().getUser().getUserId()) {
            ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "不能回复自己", Toast.LENGTH_SHORT).show();
            finish();
          } else {
            String str = replyInput.getText().toString();
            if (TextUtils.isEmpty(str))
              ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            else
              doRequest(new ReplyCommentAction(targetComment, str));
          }
        }
    }
  };

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_case_comment_reply);
    this.targetComment = ((CaseCommentEntity)getIntent().getSerializableExtra("KEY_CASE_COMMENT_DATA"));

    this.submitButton = findViewById(R.id.submit);
    this.submitButton.setOnClickListener(this.clickListener);
    findViewById(R.id.back).setOnClickListener(this.clickListener);
    this.replyInput = ((EditText)findViewById(R.id.comment_input));
    this.replyInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable) {
        String str = paramAnonymousEditable.toString();
        submitButton.setEnabled(!TextUtils.isEmpty(str));
      }

      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
      }

      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
      }
    });
    this.replyHint = ("回复 " + this.targetComment.getUserName() + ":");
    this.titleView = ((TextView)findViewById(R.id.title_text));
    this.titleView.setText(this.replyHint);
  }

  @Override
  protected final void onRequestSucceeded(long paramLong, Bundle paramBundle, HttpResponse paramHttpOperationResult)
  {
    super.onRequestSucceeded(paramLong, paramBundle, paramHttpOperationResult);
    if (paramLong == 2016L) {
      CaseCommentEntity localCaseCommentEntity = (CaseCommentEntity)paramHttpOperationResult.result;

      this.replyInput.setText("");

      Intent localIntent = new Intent("ACTION_REPLAY_COMMENT");
      localIntent.putExtra("KEY_REPLAY_DATA", localCaseCommentEntity);
      LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
      sendBroadcast(localIntent);

      finish();
    }
  }

  @Override
  protected final void onRequestFailed(long paramLong, Bundle paramBundle, int paramInt, String paramString) {
    if (paramInt == 109)
      ToastUtils.getCenterLargeToast(this, "该账号已被关闭\n无法完成该操作", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void finish()
  {
    super.finish();
    overridePendingTransition(R.anim.stay_behind, R.anim.slide_right_side_exit);
  }

  @Override
  public String getUmengPageName()
  {
    return "案例评论回复页";
  }
}
