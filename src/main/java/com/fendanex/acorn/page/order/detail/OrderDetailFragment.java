/*
 * Shows one order's details and routes the user's actions on it. refreshViews reads the order set
 * through setData and sets the text, visibility and padding of the bound views. It runs from
 * initViews and again whenever handleResult receives a new OrderEntity. Each action either starts
 * an activity for a result, where RESULT_OK triggers a refetch and a list broadcast, or sends a
 * request whose response returns through handleResult by id. Payment passes the response's sign to
 * the Alipay PayTask on a worker thread, and PayResultHandler turns the outcome into a dialog and
 * may refetch.
 */
package com.fendanex.acorn.page.order.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.convert.EntityConverter;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CancelPaymentOrderAction;
import com.fendanex.acorn.action.FulfillingOrderRequest;
import com.fendanex.acorn.action.OrderInfoRequest;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.order.ContractFulfillingInfoEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.OrderRefundInfoEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.order.OrderFlowPathView;
import com.fendanex.acorn.page.order.PayResult;
import com.fendanex.acorn.page.order.cancel.OrderCancelActivity;
import com.fendanex.acorn.page.order.cancel.OrderRequestRefundForConstructActivity;
import com.fendanex.acorn.page.order.cancel.OrderRequestRefundForDesignActivity;
import com.fendanex.acorn.page.order.complain.OrderComplainAfterSaleActivity;
import com.fendanex.acorn.page.sale.SaleUnitFragment;
import com.fendanex.acorn.thrift.OrderOp;
import com.fendanex.acorn.thrift.PaymentResp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TBizStateDto;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.widget.StarRatingBar;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * The view fields below have package access and no initializer. OrderDetailFragment_ assigns them
 * in onViewChanged, so each one is null until the view exists, or stays null if the layout lacks
 * its id.
 */
public class OrderDetailFragment extends FrontController.FrontStub {

	ScrollView scrollView;

	OrderFlowPathView flowPathView;

	View flowContainer;

    View cancelReasonContainer;

    TextView cancelReason;

	View contractSection;

	View measureSection;

	ImageView saleUnitIcon;

	TextView statusTitle;

	TextView fulfillingTypeLabel;

	TextView saleUnitRole;

    TextView designPriceText;

	TextView measurePayStatus;

	TextView measureActualAmount;

	TextView designArea;

	TextView contractActualAmount;

	TextView contractOriginalAmount;

	TextView contractPayStatus;

	TextView contractRemark;

	ViewGroup descriptionContainer;

	TextView serviceAddress;

	View contentLayout;

	TextView contactName;

	TextView contactMobile;

	TextView createTime;

	TextView orderNo;

	View measureInfoLayout;

	TextView measureAmount;

	TextView measureTime;

    TextView measureRefundButton;

    TextView afterSaleButton;

	View commentContainer;

	StarRatingBar ratingBar;

	TextView commentContent;

	TextView cancelButton;

	View storeButton;

	View contactButton;

    View commentButton;

	View pendingContainer;

	TextView pendingAmount;

	View backButton;

	View helpButton;

	View saleUnitContainer;

	/**
	 * Must be set through setData before the view is created, because initViews calls
	 * refreshViews, which dereferences it without a null check. Later it is replaced by the
	 * OrderEntity from the 3011 response.
	 */
	private OrderEntity order;

	public void setData(OrderEntity order) {
		this.order = order;
	}

    private BitmapWorker bitmapWorker = ImageHelper.initBitmapWorker();

