/*
 * Shows the detail of one paid sale consultation and lets the viewer complain about it or ask for
 * a refund. The host must call setPaymentOrder, and optionally setOnComplete, before the activity
 * is created. onActivityCreated then fills the views from the payment order and its sale consult,
 * and chooses what the single operate button says. onClick applies the same rule, complaint first
 * and refund second, to open the matching dialog, whose completion sends a request through
 * doRequest. handleResult reacts to the replies by request id: it updates the order's flags and
 * labels, notifies the listener, or leaves the page.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ComplainServiceCaseAction;
import com.fendanex.acorn.action.order.RefundPaymentOrderAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ServiceCaseComplainInfoEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.SaleRefundDialogFragment;
import com.fendanex.acorn.page.dialog.UserApplyComplainDialogFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.thrift.PaymentOrderOp;
import com.fendanex.acorn.thrift.TComplainStatus;
import com.fendanex.acorn.thrift.TSaleConsultStatus;
import com.fendanex.acorn.util.TextStatusUtil;
import com.fendanex.acorn.widget.SimpleImageAdapter;
import com.fendanex.acorn.widget.recycleview.divider.GridDivider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderSaleConsultDetailFragment
        extends FrontController.FrontStub
        implements View.OnClickListener {

    /**
     * Month and day have no leading zeros and the hour is 24-hour; one static instance serves
     * every instance of this fragment.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d HH:mm", Locale.CHINA);

    private RecyclerView imageList;
    private TextView priceText;
    private TextView statusText;
    private TextView nameText;
    private TextView timeText;
    private TextView descText;
    private TextView operateButton;
    private TextView reasonText;

    private TextView payWayText;
    private ProgressBar progressBar;

    /**
     * Taken from paymentOrder in setPaymentOrder; while null, onActivityCreated leaves every view
     * as inflated.
     */
    private SaleConsultEntity saleConsult;
    private PaymentOrderEntity paymentOrder;

    /**
     * Notified when the consult, order or complaint state changes; may stay null, and every call
     * site checks it first.
     */
    private OnCompleteListener onCompleteListener;

    /**
     * Copied from the consult when the views are filled, and set to REJECT when a rejection reply
     * reports true.
     */
    private TSaleConsultStatus saleConsultStatus;

    private SimpleImageAdapter imageAdapter;
    /**
     * Kept in a field so the complaint reply can stop the dialog's progress display and dismiss
     * it.
     */
    private UserApplyComplainDialogFragment complainDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_order_sale_consult_detail, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        priceText = (TextView) view.findViewById(R.id.text_price);
        statusText = (TextView) view.findViewById(R.id.text_status);
        nameText = (TextView) view.findViewById(R.id.text_name);
        timeText = (TextView) view.findViewById(R.id.text_time);
        descText = (TextView) view.findViewById(R.id.text_desc);
        imageList = (RecyclerView) view.findViewById(R.id.list_image);
        operateButton = (TextView) view.findViewById(R.id.btn_operate);
        payWayText = (TextView) view.findViewById(R.id.text_pay_way);
        reasonText = (TextView) view.findViewById(R.id.text_reason);

        operateButton.setOnClickListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        view.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // saleConsult is only set by setPaymentOrder, which sets paymentOrder at the same time, so
        // a non-null consult also means paymentOrder is set.
        if (null != saleConsult) {
            nameText.setText(saleConsult.getTitle());
            // The int cast drops any fractional part of the amount before it is formatted.
            priceText.setText(String.format(getStringRes(R.string.tx_replace_price_zh), (int) paymentOrder.getAmount()));
            timeText.setText(String.format(getStringRes(R.string.tx_pay_time), dateFormat.format(new Date(paymentOrder.getCreateTime()))));
            descText.setText(saleConsult.getContent());

            boolean couldComplain = paymentOrder.isCouldComplain();
            TextStatusUtil.convertPayStatus(statusText, paymentOrder.getStatus());

            Boolean refundControl = paymentOrder.getOpControl().get(PaymentOrderOp.REFUND);

            // Complaint wins over refund. In either case, a designer viewing their own consult
            // gets no button.
            if (couldComplain) {
                if (UserSession.getInstance().isDesigner()) {
                    // 如果是设计师，就不能投诉自己的项目，投诉按钮也就隐藏
                    if (UserSession.getInstance().getUser().getDesigner().getId() == saleConsult.getDesignerId()) {
                        operateButton.setVisibility(View.GONE);
                    } else {
                        operateButton.setVisibility(View.VISIBLE);
                        operateButton.setText(R.string.tx_complain);
                    }
                } else {
                    operateButton.setVisibility(View.VISIBLE);
                    operateButton.setText(R.string.tx_complain);
                }
            } else if (refundControl) {// 后台控制是否允许退款
                if (UserSession.getInstance().isDesigner()) {
                    if (UserSession.getInstance().getUser().getDesigner().getId() == saleConsult.getDesignerId()) {
                        operateButton.setVisibility(View.GONE);
                    } else {
                        operateButton.setVisibility(View.VISIBLE);
                        operateButton.setText(R.string.tx_refund);
                    }
                } else {
                    operateButton.setVisibility(View.VISIBLE);
                    operateButton.setText(R.string.tx_refund);
                }
            } else {
                // Neither action is allowed, so the button only serves as a label for an active
                // complaint, one whose status is set and is not CANCEL, and the reason is shown.
                // Otherwise the button is hidden, and onClick would do nothing here because both
                // of its checks fail.
                ServiceCaseComplainInfoEntity complainInfoEntity = paymentOrder.getComplainInfo();
                if (complainInfoEntity != null && complainInfoEntity.getComplainStatus() != null
                        && complainInfoEntity.getComplainStatus() != TComplainStatus.CANCEL) {
                    operateButton.setText("投诉中...");
                    operateButton.setVisibility(View.VISIBLE);
                    reasonText.setText(String.format("投诉：\n%s", complainInfoEntity.getReason()));
                } else {
                    operateButton.setVisibility(View.GONE);
                }
            }

            // Runs whichever branch above was taken, so an OPEN complaint's reason is shown even
            // while the button offers a complaint or a refund.
            ServiceCaseComplainInfoEntity complainInfoEntity = paymentOrder.getComplainInfo();
            if (complainInfoEntity != null && complainInfoEntity.getComplainStatus() == TComplainStatus.OPEN) {
                reasonText.setText(String.format("投诉：\n%s", complainInfoEntity.getReason()));
            }

            TextStatusUtil.convertPayWay(payWayText, paymentOrder.getPaymentMethod());

            saleConsultStatus = saleConsult.getStatus();
            // Five thumbnails per row, with a GridDivider adding spacing between them.
            imageList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            GridDivider divider = new GridDivider(imageList.getContext(), 2, MLApplication.getInstance().dp2px(20), -1);
            imageList.addItemDecoration(divider);

            // A null or empty image list hides the grid instead of attaching an adapter.
            if (null != saleConsult.getImages() && !saleConsult.getImages().isEmpty()) {
                imageAdapter = new SimpleImageAdapter(saleConsult.getImages());
                imageList.setAdapter(imageAdapter);

                imageAdapter.setOnItemImageClickListener(new SimpleImageAdapter.OnItemImageClickListener() {
                    @Override
                    public void onClick(int postion, List<String> data) {
                        openImageGallery(postion, data);
                    }
                });
            } else {
                imageList.setVisibility(View.GONE);
            }

            refreshViews();
        }
    }

    private void openImageGallery(int postion, List<String> urls) {
        // Skips opening when a gallery is already on top, so a second tap does not stack another
        // gallery over the first.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(urls.toArray(), postion, null);
        }
    }


    private String getStringRes(int id) {
        return getResources().getString(id);
    }

    private void refreshViews() {
    }

    public void setPaymentOrder(PaymentOrderEntity paymentOrderEntity) {
        paymentOrder = paymentOrderEntity;
        // The argument is dereferenced, so it must not be null; the consult is read from the
        // order, not passed separately.
        saleConsult = paymentOrderEntity.getSaleConsult();
    }

    private void requestRefund(String orderNo) {
        Bundle bundle = new Bundle();
        // The reason sent with a refund is a fixed literal, not user input, and the bundle carries
        // no state.
        RefundPaymentOrderAction action = new RefundPaymentOrderAction(orderNo, "退款");
        doRequest(action, bundle);
    }

    private void requestComplain(String reason) {
        Bundle bundle = new Bundle();
        // The reason is stored under KEY_REASON so the reply branch in handleResult can show it,
        // without keeping it in a field.
        bundle.putString("KEY_REASON", reason);
        ComplainServiceCaseAction action = new ComplainServiceCaseAction(paymentOrder.getServiceCaseId(), reason, MLApplication.channel);
        doRequest(action, bundle);
    }

    private void showRefundDialog() {
        SaleRefundDialogFragment dialogFragment = new SaleRefundDialogFragment();
        dialogFragment.setContainer(1);
        dialogFragment.setOnCompleteClickListener(new SaleRefundDialogFragment.OnCompleteClickListener() {
            @Override
            public void onComplete() {
                // Shows the page's own progress bar, which the hideProgress override hides again.
                progressBar.setVisibility(View.VISIBLE);
                requestRefund(paymentOrder.getOrderNo());
            }
        });
        dialogFragment.show(getChildFragmentManager(), SaleRefundDialogFragment.class.getSimpleName());
    }

    private void showComplainDialog() {
        complainDialog = new UserApplyComplainDialogFragment();
        complainDialog.setOnCompleteListener(new UserApplyComplainDialogFragment.CompleteListener() {
            @Override
            public void onComplete(String reason) {
                // Progress is shown inside the dialog, not on the page; the reply branch hides it
                // and dismisses the dialog through the complainDialog field.
                complainDialog.showProcesses();
                requestComplain(reason);
            }
        });
        complainDialog.show(getChildFragmentManager(), UserApplyComplainDialogFragment.class.getSimpleName());
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void handleResult(long id, Bundle state, HttpResponse response) {
        super.handleResult(id, state, response);

        // Replies are told apart by request id. The first three branches cast response.result to
        // the type that reply carries and ignore a null result.
        if (id == 3047) {
            SaleConsultEntity saleConsultEntity = (SaleConsultEntity) response.result;
            if (null != saleConsultEntity) {
                // Replaces the consult with the returned copy, then tells the listener before
                // refreshing the views.
                saleConsult = saleConsultEntity;
                if (null != onCompleteListener) {
                    onCompleteListener.onComplete();
                }
                refreshViews();
            }
        } else if (id == 3048) {
            Boolean result = (Boolean) response.result;
            if (null != result && result) {
                // Only a true result marks the consult as rejected; false or null leaves the state
                // unchanged.
                saleConsultStatus = TSaleConsultStatus.REJECT;
                onRejected();
            }
        } else if (id == 3007) {
            OrderEntity order = (OrderEntity) response.result;
            if (null != order) {
                // Waits 300 ms on a Handler bound to the calling thread's looper, then notifies
                // the listener and leaves the page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != onCompleteListener) {
                            onCompleteListener.onComplete();
                        }
                        back();
                    }
                }, 300);

            }
        } else if (id == 3023) {
            // Runs before the state check, so the dialog closes even when no reason comes back in
            // the bundle.
            if (null != complainDialog) {
                complainDialog.hideProcesses();
                complainDialog.dismiss();
            }
            // The reason comes from the bundle filled by requestComplain; a missing or empty
            // reason leaves the labels and flags untouched.
            if (state != null) {
                String reason = state.getString("KEY_REASON");
                if (!TextUtils.isEmpty(reason)) {
                    reasonText.setText(String.format("投诉：\n%s", reason));
                    operateButton.setText("投诉中...");
                    // Clearing both flags makes later taps on the operate button do nothing:
                    // couldComplain is false and the REFUND entry is false, so onClick opens
                    // neither dialog. This matches the in-progress label just set.
                    paymentOrder.setCouldComplain(false);
                    paymentOrder.getOpControl().put(PaymentOrderOp.REFUND, false);
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete();
                    }
                }
            }
        }
    }

    private void onRejected() {
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        // Starts the exit animation on the root view and returns true.
        animOut(getView());
        return true;
    }

    public void setOnComplete(OnCompleteListener completeListener) {
        onCompleteListener = completeListener;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_back) {// 返回按钮
            back();
        } else if (v.getId() == R.id.btn_operate) {// 操作按钮
            // Uses the same precedence as onActivityCreated, complaint before refund, so the
            // dialog opened matches the button label; paymentOrder must already be set.
            boolean couldComplain = paymentOrder.isCouldComplain();
            Boolean refundControl = paymentOrder.getOpControl().get(PaymentOrderOp.REFUND);

            if (couldComplain) {
                showComplainDialog();
            } else if (refundControl) {
                showRefundDialog();
            }
        }
    }
}
