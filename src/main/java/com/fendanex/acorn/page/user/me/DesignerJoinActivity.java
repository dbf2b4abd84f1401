/*
 * Shows a join banner with a login button and a back button. The banner height is scaled from the
 * screen width. Tapping login first logs out any signed-in account, both through a request and by
 * clearing the local session. It then opens the login dialog and records a login event tagged with
 * this page's name. The activity closes itself only if the dialog is dismissed with an account
 * logged in. A result for operation 2631 triggers an ACTION_LOGOUT broadcast.
 */
package com.fendanex.acorn.page.user.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.login.LoginFragment;

public class DesignerJoinActivity extends BaseAct implements View.OnClickListener {
	private ImageView mBannerIv;
	private View mLoginBtn;
	private View mBackBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_designer_join_page);

		mBannerIv = (ImageView) findViewById(R.id.activity_designer_join_page_banner_iv);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		Drawable bgDrawable = getResources().getDrawable(R.drawable.bg_designer_join_login);
		int bgImageWidth = bgDrawable.getIntrinsicWidth();
		
		// banner 高度按屏幕宽度的固定比例
		ViewGroup.LayoutParams rlParams = mBannerIv.getLayoutParams();
		// Height is 0.6293333 of the screen width, truncated to int; a 1080 px wide screen gives
		// 679 px.
		rlParams.height = (int) (dm.widthPixels * 0.6293333F);

		mLoginBtn = findViewById(R.id.activity_designer_join_page_login_btn);
		mLoginBtn.setOnClickListener(this);

		mBackBtn = findViewById(R.id.title_back);
		mBackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back) {
			finish();
		} else if (v.getId() == R.id.activity_designer_join_page_login_btn) {
			UserSession userCache = UserSession.getInstance();
			if (userCache.isLoggedOnAccount()) {
				// Logout is sent for the current user id before the session is cleared, since
				// clearing it would lose that id.
				doRequest(new LogoutAction(userCache.getUser().getUserId()));
				// Cleared right away without waiting for the response, so the login dialog always
				// opens with no logged-in account.
				UserSession.getInstance().clearUserInfo();
			}
			
			LoginFragment loginFragment = new LoginFragment();
			loginFragment.show(getSupportFragmentManager(),getClass().getSimpleName());
			loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					// Dismissing the dialog without logging in leaves this page open.
					if(UserSession.getInstance().isLoggedOnAccount()){
						DesignerJoinActivity.this.finish();
					}
					
				}});
			
			// Recorded on every tap, whether or not the login later succeeds.
			UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile,
					UserEventKeyType.from.toString(), getUmengPageName());
		}
	}
	
	@Override
	protected final void onRequestResult(long operationId, Bundle result,
			HttpResponse exception) {
		// Other operation ids are ignored, and the result bundle and exception are not inspected.
		if (operationId == 2631) {
			Intent intent = new Intent("ACTION_LOGOUT");
			sendBroadcast(intent);
		}
	}

	@Override
	public String getUmengPageName() {
		return "设计师加入页";
	}

}
