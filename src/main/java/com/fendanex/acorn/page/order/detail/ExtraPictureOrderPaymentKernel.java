/*
 * Payment page shown inside an OrderPaymentFrameFragment. It displays the sale unit name and
 * amount, lets the user pick Alipay or WeChat Pay, requires a refund agreement tick when the
 * server asks for one, and then passes the order to the parent's onPay. onActivityCreated reads
 * the PaymentOrderEntity, builds the agreement dialog and sends the user info and refund text
 * requests. handleResult stores the refund text, and refreshRefundAgreement decides whether a tick
 * is needed. A pay tap without agreement blinks the checkbox using a java.util.Timer whose ticks
 * run on the UI thread. resetSpark stops the blink; it is called on acceptance and in
 * onDestroyView. setParent must run before pay is tapped.
 */
package com.fendanex.acorn.page.order.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindOrderUserInfoAction;
import com.fendanex.acorn.action.order.FindPayPageRefundTextAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.order.PayPageRefundTextEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.dialog.UserRefundAgreementDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

public class ExtraPictureOrderPaymentKernel extends OrderPaymentUIStub implements View.OnClickListener {

    private ScrollView scrollView;
    private TextView regularPriceText;
    private TextView statusText;
    private TextView saleUnitNameText;
    // 表单
    private EditText remarkEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    // payment
    private EditText remarkInput;
    // 支付宝
    private AppCompatImageView alipayButton;
    // 微信
    private AppCompatImageView wxPayButton;
    // 同意协议复选框
    private TextView agreementCheckBox;
    // 退款协议
    private TextView agreementText;
    private View payButton;

    private UserRefundAgreementDialogFragment refundAgreementDialog;

    /**
     * Set through setParent. A pay tap dereferences it.
     */
    private OrderPaymentFrameFragment parentFragment;
    private PaymentOrderEntity paymentOrder;
    private float price = 0f;
    /**
     * Gates paying. It becomes true when the box is ticked, the dialog is accepted, or the
     * agreement is hidden.
     */
    private boolean agreementChecked;
    /**
     * Null until the refund text response arrives. Null is then treated as "no agreement needed".
     */
    private PayPageRefundTextEntity refundText;

    @Override
    public void setParent(OrderPaymentFrameFragment parent) {
        parentFragment = parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_extra_picture_order_payment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_view);
        regularPriceText = view.findViewById(R.id.text_regular_price);
        statusText = view.findViewById(R.id.text_status);
        saleUnitNameText = view.findViewById(R.id.text_sale_unit_name);
        remarkEdit = view.findViewById(R.id.edit_remark);

        // form
        phoneEdit = view.findViewById(R.id.edit_phone);
        emailEdit = view.findViewById(R.id.edit_email);
        // payment
        remarkInput = view.findViewById(R.id.edit_remark);
        // alipay
        alipayButton = view.findViewById(R.id.btn_alipay);
        alipayButton.setOnClickListener(this);
        // Alipay starts selected. One of the two buttons stays selected, and getPayType reads only
        // the Alipay button.
        alipayButton.setSelected(true);
        // wx pay
        wxPayButton = view.findViewById(R.id.btn_wx_pay);
        wxPayButton.setOnClickListener(this);
        wxPayButton.setSelected(false);
        // check box
        agreementCheckBox = view.findViewById(R.id.btn_ok);
        agreementCheckBox.setOnClickListener(this);
        // refund agreement
        agreementText = view.findViewById(R.id.btn_agreement);
        agreementText.setOnClickListener(this);
        // pay button
        payButton = view.findViewById(R.id.btn_operation);
        payButton.setOnClickListener(this);
        // Starts in the grey colour. Red is set once payment is allowed.
        payButton.setBackgroundResource(R.color.text_decoration_info_condition);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If there are no arguments or no order, nothing is filled in and no request is sent.
        if (getArguments() != null) {
            paymentOrder = (PaymentOrderEntity) getArguments().getSerializable("KEY_PAYMENT_ORDER");
            if (paymentOrder == null) {
                return;
            }
            saleUnitNameText.setText(paymentOrder.getSaleUnitName());
            // price
            regularPriceText.setText(String.format("%.2f", (float) paymentOrder.getAmount()));
            // dialog
            refundAgreementDialog = new UserRefundAgreementDialogFragment();

            // Accepting inside the dialog counts as ticking the box. It stops any blink, marks the
            // box, and turns the pay button red.
            refundAgreementDialog.setOnDefineClickListener(new UserRefundAgreementDialogFragment.AgreementListener() {
                @Override
                public void onClick(View view) {
                    // Acts only while the dialog is actually showing.
                    if (refundAgreementDialog != null && refundAgreementDialog.getDialog().isShowing()) {
                        refundAgreementDialog.dismiss();
                        agreementChecked = true;
                        resetSpark(agreementCheckBox);
                        agreementCheckBox.setSelected(true);
                        agreementCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_checked, 0, 0, 0);
                        payButton.setBackgroundResource(R.color.red);
                    }
                }
            });

