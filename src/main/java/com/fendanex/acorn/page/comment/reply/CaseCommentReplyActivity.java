/*
 * Lets the user reply to one comment passed in the intent, with the title built from that
 * comment's author name. Submitting needs a logged-in account and shows a login dialog first when
 * there is none. It refuses a reply to the user's own comment by showing a toast and closing, and
 * rejects empty text. A successful reply is broadcast locally and system-wide under the reply
 * action with the new entity, and then the screen closes with a slide-out animation.
 */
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

  /**
   * The comment being replied to, read from the intent in onCreate. It must be present, since its
   * user id and name are used without a check.
   */
  CaseCommentEntity targetComment;
  private TextView titleView;
  private String replyHint;

  EditText replyInput;

  private View submitButton;

  /**
   * Serves both the back button and the submit button, told apart by view id.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.back)
        finish();
      else if (v.getId() == R.id.submit)
        if (!UserSession.getInstance().isLoggedOnAccount()) {
          LoginFragment loginFragment = new LoginFragment();
          loginFragment.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
          loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener()
          {
          @Override
          public void onDismiss(DialogInterface dialog) {
              if (UserSession.getInstance().isLoggedOnAccount()) {
                // Compares the comment author with the logged-in user. On a match the screen
                // closes instead of sending.
                if (targetComment.getUserId() == UserSession.getInstance().getUser().getUserId()) {
                  ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "不能回复自己", Toast.LENGTH_SHORT).show();
                  finish();
                } else {
                  String replyText = replyInput.getText().toString();
                  if (TextUtils.isEmpty(replyText))
                    ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                  else
                    doRequest(new ReplyCommentAction(targetComment, replyText));
                }
              }
            }
          });
          UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "comment");
        } else {
          // Same self-reply and empty-text checks as the dialog path, run at once for a logged-in
          // user.
          if (targetComment.getUserId() == UserSession.getInstance().getUser().getUserId()) {
            ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "不能回复自己", Toast.LENGTH_SHORT).show();
            finish();
          } else {
            String replyText = replyInput.getText().toString();
            if (TextUtils.isEmpty(replyText))
              ToastUtils.getCenterLargeToast(CaseCommentReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            else
              doRequest(new ReplyCommentAction(targetComment, replyText));
          }
        }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_case_comment_reply);
    this.targetComment = ((CaseCommentEntity)getIntent().getSerializableExtra("KEY_CASE_COMMENT_DATA"));

    this.submitButton = findViewById(R.id.submit);
    this.submitButton.setOnClickListener(this.clickListener);
    findViewById(R.id.back).setOnClickListener(this.clickListener);
    this.replyInput = ((EditText)findViewById(R.id.comment_input));
    // The submit state is updated in afterTextChanged from the edited text, so submit is enabled
    // only while the input is non-empty.
    this.replyInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        String replyText = s.toString();
        submitButton.setEnabled(!TextUtils.isEmpty(replyText));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    // The title text is built once, from the author name of the target comment.
    this.replyHint = ("回复 " + this.targetComment.getUserName() + ":");
    this.titleView = ((TextView)findViewById(R.id.title_text));
    this.titleView.setText(this.replyHint);
  }

  @Override
  protected final void onRequestSucceeded(long handlerId, Bundle args, HttpResponse result)
  {
    super.onRequestSucceeded(handlerId, args, result);
    // The reply request succeeded: the input is cleared, the new reply entity is broadcast, and
    // the screen closes.
    if (handlerId == 2016L) {
      CaseCommentEntity reply = (CaseCommentEntity)result.result;

      this.replyInput.setText("");

      Intent intent = new Intent("ACTION_REPLAY_COMMENT");
      intent.putExtra("KEY_REPLAY_DATA", reply);
      // The comment list screen registers its receiver for this action through
      // LocalBroadcastManager. The system broadcast on the next line also delivers the reply to
      // receivers registered with the system.
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
      sendBroadcast(intent);

      finish();
    }
  }

  @Override
  protected final void onRequestFailed(long handlerId, Bundle args, int status, String message) {
    // Only status 109 gives the user any feedback; other failures are silent.
    if (status == 109)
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
