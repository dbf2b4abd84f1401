/*
 * Collects the text of a complaint about a service case and submits it with the current user id.
 * The caller sets the case id, through initPaymentOrder or initServiceCaseId, and a list index
 * before the page is used. A non-empty text shows a loading dialog and sends the complaint. A 3023
 * response with a positive id completes the dialog, broadcasts the case id and index, and steps
 * back after one second, while any other id only shows a failure text. Going back also hides the
 * soft keyboard.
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
import com.fendanex.acorn.action.ComplainServiceCaseAction;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.LoadingDialogFragment;

/**
 * 订单投诉页面
 */
public class OrderComplaintFragment extends FrontController.FrontStub {

    private View rootView;

    /**
     * 返回按钮
     */
    private ImageView btnBack;

    /**
     * 标题TextView
     */
    private TextView titleView;

    /**
     * 右边文本
     */
    private View rightButton;

    /**
     * 投诉内容
     */
    private EditText contentInput;

    private PaymentOrderEntity paymentOrder;

    private LoadingDialogFragment loadingDialog;

    private SoftKeyboardManager keyboardManager;

    /**
     * Goes out in the success broadcast so the receiver can tell which list entry the complaint
     * was for.
     */
    private int index;

    /**
     * Both initPaymentOrder and initServiceCaseId write this, so whichever is called last decides
     * which case the complaint is about.
     */
    private long serviceCaseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_orders_complaints, null);
        // The views are looked up as soon as the root is inflated, because the title bar views sit
        // inside relative_title.
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingDialog = new LoadingDialogFragment(mParentAct, "提交投诉中...", "投诉成功");
        // The keyboard manager is created here, and back() relies on it, so it is only ready once
        // this callback has run.
        keyboardManager = new SoftKeyboardManager(rootView);
        keyboardManager.showKeyboard(contentInput);
        showTitle();
    }

    private void showTitle() {
        titleView.setText("投诉");
    }

    public void initPaymentOrder(PaymentOrderEntity paymentOrder) {
        this.paymentOrder = paymentOrder;
        // Keeps the order and copies its service case id, which the complaint request uses.
        serviceCaseId = paymentOrder.getServiceCaseId();
    }

    public void initServiceCaseId(long id) {
        this.serviceCaseId = id;
    }

    public void iniIndex(int index) {
        this.index = index;
    }

    private void initViews() {
        View view = rootView.findViewById(R.id.relative_title);

        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        btnBack.setImageResource(R.drawable.icon_gray_back);
        btnBack.setOnClickListener(clickListener);

        titleView = (TextView) view.findViewById(R.id.text_title);

        rightButton = view.findViewById(R.id.text_right);
        rightButton.setOnClickListener(clickListener);

        contentInput = (EditText) rootView.findViewById(R.id.edit_complaints_content);
    }

    @Override
    public String getUmengPageName() {
        return "订单投诉";
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;
                case R.id.text_right:
                    // A complaint that is empty after trimming does nothing, with no message and
                    // no request.
                    String content = contentInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
                        doRequest(new ComplainServiceCaseAction(serviceCaseId, content, MLApplication.userId));
                    }
                    break;
            }
        }
    };

    @Override
    protected void handleResult(long requestId, Bundle savedState, HttpResponse response) {
        super.handleResult(requestId, savedState, response);
        if (requestId == 3023L) {
            Intent intent = new Intent("ACTION_ORDER_COMPLAIN");
            intent.putExtra("serviceCaseId", serviceCaseId);
            // The response data is unboxed to a long, and only a value above 0 counts as success.
            long orderId = (Long) response.data;
            if (orderId > 0) {
                loadingDialog.complete();
                intent.putExtra("index", index);
                MLApplication.getInstance().sendBroadcast(intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 1000);
            } else {
                // On failure, the dialog shows the failure text, nothing is broadcast and the page
                // stays open.
                loadingDialog.setCompleteText("提交失败");
                loadingDialog.complete();
                intent.putExtra("index", -1);
            }
        }
    }

    @Override
    protected void back() {
        super.back();
        keyboardManager.hideKeyboard();
    }

    @Override
    public boolean finish() {
        // The exit animation runs on rootView, the view inflated in onCreateView.
        animOut(rootView);
        return true;
    }
}
