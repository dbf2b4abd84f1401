/*
 * Shows a sale unit's detail web page with a buy button that leads to the base-info form. The sale
 * unit comes from setData, or, when only an id is set, from a request made once the page is
 * created. Its result for tag 2600L replaces the unit, refreshes the header and re-evaluates the
 * button. Buying requires sign-in as a non-designer. An empty base-info URL triggers a refresh
 * broadcast and leaves the page instead of opening the form. Close and payment-outcome broadcasts
 * remove the page.
 */
package com.fendanex.acorn.page.service.online;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SaleUnitSummaryRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;

public class MiniServiceSaleUnitDetailFragment extends com.fendanex.acorn.GlobalWebFragment {

	private SaleUnitSummaryEntity saleUnit;
	private ProgressBar progressBar;
	private String detailUrl;
	private View buyButton;
	private View rootView;
	private long saleUnitId;
	
	@Override
	public void share(View view) {
		// Requests the share image through the bitmap worker into a new, unattached ImageView,
		// then shows the share dialog for the current sale unit.
		ImageDisplayConfigs.initBitmapWorker().loadImage(new ImageView(getContext()), saleUnit.getShareImgId(), ImageDisplayConfigs.getShareBitmapConfig());
		ShareSaleUnitDetailFragment shareFragment = new ShareSaleUnitDetailFragment(saleUnit, null);
		shareFragment.show(getChildFragmentManager(), ShareSaleUnitDetailFragment.class.getName());
	}

	@Override
	public boolean showTitle() {
		return true;
	}

	@Override
	public boolean showFooterBar() {
		return false;
	}

	@Override
	public boolean showShare() {
		// Sharing is offered only once a sale unit is known.
		return saleUnit != null;
	}

	@Override
	public String getLoadUrl() {
		return detailUrl;
	}
	
