package com.fendanex.acorn.page.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AddCaseCommentAction;
import com.fendanex.acorn.action.CaseCommentListAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.comment.reply.CaseCommentReplyActivity;
import com.fendanex.acorn.page.detail.CaseCommentAdapter;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

import java.util.ArrayList;
import java.util.List;

public class CaseCommentActivity
  extends BaseAct
{
  private CaseCommentAdapter commentAdapter;

  private BottomRequestMoreListView commentList;

  EditText commentInput;

  private List<CaseCommentEntity> comments;

  CaseEntity caseEntity;

  private int page = 1;

  private ActionMenuPopup actionMenu;

  private CaseCommentEntity selectedComment;

  private View submitButton;

  private View.OnClickListener menuClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View paramAnonymousView) {
      if (paramAnonymousView.getId() == 100) {
        Intent localIntent = new Intent(CaseCommentActivity.this, CaseCommentReplyActivity.class);
        localIntent.putExtra("KEY_CASE_COMMENT_DATA", selectedComment);
        startActivity(localIntent);
      }
      actionMenu.hideMenu();
    }
  };

  private View.OnClickListener submitClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View paramAnonymousView) {
      if (paramAnonymousView.getId() == R.id.submit) {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
          LoginFragment localLoginFragment = new LoginFragment();
          localLoginFragment.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
          // Send the comment once the user has logged in through the dialog
          localLoginFragment.setOnDismissListener(new DialogInterface.OnDismissListener()
          {
            @Override
            public void onDismiss(DialogInterface paramAnonymous2DialogInterface) {
              if (UserSession.getInstance().isLoggedOnAccount()) {
                String str = commentInput.getText().toString();
                if (TextUtils.isEmpty(str))
                  ToastUtils.getCenterLargeToast(CaseCommentActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                else
                  doRequest(new AddCaseCommentAction(caseEntity.getId(), str));
              }
            }
          });
          UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "comment");
        } else {
          String str = commentInput.getText().toString();
          if (TextUtils.isEmpty(str))
            ToastUtils.getCenterLargeToast(CaseCommentActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
          else
            doRequest(new AddCaseCommentAction(caseEntity.getId(), str));
        }
      }
      else if (paramAnonymousView.getId() == R.id.back)
        finish();
    }
  };

  private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
      String str = paramAnonymousIntent.getAction();
      if ("ACTION_RECEIVE_NEW_MESSAGE".equals(str)) {
        loadFirstPage();
      } else if ("ACTION_REPLAY_COMMENT".equals(str)) {
        CaseCommentEntity localCaseCommentEntity = (CaseCommentEntity)paramAnonymousIntent.getSerializableExtra("KEY_REPLAY_DATA");
        comments.add(0, localCaseCommentEntity);
        commentAdapter.notifyDataSetChanged();
      }
    }
  };

  @Override
  public String getUmengPageName()
  {
    return "案例评论";
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_case_comment);

    findViewById(R.id.root_view);
    this.caseEntity = ((CaseEntity)getIntent().getSerializableExtra("KEY_CASE_DATA"));

    this.commentList = ((BottomRequestMoreListView)findViewById(R.id.comment_list));
    this.commentList.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
      @Override
      public void onScrollBottom(BottomRequestMoreListView paramAnonymousListView, View paramAnonymousView) {
        page++;
        doRequest(new CaseCommentListAction(caseEntity.getId(), page, 20));
      }
    });
    this.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
        CaseCommentEntity localCaseCommentEntity = (CaseCommentEntity)paramAnonymousAdapterView.getAdapter().getItem(paramAnonymousInt);
        if (localCaseCommentEntity == null)
          return;
        selectedComment = localCaseCommentEntity;
        if (UserSession.getInstance().getUser().getUserId() != selectedComment.getUserId())
          actionMenu.show();
      }
    });
    this.commentInput = ((EditText)findViewById(R.id.comment_input));
    this.commentInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable) {
      }

      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
      }

      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
        String str = commentInput.getText().toString();
        submitButton.setEnabled(!TextUtils.isEmpty(str));
      }
    });
    this.commentInput.requestFocus();

    this.submitButton = findViewById(R.id.submit);
    this.submitButton.setOnClickListener(this.submitClickListener);

    findViewById(R.id.back).setOnClickListener(this.submitClickListener);

    this.comments = new ArrayList();
    this.commentAdapter = new CaseCommentAdapter(this, this.comments);
    this.commentList.setAdapter(this.commentAdapter);

    this.actionMenu = new ActionMenuPopup(this, this.menuClickListener);
    this.actionMenu.addMenuButton(100, "回复");
    loadFirstPage();

    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
    registerReceiver(this.replyReceiver, localIntentFilter);

    IntentFilter replyIntentFilter = new IntentFilter();
    replyIntentFilter.addAction("ACTION_REPLAY_COMMENT");
    LocalBroadcastManager.getInstance(this).registerReceiver(this.replyReceiver, replyIntentFilter);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.replyReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.replyReceiver);
  }

  private void loadFirstPage() {
    this.page = 1;
    Bundle localBundle = new Bundle();
    localBundle.putBoolean("refresh", true);
    doRequest(new CaseCommentListAction(this.caseEntity.getId(), this.page, 20), localBundle);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    paramMenu.clear();
    return super.onCreateOptionsMenu(paramMenu);
  }

  @Override
  protected final void onRequestSucceeded(long paramLong, Bundle paramBundle, HttpResponse paramHttpOperationResult)
  {
    super.onRequestSucceeded(paramLong, paramBundle, paramHttpOperationResult);
    if (paramLong == 2005L) {
      CaseCommentEntity localCaseCommentEntity = (CaseCommentEntity)paramHttpOperationResult.result;
      this.comments.add(0, localCaseCommentEntity);
      this.commentAdapter.notifyDataSetChanged();

      this.commentInput.setText("");

      Intent localIntent = new Intent("ACTION_SEND_COMMENT");
      localIntent.putExtra("KEY_COMMENT_DATA", localCaseCommentEntity);
      sendBroadcast(localIntent);

      this.commentList.smoothScrollToPosition(0);
    } else if (paramLong == 2004L) {
      List localList = paramHttpOperationResult.list;
      boolean bool = false;
      if (paramBundle != null) {
        bool = paramBundle.getBoolean("refresh", false);
      }
      if (bool) {
        this.comments.clear();
      }

      this.comments.addAll(localList);
      this.commentList.enableFootProgress(localList.size() >= 20);
      this.commentAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected final void onRequestFailed(long paramLong, Bundle paramBundle, int paramInt, String paramString)
  {
    if (paramLong == 2004L && (paramBundle == null || !paramBundle.getBoolean("refresh", false))) {
      this.page--;
    }
    if (paramInt == 109) {
      ToastUtils.getCenterLargeToast(this, "该账号已被关闭\n无法完成该操作", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected final void onRequestError(long paramLong, Bundle paramBundle, Exception paramException)
  {
    if (paramLong == 2004L && (paramBundle == null || !paramBundle.getBoolean("refresh", false))) {
      this.page--;
    }
  }
}
