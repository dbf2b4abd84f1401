package com.fendanex.acorn.page.service.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.OrderManagerFragment4Customer;
import com.fendanex.acorn.page.order.detail.MiniServiceOrderDetailPaymentFragment;

public class MiniServiceNeedFormsFragment extends com.fendanex.acorn.GlobalWebFragment {
	
	/**
	 * Overlay view from the layout, exposed to the base class through getStopTouch.
	 */
	private View stopTouchView;
	private ProgressBar progressBar;
	/**
	 * Set through setData before creation; getLoadUrl returns it as is.
	 */
	private String url;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_mini_service_needs_froms_webview;
	}
	
	@Override
	public View getStopTouch() {
		return stopTouchView;
	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_center);
		stopTouchView = rootView.findViewById(R.id.stop_touch);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
		webView.removeJavascriptInterface("HtmlViewer");
		webView.loadUrl(getLoadUrl());
	}
	
	public void setData(String url) {
		this.url = url;
	}
	
	@Override
	public void share(View view) {
	}
	
	@Override
	public boolean showTitle() {
		return false;
	}

	@Override
	public boolean showFooterBar() {
		return false;
	}

	@Override
	public boolean showShare() {
		return false;
	}

	@Override
	public String getLoadUrl() {
		return url;
	}
	
	@Override
	public boolean shouldUrlLoading(WebView view, String url) {
		boolean result = true;
		if (url.contains("openpayview://")) {
			// replace strips every occurrence of the scheme, not just the first, and the rest is
			// passed unchanged as the lookup key.
			url = url.replace("openpayview://", "");
			doRequest(new FindPaymentOrderAction(url));
		} else {
			result = super.shouldUrlLoading(view, url);
		}
		return result;
	}
	
	/**
	 * Skipped when the payment page is already on top. A non-empty "KEY_REF" argument means
	 * another page asked for this form: it is sent a refresh broadcast with all the arguments, and
	 * the order manager is not opened. Otherwise the order manager is opened beneath the payment
	 * page.
	 */
	public void jumpToPay(PaymentOrderEntity paymentOrder) {
		if (paymentOrder != null &&
			!(FrontController.getInstance().getTopFrontStub() instanceof MiniServiceOrderDetailPaymentFragment)){
			boolean needOrderManager = true;
			Bundle bundle = getArguments();
			if (bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_REF"))) {
				needOrderManager = false;
				Intent intent = new Intent("ACTION_REFRESH_ITEM_ORDER_PAGER");
				intent.putExtras(bundle);
				com.fendanex.acorn.MLApplication.getInstance().sendBroadcast(intent);
			}
			if (needOrderManager) {
				openOrderManager();
			}
			// The payment page receives this fragment's own arguments and the after-payment UI
			// style.
			MiniServiceOrderDetailPaymentFragment paymentOrderFragment = (MiniServiceOrderDetailPaymentFragment) FrontController.getInstance()
					.startFragment(MiniServiceOrderDetailPaymentFragment.class,
							getArguments(),
							com.fendanex.acorn.R.anim.slide_right_side_enter,
							com.fendanex.acorn.R.anim.stay,
							FrontController.LaunchMode.Normal);
			paymentOrderFragment.setData(paymentOrder);
			paymentOrderFragment.setUIStyle(MiniServiceOrderDetailPaymentFragment.UIStyle.C_PAY_AFTER);
		}
	}
	
	private void openOrderManager() {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderManagerFragment4Customer)) {
			OrderManagerFragment4Customer orderManager = (OrderManagerFragment4Customer) FrontController.getInstance()
					.startFragment(OrderManagerFragment4Customer.class,
							null,
							com.fendanex.acorn.R.anim.fade_int_enter,
							com.fendanex.acorn.R.anim.fade_out_exit,
							FrontController.LaunchMode.Normal);
		}
	}
	
	@Override
	protected void handleResult(long tag, Bundle loaderBundle, HttpResponse hr) {
		super.handleResult(tag, loaderBundle, hr);
		if (tag == 3004L) {
			PaymentOrderEntity paymentOrder = (PaymentOrderEntity) hr.data;
			// A null order is ignored, so no page is opened.
			if (paymentOrder != null) {
				jumpToPay(paymentOrder);
			}
		}
	}
	
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		super.onBroadcastReceived(context, intent);
		String action = intent.getAction();
		if ("ACTION_CLOSE_MINI_SERVICE_PAGE".equals(action) || 
			"ACTION_CLOSE_MINI_SERVICE_NEED_PAGE".equals(action) ||
			"ACTION_MINI_SERVICE_PAY_FAIL".equals(action) ||
			"ACTION_MINI_SERVICE_PAY_SUCCESS".equals(action)){
			FrontController.getInstance().removeFrontStubAndCleanView(MiniServiceNeedFormsFragment.this);
		} 
	}
	
	@Override
	public void showLoadingProgress() {
		super.showLoadingProgress();
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean finish() {
		// Raises the flag before the base finish runs.
		finished = true;
		return super.finish();
	}

	@Override
	public void hideLoadingProgress() {
		super.hideLoadingProgress();
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public String getUmengPageName() {
		return "小设计需求表单页";
	}
	
}
