/*
 * Shows one payment order inside a frame with a back button and a refund button, and hosts a child
 * fragment built by reflection from `containerType` (by default
 * `OnlineServiceOverallChargeDetail`), which gets this fragment's own arguments. In
 * `onActivityCreated` it reads the order from "KEY_PAYMENT_ORDER", prepares the refund dialog,
 * hides the refund button for refunding, refunded or cancelled orders and then loads the child. A
 * refund tap sends `FindApplyRefundPageTextAction`. When the result reaches `handleResult`, the
 * dialog is filled and shown. The dialog's callback then closes it, shows a toast and calls
 * `onCompleteListener`.
 */
package com.fendanex.acorn.page.designer.online;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindApplyRefundPageTextAction;
import com.fendanex.acorn.entity.order.ApplyRefundPageTextEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.UserApplyRefundDialogFragment;
import com.fendanex.acorn.page.dialog.UserRefundAgreementDialogFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.thrift.TPaymentStatus;

public class OnlineServiceOrderDetailFrameFragment extends FrontController.FrontStub implements View.OnClickListener {
    private Fragment childFragment;
    /**
     * Fully qualified class name that `loadContainerFragment` instantiates by reflection. It must
     * name a `Fragment` with a public no-argument constructor.
     */
    private String containerType = OnlineServiceOverallChargeDetail.class.getCanonicalName();

    private PaymentOrderEntity paymentOrder;
    private View refundButton;
    /**
     * Built in `onActivityCreated` together with `paymentOrder`. Refund taps are ignored while
     * `paymentOrder` is null, so the dialog already exists whenever `handleResult` uses it.
     */
    private UserApplyRefundDialogFragment refundDialog;
    private ApplyRefundPageTextEntity refundPageText;
    private OnCompleteListener onCompleteListener;

    /**
     * Only takes effect if called before `onActivityCreated`, because the child fragment is
     * created there.
     */
    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_online_service_order_detai_framel, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        // Kept in a field so `onActivityCreated` can hide it once the order status is known.
        refundButton = view.findViewById(R.id.btn_refund);
        refundButton.setOnClickListener(this);
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments or no order, no dialog and no child are created. The frame then shows
        // only its buttons, and refund taps do nothing.
        if (getArguments() != null) {
            paymentOrder = (PaymentOrderEntity) getArguments().getSerializable("KEY_PAYMENT_ORDER");
            if (paymentOrder != null) {
                refundDialog = new UserApplyRefundDialogFragment();
                refundDialog = new UserApplyRefundDialogFragment();
                // The callback does not read its arguments. It acts only while the dialog is shown
                // as a dialog: it dismisses it, toasts "提交成功" and notifies the listener if one was
                // set through `setOnComplete`.
                refundDialog.setOnDefineClickListener(new UserApplyRefundDialogFragment.RefundListener() {
                    @Override
                    public void onClick(PaymentOrderEntity paymentOrder, int reason) {
                        if (refundDialog != null && refundDialog.getShowsDialog()) {
                            refundDialog.dismiss();
                            showToastMsg("提交成功");
                            if (onCompleteListener != null) {
                                onCompleteListener.onComplete();
                            }
                        }
                    }
                });

                // 如果退款中 取消不显示退款按钮
                if ((paymentOrder.getStatus() == TPaymentStatus.REFUNDING)
                        || (paymentOrder.getStatus() == TPaymentStatus.REFUNDED)
                        || (paymentOrder.getStatus() == TPaymentStatus.CANCELLED)) {
                    // The button is only ever hidden here. For any other status it keeps the
                    // visibility given in the layout.
                    refundButton.setVisibility(View.GONE);
                }

                // The child receives the same `Bundle`, so it reads "KEY_PAYMENT_ORDER" on its
                // own.
                loadContainerFragment();
            }
        }
    }

    private void loadContainerFragment() {
        try {
            // Any failure (class not found, not a `Fragment`, no accessible constructor) is caught
            // and printed, leaving the container empty.
            childFragment = (Fragment) (Class.forName(containerType)).newInstance();
            childFragment.setArguments(getArguments());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container, childFragment);
            // `commitAllowingStateLoss` does not throw if the state was already saved. In that
            // case the replacement may not survive a restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRefund() {
        // The response arrives later through `handleResult`, which opens the dialog.
        doRequest(new FindApplyRefundPageTextAction(paymentOrder.getOrderNo()));
    }

    @Override
    protected void handleResult(long id, Bundle args, HttpResponse hr) {
        super.handleResult(id, args, hr);
        // This branch treats `hr.data` as an `ApplyRefundPageTextEntity`.
        if (id == 3013L) {
            refundPageText = (ApplyRefundPageTextEntity) hr.data;
            // The dialog is shown only while this fragment is still attached to an activity, and
            // only if the dialog is not already added. This stops repeated taps from adding it
            // twice.
            if (getActivity() != null && isAdded() && !isDetached() && !refundDialog.isAdded()) {
                refundDialog.setTextTitle(refundPageText.getTitle());
                refundDialog.setTextDesc(refundPageText.getDesc());
                // The order number is passed with 0 as the second value.
                refundDialog.setData(paymentOrder.getOrderNo(), 0);
                refundDialog.show(getChildFragmentManager(), UserRefundAgreementDialogFragment.class.getName());
                // Runs the show transaction at once, so `isAdded()` is already true if another
                // response arrives right after.
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            back();
        } else if (view.getId() == R.id.btn_refund) {
            if (paymentOrder != null) {
                requestRefund();
            }
        }
    }

    public void setOnComplete(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public String getUmengPageName() {
        return "在线设计-费用清单容器页面";
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on this view. Returning true reports that the finish was
        // handled here.
        animOut(getView());
        return true;
    }
}
