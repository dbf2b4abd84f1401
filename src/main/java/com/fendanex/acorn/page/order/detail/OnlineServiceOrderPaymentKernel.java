/*
 * Payment page for an online service order. It shows the sale unit name and the amount from the
 * serialized order in the fragment arguments, then requests the user's saved contact details and
 * the refund agreement text; both answers come back in handleResult, chosen by task id. The
 * operation button checks the address, phone and email, sends them, and the 5027 result passes the
 * order, chosen pay type and remark to the parent frame's onPay. While the agreement row is
 * visible and not yet accepted, the button instead makes that row flash, using a Timer whose ticks
 * are sent to the UI thread.
 */
package com.fendanex.acorn.page.order.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.fendanex.acorn.action.sale.UpdateServiseCaseUserInfoAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.order.OrderUserInfoEntity;
import com.fendanex.acorn.entity.order.PayPageRefundTextEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.dialog.UserRefundAgreementDialogFragment;
import com.fendanex.acorn.util.PhoneUtils;

import java.util.Timer;
import java.util.TimerTask;

public class OnlineServiceOrderPaymentKernel extends OrderPaymentUIStub implements View.OnClickListener {
    /**
     * Flash counter, reset to 2 by startSpark. On each tick an even value shows the red hint icon
     * and an odd value restores the grey unchecked look. The tick that finds a value above 10
     * stops the flashing, so values 2 through 10 give 9 toggles and the 10th tick, about 3.6 s
     * after start, ends it.
     */
    private int sparkStep = 2;
    private ScrollView scrollView;
    private TextView regularPriceText;//订单总价
    private TextView statusText;//订单状态
    private TextView saleUnitNameText;
    private EditText addressEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText remarkEdit;
    private AppCompatImageView alipayButton;
    private AppCompatImageView wechatPayButton;
    private TextView agreementText;

    private TextView agreeButton;
    private View operationButton;

    private OrderPaymentFrameFragment paymentFrame;
    /**
     * Gates submission while the agreement row is visible; it is set either by the agree toggle or
     * by confirming the agreement dialog.
     */
    private boolean agreed;
    /**
     * Timer and task are created lazily by startSpark and nulled by stopSpark. A cancelled Timer
     * cannot be scheduled again, so each new flash gets fresh objects.
     */
    private Timer sparkTimer;
    private TimerTask sparkTask;
    private UserRefundAgreementDialogFragment refundAgreementDialog;
    private PaymentOrderEntity paymentOrder;
    private PayPageRefundTextEntity refundText;

