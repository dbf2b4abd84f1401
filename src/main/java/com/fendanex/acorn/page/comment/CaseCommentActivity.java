/*
 * Shows the comments on one case, loaded 20 at a time into a list that grows as the user scrolls
 * to its bottom, and lets the user post a new comment or open the reply screen for another user's
 * comment. The case comes in as an intent extra. List and post requests go out through doRequest
 * and come back in onRequestSucceeded, onRequestFailed or onRequestError, which share the page
 * counter and the comments list with the adapter. Posting needs a logged-in account and shows a
 * login dialog first when there is none. A receiver reloads the first page on a new-message
 * broadcast and puts replies from the reply screen at the top of the list.
 */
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
  /**
   * Wraps the same list object as comments, so any change to comments shows once
   * notifyDataSetChanged is called.
   */
  private CaseCommentAdapter commentAdapter;

  private BottomRequestMoreListView commentList;

  EditText commentInput;

  /**
   * Posted comments and received replies are inserted at index 0, while loaded pages are appended
   * at the end.
   */
  private List<CaseCommentEntity> comments;

  CaseEntity caseEntity;

  /**
   * The 1-based number of the last requested list page. It is raised before a scroll-to-bottom
   * request and lowered again if that request fails or errors.
   */
  private int page = 1;

  private ActionMenuPopup actionMenu;

  /**
   * The comment tapped last in the list, read by the reply menu button when it starts the reply
   * screen.
   */
  private CaseCommentEntity selectedComment;

  private View submitButton;

  /**
   * Id 100 is the button added in onCreate as the reply entry, and the menu is hidden whichever
   * button was pressed.
   */
  private View.OnClickListener menuClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v.getId() == 100) {
        Intent replyIntent = new Intent(CaseCommentActivity.this, CaseCommentReplyActivity.class);
        replyIntent.putExtra("KEY_CASE_COMMENT_DATA", selectedComment);
        startActivity(replyIntent);
      }
      actionMenu.hideMenu();
    }
  };

  /**
   * Both the submit button and the back button use this listener, so it branches on the view id.
   */
  private View.OnClickListener submitClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v.getId() == R.id.submit) {
        // Without an account, the login dialog is shown and a login event is traced with source
        // "comment". The input is read only after the dialog closes.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
          LoginFragment loginFragment = new LoginFragment();
          loginFragment.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
          // Send the comment once the user has logged in through the dialog
          loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener()
          {
            @Override
            public void onDismiss(DialogInterface dialog) {
              if (UserSession.getInstance().isLoggedOnAccount()) {
                String commentText = commentInput.getText().toString();
                if (TextUtils.isEmpty(commentText))
                  ToastUtils.getCenterLargeToast(CaseCommentActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                else
                  doRequest(new AddCaseCommentAction(caseEntity.getId(), commentText));
              }
            }
          });
          UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "comment");
        } else {
          // Empty text shows a toast instead of sending. The watcher in onCreate also keeps submit
          // disabled while the input is empty.
          String commentText = commentInput.getText().toString();
          if (TextUtils.isEmpty(commentText))
            ToastUtils.getCenterLargeToast(CaseCommentActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
          else
            doRequest(new AddCaseCommentAction(caseEntity.getId(), commentText));
        }
      }
      else if (v.getId() == R.id.back)
        finish();
    }
  };

  /**
   * Registered twice in onCreate: with the system for the new-message action and with
   * LocalBroadcastManager for the reply action, so onDestroy unregisters it from both.
   */
  private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("ACTION_RECEIVE_NEW_MESSAGE".equals(action)) {
        // A new message drops every loaded page and reloads from page 1.
        loadFirstPage();
      } else if ("ACTION_REPLAY_COMMENT".equals(action)) {
        CaseCommentEntity reply = (CaseCommentEntity)intent.getSerializableExtra("KEY_REPLAY_DATA");
        // Inserts the reply entity from the reply screen at the top without a reload.
        comments.add(0, reply);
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
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_case_comment);

    findViewById(R.id.root_view);
    // Must be present, because its id is used by every list and post request.
    this.caseEntity = ((CaseEntity)getIntent().getSerializableExtra("KEY_CASE_DATA"));

    this.commentList = ((BottomRequestMoreListView)findViewById(R.id.comment_list));
    this.commentList.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
      @Override
      public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
        // Increments before requesting, so from page 2 this asks for page 3 with 20 items; the
        // failure handlers undo the increment.
        page++;
        doRequest(new CaseCommentListAction(caseEntity.getId(), page, 20));
      }
    });
    this.commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CaseCommentEntity comment = (CaseCommentEntity)parent.getAdapter().getItem(position);
        if (comment == null)
          return;
        selectedComment = comment;
        // The menu opens only for comments written by another user, so the user's own comments
        // cannot be replied to from here.
        if (UserSession.getInstance().getUser().getUserId() != selectedComment.getUserId())
          actionMenu.show();
      }
    });
    this.commentInput = ((EditText)findViewById(R.id.comment_input));
    this.commentInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String commentText = commentInput.getText().toString();
        // Submit is enabled only while the input holds at least one character.
        submitButton.setEnabled(!TextUtils.isEmpty(commentText));
      }
    });
    this.commentInput.requestFocus();

    this.submitButton = findViewById(R.id.submit);
    this.submitButton.setOnClickListener(this.submitClickListener);

    findViewById(R.id.back).setOnClickListener(this.submitClickListener);

    // Created before loadFirstPage so the success handler has a list to fill.
    this.comments = new ArrayList();
    this.commentAdapter = new CaseCommentAdapter(this, this.comments);
    this.commentList.setAdapter(this.commentAdapter);

    this.actionMenu = new ActionMenuPopup(this, this.menuClickListener);
    this.actionMenu.addMenuButton(100, "回复");
    loadFirstPage();

    IntentFilter messageIntentFilter = new IntentFilter();
    messageIntentFilter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
    registerReceiver(this.replyReceiver, messageIntentFilter);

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

  /**
   * Resets page to 1 and marks the request with refresh=true. The success handler then clears the
   * old list, and the failure handlers leave the counter alone.
   */
  private void loadFirstPage() {
    this.page = 1;
    Bundle args = new Bundle();
    args.putBoolean("refresh", true);
    doRequest(new CaseCommentListAction(this.caseEntity.getId(), this.page, 20), args);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Removes any existing items before deferring to the base class.
    menu.clear();
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected final void onRequestSucceeded(long handlerId, Bundle args, HttpResponse result)
  {
    super.onRequestSucceeded(handlerId, args, result);
    // This branch takes a single new comment. It puts the comment at the top, clears the input,
    // sends it system-wide under ACTION_SEND_COMMENT and scrolls back to the first row.
    if (handlerId == 2005L) {
      CaseCommentEntity comment = (CaseCommentEntity)result.result;
      this.comments.add(0, comment);
      this.commentAdapter.notifyDataSetChanged();

      this.commentInput.setText("");

      Intent intent = new Intent("ACTION_SEND_COMMENT");
      intent.putExtra("KEY_COMMENT_DATA", comment);
      sendBroadcast(intent);

      this.commentList.smoothScrollToPosition(0);
    } else if (handlerId == 2004L) {
      // This branch handles a page of comments; a refresh clears the list first, and the page is
      // then appended.
      List loadedComments = result.list;
      boolean refresh = false;
      if (args != null) {
        refresh = args.getBoolean("refresh", false);
      }
      if (refresh) {
        this.comments.clear();
      }

      this.comments.addAll(loadedComments);
      // The footer progress stays on only when a full page came back. With 20 items it stays on so
      // the next scroll asks for the next page; with 7 items it turns off.
      this.commentList.enableFootProgress(loadedComments.size() >= 20);
      this.commentAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected final void onRequestFailed(long handlerId, Bundle args, int status, String message)
  {
    // Only paging requests, which have no refresh flag, roll back page. A failed page 3 leaves
    // page at 2, so the next scroll asks for page 3 again. Status 109 also shows a toast.
    if (handlerId == 2004L && (args == null || !args.getBoolean("refresh", false))) {
      this.page--;
    }
    if (status == 109) {
      ToastUtils.getCenterLargeToast(this, "该账号已被关闭\n无法完成该操作", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected final void onRequestError(long handlerId, Bundle args, Exception e)
  {
    // Rolls back page the same way when the request throws, but shows no message.
    if (handlerId == 2004L && (args == null || !args.getBoolean("refresh", false))) {
      this.page--;
    }
  }
}
