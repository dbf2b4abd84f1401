/*
 * Shows the customer's orders in a paged pull-down list and routes each row action to a dialog, a
 * server request or another page. requestData loads ten orders per page into the shared orders
 * list that the OrderListAdapter reads. handleResult branches on request id to append, replace or
 * remove entries by adapter index, then notifies the adapter. Pages opened from a row report back
 * through completion listeners that re-fetch one order with refreshOrder, while the comment
 * activity's result writes the returned order straight into its slot. Broadcasts only arrive while
 * the receiver is bound, and onActivityCreated must have run before any request, since it builds
 * the adapter and dialogs.
 */
package com.fendanex.acorn.page.order;

import android.app.Activity;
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
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CaseDetailAction;
import com.fendanex.acorn.action.CancelPaymentOrderAction;
import com.fendanex.acorn.action.homerequire.GetHomeRequire;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.FindOrderAction;
import com.fendanex.acorn.action.order.FindOrderListAction;
import com.fendanex.acorn.action.order.FindApplyRefundPageTextAction;
import com.fendanex.acorn.action.order.FindServiceCaseAction;
import com.fendanex.acorn.action.order.RefundPaymentOrderAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.date.CountDownScheduler;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.order.ApplyRefundPageTextEntity;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.entity.order.ItemOrderLogisticsEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleCategoryEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.community.TopicImageGalleryFragment;
import com.fendanex.acorn.page.designer.MyHomeStubFragment;
import com.fendanex.acorn.page.designer.online.OnlineServiceOrderDetailFrameFragment;
import com.fendanex.acorn.page.dialog.SaleRefundDialogFragment;
import com.fendanex.acorn.page.dialog.UserApplyRefundDialogFragment;
import com.fendanex.acorn.page.dialog.UserRefundAgreementDialogFragment;
import com.fendanex.acorn.page.goods.without.LogisticsInfoFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsOrderDetailFragment;
import com.fendanex.acorn.page.order.comment.CommentActivity;
import com.fendanex.acorn.page.order.comment.OrderCommentFragment;
import com.fendanex.acorn.page.order.comment.OrderServiceCommentFragment;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;
import com.fendanex.acorn.page.order.detail.ServiceOrderPaymentFragment;
import com.fendanex.acorn.page.order.detail.ShopOrderDetailFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.service.online.saleconsult.OrderSaleConsultDetailFragment;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TOrderType;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Views and listeners are only built when recreateWhenKilledBySystem is false. Otherwise
 * onCreateView returns null and onActivityCreated does nothing, so no order request is ever made.
 */
public class OrderManagerFragment4Customer extends FrontController.FrontStub {

	private ImageView emptyImage;
	private View rootView;

	private BottomRequestMoreListView listView;
	private OrderListAdapter adapter;
	private ProgressView footProgress;

	/**
	 * The one list behind every row. It is created in onCreate and handed to the adapter in
	 * onActivityCreated, and every change to it here is followed by notifyDataSetChanged. Row
	 * indexes passed around in bundles are positions in this list.
	 */
	List<OrderEntity> orders;
	/**
	 * 1-based number of the last page asked for. requestData resets it to 1 on refresh or bumps it
	 * for load-more, and the failure handlers step a failed load-more back.
	 */
	private int pageIndex = 1;

	private LoadingDialogFragment loadingDialog;

	private OrderCancelDialogFragment cancelDialog;

	private UserApplyRefundDialogFragment applyRefundDialog;

	private PullDownView pullDownView;

