/*
 * Team registration screen: it collects a team name, mobile number, verification code and two
 * photos, then submits them and on success opens PriceActivity. The EditTexts' tags hold shared
 * state: phoneEdit's tag is the number a code was last sent to, and codeEdit's tag is the string
 * result of request 1002; the watchers, isCodeMatched and submit all compare the typed text
 * against these tags. For a logged-on account whose own mobile is entered, the code section
 * collapses and the code check is skipped. A 60 s CountDownTimer and the codeSent flag decide
 * whether the countdown or the send button shows.
 */
package com.fendanex.acorn.page.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.smartbar.support.util.SmartBarUtils;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ApplyTeamRequest;
import com.fendanex.acorn.action.CheckPhoneRequest;
import com.fendanex.acorn.action.SendCodeRequest;
import com.fendanex.acorn.http.RequestSender;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.price.PriceActivity;
import com.fendanex.acorn.util.ImageUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SystemBarTintManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.SimpleTextWatcher;

import java.nio.ByteBuffer;

import org.elroren.photo.PhotoPicker;

public class RegisterActivity extends BaseAct {
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText teamNameEdit;
	private ImageView frontImage;
	private ImageView backImage;
	private TextView sendCodeButton;
	private TextView countdownText;
	private View codeCheckIcon;
	private View frontPlaceholder;
	private View frontContent;
	private View submitButton;

	private ExpandableFrameLayout expandLayout;

	private Bitmap frontBitmap;
	private Bitmap backBitmap;
	private PhotoPicker photoPicker;
	private RequestSender requestSender;
	/**
	 * True from sending a code until the countdown finishes; phoneWatcher uses it to pick which of
	 * countdown or send button to restore.
	 */
	private boolean codeSent = false;
	private LoadingDialogFragment loadingDialog;
	/**
	 * caseId and imageUrls come in with the Intent and are only passed on to PriceActivity after a
	 * successful submit.
	 */
	private int caseId;
	private String[] imageUrls;

