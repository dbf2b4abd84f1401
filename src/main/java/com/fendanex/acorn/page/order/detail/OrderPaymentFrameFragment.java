/*
 * Hosts a payment kernel fragment in its container and carries out the payment the kernel asks
 * for. The kernel is created by reflection from the class name in pageContainer, once the activity
 * exists and the arguments hold a payment order. When the arguments carry only an order number,
 * the order is fetched first (3004) and stored into them. onPay sends the pay request (3011),
 * keeping the chosen method in its bundle. The returned sign goes to WeChat through Wechat.pay, or
 * to Alipay's PayTask on a worker thread. WeChat answers through a broadcast and Alipay through a
 * message to PayHandler, and both end in onPaySuccess or onPayFailed.
 */
package com.fendanex.acorn.page.order.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.PayCollectionWithParamAction;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.PayResultParser;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.util.PageContainer;
import com.fendanex.acorn.util.pay.Wechat;

import java.lang.ref.WeakReference;

/**
 * The payment page: a title bar over the payment kernel named by setPageContainer (a class name from
 * PageContainer; the online-service kernel when none is set), which gets this page's arguments.
 * The kernel hands the order to onPay; the order is paid through Alipay or WeChat Pay. A completed
 * payment tells the complete listener and closes the page; a payment that did not go through tells
 * the error listener.
 */
public class OrderPaymentFrameFragment extends FrontController.FrontStub {

    /**
     * The WeChat result broadcast must use exactly this action to reach wechatPayReceiver.
     */
    private static final String ACTION_PAY_RETURN = "action_pay_return";

    /**
     * Used when setPageContainer is never called. The name must be an OrderPaymentUIStub class
     * with a public no-argument constructor, or showKernel reports the payment as unsupported.
     */
    private String pageContainer = PageContainer.ORDER_PAYMENT_ONLINE_SERVICE;
    /**
     * Set once a kernel is placed, so later setPageContainer calls and repeated onActivityCreated
     * calls do not replace it.
     */
    private boolean kernelShown;
    /**
     * Keeps the order-number lookup from being sent twice while its result is pending. showKernel
     * can run from both setPageContainer and onActivityCreated.
     */
    private boolean orderRequested;
    private OnCompleteListener completeListener;
    private OnErrorListener errorListener;
    private View rootView;
    /**
     * Holds this page only weakly, so a pending Alipay answer does not keep a closed page in
     * memory. The answer is dropped in that case.
     */
    private final PayHandler payHandler = new PayHandler(this);

    public interface OnErrorListener {
        void onError();
    }