	/**
	 * Layer reported by the last pull-down, held until hideProgress so the pull-down is completed
	 * only after the request's progress ends; -1 means nothing is pending.
	 */
	private int pendingRefreshIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here rather than with the views, so the adapter created in onActivityCreated
		// always receives a non-null list.
		orders = new ArrayList<OrderEntity>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		if (!recreateWhenKilledBySystem) {
			rootView = inflater.inflate(R.layout.layout_order_manager_customer, null);

			rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
			pullDownView = (PullDownView) rootView.findViewById(R.id.order_pull_down);
			// Bottom pulling is turned off because paging at the bottom comes from the list's
			// scroll-bottom listener instead.
			pullDownView.setEnablePullBottom(false);
			listView = (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);
			footProgress = listView.getFootProgress();
			emptyImage = (ImageView) rootView.findViewById(R.id.image_empty);
			v = rootView;
		}
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!recreateWhenKilledBySystem) {

			listView.setOnScrollBottomListener(new BottomRequestMoreListView.OnScrollBottomListener() {
				@Override
				public void onScrollBottom(BottomRequestMoreListView listView, View view) {
					// isLoading works as a guard: while a page request is in flight, further
					// scroll-bottom events are ignored, so the same page is not asked for twice.
					// loadingComplete in the 3040 branch of handleResult clears it again.
					if (!footProgress.isLoading()) {
						footProgress.startLoading();
						requestData(false);
					}
				}
			});

			this.cancelDialog = new OrderCancelDialogFragment();
			this.applyRefundDialog = new UserApplyRefundDialogFragment();
			applyRefundDialog.setOnDefineClickListener(new UserApplyRefundDialogFragment.RefundListener() {
				@Override
				public void onClick(PaymentOrderEntity entity, int index) {
					// The dialog hands back the order it was opened for and its row index. After
					// closing, that single order is re-fetched so its row shows the new refund
					// state; a negative index, a null entity or an empty list skips the refresh.
					if (applyRefundDialog != null && applyRefundDialog.getShowsDialog()) {
						applyRefundDialog.dismiss();
					}
					if (orders != null && !orders.isEmpty() && index > -1 && entity != null) {
						refreshOrder(entity.getOrderNo(), index);
					}
				}
			});

			pullDownView.setOnLoadListener(pullDownListener);
			adapter = new OrderListAdapter(orders, itemListener);
			// The footer starts loading before the first request, so the initial page shows
			// progress until the 3040 result calls loadingComplete.
			footProgress.startLoading();
			listView.setAdapter(adapter);
			listView.enableFootProgress(true);

			// One loading dialog is shared by the cancel, refund and payment flows. Each flow sets
			// its own loading and completion text before showing or completing it.
			loadingDialog = new LoadingDialogFragment(mParentAct, "撤销投诉中...", "投诉撤销成功");

			requestData(true); // load data
		}
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		// Completes the pending pull-down once progress is hidden, then resets the marker so later
		// requests don't complete it a second time.
		if (pendingRefreshIndex > 0) {
			pullDownView.complete(pendingRefreshIndex);
			pendingRefreshIndex = -1;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CountDownScheduler.cancelAllTimers();
	}

	@Override
	public void bindBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_UPDATE_ORDER_LIST");
		filter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
		filter.addAction("ACTION_ORDER_COMPLAIN");
		filter.addAction("ACTION_ORDER_CANCEL_COMPLAIN");
		filter.addAction("ACTION_CREATE_ORDER_COMMENT");
		filter.addAction("ACTION_REFRESH_ORDER_PAGE");
		filter.addAction("ACTION_CLOSE_ORDER_ORDER_MANAGER_4_PAGE");
		filter.addAction("ACTION_REFRESH_ITEM_ORDER_PAGER");
		// Registered on the application object rather than the activity, so it has to be paired
		// with unbindBroadcastReceiver.
		MLApplication.getInstance().registerReceiver(resultReceiver, filter);
		super.bindBroadcastReceiver();
	}

	@Override
	public void unbindBroadcastReceiver() {
		// Unbinding clears the field, so a second unbind call finds null and skips
		// unregisterReceiver.
		if (resultReceiver != null) {
			MLApplication.getInstance().unregisterReceiver(resultReceiver);
			resultReceiver = null;
		}
		super.unbindBroadcastReceiver();
	}

	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if ("ACTION_UPDATE_ORDER_LIST".equals(action)) {
				requestData(true);

			} else if ("ACTION_ORDER_COMPLAIN".equals(action)) {
				// Both extras are required, and -1 marks a missing one. They travel in the request
				// bundle so the result can be matched back to the row.
				int index = intent.getIntExtra("index", -1);
				long serviceCaseId = intent.getLongExtra("serviceCaseId", -1);
				if (index != -1 && serviceCaseId != -1) {
					Bundle data = new Bundle();
					data.putInt("index", index);
					data.putLong("serviceCaseId", serviceCaseId);
					doRequest(new FindServiceCaseAction(serviceCaseId), data);
				}
			} else if ("ACTION_CREATE_ORDER_COMMENT".equals(action)) {
				// The comment broadcast carries the row under "parentIndex". Only the order number
				// of the attached payment order is used, to re-fetch the whole order for that row.
				int index = intent.getIntExtra("parentIndex", -1);
				if (index != -1) {
					PaymentOrderEntity paymentOrder = (PaymentOrderEntity) intent
							.getSerializableExtra("paymentOrderComment");
					if (paymentOrder != null) {
						refreshOrder(paymentOrder.getOrderNo(), index);
					}
				}
			} else if ("ACTION_REFRESH_ORDER_PAGE".equals(action)) {
				requestData(true);

			} else if ("ACTION_CLOSE_ORDER_ORDER_MANAGER_4_PAGE".equals(action)) {
				// Closes this page from outside, through the same controller that stacks it.
				FrontController.getInstance().removeFrontStubAndCleanView(OrderManagerFragment4Customer.this);
			} else if ("ACTION_REFRESH_ITEM_ORDER_PAGER".equals(action)) {
				// The intent's own extras become the request bundle, so whatever the sender put
				// there comes back with the result. Bundle.getLong returns 0 for a missing key,
				// which fails the positive check, so no request is sent.
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					long serviceCaseId = bundle.getLong("KEY_SERVICECASE_ID");
					if (serviceCaseId > 0L) {
						doRequest(new FindServiceCaseAction(serviceCaseId), bundle);
					}
				}
			}
		}
	};

	/**
	 * Example: the first load asks for page 1. Two scroll-bottom loads then ask for pages 2 and 3,
	 * and a pull-down asks for page 1 again with refresh true. The refresh flag in the bundle
	 * tells handleResult whether to clear the list, and tells the failure handlers whether to roll
	 * back.
	 */
	public void requestData(boolean clear) {
		if (clear) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}

		Bundle bundle = new Bundle();
		bundle.putBoolean("refresh", clear);
		doRequest(new FindOrderListAction(pageIndex, 10), bundle);
	}

	/**
	 * Runs after the 2600 result. The sale-unit summary rides along in the bundle next to the
	 * case-detail request.
	 */
	private void loadSaleUnit(long caseId, SaleUnitSummaryEntity entity) {
		Bundle data = new Bundle();
		data.putSerializable("KEY_SALE_UNIT", entity);
		doRequest(new CaseDetailAction(caseId), data);
	}

	/**
	 * Fetches the refund page text first. The 3013 result opens the refund dialog using the order
	 * number and row index kept in this bundle.
	 */
	private void applyRefund(String orderNo, int adapterIndex) {
		Bundle data = new Bundle();
		data.putInt("index", adapterIndex);
		data.putString("orderNo", orderNo);
		doRequest(new FindApplyRefundPageTextAction(orderNo), data);
	}

	private void loadHomeRequire(long id) {
		doRequest(new GetHomeRequire(id));
	}

	/**
	 * Only the row index is kept in the bundle. The 3017 result puts the fresh order at that
	 * index, or reloads the whole list if the index is now past the end.
	 */
	private void refreshOrder(String orderNo, int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		doRequest(new FindOrderAction(orderNo), bundle);
	}

	/**
	 * Switches between the list and the empty image based on the adapter's contents. It is only
	 * called after a page result, not after a row is removed.
	 */
	public void showEmptyTip() {
		if (adapter.isEmpty()) {
			pullDownView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			pullDownView.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void handleResult(long requestId, Bundle data, HttpResponse responseObject) {
		super.handleResult(requestId, data, responseObject);
		// A null or empty page leaves orders as it was. The refresh flag only clears old rows when
		// new rows have arrived, so an empty refresh keeps the previous list on screen.
		if (requestId == 3040L) { // order list page
			List<OrderEntity> list = (List<OrderEntity>) responseObject.list;
			boolean hasNext = (Boolean) responseObject.obj;

			if (list != null && !list.isEmpty()) {

				if (data != null && data.getBoolean("refresh", false)) {
					orders.clear();
				}
				orders.addAll(list);
				adapter.notifyDataSetChanged();
			}
			// The footer stays enabled only while the response's obj flag says more pages follow.
			listView.enableFootProgress(hasNext);

			if (footProgress.isLoading()) {
				footProgress.loadingComplete(true);
			}

			showEmptyTip();
		} else if (requestId == 3003L) { // cancel order
			if (data != null) {
				loadingDialog.setCompleteText("订单取消成功");
				loadingDialog.complete();
				int index = data.getInt("index");
				if (index > -1 && orders != null && index < orders.size()) {
					orders.remove(index);
				}
				adapter.notifyDataSetChanged();
			} else {
				loadingDialog.setCompleteText("订单取消失败");
				loadingDialog.complete();
			}
		} else if (requestId == 3017L) { // single order reloaded
			// Example: with 3 orders, index 1 replaces the second row in place, while index 4
			// falls past the end and reloads from page 1. A null order, a missing bundle or an
			// empty list changes nothing.
			if (responseObject.obj != null && data != null) {
				OrderEntity item = (OrderEntity) responseObject.obj;
				int index = data.getInt("index");
				if (index > -1 && orders != null && !orders.isEmpty()) {
					if (index >= orders.size()) {
						requestData(true);
					} else {
						orders.set(index, item);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else if (requestId == 2612L) {
			// Any 2612 result reloads the list from page 1.
			requestData(true);
		} else if (requestId == 2600L) {
			loadSaleUnit(data.getLong("KEY_CASE_ID"), (SaleUnitSummaryEntity) responseObject.obj);
		} else if (requestId == 3007L) { // refund
			if (data != null) {
				int index = data.getInt("index");
				OrderEntity item = (OrderEntity) responseObject.obj;
				if (item != null && index > -1 && orders != null && !orders.isEmpty()) {
					if (index >= orders.size()) {
						requestData(true);
					} else {
						orders.set(index, item);
						adapter.notifyDataSetChanged();
					}
					loadingDialog.setCompleteText("退款成功");
					loadingDialog.complete();
					return;
				}
			}
			loadingDialog.setCompleteText("退款失败");
			loadingDialog.complete();
		} else if (requestId == 3013L) { // apply-refund page text

			// The dialog is only shown while this fragment is attached, because it is shown
			// through the child fragment manager. setData gives the dialog the order number and
			// row that its RefundListener hands back on confirm.
			if (getActivity() != null && !isDetached() && isAdded()) {
				ApplyRefundPageTextEntity apply = (ApplyRefundPageTextEntity) responseObject.obj;
				if (apply != null && data != null) {
					String orderNo = data.getString("orderNo");
					int index = data.getInt("index");

					applyRefundDialog.setTextTitle(apply.getTitle());
					applyRefundDialog.setTextDesc(apply.getDesc());
					applyRefundDialog.setData(orderNo, index);
					applyRefundDialog.show(getChildFragmentManager(), UserRefundAgreementDialogFragment.class.getName());
				}
			}
		} else if (requestId == 2716L) { // home requirement
			// Opens the home requirement page that onDemandClick asked for; a null result does
			// nothing.
			HomeRequireEntity home = (HomeRequireEntity) responseObject.obj;
			if (home != null) {
				openMyHome(home);
			}
		}
	}

	@Override
	protected void handleNotOkay(long requestId, Bundle data, final int errorCode, String message) {
		super.handleNotOkay(requestId, data, errorCode, message);
		// A failed load-more steps pageIndex back, so the next one asks for the same page again.
		if (requestId == 3040L && data != null && !data.getBoolean("refresh", false) && pageIndex > 1) pageIndex--;
		if (requestId == 3007L) {
			// Any exception from completing the dialog is swallowed, so the error callback itself
			// never throws.
			try {
				loadingDialog.setCompleteText("退款失败");
				loadingDialog.complete();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void handleError(long requestId, Bundle data, Exception e) {
		super.handleError(requestId, data, e);
		// Same rollback as handleNotOkay. Example: a load-more of page 3 fails, pageIndex drops to
		// 2, and the next scroll-bottom asks for page 3 again. A refresh needs no rollback because
		// it always asks for page 1.
		if (requestId == 3040L && data != null && !data.getBoolean("refresh", false) && pageIndex > 1) pageIndex--;
		if (requestId == 3007L) {
			try {
				loadingDialog.setCompleteText("退款失败");
				loadingDialog.complete();
			} catch (Exception e1) {
			}
		} else if (requestId == 3004L) {
			// A 3004 failure completes the shared dialog with its fetch-failure text.
			loadingDialog.setCompleteText("数据拉取失败");
			loadingDialog.complete();
		}
	}

	private PullDownView.OnLoadListener pullDownListener = new PullDownView.OnLoadListener() {
		@Override
		public void load(PullDownView view, int layer) {
			// Saves the layer for hideProgress, then reloads from page 1.
			pendingRefreshIndex = layer;
			requestData(true);
		}
	};

	OrderListAdapter.OrderItemListener itemListener = new OrderListAdapter.OrderItemListener() {
		@Override
		public void onCancelOrderClick(View v, int index, final OrderEntity entity) {
			// The confirm listener is set again on each click, replacing the last one. Confirm
			// therefore always acts on the row and order captured by the most recent click.
			cancelDialog.show(getChildFragmentManager(), OrderCancelDialogFragment.class.getName());
			cancelDialog.setOnDefineClickListener(new OrderCancelDialogFragment.OnCancelConfirmListener() {
				@Override
				public void onClick(View v) {
					cancelDialog.dismiss();
					loadingDialog.setLoadingText("取消订单...");
					loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
					Bundle data = new Bundle();
					data.putInt("index", index);
					// The row index goes in the bundle so the 3003 result can remove the right
					// row. The event traces are recorded after the request is queued.
					doRequest(new CancelPaymentOrderAction(entity.getOrderNo(), null), data);

					UserEventRecordTask.trace(MLApplication.token, UserEventType.cancel_order,
							UserEventKeyType.from.toString(), "订单取消", UserSession.getInstance().getUser().getUserId());
					UserEventCountTask.trace(MLApplication.token, UserEventType.cancel_order,
							UserEventKeyType.click.toString(), UserSession.getInstance().getUser().getUserId());

				}
			});

		}

		@Override
		public void onCancelOrderClick(View v, int index, final PaymentOrderEntity entity) {
			if (entity != null) {
				cancelDialog.show(getChildFragmentManager(), OrderCancelDialogFragment.class.getName());
				cancelDialog.setOnDefineClickListener(new OrderCancelDialogFragment.OnCancelConfirmListener() {
					@Override
					public void onClick(View v) {
						cancelDialog.dismiss();
						loadingDialog.setLoadingText("取消订单...");
						loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
						Bundle data = new Bundle();
						data.putInt("index", index);
						// This payment-order variant also puts the entity in the bundle, but the
						// 3003 branch of handleResult reads only the index.
						data.putSerializable("KEY_ITEM_PAYMENT_ORDER", entity);
						doRequest(new CancelPaymentOrderAction(entity.getOrderNo(), null), data);

						UserEventRecordTask.trace(MLApplication.token, UserEventType.cancel_order,
								UserEventKeyType.from.toString(), "订单取消", UserSession.getInstance().getUser().getUserId());
						UserEventCountTask.trace(MLApplication.token, UserEventType.cancel_order,
								UserEventKeyType.click.toString(), UserSession.getInstance().getUser().getUserId());
					}
				});
			}
		}

		@Override
		public void onPayOrderClick(View v, int index, PaymentOrderEntity entity) {
			if (entity != null) {
				// The sale unit name is passed separately from the entity to the service payment
				// page.
				openServicePayment(entity, entity.getSaleUnitName(), index);
			}
		}
		
		@Override
		public void onPayOrderClick2(View v, int index, PaymentOrderEntity entity) {
			if (entity != null) {
				openPaymentFrame(entity, index);
			}
		}

		@Override
		public void onPayOrderClick2(View v, int index, ItemOrderEntity entity) {
			if (entity != null) {
				// Example: if validPayTime equals the current time, the order counts as timed out
				// and only a toast is shown. The detail page opens only while validPayTime is
				// still in the future.
				if (entity.getValidPayTime() <= System.currentTimeMillis()) {
					showToastMsg("支付超时");
				} else {
					openItemOrderDetail(entity, index);
				}
			}
		}

		@Override
		public void onRefundClick(View v, final int index, OrderEntity orderEntity) {

			if (orderEntity != null) {
				TOrderType orderType = orderEntity.getOrderType();
				// Only payment orders can be refunded here; any other order type is ignored.
				// Consult-service orders confirm through a SaleRefundDialogFragment and every
				// other kind through the shared cancel dialog. Both paths send the order number
				// and row index so the 3007 result can replace the row.
				if (TOrderType.PAYMENT_ORDER == orderType) {
					PaymentOrderEntity entity = orderEntity.getPaymentOrder();
					final String orderNo = entity.getOrderNo();
					if (entity.getSaleUnitType() == SaleUnitType.CONSULT_SERVISE) {
						SaleRefundDialogFragment dlg = new SaleRefundDialogFragment();
						dlg.setContainer(1);
						dlg.setOnCompleteClickListener(new SaleRefundDialogFragment.OnCompleteClickListener() {
							@Override
							public void onComplete() {
								loadingDialog.setLoadingText("退款中...");
								loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
								Bundle data = new Bundle();
								data.putString("orderNo", orderNo);
								data.putInt("index", index);
								doRequest(new RefundPaymentOrderAction(orderNo, "退款"), data);
							}
						});
						dlg.show(getChildFragmentManager(), SaleRefundDialogFragment.class.getSimpleName());
					} else {
						cancelDialog.show(getChildFragmentManager(), OrderCancelDialogFragment.class.getName());
						// The shared cancel dialog is reused with refund texts, and its confirm
						// listener is replaced so it sends a refund request instead of a cancel.
						cancelDialog.setData("确认退款", "确定要退款吗？\n钱款将原路退回。");
						cancelDialog.setOnDefineClickListener(new OrderCancelDialogFragment.OnCancelConfirmListener() {
							@Override
							public void onClick(View v) {
								cancelDialog.dismiss();
								loadingDialog.setLoadingText("退款中...");
								loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
								Bundle data = new Bundle();
								data.putString("orderNo", orderNo);
								data.putInt("index", index);
								doRequest(new RefundPaymentOrderAction(orderNo, "退款"), data);
							}
						});
					}
				}
			}
		}

		@Override
		public void onApplyRefundClick(View v, int index, String orderNo) {
			// A null or empty order number sends no request.
			if (!TextUtils.isEmpty(orderNo)) {
				applyRefund(orderNo, index);
			}
		}

		@Override
		public void onOrderCommentClick(View v, int index, PaymentOrderEntity entity) {
			// Opens the comment page for the first item, with editing enabled.
			openOrderComment(entity, index, 0, true);
		}

		@Override
		public void onItemImageClick(View v, List<String> picList, int currentIndex) {
			// The gallery takes an array, so the picture list is copied into one before opening.
			openImageGallery(currentIndex, picList.toArray(new String[] {}));
		}

		@Override
		public void onOrderDetailClick(View v, int index, final PaymentOrderEntity entity) {

			if (entity != null) {
				// Consult-service orders open the sale-consult detail page, and every other sale
				// unit type opens the online service detail page.
				if (entity.getSaleUnitType() == SaleUnitType.CONSULT_SERVISE) {
					openSaleConsultDetail(entity, index);
				} else {
					openOnlineServiceDetail(entity, index);
				}
			}

		}

		@Override
		public void onOrderDetailClick(View v, int index, ItemOrderEntity entity) {
			if (entity != null) {
				openItemOrderDetail(entity, index);
			}
		}

		@Override
		public void onShopOrderDetailClick(View v, int index, OrderEntity entity) {
			// Created and waiting-for-payment shop orders go to the payment page, and every other
			// status opens the shop order detail.
			TPaymentStatus status = entity.getShopOrder().getStatus();
			switch (status) {
			case CREATED:
			case WAITTINGBUYERPAY:
				openOrderPayment(entity, index);
				break;
			default:
				openShopOrderDetail(entity, index);
				break;
			}
		}

		@Override
		public void onLogisticsClick(View v, int index, ItemOrderLogisticsEntity entity) {
			openLogistics(entity);
		}

		@Override
		public void onRefresh(String orderNo, int adapterIndex) {
			// An index outside the current list is ignored, since the 3017 result would have no
			// row to replace.
			if (adapterIndex > -1 && adapterIndex < orders.size()) {
				refreshOrder(orderNo, adapterIndex);
			}
		}

		@Override
		public void onShopOrderCommentClick(View v, int adapterIndex, OrderEntity entity) {
			openCommentActivity(adapterIndex, entity);
		}

		@Override
		public void onDemandClick(View v, int adapterIndex, PaymentOrderEntity entity) {
			if (entity != null) {
				// Only the requirement id is used. The 2716 result opens the page once the
				// requirement has loaded.
				long id = entity.getHomeRequireId();
				loadHomeRequire(id);
			}
		}
	};

	private void openOrderComment(PaymentOrderEntity entity, int index, int itemIndex, boolean isEnable) {

		// The three design sale unit types open OrderCommentFragment and every other type opens
		// OrderServiceCommentFragment. Each check of the top stub keeps a repeated tap from
		// stacking a second copy of the same page, and the init calls run on the instance that
		// startFragment returns.
		if (entity.getSaleUnitType() == SaleUnitType.ONLINE_DESIGN
				|| entity.getSaleUnitType() == SaleUnitType.WN_YANGTAIGAIZAO_DESIGN
				|| entity.getSaleUnitType() == SaleUnitType.WN_SHUAXIN_DESIGN) {
			if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderCommentFragment)) {

				OrderCommentFragment fragment = (OrderCommentFragment) FrontController.getInstance().startFragment(
						OrderCommentFragment.class, null, R.anim.slide_right_side_enter, R.anim.stay,
						FrontController.LaunchMode.Normal);
				fragment.init(entity, null);
				fragment.initPosition(index, itemIndex);
				fragment.initStatus(isEnable);
			}

		} else {

			if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderServiceCommentFragment)) {
				OrderServiceCommentFragment fragment = (OrderServiceCommentFragment) FrontController.getInstance()
						.startFragment(OrderServiceCommentFragment.class, null, R.anim.slide_right_side_enter,
								R.anim.stay, FrontController.LaunchMode.Normal);
				fragment.init(entity);
				fragment.initPosition(index, itemIndex);
				fragment.initStatus(isEnable);
			}

		}

	}

	private void openShopOrderDetail(OrderEntity entity, final int adapterIndex) {
		// The completion listener first checks that this fragment is still attached, since
		// refreshing sends a request and updates this list's views.
		if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderDetailFragment)) {
			ShopOrderDetailFragment fragment = ShopOrderDetailFragment.newInstance(entity, false);
			fragment.setOnCompleteListener(() -> {
                if (getActivity() != null && isAdded() && !isDetached()) {
                    refreshOrder(entity.getOrderNo(), adapterIndex);
                }
            });
			FrontController.getInstance().startFragmentEnterRight(fragment);
		}
	}

	private void openOrderPayment(final OrderEntity order, final int adapterIndex) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_ORDER", order);
			bundle.putString("KEY_PAY_ORDER_REFER", "我的订单页");
			OrderPaymentFrameFragment frag = (OrderPaymentFrameFragment) FrontController.getInstance().startFragment(
					OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay,
					FrontController.LaunchMode.Normal);

			frag.setNeedResize(false);
			// Shop orders always use the shop payment kernel inside the shared payment frame.
			frag.setPageContainer("com.fendanex.acorn.page.order.detail.ShopOrderPaymentKernel");
			frag.setOnCompleteListener(() -> {
                if (getActivity() != null && isAdded() && !isDetached()) {
                    refreshOrder(order.getOrderNo(), adapterIndex);
                }
            });
		}
	}

	
	/**
	 * Picks the payment kernel for the frame. Consult-service orders get the sale-consult kernel.
	 * Otherwise, if the first sale category is DESIGN_XIAOGUOTU the extra-picture kernel is used,
	 * and any other type gets the online service kernel.
	 */
	private void openPaymentFrame(final PaymentOrderEntity entity, final int adapterIndex) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_PAYMENT_ORDER", entity);
			bundle.putString("KEY_PAY_ORDER_REFER", "我的订单页");
			OrderPaymentFrameFragment fragment = (OrderPaymentFrameFragment) FrontController.getInstance()
					.startFragment(OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay,
							FrontController.LaunchMode.Normal);
			fragment.setNeedResize(false);
			fragment.setOnCompleteListener(() -> {
                if (getActivity() != null && isAdded() && !isDetached()) {
                    refreshOrder(entity.getOrderNo(), adapterIndex);
                }
            });
			try {
				if (entity.getSaleUnitType() == SaleUnitType.CONSULT_SERVISE) {
					fragment.setPageContainer("com.fendanex.acorn.page.order.detail.SaleConsultOrderPaymentKernel");
				} else {
					ServiceCaseSaleCategoryEntity saleCategoryEntity = entity
							.getSaleCategoryList().get(0);
					if(saleCategoryEntity.getSaleUnitType() == SaleUnitType.DESIGN_XIAOGUOTU){
						fragment.setPageContainer("com.fendanex.acorn.page.order.detail.ExtraPictureOrderPaymentKernel");
					}else {
						fragment.setPageContainer("com.fendanex.acorn.page.order.detail.OnlineServiceOrderPaymentKernel");
					}
				}
			} catch (Exception e) {
				// Any exception while choosing, such as get(0) on an empty or null category list,
				// falls back to the online service kernel.
				fragment.setPageContainer("com.fendanex.acorn.page.order.detail.OnlineServiceOrderPaymentKernel");
			}
		}
	}

	private void openOnlineServiceDetail(final PaymentOrderEntity entity, final int adapterIndex) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof OnlineServiceOrderDetailFrameFragment)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_PAYMENT_ORDER", entity);
			OnlineServiceOrderDetailFrameFragment frag = (OnlineServiceOrderDetailFrameFragment) FrontController
					.getInstance().startFragment(OnlineServiceOrderDetailFrameFragment.class, bundle,
							R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
							FrontController.LaunchMode.Normal);
			// Sets which detail container the frame shows; the row is refreshed on completion only
			// while this fragment is attached.
			frag.setContainerType("com.fendanex.acorn.page.designer.online.OnlineServiceOverallChargeDetail");
			frag.setOnComplete(new OnCompleteListener() {
				@Override
				public void onComplete() {
					if (getActivity() != null && isAdded() && !isDetached()) {
						refreshOrder(entity.getOrderNo(), adapterIndex);
					}
				}
			});
		}
	}

	private void openSaleConsultDetail(final PaymentOrderEntity entity, final int adapterIndex) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderSaleConsultDetailFragment)) {
			OrderSaleConsultDetailFragment frag = (OrderSaleConsultDetailFragment) FrontController.getInstance()
					.startFragment(OrderSaleConsultDetailFragment.class, null, R.anim.slide_right_side_enter,
							R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);

			// This page receives the order through a setter instead of arguments, and refreshes
			// its row on completion under the same attachment check.
			frag.setPaymentOrder(entity);
			frag.setOnComplete(new OnCompleteListener() {
				@Override
				public void onComplete() {
					if (getActivity() != null && isAdded() && !isDetached()) {
						refreshOrder(entity.getOrderNo(), adapterIndex);
					}
				}
			});
		}
	}

	private void openMyHome(HomeRequireEntity home) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment)) {

			MyHomeStubFragment frag = (MyHomeStubFragment) FrontController.getInstance()
					.startFragment(MyHomeStubFragment.class, null, R.anim.slide_right_side_enter,
							R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
			// The home page is put in its from-message mode before the loaded requirement is
			// shown.
			frag.setFromMessage();
			frag.update(home);
		}
	}

	private void openImageGallery(int idx, String[] preview) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicImageGalleryFragment)) {
			TopicImageGalleryFragment frag = (TopicImageGalleryFragment) FrontController.getInstance().startFragment(
					TopicImageGalleryFragment.class, null, 0, 0, FrontController.LaunchMode.Normal);
			// The tapped picture's position picks the starting image in the gallery.
			frag.setInfo(preview, idx, null);
		}
	}

	private void openServicePayment(final PaymentOrderEntity entity, String saleUnitName, final int adapterIndex) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof ServiceOrderPaymentFragment)) {

			Bundle bundle = new Bundle();
			// The row index is passed in the arguments as well as kept in the completion listener,
			// which re-fetches the order when payment finishes.
			bundle.putInt("KEY_ITEM_PAYMENT_ORDER_INDEX", adapterIndex);
			bundle.putString("KEY_PAY_ORDER_REFER", "我的订单页");

			ServiceOrderPaymentFragment fragment = (ServiceOrderPaymentFragment) FrontController.getInstance()
					.startFragment(ServiceOrderPaymentFragment.class, bundle, R.anim.slide_right_side_enter,
							R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);

			fragment.setData(entity, saleUnitName);
			fragment.setUIStyle(ServiceOrderPaymentFragment.UIStyle.C_CREATE_PAY_APPOINTMENT);
			fragment.setOnCompleteListener(new OnCompleteListener() {

				@Override
				public void onComplete() {
					refreshOrder(entity.getOrderNo(), adapterIndex);
				}
			});

		}
	}

	private void openItemOrderDetail(final ItemOrderEntity entity, final int adapterIndex) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsOrderDetailFragment)) {

			Bundle bundle = new Bundle();
			// The whole item order goes in the arguments, and the completion listener re-fetches
			// it by order number so the row reflects payment or status changes.
			bundle.putSerializable("KEY_DATA", entity);
			bundle.putString("SENSOR_KEY_REFER", "我的订单");

			WithoutGoodsOrderDetailFragment fragment = (WithoutGoodsOrderDetailFragment) FrontController.getInstance()
					.startFragment(WithoutGoodsOrderDetailFragment.class, bundle, R.anim.slide_right_side_enter,
							R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);

			fragment.setOnCompleteListener(new OnCompleteListener() {

				@Override
				public void onComplete() {
					refreshOrder(entity.getOrderNo(), adapterIndex);
				}
			});

		}
	}

	private void openLogistics(ItemOrderLogisticsEntity logisticsEntity) {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof LogisticsInfoFragment)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_DATA", logisticsEntity);
			// The logistics page gets no completion listener, so nothing in the list changes when
			// it closes.
			FrontController.getInstance().startFragment(LogisticsInfoFragment.class, bundle,
					R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
		}
	}

	private void openCommentActivity(int adapterIndex, OrderEntity orderEntity) {
		Activity activity = getActivity();
		Intent intent = CommentActivity.newIntent(activity, orderEntity, adapterIndex, 0);
		// Request code 999 is what onActivityResult matches to take back the updated order.
		startActivityForResult(intent, 999);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with code 999 is handled. The activity returns the row position and the
		// updated order, which replaces that slot directly with no network call. A position past
		// the end reloads the list, and a cancelled result changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 999:
				int adapterIndex = data.getIntExtra("key_position", -1);
				OrderEntity orderEntity = (OrderEntity) data.getSerializableExtra("key_order");
				if (adapterIndex > -1 && orders != null && !orders.isEmpty()) {
					if (adapterIndex >= orders.size()) {
						requestData(true);
					} else {
						orders.set(adapterIndex, orderEntity);
						adapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public boolean finish() {
		// Besides animating the root view out, closing broadcasts a close action for another page.
		// Returning true reports that the finish was handled here.
		animOut(rootView);
		MLApplication.getInstance().sendBroadcast(new Intent("ACTION_CLOSE_MINI_SERVICE_PAGE"));
		return true;
	}

	@Override
	public String getUmengPageName() {
		return null;
	}

	/**
	 * The handler reads the result string from msg.obj and the order number from the message's
	 * data bundle. It returns early if the parent activity is gone or the result is empty. The
	 * parsed status is compared with two fixed codes: the first re-queries the payment order with
	 * that same bundle, the second completes the loading dialog with a pending text, and any other
	 * status completes it with a failure text.
	 */
	private PayResultHandler payHandler = new PayResultHandler();

	class PayResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			Bundle bundle = msg.getData();
			String orderNo = bundle.getString("orderNo");

			PayResultParser payResultParser = new PayResultParser(result);
			String resultStatus = payResultParser.getResultStatus();

			if (mParentAct == null || mParentAct.isFinishing())
				return;

			if (TextUtils.isEmpty(result))
				return;

			if (TextUtils.equals(resultStatus, "9000")) {
				// 支付成功
				doRequest(new FindPaymentOrderAction(orderNo), bundle);

			} else if (TextUtils.equals(resultStatus, "8000")) {
				// 支付结果确认中
				loadingDialog.setCompleteText("支付结果确认中");
				loadingDialog.complete();
			} else {
				// 支付失败
				loadingDialog.setCompleteText("支付失败");
				loadingDialog.complete();
			}
		}
	}

}
