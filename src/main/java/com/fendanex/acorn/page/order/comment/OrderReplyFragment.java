/*
 * Shows a page where a reply to an order comment is typed and sent. The caller passes the comment
 * id and the list position in through initPaymentOrderCommentId and initPosition before the user
 * submits. Pressing the right title button checks that the trimmed text is not empty, shows a
 * loading dialog and sends a ReplyPaymentOrderCommentAction through doRequest. When handleResult
 * sees request id 3030, it completes the dialog and broadcasts ACTION_UPDATE_ORDER_DETAIL_COMMENT
 * with the stored position. The page then goes back after one second. The soft keyboard is opened
 * shortly after the activity is created and hidden again on back.
 */
package com.fendanex.acorn.page.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ReplyPaymentOrderCommentAction;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.LoadingDialogFragment;

/**
 * 回复评论
 */
public class OrderReplyFragment extends FrontController.FrontStub {

    private View rootView;

    private ImageView backButton;
    private TextView titleView;
    private View rightButton;

    private EditText contentEdit;

    private SoftKeyboardManager keyboardManager;

    private LoadingDialogFragment loadingDialog;

    /**
     * Both indexes stay at -1 unless initPosition is called, and they are sent back unchanged in
     * the broadcast so the receiver can find the row to refresh.
     */
    private int index = -1;
    private int childIndex = -1;
    private String orderNo;
    /**
     * Stays 0 unless initPaymentOrderCommentId runs before the user submits; submitReply sends
     * this id as the comment being replied to.
     */
    private long paymentOrderCommentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_order_reply, null);

        this.initViews();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadingDialog = new LoadingDialogFragment(mParentAct, "提交中...", "提交成功");

        // SoftKeyboardManager needs rootView, which exists here because onCreateView has already
        // run.
        keyboardManager = new SoftKeyboardManager(rootView);

        // Opening the keyboard is posted with a 300 ms delay instead of being called directly, so
        // it runs after this lifecycle callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardManager.showKeyboard(contentEdit);
            }
        }, 300);

        this.initTitle();
    }

    private void initTitle() {
        titleView.setText("回复评价");
    }

    public void initPaymentOrderCommentId(long paymentOrderCommentId) {
        this.paymentOrderCommentId = paymentOrderCommentId;
    }

    public void initPosition(String orderNo, int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
        this.orderNo = orderNo;
    }

    private void initViews() {
        View titleBar = rootView.findViewById(R.id.relative_title);
        this.backButton = (ImageView)titleBar.findViewById(R.id.btn_back);
        this.backButton.setImageResource(R.drawable.icon_gray_back);
        this.backButton.setOnClickListener(clickListener);
        this.titleView = (TextView)titleBar.findViewById(R.id.text_title);
        this.rightButton = titleBar.findViewById(R.id.text_right);
        this.rightButton.setOnClickListener(clickListener);
        this.contentEdit = (EditText)rootView.findViewById(R.id.edit_complaints_content);
    }

    @Override
    protected void handleResult(long reqId, Bundle reqParam, HttpResponse response) {
        super.handleResult(reqId, reqParam, response);
        // Only the result with request id 3030 is acted on here; any other id is handled only by
        // the superclass call above.
        if (reqId == 3030) {
            loadingDialog.complete();
            Intent toUpdateOrderDetailCommentIntent = new Intent("ACTION_UPDATE_ORDER_DETAIL_COMMENT");
            toUpdateOrderDetailCommentIntent.putExtra("index", this.index);
            toUpdateOrderDetailCommentIntent.putExtra("child_index", this.childIndex);
            // The orderNo extra is added only when it is non-empty, so receivers find no such key
            // when initPosition was not called.
            if (!TextUtils.isEmpty(orderNo)) {
                toUpdateOrderDetailCommentIntent.putExtra("orderNo", orderNo);
            }
            MLApplication.getInstance().sendBroadcast(toUpdateOrderDetailCommentIntent);

            // Closing is delayed by 1000 ms, so the completed dialog stays on screen for a second
            // before the page leaves.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    back();
                }
            }, 1000);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;
                case R.id.text_right:
                    // The text is trimmed, so input made only of spaces counts as empty and shows
                    // the toast instead of sending a request.
                    String content = contentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToastMsg("随便说两句也好");
                    } else {
                        loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
                        submitReply(content);
                    }
                    break;
            }
        }
    };

    private void submitReply(String content) {
        ReplyPaymentOrderCommentAction action = new ReplyPaymentOrderCommentAction(paymentOrderCommentId, content, MLApplication.clientType);
        this.doRequest(action);
    }

    @Override
    protected void back() {
        // keyboardManager is created in onActivityCreated, so back must not be reached before that
        // callback has run.
        super.back();
        keyboardManager.hideKeyboard();
    }

    @Override
    public boolean finish() {
        // Starts the exit animation on the root view and returns true.
        this.animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "设计师回复评论";
    }

}