	/**
	 * Month and day with 24-hour time. The same instance formats both the measure confirm time and
	 * the order create time.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

	public void initViews() {
		// Set once here rather than in refreshViews because refreshViews runs again after every
		// refetch; only the paint flag is needed, not repeated work.
		contractOriginalAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		refreshViews();
	}

	public void refreshViews() {
		// Returns to the top on every refresh, so a refetched order is not shown partway down the
		// scroll.
		scrollView.scrollTo(0, 0);
		statusTitle.setText(OrderUtils.GetStatusTitleByOrder(order));

		// A cancelled current fulfilling order hides the flow path and shows a reason only when
		// refund info exists. Other statuses let OrderUtils draw the flow path from the order.
		if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.CANCEL) {
		    flowContainer.setVisibility(View.GONE);

            OrderRefundInfoEntity orderRefundInfo = order.getCurrentFulfillingOrder().getOrderRefundInfo();
            if(orderRefundInfo != null) {
                cancelReason.setText("取消原因: " + orderRefundInfo.getReason());
                cancelReasonContainer.setVisibility(View.VISIBLE);

            }else{
                cancelReasonContainer.setVisibility(View.GONE);
            }

		} else {
			OrderUtils.SetOrderProcessByOrder(flowPathView, order);
		}

		bitmapWorker.loadImage(saleUnitIcon, order.getSaleUnitIcon(), ImageHelper.getAvatarMiddleBitmapConfig());
		// Only these two sale unit types set the role prefix. Any other type keeps whatever text
		// the view already had.
		if(order.getSaleUnitType() == SaleUnitType.CONSTRUCTSERVISE) {
			saleUnitRole.setText("施工队长 · " + order.getSaleUnitTitle());
		} else if(order.getSaleUnitType() == SaleUnitType.DESIGNSERVISE) {
			saleUnitRole.setText("设计师 · " + order.getSaleUnitTitle());
		}

		// getFulFillingType is boxed, hence intValue(). Type 0 shows the measure section, and
		// every other value shows the contract section.
		if (order.getCurrentFulfillingOrder().getFulFillingType().intValue() == 0) {
			measureSection.setVisibility(View.VISIBLE);
			contractSection.setVisibility(View.GONE);

			fulfillingTypeLabel.setText("上门量房");
            designPriceText.setVisibility(View.GONE);
			measureActualAmount.setText("￥" + order.getCurrentFulfillingOrder().getActualAmount());
			measurePayStatus.setText(OrderUtils.GetMeasurePayStatus(order));
		} else {
			measureSection.setVisibility(View.GONE);
			contractSection.setVisibility(View.VISIBLE);

			fulfillingTypeLabel.setText("签订合约");

            if(order.getSaleUnitType() == SaleUnitType.DESIGNSERVISE) {
                designPriceText.setVisibility(View.VISIBLE);
                // %d needs an integral price. For example, a price of 120 renders as "￥120／㎡".
                designPriceText.setText(String.format("￥%d／㎡", order.getSaleUnitPrice()));
            }else{
                designPriceText.setVisibility(View.GONE);
            }

			ContractFulfillingInfoEntity contractFulfillingInfoEntity = order.getCurrentFulfillingOrder().getDesignFulfillingInfo();
            // With no contract info, the area, amounts, pay status and remark keep the values from
            // the layout or from the previous refresh.
            if(contractFulfillingInfoEntity != null) {

                designArea.setText(contractFulfillingInfoEntity.getArea() + "㎡");

                int currentAmount = order.getCurrentFulfillingOrder().getActualAmount();
                int desingAmount = order.getCurrentFulfillingOrder().getAmount();

                contractActualAmount.setText("￥" + currentAmount);
                // Example: actual 8000 and amount 10000 show "￥8000" next to a struck-through
                // "￥10000". Equal values hide the struck line.
                if (currentAmount == desingAmount) {
                    contractOriginalAmount.setVisibility(View.GONE);
                } else {
                    contractOriginalAmount.setVisibility(View.VISIBLE);
                    contractOriginalAmount.setText("￥" + desingAmount);
                }

                contractPayStatus.setText(OrderUtils.GetContractPayStatus(order));

                contractRemark.setText(
                        TextUtils.isEmpty(contractFulfillingInfoEntity.getRemark()) ? "" : contractFulfillingInfoEntity.getRemark());
            }
		}

        // The map value is a boxed Boolean. The containsKey check keeps a missing key from
        // unboxing null into a NullPointerException.
        if (order.getOrderOpControl().containsKey(OrderOp.COMMENT) && order.getOrderOpControl().get(OrderOp.COMMENT)) {
            commentButton.setVisibility(View.VISIBLE);

            contentLayout.setPadding(0, contentLayout.getPaddingTop(), 0, 0);
        } else {
            commentButton.setVisibility(View.GONE);

            // applyDimension converts 65dp to pixels and the cast truncates. At density 2.0 this
            // gives 130px of left and right padding when the comment button is hidden, and 0 when
            // it is shown.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65,
                    getResources().getDisplayMetrics());
            contentLayout.setPadding(padding, contentLayout.getPaddingTop(), padding, 0);
        }
		// The comment block needs both a DONE current fulfilling order and a non-null comment.
		if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DONE
                && order.getSaleUnitComment() != null) {
			commentContainer.setVisibility(View.VISIBLE);

			ratingBar.setRating(order.getSaleUnitComment().getRating());
			commentContent.setText(order.getSaleUnitComment().getContent());
		} else {
			commentContainer.setVisibility(View.GONE);
		}

		// This is the inverse of the earlier section choice. Non-0 types show the measure summary,
		// which dereferences the measure fulfilling order and its measure info, so both must be
		// present.
		if (order.getCurrentFulfillingOrder().getFulFillingType().intValue() == 0) {
			measureInfoLayout.setVisibility(View.GONE);
		} else {
			measureInfoLayout.setVisibility(View.VISIBLE);

			measureAmount.setText(String.format("￥%d", order.getMeasureFulfillingOrder().getActualAmount()));
			measureTime.setText(dateFormat.format(order.getMeasureFulfillingOrder().getMeasureFulfillingInfo().getConfirmMeasureTime()));

            // Hidden first so that any state not matched below leaves the button hidden after a
            // refresh.
            measureRefundButton.setVisibility(View.GONE);

            if(order.getCurrentFulfillingOrder().getBizState() == TBizStateDto.ORDERCANCELED) {
                // When the current order is cancelled, a DONE measure order gets an active "退量房费"
                // button that leads to refundMeasureCost.
                if (order.getMeasureFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DONE) {
                    measureRefundButton.setVisibility(View.VISIBLE);
                    measureRefundButton.setClickable(true);
                    measureRefundButton.setText("退量房费");
                    measureRefundButton.setTextColor(getResources().getColor(R.color.picker_select));
                } else if (order.getMeasureFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.CANCEL) {
                    measureRefundButton.setClickable(false);
                    measureRefundButton.setVisibility(View.VISIBLE);
                    measureRefundButton.setTextColor(getResources().getColor(R.color.card_bg_op));

                    // A cancelled measure order gets an inactive label. Biz states other than
                    // REFUNDING and REFUND keep the previous text.
                    if(order.getMeasureFulfillingOrder().getBizState() == TBizStateDto.REFUNDING) {
                        measureRefundButton.setText("退款中");
                    }else if(order.getMeasureFulfillingOrder().getBizState() == TBizStateDto.REFUND) {
                        measureRefundButton.setText("已退款");
                    }
                }
            }

		}

		// The order detail is serialized to a JSON string, which OrderUtils renders into
		// descriptionContainer using the activity.
		OrderUtils.FillOrderDescriptionStub(getActivity(), descriptionContainer, OrderUtils.OrderDetail2JsonString(order.getOrderDetail()));
		serviceAddress.setText(order.getServiceAddress());

		contactName.setText(order.getContactName());
		contactMobile.setText(order.getContactMobile());
		createTime.setText(dateFormat.format(order.getCreateTime()));
		orderNo.setText(order.getOrderNo());

		// The label follows the same status split as cancel(). UNDO cancels directly, DONE
		// requests a refund, and any other status, DOING included, cancels and refunds.
		if (order.getOrderOpControl().containsKey(OrderOp.CANCEL)
				&& order.getOrderOpControl().get(OrderOp.CANCEL)) {
			cancelButton.setVisibility(View.VISIBLE);

            if(order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.UNDO) {
                cancelButton.setText("取消订单");
            }else if(order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DONE) {
                cancelButton.setText("申请退款");
            }else{
                cancelButton.setText("取消订单并退款");
            }

		} else {
			cancelButton.setVisibility(View.GONE);
		}

        if (order.getOrderOpControl().containsKey(OrderOp.COMPLAINT)
                && order.getOrderOpControl().get(OrderOp.COMPLAINT)) {
            afterSaleButton.setVisibility(View.VISIBLE);
        } else {
            afterSaleButton.setVisibility(View.GONE);
        }

		// An UNDO current fulfilling order shows its actual amount as the pending amount.
		if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.UNDO) {
			pendingContainer.setVisibility(View.VISIBLE);
			pendingAmount.setText("￥" + order.getCurrentFulfillingOrder().getActualAmount());
		} else {
			pendingContainer.setVisibility(View.GONE);
		}
	}

	public void help() {

	}

	public void jumpToSaleUnit() {
		SaleUnitSummaryEntity data = EntityConverter.Order2SaleUnitSummery(order);

		FrontController.FrontStub frontStub = FrontController.getInstance().getTopFrontStub();

		// Skips opening when a SaleUnitFragment is already on top, so repeated taps do not stack
		// copies.
		if (!(frontStub instanceof SaleUnitFragment)) {
			SaleUnitFragment saleUnitFragment = (SaleUnitFragment) FrontController
					.getInstance().startFragment(
							SaleUnitFragment.class,
							null, R.anim.slide_right_in, R.anim.slide_left_out,
							FrontController.LaunchMode.Normal);

			// startFragment returns the new instance, and its data is set only after it has been
			// started.
			saleUnitFragment.setData(order.getSellerId(), data);
		}
	}

	public void clickBack() {
		back();
	}

	public void comment() {

	}

	public void contactDesigner() {
		PhoneUtils.DialPhone(getActivity(), order.getSellerMobile());
	}

	public void visitStore() {
		FrontController.FrontStub frontStub = FrontController.getInstance().getTopFrontStub();
		// Nothing happens when a store page is already on top. Otherwise a store page opens for
		// the order's store id.
		if (frontStub instanceof StoreMainFragment) {
		} else {
			StoreMainFragment storeFragment = (StoreMainFragment) FrontController
					.getInstance().startFragment(StoreMainFragment.class, null, R.anim.slide_right_in, R.anim.slide_left_out, FrontController.LaunchMode.Normal);
			storeFragment.initStoreId(order.getStoreId());

			// Two events are sent for the same store: one tagged "from" with this page's name and
			// one tagged "click".
			UserEventTracker.trace(MLApplication.token, UserEventType.designer_store,
					UserEventKeyType.from.toString(), getUmengPageName(), (int)order.getStoreId());

			UserEventTracker.trace(MLApplication.token, UserEventType.designer_store,
					UserEventKeyType.click.toString(), (int)order.getStoreId());
		}
	}

	public void pay() {
		// Asks for payment data for the current fulfilling order. Payment continues when a
		// PaymentResp response arrives in handleResult.
		FulfillingOrderRequest request = new FulfillingOrderRequest(order.getCurrentFulfillingOrder().getId());
		doRequest(request);
	}

	/**
	 * DOING and DONE open a screen. DOING goes to cancellation, and DONE goes to a refund request
	 * chosen by sale unit type. UNDO (unpaid) is cancelled at once, and the 3003 result refetches
	 * the order. Any other status does nothing.
	 */
	public void cancel() {
        if(order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DOING) {
            // The cancel screen gets only the order number, while both refund screens below get
            // the whole OrderEntity.
            Intent intent = new Intent(OrderDetailFragment.this.mParentAct, OrderCancelActivity.class);
            intent.putExtra("KEY_ORDER", order.getOrderNo());

            startActivityForResult(intent, 101);
        } else if(order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DONE) {

            if(order.getSaleUnitType() == SaleUnitType.CONSTRUCTSERVISE) {
                Intent intent = new Intent(OrderDetailFragment.this.mParentAct, OrderRequestRefundForConstructActivity.class);
                intent.putExtra("KEY_ORDER", order);

                startActivityForResult(intent, 101);
            }else{
                Intent intent = new Intent(OrderDetailFragment.this.mParentAct, OrderRequestRefundForDesignActivity.class);
                intent.putExtra("KEY_ORDER", order);

                startActivityForResult(intent, 101);
            }
        } else if(order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.UNDO) {
            doRequest(new CancelPaymentOrderAction(order.getOrderNo()));
        }
	}