    @Override
    public void onClick(View v) {
        // The agreement link is matched by reference and the other views by id. Tapping the link
        // only opens the dialog, whose confirm listener is set in onActivityCreated.
        if (v == agreementText) {//预览退款协议
            refundAgreementDialog.show(getChildFragmentManager(), UserRefundAgreementDialogFragment.class.getName());
        } else if (v.getId() == R.id.btn_ok) {//同意退款协议
            // The selected state of the agree view is the source of truth; agreed, the icon and
            // the operation button colour follow it.
            agreeButton.setSelected(!agreeButton.isSelected());
            if (agreeButton.isSelected()) {//已阅读退款协议
                stopSpark(agreeButton);
                agreed = true;
                // A red background marks the operation button as ready. The grey colour marks it
                // as waiting for agreement.
                operationButton.setBackgroundResource(R.color.red);
                agreeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_checked, 0, 0, 0);
            } else {
                agreed = false;
                agreeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                operationButton.setBackgroundResource(R.color.text_decoration_info_condition);
            }
        } else if (v.getId() == R.id.btn_operation) {
            // While the agreement row is shown, the operation button submits only once it is
            // accepted; until then the row flashes.
            if (!agreed && agreeButton.getVisibility() == View.VISIBLE) {
                // Every tap while not agreed calls startSpark again, which resets the counter to 2
                // and so restarts a running flash from the beginning.
                startSpark(agreeButton);
            } else {
                UpdateServiceCaseUserInfo();
            }
        } else if (v.getId() == R.id.btn_wx_pay) {
            // The two pay buttons act as a radio pair. Tapping the one already selected does
            // nothing, so exactly one stays selected.
            if (!v.isSelected()) {
                v.setSelected(true);
                alipayButton.setSelected(false);
            }
        } else if (v.getId() == R.id.btn_alipay) {
            if (!v.isSelected()) {
                v.setSelected(true);
                wechatPayButton.setSelected(false);
            }
        }
    }


    /**
     * 0 means Alipay is selected, 1 means the WeChat button is selected. onViewCreated starts with
     * Alipay.
     */
    private int getPayType() {
        return alipayButton.isSelected() ? 0 : 1;
    }


    @Override
    public void setParent(OrderPaymentFrameFragment parentFragment) {
        this.paymentFrame = parentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_online_service_order_payment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        regularPriceText = (TextView) view.findViewById(R.id.text_regular_price);
        statusText = (TextView) view.findViewById(R.id.text_status);
        saleUnitNameText = (TextView) view.findViewById(R.id.text_sale_unit_name);
        addressEdit = (EditText) view.findViewById(R.id.edit_address);
        phoneEdit = (EditText) view.findViewById(R.id.edit_phone);
        emailEdit = (EditText) view.findViewById(R.id.edit_email);
        remarkEdit = (EditText) view.findViewById(R.id.edit_remark);

        alipayButton = (AppCompatImageView) view.findViewById(R.id.btn_alipay);
        alipayButton.setOnClickListener(this);
        alipayButton.setSelected(true);
        wechatPayButton = (AppCompatImageView) view.findViewById(R.id.btn_wx_pay);
        wechatPayButton.setOnClickListener(this);
        wechatPayButton.setSelected(false);
        agreeButton = (TextView) view.findViewById(R.id.btn_ok);
        agreeButton.setOnClickListener(this);
        agreementText = (TextView) view.findViewById(R.id.btn_agreement);//预览
        agreementText.setOnClickListener(this);

        operationButton = view.findViewById(R.id.btn_operation);
        // Each new view starts not agreed, with a grey operation button, until the user accepts
        // again.
        agreed = false;
        operationButton.setOnClickListener(this);
        operationButton.setBackgroundResource(R.color.text_decoration_info_condition);
    }


    /**
     * The annotation silences the lint warning for String.format below. That call uses the default
     * locale, so some locales show a comma as the decimal separator.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            //设置支付信息
            getArguments().getInt("KEY_ORDER_PRICE", 0);
            paymentOrder = (PaymentOrderEntity) getArguments().getSerializable("KEY_PAYMENT_ORDER");
            if (paymentOrder != null) {
                saleUnitNameText.setText(paymentOrder.getSaleUnitName());
                // The amount is cast to float and shown with two decimals, for example 199 becomes
                // "199.00".
                regularPriceText.setText(String.format("%.2f", (float) paymentOrder.getAmount()));
                // The dialog is built before the requests go out, so refreshRefundAgreement can
                // copy the title and text into it when the 3012 result arrives.
                refundAgreementDialog = new UserRefundAgreementDialogFragment();
                refundAgreementDialog.setOnDefineClickListener(new UserRefundAgreementDialogFragment.AgreementListener() {

                    @Override
                    public void onClick(View v) {
                        //知道了  dialog
                        if (refundAgreementDialog != null && refundAgreementDialog.getDialog().isShowing()) {
                            refundAgreementDialog.dismiss();
                            agreed = true;
                            stopSpark(agreeButton);
                            agreeButton.setSelected(true);
                            agreeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_checked, 0, 0, 0);
                            operationButton.setBackgroundResource(R.color.red);
                        }
                    }
                });
                //获取用户信息
                loadUserInfo();
                // This runs, like loadUserInfo, only when a payment order was passed in, because
                // the request needs its order number.
                loadRefundText();
            }


        }
    }

    /**
     * Fields are checked in the order address, phone, email, and the first failure stops with a
     * hint. The remark is not validated; it is read later, when onPay is called.
     */
    public void UpdateServiceCaseUserInfo() {
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showFieldError(addressEdit, "请正确填写地址");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        // Empty input is rejected before the phone pattern check. The email check below uses the
        // same pattern.
        if (TextUtils.isEmpty(phone) || !PhoneUtils.ValidatePhoneNum(phone)) {
            showFieldError(phoneEdit, "请正确填写手机");
            return;
        }
        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !PhoneUtils.regexMail(email)) {
            showFieldError(emailEdit, "请正确填写邮箱");
            return;
        }
        submitUserInfo(address, phone, email);
    }


    /**
     * Turns the field's hint red, focuses the field and shows the message. A one-shot watcher puts
     * back the grey hint on the first edit and then removes itself. Repeated failures before an
     * edit add one watcher each, and each removes itself on that edit.
     */
    private void showFieldError(final EditText editText, String message) {
        editText.setHintTextColor(MLApplication.getInstance().getResources().getColor(R.color.red));
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setHintTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
                editText.removeTextChangedListener(this);
            }
        });
        showToastMsg(message);
    }

    private void submitUserInfo(String address, String phone, String email) {
        // The service case id comes from the payment order. Note the argument order: phone comes
        // before address.
        doRequest(new UpdateServiseCaseUserInfoAction(paymentOrder.getServiceCaseId(), phone, address, email));
    }

    private void loadUserInfo() {
        // Guest sessions get no prefill and the fields stay empty.
        if (!UserSession.getInstance().isLoggedOnAccount()) {//没有登陆不需要
            return;
        }
        int userId = UserSession.getInstance().getUser().getUserId();
        doRequest(new FindOrderUserInfoAction(userId));
    }


    /**
     * Hides the agree box and the link when there is no data or when ifShow is false. Hiding the
     * box also lifts the agreement gate on the operation button, because onClick checks its
     * visibility.
     */
    private void refreshRefundAgreement() {
        if (refundText == null) {//没有获取到数据不显示
            agreeButton.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
        } else {
            if (refundText.isIfShow()) {
                agreementText.setText(refundText.getTitle());
                refundAgreementDialog.setTextTitle(refundText.getTitle());
                refundAgreementDialog.setTextDesc(refundText.getDesc());
                agreeButton.setVisibility(View.VISIBLE);
                agreementText.setVisibility(View.VISIBLE);
                agreeButton.setOnClickListener(this);
                agreementText.setOnClickListener(this);
            } else {
                agreeButton.setVisibility(View.GONE);
                agreementText.setVisibility(View.GONE);
            }
        }
    }

    private void loadRefundText() {
        doRequest(new FindPayPageRefundTextAction(paymentOrder.getOrderNo()));
    }


    @Override
    protected void handleResult(long taskId, Bundle request, HttpResponse response) {
        super.handleResult(taskId, request, response);
        // response.data may be null, and in that case refreshRefundAgreement hides the agreement
        // row.
        if (taskId == 3012L) {//获取退款协议
            refundText = (PayPageRefundTextEntity) response.data;
            refreshRefundAgreement();
        } else if (taskId == 5027L) {
            // Payment starts only after the contact update result, using the pay type selected at
            // that moment and the trimmed remark.
            paymentFrame.onPay(paymentOrder, getPayType(), null, remarkEdit.getText().toString().trim());
        } else if (taskId == 3010L && isAdded() && !isDetached() && getActivity() != null) {
            OrderUserInfoEntity order = (OrderUserInfoEntity) response.data;
            // A null result leaves whatever the user has already typed.
            if (order != null) {
                addressEdit.setText(order.getAddress());
                phoneEdit.setText(order.getRequireMobile());
                emailEdit.setText(order.getEmail());
            }

        }
    }

    public void startSpark(final TextView textView) {
        sparkStep = 2;//开始闪
        // The scroll is posted to the current thread's message queue. It therefore runs after the
        // current click handling and brings the bottom of the page into view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        if (sparkTimer == null) {
            sparkTimer = new Timer();
        }
        if (sparkTask == null) {
            sparkTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // TimerTask.run runs on the Timer's own thread, so every view change goes
                        // through runOnUiThread. Ticks are skipped once the fragment has no
                        // activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (sparkStep > 10) {
                                        stopSpark(textView);
                                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                                    } else {
                                        if (sparkStep % 2 == 0) {
                                            sparkStep++;
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_hint_refund_agreement, 0, 0, 0);
                                            textView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.red));
                                        } else {
                                            sparkStep++;
                                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                                            textView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        //捕获该异常，并停止闪烁
                        stopSpark(textView);
                        // Any failure on a tick ends the flash and leaves the box unchecked.
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                    }
                }
            };
        }
        try {
            // The first tick comes after 1 ms, then one every 400 ms. Scheduling a task that is
            // already scheduled throws IllegalStateException, which is swallowed here. A repeated
            // tap therefore keeps the running flash going, with its counter reset.
            if (sparkTimer != null)
                sparkTimer.schedule(sparkTask, 1L, 400L);
        } catch (Exception ex){}
    }

    /**
     * Cancels and purges the timer and drops both references so the next startSpark builds new
     * ones. It restores only the text colour; callers set the icon themselves.
     */
    private void stopSpark(TextView textView) {
        if (sparkTimer != null) {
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
    public void onDestroyView() {
        // The flash is stopped before the views go away, so no later tick posts changes to views
        // that are gone.
        stopSpark(agreeButton);
        super.onDestroyView();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