            requestUserInfo();
            requestRefundText();
        }
    }

    /**
     * Handles three cases. With no refund text, the agreement is hidden and treated as accepted.
     * With ifShow set, the title and description go into the link and the dialog, and a tick is
     * required. Otherwise the agreement is hidden and accepted.
     */
    private void refreshRefundAgreement() {
        if (refundText == null) {
            agreementCheckBox.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
            agreementChecked = true;
            payButton.setBackgroundResource(R.color.red);
        } else if (refundText.isIfShow()) {
            agreementText.setText(refundText.getTitle());
            refundAgreementDialog.setTextTitle(refundText.getTitle());
            refundAgreementDialog.setTextDesc(refundText.getDesc());
            agreementCheckBox.setVisibility(View.VISIBLE);
            agreementText.setVisibility(View.VISIBLE);
            agreementCheckBox.setOnClickListener(this);
            agreementText.setOnClickListener(this);
        } else {
            agreementCheckBox.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
            agreementChecked = true;
            payButton.setBackgroundResource(R.color.red);
        }
    }

    private void requestRefundText() {
        doRequest(new FindPayPageRefundTextAction(paymentOrder.getOrderNo()));
    }

    private void requestUserInfo() {
        if (UserSession.getInstance().isLoggedOnAccount()) {
            int userId = UserSession.getInstance().getUser().getUserId();
            doRequest(new FindOrderUserInfoAction(userId));
        }
    }

    /**
     * Returns 0 when Alipay is selected, else 1.
     */
    private int getPayType() {
        return alipayButton.isSelected() ? 0 : 1;
    }

    @Override
    public void onClick(View v) {
        // The agreement link is matched by reference. The other views are matched by id.
        if (v == agreementText) {
            refundAgreementDialog.show(getChildFragmentManager(), UserRefundAgreementDialogFragment.class.getName());
        } else if (v.getId() == R.id.btn_ok) {
            // Toggles the box. Ticking it also stops a running blink.
            agreementCheckBox.setSelected(!agreementCheckBox.isSelected());
            if (agreementCheckBox.isSelected()) {
                resetSpark(agreementCheckBox);
                agreementChecked = true;
                payButton.setBackgroundResource(R.color.red);
                agreementCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_checked, 0, 0, 0);
            } else {
                agreementChecked = false;
                agreementCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                payButton.setBackgroundResource(R.color.text_decoration_info_condition);
            }
        } else if (v.getId() == R.id.btn_operation) {
            // pay
            if (!agreementChecked) {
                // Without agreement, paying is replaced by the attention blink.
                startSpark(agreementCheckBox);
            } else {
                // Sends the pay type, a null third argument and the trimmed remark.
                parentFragment.onPay(paymentOrder, getPayType(), null, remarkInput.getText().toString().trim());
            }

        } else if (v.getId() == R.id.btn_wx_pay) {
            // Radio-like: tapping the selected option does nothing, so one option always stays
            // selected.
            if (!v.isSelected()) {
                v.setSelected(true);
                alipayButton.setSelected(false);
            }
        } else if (v.getId() == R.id.btn_alipay) {
            if (!v.isSelected()) {
                v.setSelected(true);
                wxPayButton.setSelected(false);
            }
        }
    }

    private Timer sparkTimer;
    private TimerTask sparkTask;
    /**
     * Even values show the red hint icon and odd values show the grey unchecked icon. Once the
     * value passes 10, the blink stops.
     */
    private int sparkCount = 2;

    /**
     * Trace: the count resets to 2, then the timer ticks every 400 ms. Ticks at 2, 4, 6, 8 and 10
     * show red, and ticks at 3, 5, 7 and 9 show grey. The tick after 10 sees 11, then stops the
     * blink and shows the unchecked icon, about four seconds in total.
     */
    public void startSpark(TextView textView) {
        sparkCount = 2;

        // scroll down
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        // An existing timer and task are reused. Scheduling an already scheduled TimerTask throws,
        // and that exception is swallowed below, so a tap during a blink only resets the count and
        // extends it.
        if (sparkTimer == null) {
            sparkTimer = new Timer();
        }

        if (sparkTask == null) {
            sparkTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Timer ticks run on the timer's own thread. View changes are posted to
                        // the UI thread, and are skipped once the fragment has no activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (sparkCount > 10) {
                                        resetSpark(textView);
                                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                                    } else {
                                        if (sparkCount % 2 == 0) {
                                            sparkCount++;
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_hint_refund_agreement, 0, 0, 0);
                                            textView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.red));
                                        } else {
                                            sparkCount++;
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                                            textView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure on a tick stops the blink and restores the unchecked icon.
                        resetSpark(textView);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                    }
                }
            };
        }

        try {
            // First tick after 1 ms, then one every 400 ms.
            if (sparkTimer != null) sparkTimer.schedule(sparkTask, 1, 400);
        } catch (Exception ignored) {
        }
    }

    private void resetSpark(TextView textView) {
        if (sparkTimer != null) {
            // A cancelled Timer can't be scheduled again. Nulling both lets startSpark build fresh
            // ones. Only the text colour is restored here; callers set the icon.
            sparkTimer.cancel();
            sparkTimer.purge();
            sparkTimer = null;
        }

        if (sparkTask != null) {
            sparkTask.cancel();
            sparkTask = null;
        }
        textView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
    }

    @Override
    protected void handleResult(long page, Bundle arg, HttpResponse hr) {
        super.handleResult(page, arg, hr);
        // Only the refund text response is handled here.
        if (page == 3012L) {
            // refund order agreement
            refundText = (PayPageRefundTextEntity) hr.data;
            refreshRefundAgreement();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the views go away so later ticks can't reach them.
        resetSpark(agreementCheckBox);
        super.onDestroyView();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

}