    public void refundMeasureCost() {
        // Both branches add the measure fulfilling order's id next to the order, which the refund
        // path in cancel() does not send.
        Intent intent;

        if(order.getSaleUnitType() == SaleUnitType.CONSTRUCTSERVISE) {
            intent = new Intent(getActivity(), OrderRequestRefundForConstructActivity.class);
            intent.putExtra("KEY_ORDER", order);
            intent.putExtra("KEY_FULFILLING_ORDER_ID", order.getMeasureFulfillingOrder().getId());
        }else{
            intent = new Intent(getActivity(), OrderRequestRefundForDesignActivity.class);
            intent.putExtra("KEY_ORDER", order);
            intent.putExtra("KEY_FULFILLING_ORDER_ID", order.getMeasureFulfillingOrder().getId());
        }

        // onActivityResult does not read the request code, so 101 and 102 lead to the same
        // refetch.
        startActivityForResult(intent, 102);
    }

    public void requestAfterSaleService() {
        // Only fulfilling type 1 opens the after-sale screen; other types do nothing. The boxed
        // type is unboxed for the comparison.
        if(order.getCurrentFulfillingOrder().getFulFillingType() == 1) {
            Intent intent = new Intent(OrderDetailFragment.this.mParentAct, OrderComplainAfterSaleActivity.class);
            intent.putExtra("KEY_ORDER", order);

            startActivityForResult(intent, 102);
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This covers every request code. A cancelled or other non-OK result leaves the order as
		// it is.
		if(resultCode == Activity.RESULT_OK) {
			OrderInfoRequest request = new OrderInfoRequest(order.getOrderNo());
			doRequest(request);

            // Tells receivers of this action that the order changed, in addition to refetching
            // this page.
            mParentAct.sendBroadcast(new Intent("ACTION_UPDATE_ORDER_LIST"));
		}
	}


	@Override
	protected final void handleResult(long id, Bundle request, HttpResponse response) {

		// The base class handles the response before this method branches on its id.
		super.handleResult(id, request, response);

		if (id == 3002L) {
            final PaymentResp payment = (PaymentResp) response.data;

            // PayTask.pay blocks until the Alipay flow returns, so it runs off the calling thread.
            // Its result string goes to handler, which shows dialogs on the handler's thread.
            new Thread() {
                @Override
                public void run() {

                    PayTask aliPay = new PayTask(mParentAct);
                    String payResult = aliPay.pay(payment.getSign());

                    Message msg = new Message();
                    msg.obj = payResult;

                    handler.sendMessage(msg);
                }
            }.start();

		} else if(id == 3011L) {

            // Replacing the order and calling refreshViews is the only path that updates the page
            // with fetched data.
            order = (OrderEntity)response.data;

            refreshViews();

        } else if(id == 3003L) {

            // After a successful cancel of an unpaid order, this does the same refetch and
            // broadcast as onActivityResult.
            OrderInfoRequest orderInfoRequest = new OrderInfoRequest(order.getOrderNo());
            doRequest(orderInfoRequest);

            mParentAct.sendBroadcast(new Intent("ACTION_UPDATE_ORDER_LIST"));
        }
	}

    /**
     * A static class holding only a weak reference, so a queued pay result does not keep the
     * fragment alive.
     */
    static final class PayResultHandler extends Handler {
        private WeakReference<OrderDetailFragment> fragmentRef;

        PayResultHandler(OrderDetailFragment fragment) {
            fragmentRef = new WeakReference<OrderDetailFragment>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            String resultInfo = (String) msg.obj;
            PayResult payResult = new PayResult(resultInfo);

            String resultStatus = payResult.getResultStatus();

            final OrderDetailFragment fragment = fragmentRef.get();
            // The result is dropped if the fragment is gone or detached, or if the result string
            // is empty.
            if (fragment != null && !fragment.isDetached() && !TextUtils.isEmpty(resultInfo)) {
                // "9000" shows a confirming dialog whose button refetches and broadcasts. "8000"
                // shows the same message with no action, and any other status shows the failure
                // message.
                if (TextUtils.equals(resultStatus, "9000")) {

                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage("支付结果确认中")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Reads fragment.order when the button is pressed, so it uses
                                    // the latest order.
                                    OrderInfoRequest request = new OrderInfoRequest(fragment.order.getOrderNo());
                                    fragment.doRequest(request);

                                    fragment.mParentAct.sendBroadcast(new Intent("ACTION_UPDATE_ORDER_LIST"));
                                }
                            })
                            .show();
                } else {

                    if (TextUtils.equals(resultStatus, "8000")) {

                        new AlertDialog.Builder(fragment.getActivity())
                                .setMessage("支付结果确认中")
                                .setPositiveButton("确认", null)
                                .show();
                    } else {

                        new AlertDialog.Builder(fragment.getActivity())
                                .setMessage("支付失败")
                                .setPositiveButton("确认", null)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Created during field initialization, so the handler is bound to the Looper of the thread
     * that constructs the fragment.
     */
    private PayResultHandler handler = new PayResultHandler(this);

	@Override
	public String getUmengPageName() {
		return "订单详情";
	}

	@Override
	public boolean finish() {
		// Runs the exit animation using the back button view, then returns true.
		animOut(backButton);
		return true;
	}
}