	@Override
	protected boolean shouldShowBottomBar() {
		return false;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_mini_service_sale_unit_detail_webview;
	}
	
	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		this.rootView = rootView;
		buyButton = rootView.findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(this);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_center);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getWebView().getLayoutParams();
		// The web view's bottom margin leaves 60 dp for the buy button, and it is zeroed when the
		// button is hidden: for designers or when no sale unit has been set yet.
		if (UserSession.getInstance().isDesigner() || saleUnit == null) {
			lp.bottomMargin = 0;
			buyButton.setVisibility(View.GONE);
		} else {
			lp.bottomMargin = com.fendanex.acorn.MLApplication.getInstance().dp2px(60);
			buyButton.setVisibility(View.VISIBLE);
		}
		getWebView().setLayoutParams(lp);
	}
	
	/**
	 * Unlike initViews, this ignores whether a sale unit is present. Only a signed-in designer
	 * hides the button, and signed-out users still see it so that tapping it prompts login.
	 */
	private void updateBottomMargin() {
		if (getWebView() != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getWebView().getLayoutParams();
			
			if (UserSession.getInstance().isLoggedOnAccount()) {
				if (UserSession.getInstance().isDesigner()) {
					lp.bottomMargin = 0;
					buyButton.setVisibility(View.GONE);
				} else {
					lp.bottomMargin = com.fendanex.acorn.MLApplication.getInstance().dp2px(60);
					buyButton.setVisibility(View.VISIBLE);
				}
			} else {
				lp.bottomMargin = com.fendanex.acorn.MLApplication.getInstance().dp2px(60);
				buyButton.setVisibility(View.VISIBLE);
			}
			
			getWebView().setLayoutParams(lp);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_buy) {
			if (UserSession.getInstance().isLoggedOnAccount()) {
				// A signed-in designer's tap does nothing.
				if (!UserSession.getInstance().isDesigner()) {
					// An empty base-info URL means the form cannot load. The page broadcasts a
					// refresh, shows a retry toast and goes back.
					if(TextUtils.isEmpty(saleUnit.getBaseInfoUrl())){
						MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_MINI_SERVICE"));
						showToastMsg("数据获取失败，请重试");
						back();
					}else{
						openBaseInfoForm();
					}
				}
			} else {
				LoginFragment loginFragment = new LoginFragment();
				// The login dialog is shown only when abruptlyKill is false. On dismiss, the
				// margin is updated for the new session and the same check runs again, so a user
				// who just signed in continues straight to the form.
				if (!abruptlyKill) {
					loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
					loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							MiniServiceSaleUnitDetailFragment.this.updateBottomMargin();
							if (UserSession.getInstance().isLoggedOnAccount() && !UserSession.getInstance().isDesigner()) {
								if(TextUtils.isEmpty(saleUnit.getBaseInfoUrl())){
									MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_MINI_SERVICE"));
									showToastMsg("数据获取失败，请重试");
									back();
								}else{
									openBaseInfoForm();
								}
							}
						}
					});
				}
			}
		} else {
			super.onClick(v);
		}
	}
	
	public void setData(SaleUnitSummaryEntity saleUnit) {
		this.saleUnit = saleUnit;
		// Also sets the detail URL, so a later setUrl call overrides it.
		detailUrl = saleUnit.getDetailShowUrl();
	}
	
	public void setUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	
	public void setSaleUnitId(long saleUnitId) {
		this.saleUnitId = saleUnitId;
	}
	
	private void openBaseInfoForm() {
		// Skips opening when the form is already on top or there is no sale unit, which prevents
		// stacking duplicate forms.
		if (!(FrontController.getInstance().getTopFrontStub() instanceof MiniServiceBaseInfoFormsFragment) && saleUnit != null) {
			MiniServiceBaseInfoFormsFragment formsFragment = (MiniServiceBaseInfoFormsFragment) FrontController.getInstance()
					.startFragment(MiniServiceBaseInfoFormsFragment.class,
							null,
							com.fendanex.acorn.R.anim.slide_right_side_enter,
							com.fendanex.acorn.R.anim.stay,
							FrontController.LaunchMode.Normal);
			formsFragment.setData(saleUnit);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
		webView.removeJavascriptInterface("HtmlViewer");
		getTextTitle().setVisibility(View.GONE);
		webView.loadUrl(getLoadUrl());
		// The detail request is made only when no sale unit was given and the id is positive. The
		// page URL is loaded beforehand regardless.
		if (saleUnit == null && saleUnitId > 0) {
			requestSaleUnitDetail();
		}
	}
	
	private void requestSaleUnitDetail() {
		SaleUnitSummaryRequest action = new SaleUnitSummaryRequest(saleUnitId, MLApplication.token);
		doRequest(action);
	}
	
	@Override
	protected void handleResult(long tag, Bundle loaderBundle, HttpResponse hr) {
		super.handleResult(tag, loaderBundle, hr);
		if (tag == 2600L) {
			// Replaces any existing unit with the response data, then refreshes the header and
			// button to match.
			saleUnit = (SaleUnitSummaryEntity) hr.data;
			refreshHeader();
			updateBottomMargin();
		}
	}
	
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		super.onBroadcastReceived(context, intent);
		String action = intent.getAction();
		// Unlike the form pages, this one does not close on "ACTION_CLOSE_MINI_SERVICE_NEED_PAGE".
		if ("ACTION_CLOSE_MINI_SERVICE_PAGE".equals(action) || 
			"ACTION_MINI_SERVICE_PAY_FAIL".equals(action) ||
			"ACTION_MINI_SERVICE_PAY_SUCCESS".equals(action)){
			FrontController.getInstance().removeFrontStubAndCleanView(MiniServiceSaleUnitDetailFragment.this);
		} 
	}
	
	@Override
	public void showLoadingProgress() {
		super.showLoadingProgress();
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingProgress() {
		super.hideLoadingProgress();
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public String getUmengPageName() {
		return "小设计商品详情页";
	}
	
}