	@Override
	public String getUmengPageName() {
		return "施工队注册";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker started its own activity, so its result has to be routed back here for
		// photoPickerCallback to fire.
		photoPicker.handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register);
		caseId = getIntent().getIntExtra("TAG_CASE_ID", 0);
		imageUrls = getIntent().getStringArrayExtra("TAG_IMAGE_URLS");
		loadingDialog=new LoadingDialogFragment(this,"注册中...","注册成功!");
		teamNameEdit = (EditText) findViewById(R.id.etv_team_name);
		phoneEdit = (EditText) findViewById(R.id.etv_phone);
		codeEdit = (EditText) findViewById(R.id.etv_code);
		expandLayout = (ExpandableFrameLayout) findViewById(R.id.ll_content);
		sendCodeButton = (TextView) findViewById(R.id.btn_send_code);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		codeCheckIcon = findViewById(R.id.iv_code);
		frontPlaceholder = findViewById(R.id.rl_photo_placeholder);
		frontContent = findViewById(R.id.rl_photo_content);
		submitButton = findViewById(R.id.btn_logoin);
		frontImage = (ImageView) findViewById(R.id.iv_front);
		backImage = (ImageView) findViewById(R.id.iv_back);
		photoPicker = new PhotoPicker(this, photoPickerCallback);
		requestSender = new RequestSender();
		// Watchers are attached before the phone is prefilled below, so that setText already runs
		// phoneWatcher, which can start a phone check and collapses the layout for the account's
		// own number.
		phoneEdit.addTextChangedListener(phoneWatcher);
		codeEdit.addTextChangedListener(codeWatcher);
		sendCodeButton.setOnClickListener(sendCodeListener);
		frontContent.setOnClickListener(photoClickListener);
		frontPlaceholder.setOnClickListener(photoClickListener);
		frontImage.setOnClickListener(photoClickListener);
		backImage.setOnClickListener(photoClickListener);
		submitButton.setOnClickListener(submitListener);
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		if (UserSession.getInstance().isLoggedOnAccount()) {
			phoneEdit.setText(UserSession.getInstance().getUser()
					.getUserMobile());
			sendCodeButton.setVisibility(View.INVISIBLE);
			// Besides hiding the code section at once, this first call makes ExpandableFrameLayout
			// remember its original layout height, which expand() later animates back to.
			expandLayout.setLayoutHeight(0);
		} else {
			sendCodeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.zoom_exit);
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks and onFinish so they don't update views of a destroyed activity.
		countDownTimer.cancel();
		super.onDestroy();
	}

	protected final void setupSystemBar() {
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(getResources().getColor(R.color.theme_red));
		com.diegocarloslima.byakugallery.lib.StatusBarHelper.setStatusBarDarkIcon(getWindow(), true);
		findViewById(R.id.btn_close).setVisibility(View.GONE);
		// Pads the top container's bottom by the SmartBar height so content isn't hidden behind
		// it.
		findViewById(R.id.ll_top).setPadding(0, 0, 0, SmartBarUtils.getSmartBarHeight(this, this.getActionBar()));
	}
	@Override
	protected final void onRequestSucceeded(long requestCode, Bundle header,
			HttpResponse httpResponseEntry) {
		super.onRequestSucceeded(requestCode, header, httpResponseEntry);
		// Request 1002's string result becomes the expected code; it is stored as a tag rather
		// than shown.
		if (requestCode == 1002L) {
			String code = (String) httpResponseEntry.result;
			codeEdit.setTag(code);
		} else if (requestCode == 1003L) {
			// Only request 1003 controls the loading dialog: true completes it and moves on to
			// PriceActivity, false dismisses it with a failure toast.
			boolean ok = (Boolean) httpResponseEntry.result;
			if (ok) {
				loadingDialog.complete();
				Intent intent=new Intent(this,PriceActivity.class);
				intent.putExtra("TAG_IMAGE_URLS", imageUrls);
				intent.putExtra("TAG_CASE_ID", caseId);
				startActivity(intent);
				finish();
			}else{
				loadingDialog.dismiss();
				ToastUtils.getCenterLargeToast(this, "注册失败!", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected final void onRequestFailed(long requestCode, Bundle header, int status, String message) {
		super.onRequestFailed(requestCode, header, status, message);
		// A failed 1003 only needs the dialog dismissed; other failures leave the screen as it is.
		if (requestCode == 1003L) {
			loadingDialog.dismiss();
		}
	}

	// True when both the phone and the code match what was sent and received.
	private boolean isCodeMatched() {
		String code = codeEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String phoneTag = (String) phoneEdit.getTag();
		String codeTag = (String) codeEdit.getTag();
		// Both tags must be non-empty, so nothing matches before a code was sent and received; for
		// example, editing the phone after sending fails the match even with the right code.
		return !TextUtils.isEmpty(phoneTag) && !TextUtils.isEmpty(codeTag)
				&& phone.equals(phoneTag) && code.equals(codeTag);
	}

	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String teamName = teamNameEdit.getText().toString();
			String mobile = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// The account's own mobile needs no verification code
			boolean verifyCode = !UserSession.getInstance().isLoggedOnAccount()
							|| !mobile.equals(UserSession.getInstance().getUser().getUserMobile());
			// Checks run in order and only the first failure is toasted, so the back photo is
			// checked before any text field.
			if (backBitmap == null) {
				ToastUtils.getCenterLargeToast(RegisterActivity.this, "头像不能为空!", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(teamName)) {
				ToastUtils.getCenterLargeToast(RegisterActivity.this, "施工队名称不能为空!", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(mobile)) {
				ToastUtils.getCenterLargeToast(RegisterActivity.this, "手机号不能为空!", Toast.LENGTH_LONG).show();
			}else if(verifyCode&&TextUtils.isEmpty(code)){
				ToastUtils.getCenterLargeToast(RegisterActivity.this, "验证码不能为空!", Toast.LENGTH_LONG).show();
			}else if(verifyCode&&!isCodeMatched()){
				ToastUtils.getCenterLargeToast(RegisterActivity.this, "验证码错误!", Toast.LENGTH_LONG).show();
			}else if(frontBitmap==null){
				ToastUtils.getCenterLargeToast(RegisterActivity.this, "身份证不能为空!", Toast.LENGTH_LONG).show();
			}else{
				// Both photos are compressed to JPEG buffers only after every check passes; the
				// city id is taken from the session user.
				ByteBuffer frontBuffer=ImageUtils.compressJPEG(frontBitmap);
				ByteBuffer backBuffer=ImageUtils.compressJPEG(backBitmap);
				long cityId=UserSession.getInstance().getUser().getUserCityId();
				doRequest(new ApplyTeamRequest(mobile, cityId, teamName, frontBuffer, backBuffer));
				loadingDialog.show(getSupportFragmentManager(), "TAG_LOGIN_LOADING_DIALOG");
			}
		}
	};

	private View.OnClickListener sendCodeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String phone = phoneEdit.getText().toString();
			if (!PhoneUtils.ValidatePhoneNum(phone)) {
				ToastUtils.getCenterLargeToast(RegisterActivity.this,
						"请输入正确手机号", Toast.LENGTH_SHORT).show();
			} else {
				doRequest(new SendCodeRequest(phone));
				// Storing the number as the tag ties the later code match to this exact phone.
				phoneEdit.setTag(phone);
				sendCodeButton.setVisibility(View.INVISIBLE);
				countdownText.setVisibility(View.VISIBLE);
				countDownTimer.start();
				codeSent = true;
			}
		}
	};

	/**
	 * Counts 60 s in 1 s ticks; each tick shows whole seconds left, e.g. 45300 ms shows 45.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			countdownText.setText(((millisUntilFinished / 1000) + "s后重新获取"));
		}

		@Override
		public void onFinish() {
			codeSent = false;
			countdownText.setVisibility(View.INVISIBLE);
			// After the wait, the send button comes back unless the field holds the logged-on
			// account's own number, which needs no code.
			if(!UserSession.getInstance().isLoggedOnAccount()||!phoneEdit.getText().toString().equals(UserSession.getInstance().getUser().getUserMobile())){
				sendCodeButton.setVisibility(View.VISIBLE);
			}
			sendCodeButton.setText("重新获取");
		}
	};

	private TextWatcher phoneWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			String phone = s.toString();
			// Any valid-looking number, including each one typed on the way, sends a phone check
			// request.
			if (PhoneUtils.ValidatePhoneNum(phone)) {
				doRequest(new CheckPhoneRequest(requestSender, phone));
			}
			if (UserSession.getInstance().isLoggedOnAccount()
					&& phone.equals(UserSession.getInstance().getUser().getUserMobile())) {
				// The account's own number hides the whole code section along with both the
				// countdown and the send button.
				expandLayout.collpse();
				countdownText.setVisibility(View.INVISIBLE);
				sendCodeButton.setVisibility(View.INVISIBLE);
			} else {
				if (!expandLayout.isExpand()) {
					expandLayout.expand();
				}
				// When leaving the own-number state, this restores the countdown if a code is
				// pending, or else the send button.
				if (countdownText.getVisibility() != View.VISIBLE
						&& codeSent) {
					countdownText.setVisibility(View.VISIBLE);
				} else if (sendCodeButton.getVisibility() != View.VISIBLE
						&& !codeSent){
					sendCodeButton.setVisibility(View.VISIBLE);
				}
				// Same rule as isCodeMatched, rechecked here because changing the phone can break
				// or restore the match.
				boolean checkPhoneAndCode = !TextUtils.isEmpty((String) phoneEdit
						.getTag()) && !TextUtils.isEmpty((String) codeEdit.getTag());
				if (checkPhoneAndCode
						&& phoneEdit.getText().toString().equals((String) phoneEdit.getTag())
						&& codeEdit.getText().toString().equals((String) codeEdit.getTag())) {
					codeCheckIcon.setVisibility(View.VISIBLE);
				} else {
					codeCheckIcon.setVisibility(View.INVISIBLE);
				}
			}
		}
	};

	private TextWatcher codeWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// The check icon shows only while both typed phone and code equal their tags.
			boolean checkPhoneAndCode = !TextUtils.isEmpty((String) phoneEdit
					.getTag()) && !TextUtils.isEmpty((String) codeEdit.getTag());

			if (checkPhoneAndCode
					&& phoneEdit.getText().toString().equals((String) phoneEdit.getTag())
					&& codeEdit.getText().toString().equals((String) codeEdit.getTag())) {
				codeCheckIcon.setVisibility(View.VISIBLE);
			} else {
				codeCheckIcon.setVisibility(View.INVISIBLE);
			}
		}
	};

	private View.OnClickListener photoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// All four photo views open the same picker, which returns both photos together.
			photoPicker.show();
		}

	};

	private PhotoPicker.Callback photoPickerCallback = new PhotoPicker.Callback() {
		@Override
		public void onResult(Bitmap[] bitmaps) {
			// Only a result of exactly two bitmaps is used, index 0 as the front and 1 as the
			// back; any other result leaves earlier photos in place.
			if(bitmaps!=null&&bitmaps.length==2){
				frontImage.setVisibility(View.VISIBLE);
				frontPlaceholder.setVisibility(View.GONE);
				frontBitmap=bitmaps[0];
				backBitmap=bitmaps[1];
				frontImage.setImageBitmap(bitmaps[0]);
				backImage.setImageBitmap(bitmaps[1]);
				frontContent.setVisibility(View.VISIBLE);
			}
		}
	};
}
