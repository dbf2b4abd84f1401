package com.fendanex.acorn.page.service.online;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.order.CreateServiceCaseAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.tag.GenderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.message.MessageSubFragment;
import com.fendanex.acorn.page.order.OrderManagerFragment4Customer;
import com.fendanex.acorn.page.order.detail.MiniServiceOrderDetailPaymentFragment;
import com.fendanex.acorn.thrift.FWnXRequireItem;
import com.fendanex.acorn.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MiniServiceBaseInfoFormsFragment extends com.fendanex.acorn.GlobalWebFragment {

	private ProgressBar progressBar;
	private String mobile;
	/**
	 * Must be set through setData before the page is created, since the title and the load URL
	 * both read it.
	 */
	private SaleUnitSummaryEntity saleUnit;
	/**
	 * Refilled from scratch on each pay link, so items from an earlier attempt never carry over.
	 */
	private List<FWnXRequireItem> requireItems = new ArrayList<FWnXRequireItem>();

	/**
	 * -1 means idle and 1 means a submission is in flight. Duplicate pay links are ignored until a
	 * failure, an error, a result for tag 3000L, or a missing user or mobile resets it to -1.
	 */
	private int submitState = -1;
	/**
	 * Same idle/busy scheme for chat links; it is reset only by the delayed runnable in
	 * onDesignerResult.
	 */
	private int chatState = -1;
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_mini_service_baseinfo_froms_webview;
	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_center);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
		webView.removeJavascriptInterface("HtmlViewer");
		getTextTitle().setText(saleUnit.getTitle());
		webView.loadUrl(getLoadUrl());
	}
	
	public void setData(SaleUnitSummaryEntity saleUnit) {
		this.saleUnit = saleUnit;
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
		return saleUnit.getBaseInfoUrl();
	}
	
	/**
	 * Returns true for both custom schemes so the WebView does not navigate to them; any other URL
	 * is left to the base class.
	 */
	@Override
	public boolean shouldUrlLoading(WebView view, String url) {
		boolean result = true;
		if (url.contains("openpayview://")) {
			if (submitState == -1) {
				submitState = 1;
				System.out.println("test = " + url);
				// Keeps only the text after the scheme, which is the Base64 payload.
				url = url.substring(url.indexOf("openpayview://") + "openpayview://".length());
				try {
					requireItems.clear();
					byte[] data = Base64.decode(url, Base64.DEFAULT);
					url = new String(data, "UTF-8");
					// entries are separated by "*^*", fields of an entry by "*|*"
					String[] items = url.split("\\*\\^\\*");
					for (String item : items) {
						// An entry counts as the mobile entry only if it contains both "0*|*" and
						// "mobile"; its third field is the number. Example: decoded
						// "0*|*mobile*|*X*^*2*|*a*|*b" gives mobile "X" and one item ("a", "b",
						// 2).
						if (item.contains("0*|*") && item.contains("mobile")) {
							mobile = item.split("\\*\\|\\*")[2];
						} else {
							// Each other entry needs at least three fields with an integer first
							// field; otherwise an exception sends control to the catch below.
							String[] r = item.split("\\*\\|\\*");
							requireItems.add(new FWnXRequireItem(r[1], r[2], Integer.valueOf(r[0])));
						}
					}
					sendOrderRequest();
					System.out.println("decode = " + url);
				} catch (Exception e) {
					// No request is sent when decoding or parsing fails.
					requireItems.clear();
					submitState = -1;
				}
			}
		} else if (url.contains("openchat://")){
			if (saleUnit != null && chatState == -1) {
				chatState = 1;
				Bundle bundle = new Bundle();
				// Tags the request bundle with the scheme string, used as both key and value.
				bundle.putString("openchat://", "openchat://");
				doRequest(new LoadDesignerByIdAction(saleUnit.getDesignerId()), bundle);
			}
		} else {
			result = super.shouldUrlLoading(view, url);
		}
		return result;
	}

	/**
	 * Uses the mobile parsed from the payload. With no signed-in user or an empty mobile, nothing
	 * is sent and submitState goes back to idle so the user can submit again.
	 */
	private void sendOrderRequest() {
		UserEntity user = UserSession.getInstance().getUser();
		if (user != null && !TextUtils.isEmpty(mobile)) {
			// A sex value of 0 picks the first label; any other value picks the second.
			String sex = user.getSex() == 0 ? "男" : "女";
			doRequest(new CreateServiceCaseAction(user.getNickname(),
					new GenderEntity(user.getSex(), sex),
					mobile,
					(int)user.getUserCityId(),
					saleUnit.getRegularPrice() / 100,
					saleUnit.getTitle(),
					requireItems,
					saleUnit.getId(),
					true));
		} else {
			submitState = -1;
		}
	}
	
	/**
	 * Does nothing unless there is a sale unit and at least one requirement item, and the payment
	 * page is not already on top. The order manager is opened first so it sits beneath the payment
	 * page.
	 */
	public void jumpToPay(final long orderId) {
		if (saleUnit != null && !requireItems.isEmpty() && 
			!(FrontController.getInstance().getTopFrontStub() instanceof MiniServiceOrderDetailPaymentFragment)){
			openOrderManager();
			MiniServiceOrderDetailPaymentFragment paymentOrder = (MiniServiceOrderDetailPaymentFragment) FrontController.getInstance()
					.startFragment(MiniServiceOrderDetailPaymentFragment.class,
							null,
							com.fendanex.acorn.R.anim.slide_right_side_enter,
							com.fendanex.acorn.R.anim.stay,
							FrontController.LaunchMode.Normal);
			paymentOrder.setData(saleUnit, orderId);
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
	
	private void openMessageList() {
		if (!(FrontController.getInstance().getTopFrontStub() instanceof MessageSubFragment)) {
			FrontController.getInstance().startFragmentEnterRight(MessageSubFragment.newInstance());
		}
	}
	
	/**
	 * Opens the message list first so the chat page stacks above it. After 600 ms the close
	 * broadcast is sent, which onBroadcastReceived turns into removing this page.
	 */
	private void openChatWithDesigner(long designerId) {
		openMessageList();
		if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
			OppositeUserFragment chatFragment = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class,
					null,
					com.fendanex.acorn.R.anim.slide_right_side_enter,
					com.fendanex.acorn.R.anim.slide_right_side_exit,
					FrontController.LaunchMode.Normal);
			chatFragment.initDesignerId(designerId);
			chatFragment.startInChat();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					com.fendanex.acorn.MLApplication.getInstance().sendBroadcast(new Intent("ACTION_CLOSE_MINI_SERVICE_PAGE"));
				}
			}, 600L);
		}
	}
	
	@Override
	protected void onDesignerResult(DesignerEntity designer, boolean isOk) {
		openMessageList();
		super.onDesignerResult(designer, isOk);
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				chatState = -1;
				com.fendanex.acorn.MLApplication.getInstance().sendBroadcast(new Intent("ACTION_CLOSE_MINI_SERVICE_PAGE"));
			}
		}, 600L);
	}
	
	@Override
	protected void handleNotOkay(long tag, Bundle loaderBundle, int httpcode, String msg) {
		super.handleNotOkay(tag, loaderBundle, httpcode, msg);
		// Only failures for tag 3000L reset the submit state and show the failure toast; other
		// tags get just the base handling.
		if (tag == 3000L) {
			submitState = -1;
			ToastUtils.showToast("订单创建失败");
		}
	}
	
	@Override
	protected void handleError(long tag, Bundle loaderBundle, Exception e) {
		super.handleError(tag, loaderBundle, e);
		if (tag == 3000L) {
			submitState = -1;
			ToastUtils.showToast("订单创建失败");
		}
	}
	
	@Override
	protected void handleResult(long tag, Bundle loaderBundle, HttpResponse hr) {
		super.handleResult(tag, loaderBundle, hr);
		if (tag == 3000L) {
			submitState = -1;
			// Casts the response data to Long, so it must be a non-null Long for this tag.
			long id = (Long) hr.data;
			// Chat opens only for a positive id while still attached to an activity. A guest user
			// gets a login dialog, and chat opens only if the dismissal leaves them signed in.
			if (id > 0 && getActivity() != null) {
				if (!UserSession.getInstance().isLoggedOnAccount()) {
					LoginFragment loginFragment = new LoginFragment();
					loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
					loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (UserSession.getInstance().isLoggedOnAccount() && getActivity() != null) {
								openChatWithDesigner(saleUnit.getDesignerId());
							}
						}
					});
				} else {
					openChatWithDesigner(saleUnit.getDesignerId());
				}
			}
		}
	}
	
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		super.onBroadcastReceived(context, intent);
		String action = intent.getAction();
		// Any of these four actions closes this page, whether it came from chat opening or from
		// the payment outcome.
		if ("ACTION_CLOSE_MINI_SERVICE_PAGE".equals(action) || 
			"ACTION_CLOSE_MINI_SERVICE_NEED_PAGE".equals(action) ||
			"ACTION_MINI_SERVICE_PAY_FAIL".equals(action) ||
			"ACTION_MINI_SERVICE_PAY_SUCCESS".equals(action)){
			FrontController.getInstance().removeFrontStubAndCleanView(MiniServiceBaseInfoFormsFragment.this);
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
		return "小设计需求表单页";
	}
	
}
