/*
 * Composes and sends a comment, or a reply to another user's comment, on a case. A caller fills
 * the type, case id and optional reply id and name through setData. onCreateView wires the input
 * and buttons, and onActivityCreated opens the keyboard and retitles the page for replies. Sending
 * checks login first, validates the text and posts an AddDecoCaseCommentAction. handleResult then
 * shows a toast, goes back and broadcasts ACTION_UPDATE_COMMENT. Both lifecycle methods do nothing
 * when recreateWhenKilledBySystem is set.
 */
package com.fendanex.acorn.page.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AddDecoCaseCommentAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

/**
 * Desc  : 发送评论 <p/>
 */
public class CaseSendCommentFragment extends FrontController.FrontStub {
    private View rootView;
    private TextView titleView;
    private EditText commentInput;
    private View sendButton;
    private View backButton;
    private SoftKeyboardManager keyboardManager;

    private CommentType commentType;
    private String commentTarget;
    private String replyToName;
    private long caseId;
    /**
     * -1 means no reply target; submitComment attaches it only when it is above 0, and the
     * three-argument setData leaves it unchanged.
     */
    private long replyId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_case_send_comment, null);
            initViews();
            v = rootView;
        }
        return v;
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.text_title);
        commentInput = (EditText) rootView.findViewById(R.id.edit_comment);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputT = commentInput.getText().toString();
                // sendButton is assigned further down, but the watcher fires only on later edits,
                // by which point it is set.
                sendButton.setEnabled(!TextUtils.isEmpty(inputT));
                // The toast shows only for insertions (before == 0) that leave more than 500
                // chars, for example typing the 501st char. The text is not cut, and submitComment
                // rejects it instead.
                if (s.length() > 500 && before == 0) {
                    ToastUtils.getCenterLargeToast(mParentAct, "最多500字符", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendButton = rootView.findViewById(R.id.btn_send_comment);
        // Disabled until the watcher sees non-empty text.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(clickListener);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

    }

    /**
     * Only REPLY changes the title and hint, and DEFAULT keeps the layout's own text. A null
     * commentType throws in the switch, so setData must run before onActivityCreated.
     */
    private void applyCommentType() {
        switch (commentType) {
            case REPLY:
                titleView.setText("回复\"" + replyToName + "\"");
                commentInput.setHint("回复用户,增强互动。");
                break;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_send_comment) {
                // Same login detour as the gallery: on dismiss, the send is retried only if the
                // user is now logged in.
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    LoginFragment dialog = new LoginFragment();
                    dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                submitComment();
                            }
                        }

                    });
                } else {
                    submitComment();
                }
            } else if (v.getId() == R.id.btn_back) {
                back();
            }
        }

    };

    /**
     * Used for replies; it carries the comment id being answered and the name shown in the title.
     */
    public void setData(CommentType type, String target, long replyId, long caseId, String replyName) {
        this.commentTarget = target;
        this.commentType = type;
        this.replyId = replyId;
        this.caseId = caseId;
        this.replyToName = replyName;
    }

    /**
     * Used for plain comments; replyId and replyToName keep their earlier values.
     */
    public void setData(CommentType type, String target, long caseId) {
        this.commentTarget = target;
        this.commentType = type;
        this.caseId = caseId;
    }

    /**
     * Checks run in order: empty text, then a length above 500 chars counted as UTF-16 units, then
     * the send with or without the reply id.
     */
    private void submitComment() {
        Editable text = commentInput.getText();
        String comment = text.toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.getCenterLargeToast(mParentAct, "请输入评论", Toast.LENGTH_SHORT).show();
        } else {
            if (text.length() > 500) {
                ToastUtils.getCenterLargeToast(mParentAct, "评论不能超过500字符", Toast.LENGTH_SHORT).show();
            } else {
                if (replyId > 0) {
                    doRequest(new AddDecoCaseCommentAction(caseId, comment,
                            replyId));
                } else {
                    doRequest(new AddDecoCaseCommentAction(caseId, comment));
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }

        // back() hides the keyboard through this manager, so it relies on this step having run.
        keyboardManager = new SoftKeyboardManager(rootView);
        keyboardManager.showKeyboard(commentInput);

        applyCommentType();
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    protected void handleResult(long requestId, Bundle params, HttpResponse response) {
        super.handleResult(requestId, params, response);
        if (requestId == 2005L) {
            // This local shadows the field; a positive id from the server picks the reply toast,
            // and anything else picks the comment toast.
            long replyId = (Long) response.result;
            if (replyId > 0) {
                // The application context is used so the toast still shows after this page goes
                // away.
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "回复成功", Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "评论成功", Toast.LENGTH_SHORT).show();
            }
            CaseSendCommentFragment.this.back();
            // The broadcast is sent after back(), telling listeners to reload the comment list.
            sendUpdateBroadcast();
        }

    }

    private void sendUpdateBroadcast() {
        Intent intent = new Intent("ACTION_UPDATE_COMMENT");
        MLApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    protected void back() {
        super.back();
        keyboardManager.hideKeyboard();
    }

    @Override
    public String getUmengPageName() {
        return "案例评论发送";
    }

    public enum CommentType {
        DEFAULT,REPLY
    }

}