    public void setPageContainer(String pageContainer) {
        this.pageContainer = pageContainer;
        // Before the view exists, the name is only stored and onActivityCreated shows the kernel.
        // After that, the kernel is shown at once unless one is already shown.
        if (getView() != null && !kernelShown) {
            showKernel();
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_order_payment_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered through the application rather than the activity and removed in onDestroy. A
        // WeChat answer broadcast before this point is not received.
        MLApplication.getInstance().registerReceiver(wechatPayReceiver, new IntentFilter(ACTION_PAY_RETURN));
        if (!kernelShown) {
            showKernel();
        }
    }

    private void showKernel() {
        Bundle args = getArguments();
        // Example: arguments with KEY_ORDER_NUM but no KEY_PAYMENT_ORDER take this branch. Once
        // the 3004 result stores the order under KEY_PAYMENT_ORDER, the next call skips the branch
        // and builds the kernel. With no arguments at all, the kernel is built at once with an
        // empty bundle.
        if (args != null && args.get("KEY_PAYMENT_ORDER") == null && args.getString("KEY_ORDER_NUM") != null) {
            // the buy pages hand over only the new order's number: the kernel gets the order once loaded
            if (!orderRequested) {
                orderRequested = true;
                doRequest(new FindPaymentOrderAction(args.getString("KEY_ORDER_NUM")));
            }
            return;
        }
        OrderPaymentUIStub kernel;
        try {
            // Any failure here, including a class that is not an OrderPaymentUIStub, shows the
            // unsupported toast and tells the error listener. kernelShown stays false in that
            // case.
            kernel = (OrderPaymentUIStub) Class.forName(pageContainer).newInstance();
        } catch (Exception e) {
            showToastMsg("暂不支持该订单的支付");
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        kernelShown = true;
        // The kernel gets a copy of the arguments, so entries it adds or removes do not change
        // this page's arguments.
        kernel.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
        kernel.setParent(this);
        // commitAllowingStateLoss lets the swap go through even after state has been saved, for
        // example when the order result arrives while the page is in the background. Such a swap
        // can be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.container, kernel).commitAllowingStateLoss();
    }

    /**
     * Pays the order: payType 0 is Alipay, 1 WeChat Pay; the coupon (may be null) lowers the amount,
     * the remark goes with the order.
     */
    public void onPay(PaymentOrderEntity paymentOrder, int payType, CouponEntity coupon, String remark) {
        // Any payType other than 1, not only 0, pays through Alipay.
        FPaymentMethod method = payType == 1 ? FPaymentMethod.WECHAT_PAY : FPaymentMethod.ALIPAY_WALLET;
        Bundle bundle = new Bundle();
        // handleResult reads KEY_PAY_METHOD from the bundle given with the 3011 result to choose
        // between WeChat and Alipay.
        bundle.putInt("KEY_PAY_METHOD", method.getValue());
        doRequest(new PayCollectionWithParamAction(coupon == null ? null : coupon.getCouponNo(),
                paymentOrder.getOrderNo(), remark, method), bundle);
    }

    @Override
    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {
        super.handleResult(handlerId, param, result);
        if (handlerId == 3004L) {
            // The arguments exist here, because the 3004 lookup is only sent when showKernel found
            // them holding an order number. Storing the order lets the next showKernel build the
            // kernel.
            getArguments().putSerializable("KEY_PAYMENT_ORDER", (PaymentOrderEntity) result.data);
            showKernel();
        } else if (handlerId == 3011L && param != null) {
            // A true key_paid flag in the bundle counts as paid without opening either payment
            // SDK.
            if (param.getBoolean("key_paid")) {
                onPaySuccess();
                return;
            }
            String sign = (String) result.data;
            // A null or empty sign fails the payment without calling either SDK.
            if (TextUtils.isEmpty(sign)) {
                onPayFailed("支付失败");
            } else if (FPaymentMethod.findByValue(param.getInt("KEY_PAY_METHOD")) == FPaymentMethod.WECHAT_PAY) {
                // For WeChat the sign is JSON whose parameterMap string is itself JSON, and that
                // inner object goes to Wechat.pay. The outcome later arrives through
                // wechatPayReceiver.
                Wechat.pay(JSON.parseObject(JSON.parseObject(sign).getString("parameterMap")));
            } else {
                payWithAlipay(sign);
            }
        }
    }

    @Override
    protected void handleNotOkay(long handlerId, Bundle param, int status, String message) {
        super.handleNotOkay(handlerId, param, status, message);
        // Only a failed pay request reaches the error listener. A failed 3004 order lookup leaves
        // no kernel and calls nothing here.
        if (handlerId == 3011L && errorListener != null) {
            errorListener.onError();
        }
    }

    private void payWithAlipay(final String sign) {
        new Thread() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay returns, so it runs on its own thread. The raw
                // answer string is posted to payHandler.
                String result = new PayTask(mParentAct).pay(sign, true);
                Message msg = payHandler.obtainMessage();
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * The complete listener runs before back() closes this page.
     */
    private void onPaySuccess() {
        showToastMsg(getString(R.string.error_code_pay_success));
        if (completeListener != null) {
            completeListener.onComplete();
        }
        back();
    }

    private void onPayFailed(String tip) {
        showToastMsg(tip);
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    /** WeChat's answer, broadcast by WXPayEntryActivity as a string resource id. */
    private final BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to the unknown-error string id. Any id other than the
            // success id is shown as the failure text.
            int result = intent.getIntExtra("result", R.string.error_code_pay_unknown);
            if (result == R.string.error_code_pay_success) {
                onPaySuccess();
            } else {
                onPayFailed(MLApplication.getInstance().getString(result));
            }
        }
    };

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered; that case is ignored here.
            MLApplication.getInstance().unregisterReceiver(wechatPayReceiver);
        } catch (IllegalArgumentException ignore) {
            // never registered: the view was not created
        }
        super.onDestroy();
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "订单支付";
    }

    /** Alipay's answer: "9000" paid, "8000" still being confirmed, anything else not paid. */
    private static final class PayHandler extends Handler {
        private final WeakReference<OrderPaymentFrameFragment> pageRef;

        PayHandler(OrderPaymentFrameFragment page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderPaymentFrameFragment page = pageRef.get();
            String result = (String) msg.obj;
            // Drops the answer when the page has been collected, has no activity, or Alipay
            // returned nothing. Neither listener is called then.
            if (page == null || page.getActivity() == null || TextUtils.isEmpty(result)) {
                return;
            }
            // Example: "resultStatus={9000};memo={}" gives "9000", which counts as paid. "8000"
            // only shows a toast and calls no listener. A string without resultStatus gives null
            // and counts as failed.
            String status = new PayResultParser(result).getResultStatus();
            if (TextUtils.equals(status, "9000")) {
                page.onPaySuccess();
            } else if (TextUtils.equals(status, "8000")) {
                page.showToastMsg("支付结果确认中");
            } else {
                page.onPayFailed("支付失败");
            }
        }
    }
}
