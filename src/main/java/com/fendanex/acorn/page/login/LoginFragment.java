/*
 * Runs a full-screen, transparent login dialog. It checks a phone number, then lets the user log
 * in with a password, register or reset a password with a verification code, or sign in through
 * WeChat. It finally asks for a nickname and avatar when the account lacks them. One view tree
 * serves every step: the page field holds the current Page, and switchToPage animates the panel
 * height and fades views to match it. The click listener, text watcher, progress display and auth
 * receiver all branch on that same field. Requests go out through doRequest, and their replies
 * reach handleResult and handleNotOkay keyed by a numeric tag; those branches either pick the next
 * page or end with playExitAnimation.
 */
package com.fendanex.acorn.page.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CheckMobileRegStatusAction;
import com.fendanex.acorn.action.LoadAppSettingsAction;
import com.fendanex.acorn.action.LoadDesignerByUserAction;
import com.fendanex.acorn.action.RegisterPushTokenAction;
import com.fendanex.acorn.action.SendMobileCodeAction;
import com.fendanex.acorn.action.UpdateUserCityAction;
import com.fendanex.acorn.action.UpdateUserBasicAction;
import com.fendanex.acorn.action.LoginByMobileAction;
import com.fendanex.acorn.action.RegisterByMobileAction;
import com.fendanex.acorn.action.ResetPasswordByMobileAction;
import com.fendanex.acorn.action.LoginByOpenIdAction;
import com.fendanex.acorn.action.UserInfoAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.UserAvatarUtils;
import com.fendanex.acorn.util.share.ShareUtils;
import com.fendanex.acorn.widget.CancelHandlerDialog;
import com.fendanex.acorn.widget.FrameLayoutHeightSetter;
import com.dorvolio.gardatra.userfacade.thrift.MobileRegStatus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import log.util.Logger2;
import org.elroren.photo.AvatarSelector4Fragment;
import org.simple.eventbus.EventBus;

/**
 * The fragment itself handles only the secondary clicks: the terms link, the terms checkbox and
 * the avatar picker. The page-dependent buttons go to primaryClickListener instead.
 */
public class LoginFragment extends BaseDialogStub implements View.OnClickListener
{
    /**
     * Each value names one layout state of the same view tree. In switchToPage, ChooseLoginWay
     * sizes the input area to one step, PhoneLogin to two, Register and PhoneSetPassword to three,
     * and SetUserInfo to the user_info_height dimension.
     */
    public enum Page
    {
        ChooseLoginWay,
        Register,
        PhoneLogin,
        PhoneSetPassword,
        SetUserInfo
    }

    /**
     * Shared current state, read by primaryClickListener, inputWatcher, wxAuthReceiver and
     * showProgress. It changes only in the Page constructor and at the top of switchToPage, so
     * every listener sees the new page as soon as a switch begins.
     */
    private Page page = Page.ChooseLoginWay;

    private View mainPanel;

    /**
     * Made visible by showProgress and hidden by hideProgress, so that touches are swallowed while
     * a request is in flight.
     */
    private View clickMask;

    private View rootView;

    /**
     * Receives the "height" property animation from createHeightAnimator; applyPageState also sets
     * it directly, without animation.
     */
    private FrameLayoutHeightSetter heightSetter;

    private SoftKeyboardManager keyboardManager;

    /**
     * Pixel height of the SetUserInfo layout, read from a dimension resource in onActivityCreated;
     * it stays 0 until then.
     */
    private int userInfoHeight;

    /**
     * Height of one input row: 44dp converted to pixels in onActivityCreated. Page heights are
     * whole multiples of it.
     */
    private int stepHeight;

    /**
     * Handles the positive, negative, WeChat, forgot-password and complete buttons. It branches
     * first on the current page and then on which view was clicked, so the same button does
     * different work on each page.
     */
    private View.OnClickListener primaryClickListener = new View.OnClickListener()
                                                      {
                                                          @Override
                                                          public void onClick(View v)
                                                          {
                                                              if ( page ==
                                                                   Page.ChooseLoginWay )
                                                              {
                                                                  if ( v == positiveButton )
                                                                  {
                                                                      String phone =
                                                                           phoneInput
                                                                                     .getText()
                                                                                     .toString();

                                                                      // Only length is checked: for example "1380013" has
                                                                      // 7 characters and gets the "enter a correct phone
                                                                      // number" toast, while any string of 11 or more
                                                                      // characters is sent on.
                                                                      if ( TextUtils
                                                                                    .isEmpty( phone ) ||
                                                                           phone
                                                                                    .length() < 11 )
                                                                      {
                                                                          ToastUtils
                                                                                    .getCenterToast( getActivity(),
                                                                                             "请输入正确手机号",
                                                                                             Toast.LENGTH_SHORT )
                                                                                    .show();
                                                                      }
                                                                      else
                                                                      {
                                                                          // The page does not change here. handleResult reads
                                                                          // the reply's MobileRegStatus and switches to
                                                                          // Register, PhoneSetPassword or PhoneLogin.
                                                                          doRequest( new CheckMobileRegStatusAction( phone ) );
                                                                      }
                                                                  }
                                                                  else if ( v == negativeButton )
                                                                  {
                                                                      // The window's soft input mode keeps the keyboard
                                                                      // up, so it is hidden explicitly before the fade-out
                                                                      // that ends in dismissal.
                                                                      keyboardManager.hideKeyboard();
                                                                      playExitAnimation();
                                                                  }
                                                                  else if ( v == wxLoginButton )
                                                                  {
                                                                      // Only sends the authorization request. The
                                                                      // resulting code comes back through the
                                                                      // "action_auth_return" local broadcast handled by
                                                                      // wxAuthReceiver, which is registered between
                                                                      // onStart and onStop.
                                                                      final SendAuth.Req req = new SendAuth.Req();
                                                                      req.scope = "snsapi_userinfo";
                                                                      req.state = "wechat_sdk_acorn";
                                                                      wxApi.sendReq( req );
                                                                      UserEventRecordTask
                                                                                         .trace( MLApplication.token,
                                                                                                 UserEventType.login_mobile,
                                                                                                 UserEventKeyType.type
                                                                                                           .toString(),
                                                                                                 "微信登陆" );
                                                                  }
                                                              }
                                                              else if ( page ==
                                                                        Page.PhoneSetPassword ||
                                                                      page ==
                                                                              Page.Register )
                                                              {
                                                                  if ( v == positiveButton )
                                                                  {
                                                                      String code =
                                                                           codeInput
                                                                                     .getText()
                                                                                     .toString();

                                                                      // A code shorter than 4 characters, for example
                                                                      // "123", is rejected with a toast before the
                                                                      // password is even looked at.
                                                                      if ( TextUtils
                                                                                    .isEmpty( code ) ||
                                                                           code
                                                                                    .length() < 4 )
                                                                      {
                                                                          ToastUtils
                                                                                    .getCenterToast( getActivity(),
                                                                                             "验证码不能为空或不满4位",
                                                                                             Toast.LENGTH_SHORT )
                                                                                    .show();
                                                                      }
                                                                      else
                                                                      {
                                                                          String password =
                                                                               passwordInput
                                                                                            .getText()
                                                                                            .toString();

                                                                          // PhoneUtils.ValidatePassword decides acceptance;
                                                                          // the toast text describes the rule, but the check
                                                                          // itself lives in that utility.
                                                                          if ( !PhoneUtils
                                                                                          .ValidatePassword( password ) )
                                                                          {
                                                                              ToastUtils
                                                                                        .getCenterToast( getActivity(),
                                                                                                 "密码应为6-16位字母或数字组成",
                                                                                                 Toast.LENGTH_SHORT )
                                                                                        .show();
                                                                          }
                                                                          else
                                                                          {
                                                                              String phone =
                                                                                   phoneInput
                                                                                             .getText()
                                                                                             .toString();

                                                                              // Register and PhoneSetPassword share the same code
                                                                              // and password fields, so the current page alone
                                                                              // decides between registering and resetting the
                                                                              // password.
                                                                              if ( page ==
                                                                                   Page.Register )
                                                                              {
                                                                                  doRequest( new RegisterByMobileAction( phone,
                                                                                                                         code,
                                                                                                                         password ) );
                                                                                  UserEventRecordTask
                                                                                                     .trace( MLApplication.token,
                                                                                                             UserEventType.login_mobile,
                                                                                                             UserEventKeyType.type
                                                                                                                       .toString(),
                                                                                                             "注册" );
                                                                              }
                                                                              else
                                                                              {
                                                                                  doRequest( new ResetPasswordByMobileAction( phone,
                                                                                                                              code,
                                                                                                                              password ) );
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                                                  else if ( v == negativeButton )
                                                                  {
                                                                      // Going back to ChooseLoginWay reverses the
                                                                      // animations and cancels the code countdown; the
                                                                      // phone number is kept.
                                                                      switchToPage( Page.ChooseLoginWay );
                                                                  }
                                                              }
                                                              else if ( page ==
                                                                        Page.PhoneLogin )
                                                              {
                                                                  if ( v == positiveButton )
                                                                  {
                                                                      // PhoneLogin reads passwordField, while Register and
                                                                      // PhoneSetPassword read passwordInput. The two
                                                                      // fields are separate views and must not be swapped.
                                                                      String password =
                                                                           passwordField
                                                                                        .getText()
                                                                                        .toString();

                                                                      if ( TextUtils
                                                                                    .isEmpty( password ) ||
                                                                           !PhoneUtils
                                                                                      .ValidatePassword( password ) )
                                                                      {
                                                                          ToastUtils
                                                                                    .getCenterToast( getActivity(),
                                                                                             "密码应为6-16位字母或数字组成",
                                                                                             Toast.LENGTH_SHORT )
                                                                                    .show();
                                                                      }
                                                                      else
                                                                      {
                                                                          String phone =
                                                                               phoneInput
                                                                                         .getText()
                                                                                         .toString();

                                                                          doRequest( new LoginByMobileAction( phone,
                                                                                                              password ) );
                                                                          UserEventRecordTask
                                                                                             .trace( MLApplication.token,
                                                                                                     UserEventType.login_mobile,
                                                                                                     UserEventKeyType.type
                                                                                                               .toString(),
                                                                                                     "手机号登陆" );
                                                                      }
                                                                  }
                                                                  else if ( v == negativeButton )
                                                                  {
                                                                      switchToPage( Page.ChooseLoginWay );
                                                                  }
                                                                  else if ( v == forgetPasswordButton )
                                                                  {
                                                                      // switchToPage runs first: it clears the code and
                                                                      // password fields and starts the 60 s countdown. The
                                                                      // code request then uses the phone number still held
                                                                      // in phoneInput.
                                                                      switchToPage( Page.PhoneSetPassword );
                                                                      String phone =
                                                                           phoneInput
                                                                                     .getText()
                                                                                     .toString();
                                                                      doRequest( new SendMobileCodeAction( phone ) );
                                                                  }
                                                              }
                                                              else if ( page ==
                                                                        Page.SetUserInfo )
                                                              {
                                                                  if ( v == completeButton )
                                                                  {
                                                                      // Assumes UserSession already holds a user, as set
                                                                      // up by the earlier login reply.
                                                                      UserEntity user =
                                                                           UserSession
                                                                                      .getInstance()
                                                                                      .getUser();
                                                                      String nickname =
                                                                           nicknameInput
                                                                                         .getText()
                                                                                         .toString();
                                                                      // The cast requires the ImageView's drawable to be a
                                                                      // BitmapDrawable or null. With null, a null avatar
                                                                      // is passed to UpdateUserBasicAction together with
                                                                      // the nickname.
                                                                      BitmapDrawable img =
                                                                           (BitmapDrawable) avatarImage
                                                                                                      .getDrawable();
                                                                      Bitmap avatar =
                                                                           img != null ? img
                                                                                             .getBitmap()
                                                                                      : null;
                                                                      doRequest( new UpdateUserBasicAction( user
                                                                                                                .getUserId(),
                                                                                                            nickname,
                                                                                                            avatar ) );
                                                                  }
                                                              }
                                                          }
                                                      };

    /**
     * Uses the button's selected state as the "password visible" flag and toggles only
     * passwordInput, not passwordField.
     */
    private View.OnClickListener showPasswordListener = new View.OnClickListener()
                                                      {
                                                          @Override
                                                          public void onClick(View v)
                                                          {
                                                              if ( v.isSelected() )
                                                              {
                                                                  // Swapping the transformation method resets the
                                                                  // cursor, so the selection range is captured first
                                                                  // and restored right after.
                                                                  int start =
                                                                       passwordInput
                                                                                    .getSelectionStart();
                                                                  int end =
                                                                       passwordInput
                                                                                    .getSelectionEnd();
                                                                  passwordInput
                                                                               .setTransformationMethod( PasswordTransformationMethod
                                                                                                                     .getInstance() );
                                                                  passwordInput
                                                                               .setSelection( start,
                                                                                              end );
                                                                  v.setSelected( false );
                                                              }
                                                              else
                                                              {
                                                                  int start =
                                                                       passwordInput
                                                                                    .getSelectionStart();
                                                                  int end =
                                                                       passwordInput
                                                                                    .getSelectionEnd();
                                                                  // HideReturnsTransformationMethod shows the typed
                                                                  // characters as plain text, undoing the masking set
                                                                  // in the other branch.
                                                                  passwordInput
                                                                               .setTransformationMethod( HideReturnsTransformationMethod
                                                                                                                        .getInstance() );
                                                                  passwordInput
                                                                               .setSelection( start,
                                                                                              end );
                                                                  v.setSelected( true );
                                                              }
                                                          }
                                                      };

    /**
     * Created in onCreateDialog with this fragment as host and shown as a child fragment. Its
     * results arrive via onActivityResult.
     */
    private AvatarSelector4Fragment avatarSelector;

    /**
     * Puts the picked bitmap into avatarImage, where the complete button later reads it as a
     * BitmapDrawable.
     */
    private AvatarSelector4Fragment.OnResultListener avatarSelectorListener = new AvatarSelector4Fragment.OnResultListener()
    {
        @Override
        public void onResult(Bitmap avatar)
        {
            avatarImage.setImageBitmap( avatar );
        }
    };

    private ViewGroup naviBarContainer;

    private View userInfoStub;

    private View codeStub;

    private View setPasswordStub;

    /**
     * Its visibility is set in onResume from WeChat availability and wxLoginDisabled, faded by
     * switchToPage, and hidden by handleNotOkay.
     */
    private View wxLoginButton;

    private View avatarSelectStub;

    private View completeStub;

    private View showPasswordButton;

    /**
     * Holds phoneInput and the per-page input rows. When returning to ChooseLoginWay, every
     * visible child except phoneInput is faded out.
     */
    private ViewGroup inputContainer;

    private EditText phoneInput;

    /**
     * Password field of the PhoneLogin page; it is distinct from passwordInput, the new-password
     * field used by Register and PhoneSetPassword.
     */
    private EditText passwordField;

    private EditText codeInput;

    private EditText passwordInput;

    private EditText nicknameInput;

    private ImageView avatarImage;

    /**
     * Shown in place of positiveButton while a request runs on any page except SetUserInfo;
     * completeProgress does the same for completeButton.
     */
    private ProgressBar positiveProgress;

    private ProgressBar completeProgress;

    /**
     * Hidden while the countdown runs and shown again by countDownTimer.onFinish; tapping it
     * requests a new code and restarts the countdown.
     */
    private TextView regainCodeButton;

    private TextView negativeButton;

    private TextView positiveButton;

    private TextView completeButton;

    private TextView serviceClauseButton;

    /**
     * Toggles selectClauseCheck, whose selected state is the extra condition for enabling the
     * Register button.
     */
    private View selectClauseButton;

    private View serviceClauseView;

    private ImageView selectClauseCheck;

    private View forgetPasswordButton;

    /**
     * Attached to all five EditTexts. It recomputes the enabled button from the current page's
     * fields regardless of which field changed, so edits to a hidden field still re-evaluate the
     * visible page's rule.
     */
    private TextWatcher inputWatcher = new TextWatcher()
                                     {
                                         @Override
                                         public void onTextChanged(CharSequence s, int start,
                                                                   int before, int count)
                                         {}

                                         @Override
                                         public void beforeTextChanged(CharSequence s, int start,
                                                                       int count, int after)
                                         {}

                                         @Override
                                         public void afterTextChanged(Editable s)
                                         {
                                             if ( page == Page.ChooseLoginWay )
                                             {
                                                 String phone = phoneInput.getText().toString();
                                                 positiveButton
                                                               .setEnabled( phone.length() > 0 );
                                             }
                                             else if ( page == Page.Register )
                                             {
                                                 String password =
                                                      passwordInput.getText().toString();
                                                 String code = codeInput.getText().toString();
                                                 // On Register the terms checkbox must also be
                                                 // selected. Toggling the checkbox does not fire this
                                                 // watcher, so onClick repeats the same rule.
                                                 positiveButton
                                                               .setEnabled( password.length() > 0 &&
                                                                            code.length() > 0 &&
                                                                            selectClauseCheck
                                                                                             .isSelected() );
                                             }
                                             else if ( page == Page.PhoneSetPassword )
                                             {
                                                 String password =
                                                      passwordInput.getText().toString();
                                                 String code = codeInput.getText().toString();
                                                 positiveButton
                                                               .setEnabled( password.length() > 0 &&
                                                                            code.length() > 0 );
                                             }
                                             else if ( page == Page.PhoneLogin )
                                             {
                                                 String password =
                                                      passwordField.getText().toString();
                                                 positiveButton.setEnabled( password.length() > 0 );
                                             }
                                             else if ( page == Page.SetUserInfo )
                                             {
                                                 String nickname =
                                                      nicknameInput.getText().toString();
                                                 completeButton.setEnabled( nickname.length() > 0 );
                                             }
                                         }
                                     };

    private TextView countDownText;

    /**
     * Counts 60 000 ms in 1 000 ms ticks. Integer division truncates, so a tick at 59 999 ms shows
     * "59s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer( 1000 * 60, 1000 )
                                          {
                                              @Override
                                              public void onTick(long millisUntilFinished)
                                              {
                                                  countDownText
                                                                .setText( ( millisUntilFinished / 1000 ) +
                                                                          "s" );
                                              }

                                              // When the 60 s run out, the countdown text gives
                                              // way to the resend button.
                                              @Override
                                              public void onFinish()
                                              {
                                                  countDownText.setVisibility( View.INVISIBLE );
                                                  regainCodeButton.setVisibility( View.VISIBLE );
                                              }
                                          };

    /**
     * Set on the first playExitAnimation call and never cleared. Cancel, the negative button and a
     * successful login can all request exit, but the fade and dismissal run once.
     */
    private boolean dismissing = false;

    /**
     * Caller-supplied listener, forwarded from onDismiss after the base class has handled the
     * dismissal.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Dimming layer behind the panel. Its black background alpha is animated between 0 and 153 by
     * getAlphaBackgroundAnimator.
     */
    private View backgroundView;

    /**
     * Routes dialog cancellation through the same keyboard-hide and fade-out path as the negative
     * button, instead of an immediate dismissal.
     */
    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler()
                                        {
                                            @Override
                                            public void cancel()
                                            {
                                                keyboardManager.hideKeyboard();
                                                playExitAnimation();
                                            }
                                        };

    private IWXAPI wxApi;

    /**
     * Set when the 1009-tagged request fails with code 3003, reset at the start of every
     * onCreateDialog, and checked by onResume so the WeChat button stays hidden afterwards.
     */
    private boolean wxLoginDisabled;

    /**
     * Loads the remote avatar URL into avatarImage when SetUserInfo is shown for a user who
     * already has one.
     */
    private BitmapWorker bitmapWorker;

    /**
     * Leaves page at its default, ChooseLoginWay.
     */
    public LoginFragment()
    {
        super();
    }

    /**
     * Sets the starting page, which onActivityCreated later applies through applyPageState.
     */
    public LoginFragment(Page page)
    {
        this.page = page;
    }

    /**
     * Stores the listener that onDismiss calls.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        if ( this.dismissListener != dismissListener )
        {
            this.dismissListener = dismissListener;
        }
    }

    /**
     * Builds the whole view tree, wires every listener and wraps it in a full-screen transparent
     * CancelHandlerDialog. This runs before onActivityCreated, which relies on these views
     * existing.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        wxLoginDisabled = false;

        // When the base class flags recreation after process death, the base dialog is returned
        // and none of the login views are built.
        if ( recreateWhenKilledBySystem )
        {
            return super.onCreateDialog( savedInstanceState );
        }
        else
        {
            rootView = LayoutInflater.from( getActivity() )
                                     .inflate( R.layout.layout_login_main, null );
            mainPanel = rootView.findViewById( R.id.main_panel );
            // The panel starts fully transparent so that playEnterAnimation can fade it in after
            // the first layout.
            mainPanel.setAlpha( 0 );
            backgroundView = rootView.findViewById( R.id.background );
            clickMask = rootView.findViewById( R.id.click_disable_mask );
            heightSetter = (FrameLayoutHeightSetter) rootView.findViewById( R.id.stub_main );
            inputContainer = (ViewGroup) rootView.findViewById( R.id.stub_input );
            naviBarContainer = (ViewGroup) rootView.findViewById( R.id.stub_navi_bar );
            userInfoStub = rootView.findViewById( R.id.stub_user_info );
            codeStub = rootView.findViewById( R.id.stub_code );
            setPasswordStub = rootView.findViewById( R.id.stub_set_password );
            wxLoginButton = rootView.findViewById( R.id.stub_wx_login );
            // The WeChat and forgot-password buttons share primaryClickListener with the main
            // buttons and are told apart there by view identity.
            wxLoginButton.setOnClickListener( primaryClickListener );
            forgetPasswordButton = rootView.findViewById( R.id.stub_forget_password );
            forgetPasswordButton.setOnClickListener( primaryClickListener );
            avatarSelectStub = rootView.findViewById( R.id.stub_avatar_select );
            completeStub = rootView.findViewById( R.id.stub_complete );
            phoneInput = (EditText) rootView.findViewById( R.id.text_phone );
            phoneInput.addTextChangedListener( inputWatcher );
            passwordField = (EditText) rootView.findViewById( R.id.text_password );
            passwordField.addTextChangedListener( inputWatcher );
            codeInput = (EditText) rootView.findViewById( R.id.text_code );
            codeInput.addTextChangedListener( inputWatcher );
            passwordInput = (EditText) rootView.findViewById( R.id.text_set_password );
            passwordInput.addTextChangedListener( inputWatcher );
            countDownText = (TextView) rootView.findViewById( R.id.text_count_down );
            nicknameInput = (EditText) rootView.findViewById( R.id.text_property );
            nicknameInput.addTextChangedListener( inputWatcher );
            avatarImage = (ImageView) rootView.findViewById( R.id.image_avatar );
            serviceClauseView = rootView.findViewById( R.id.stub_service_clause );
            selectClauseButton = rootView.findViewById( R.id.btn_select_clause );
            selectClauseButton.setOnClickListener( this );
            selectClauseCheck = (ImageView) rootView.findViewById( R.id.select_clause );
            serviceClauseButton = (TextView) rootView.findViewById( R.id.btn_service_clause );
            // Underlines the terms link text.
            serviceClauseButton.setPaintFlags( Paint.UNDERLINE_TEXT_FLAG );
            serviceClauseButton.setOnClickListener( this );
            regainCodeButton = (TextView) rootView.findViewById( R.id.btn_regain_code );
            // Resend asks for a new code for the current phone number, hides itself and restarts
            // the 60 s countdown, which brings it back in onFinish.
            regainCodeButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String phone = phoneInput.getText().toString();
                    doRequest( new SendMobileCodeAction( phone ) );
                    countDownText.setVisibility( View.VISIBLE );
                    regainCodeButton.setVisibility( View.INVISIBLE );
                    countDownTimer.start();
                }
            } );
            positiveButton = (TextView) rootView.findViewById( R.id.btn_positive );
            negativeButton = (TextView) rootView.findViewById( R.id.btn_negative );
            positiveButton.setOnClickListener( primaryClickListener );
            negativeButton.setOnClickListener( primaryClickListener );
            completeButton = (TextView) rootView.findViewById( R.id.btn_complete );
            completeButton.setOnClickListener( primaryClickListener );
            showPasswordButton = rootView.findViewById( R.id.btn_show_password );
            showPasswordButton.setOnClickListener( showPasswordListener );
            positiveProgress = (ProgressBar) rootView.findViewById( R.id.progress_bar_positive );
            completeProgress = (ProgressBar) rootView.findViewById( R.id.progress_bar_complete );
            // The dialog window is made transparent, unpadded and match-parent, so that rootView's
            // own background layer does the dimming.
            CancelHandlerDialog dialog = new CancelHandlerDialog( getActivity(), R.style.AppThemeDialog_Transparent );
            dialog.setCancelHandler( cancelHandler );
            dialog.setContentView( rootView );
            dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
            dialog.getWindow().getDecorView().setPadding( 0, 0, 0, 0 );
            dialog.getWindow().getDecorView().setBackgroundColor( Color.TRANSPARENT );
            dialog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT,
                                          ViewGroup.LayoutParams.MATCH_PARENT );
            // Keeps the soft keyboard up while the dialog shows; this is why the exit paths hide
            // it explicitly.
            dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
            keyboardManager = new SoftKeyboardManager( rootView );
            avatarSelector = new AvatarSelector4Fragment( this,
                                                          avatarSelectorListener,
                                                          MLApplication.getInstance() );
            bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

            // The dialog is not laid out yet, so the enter animation is deferred to the first
            // global layout with a non-zero height.
            listenForLayout();
            avatarSelectStub.setOnClickListener( this );
            return dialog;
        }
    }

    /**
     * Computes pixel sizes, sets up the WeChat API and applies the starting page. This relies on
     * onCreateDialog having already created the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated( savedInstanceState );
        // 44dp becomes 44 × density pixels; for example, at density 3.0 stepHeight is 132, so
        // Register animates to 396 px.
        stepHeight = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                                                      44,
                                                      getResources().getDisplayMetrics() );
        userInfoHeight = getResources().getDimensionPixelSize( R.dimen.user_info_height );
        wxApi = WXAPIFactory.createWXAPI( getActivity(), "YOUR_WECHAT_APP_ID", false );
        wxApi.registerApp( "YOUR_WECHAT_APP_ID" );
        applyPageState( page );
    }

    /**
     * The auth receiver is registered here and unregistered in onStop, so WeChat codes are handled
     * only while the fragment is started.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        LocalBroadcastManager.getInstance( MLApplication.getInstance() )
                             .registerReceiver( wxAuthReceiver, new IntentFilter( "action_auth_return" ) );
    }

    /**
     * The WeChat button shows only when the app is installed and no 3003 failure has disabled
     * WeChat login for this dialog.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if ( ShareUtils.isInstallWeixin( mParentAct ) && !wxLoginDisabled )
        {
            wxLoginButton.setVisibility( View.VISIBLE );
        }
        else
        {
            wxLoginButton.setVisibility( View.GONE );
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        try
        {
            // Unregistration errors are printed and swallowed so that onStop always completes.
            LocalBroadcastManager.getInstance( MLApplication.getInstance() ).unregisterReceiver( wxAuthReceiver );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver wxAuthReceiver = new BroadcastReceiver()
                                             {
                                                 @Override
                                                 public void onReceive(Context context, Intent intent)
                                                 {
                                                     // Codes arriving on any other page are ignored, so a
                                                     // sign-in already under way by phone is not mixed
                                                     // with a WeChat one.
                                                     if ( page == Page.ChooseLoginWay )
                                                     {
                                                         String code = intent.getStringExtra( "code" );

                                                         doRequest( new LoginByOpenIdAction( "WEIXIN",
                                                                                             code ) );

                                                         // Blocks editing of the phone number while the
                                                         // open-id login runs; hideProgress enables it again.
                                                         phoneInput.setEnabled( false );
                                                     }
                                                 }
                                             };

    /**
     * Dispatches replies by request tag after the base class has processed them. Success branches
     * either move to SetUserInfo or exit, and then start follow-up requests for designer data or
     * city, settings and user info.
     */
    @Override
    protected void handleResult(long tag, Bundle extras, HttpResponse hr)
    {
        super.handleResult( tag, extras, hr );

        if ( tag == 1005L )
        {
            // Each of the four handled statuses picks a page or a toast; any other status leaves
            // the page unchanged.
            MobileRegStatus status = (MobileRegStatus) hr.data;

            if ( status == MobileRegStatus.NO_REG )
            {
                switchToPage( Page.Register );
            }
            else if ( status == MobileRegStatus.REG_NO_PWD )
            {
                switchToPage( Page.PhoneSetPassword );
            }
            else if ( status == MobileRegStatus.REH_HAS_PWD )
            {
                switchToPage( Page.PhoneLogin );
            }
            else if ( status == MobileRegStatus.DISABLED )
            {
                // A disabled account only gets the "user has been deactivated" toast and stays on
                // ChooseLoginWay.
                showToastMsg( "用户已注销" );
            }
        }
        else if ( tag == 1006L )
        {
            // A false result does nothing here; errors come through handleNotOkay instead.
            if ( (Boolean) hr.data )
            {
                UserEntity user = UserSession.getInstance().getUser();

                // Missing avatar or nickname sends the user to SetUserInfo with the default
                // avatar; otherwise the dialog closes.
                if ( TextUtils.isEmpty( user.getAvatarUrl() ) ||
                     TextUtils.isEmpty( user.getNickname() ) )
                {
                    avatarImage.setImageBitmap( UserAvatarUtils
                                                               .getDefaultAvatar( MLApplication
                                                                                              .getInstance() ) );
                    switchToPage( Page.SetUserInfo );
                }
                else
                {
                    playExitAnimation();
                }

                // Providers get their designer record loaded; other users get their city updated.
                if ( user.isProvider() )
                {
                    doRequest( new LoadDesignerByUserAction( user.getUserId() ) );
                }
                else
                {
                    doRequest( new UpdateUserCityAction( user.getUserId(), user.getUserCityId() ) );
                }

                doRequest( new LoadAppSettingsAction() );
                // The push account is set to the user id converted to a string, for example "42".
                MiPushUtils.setUserAccount( mParentAct,
                                            "" + UserSession.getInstance().getUser().getUserId() );
                SharedPreferences preferences = MLApplication.getInstance()
                                                             .getSharedPreferences( "shared",
                                                                                    Context.MODE_PRIVATE );
                // Registers the current push registration id, passing the "shared" preferences to
                // the action.
                doRequest( new RegisterPushTokenAction( MiPushClient.getRegId( MLApplication.getInstance() ),
                                                        preferences ) );
            }
        }
        else if ( tag == 1007L ||
                  tag == 1001L )
        {
            // Same flow as the 1006 branch, but non-providers get the login broadcast here, a
            // UserInfoAction is queued, and no push token is registered.
            if ( (Boolean) hr.data )
            {
                UserEntity user = UserSession.getInstance().getUser();

                if ( TextUtils.isEmpty( user.getAvatarUrl() ) ||
                     TextUtils.isEmpty( user.getNickname() ) )
                {
                    avatarImage.setImageBitmap( UserAvatarUtils
                                                               .getDefaultAvatar( MLApplication
                                                                                              .getInstance() ) );
                    switchToPage( Page.SetUserInfo );
                }
                else
                {
                    playExitAnimation();
                }

                if ( user.isProvider() )
                {
                    doRequest( new LoadDesignerByUserAction( user.getUserId() ) );
                }
                else
                {
                    doRequest( new UpdateUserCityAction( user.getUserId(), user.getUserCityId() ) );
                    // 发布登录消息
                    MLApplication.getInstance()
                                 .sendBroadcast( new Intent( "ACTION_LOGIN" ) );
                    // Login is announced on two channels: a system broadcast and an EventBus post
                    // with tag "tag_action_login". Listeners may use either.
                    EventBus.getDefault().post( "ACTION_LOGIN", "tag_action_login" );
                }

                doRequest( new UserInfoAction( user.getUserId() ) );
                doRequest( new LoadAppSettingsAction() );
                MiPushUtils.setUserAccount( mParentAct,
                                            "" + UserSession.getInstance().getUser().getUserId() );
            }
        }
        else if ( tag == 1009L )
        {
            UserEntity user = UserSession.getInstance().getUser();

            // The bundle flag defaults to false, so a reply without "is_user_info_initial" is
            // treated as needing user info.
            boolean needSetUserInfo =
                 !hr.bundle.getBoolean( "is_user_info_initial", false );

            if ( !needSetUserInfo )
            {
                // Even with the flag set, an empty avatar URL or nickname still forces the
                // SetUserInfo page.
                if ( TextUtils.isEmpty( user.getAvatarUrl() ) ||
                     TextUtils.isEmpty( user.getNickname() ) )
                {
                    needSetUserInfo = true;
                }
            }

            if ( needSetUserInfo )
            {
                // switchToPage clears nicknameInput, so the nickname and avatar prefill must come
                // after this call or they would be wiped.
                switchToPage( Page.SetUserInfo );

                if ( !TextUtils.isEmpty( user.getAvatarUrl() ) )
                {
                    bitmapWorker.loadImage( avatarImage,
                                            user.getAvatarUrl(),
                                            ImageDisplayConfigs.getAvatarBitmapConfig() );
                }
                else
                {
                    avatarImage.setImageBitmap( UserAvatarUtils
                                                               .getDefaultAvatar( MLApplication
                                                                                              .getInstance() ) );
                }

                if ( !TextUtils.isEmpty( user.getNickname() ) )
                {
                    nicknameInput.setText( user.getNickname() );
                }
            }
            else
            {
                playExitAnimation();
            }

            // Same follow-up as the other login branches: providers load designer data, while
            // other users update their city and announce login right away.
            if ( user.isProvider() )
            {
                doRequest( new LoadDesignerByUserAction( user.getUserId() ) );
            }
            else
            {
                doRequest( new UpdateUserCityAction( user.getUserId(), user.getUserCityId() ) );
                // 发布登录消息
                MLApplication.getInstance()
                             .sendBroadcast( new Intent( "ACTION_LOGIN" ) );
                EventBus.getDefault().post( "ACTION_LOGIN", "tag_action_login" );
            }

            doRequest( new LoadAppSettingsAction() );
            doRequest( new UserInfoAction( user.getUserId() ) );

            MiPushUtils.setUserAccount( mParentAct,
                                        "" + UserSession.getInstance().getUser().getUserId() );
        }
        else if ( tag == 1008L )
        {
            // 发布登录消息
            MLApplication.getInstance().sendBroadcast( new Intent( "ACTION_LOGIN" ) );
            EventBus.getDefault().post( "ACTION_LOGIN", "tag_action_login" );

            playExitAnimation();
        }
        else if ( tag == 1010L )
        {
            // 设计师资料已载入: 发布登录消息
            MLApplication.getInstance().sendBroadcast( new Intent( "ACTION_LOGIN" ) );
            EventBus.getDefault().post( "ACTION_LOGIN", "tag_action_login" );
        }
        else if ( tag == 2616L )
        {
            // 发布登录消息
            MLApplication.getInstance().sendBroadcast( new Intent( "ACTION_LOGIN" ) );
            EventBus.getDefault().post( "ACTION_LOGIN", "tag_action_login" );
        }
        else if ( tag == 3018L )
        {
            UserInfoEntity userInfoEntity = (UserInfoEntity) hr.data;
            UserSession.getInstance().getUser().setUserInfo( userInfoEntity );
            UserSession.getInstance().saveToSharedPreference();
            MLApplication.getInstance()
                         .sendBroadcast( new Intent( "ACTION_REFRESH_DESIGN_STYLE" ) );
        }
    }

    @Override
    protected void handleError(long tag, Bundle extras, Exception e)
    {
        // Errors get only the base class behaviour; the page and progress state are left to it.
        super.handleError( tag, extras, e );
    }

    /**
     * Server error codes are checked before the tag, so a 1009-tagged reply with code 103 still
     * shows the wrong-code toast rather than disabling WeChat.
     */
    @Override
    protected void handleNotOkay(long tag, Bundle extras, int code, String msg)
    {
        if ( code == 103 )
        {
            ToastUtils.getCenterLargeToast( MLApplication.getInstance(),
                                            "验证码错误",
                                            Toast.LENGTH_SHORT ).show();
        }
        else if ( code == 1100 )
        {
            ToastUtils.getCenterLargeToast( MLApplication.getInstance(),
                                            "密码不正确",
                                            Toast.LENGTH_SHORT ).show();
        }
        else if ( code == 120 )
        {
            // The message must be "count,seconds", for example "3,60", which gives pos 1 and
            // retryCount 3. A message without a comma or with non-numeric parts makes parseInt or
            // substring throw.
            int pos = msg.indexOf( "," );
            int retryCount = Integer.parseInt( msg.substring( 0, pos ) );
            int lockSeconds = Integer.parseInt( msg.substring( pos + 1 ) );
            ToastUtils.getCenterLargeToast( MLApplication.getInstance(),
                                            String.format( "验证码连续错误%d次", retryCount ),
                                            Toast.LENGTH_SHORT ).show();
        }
        else if ( code == 99 )
        {
            ToastUtils.getCenterLargeToast( MLApplication.getInstance(),
                                            String.format( "错误的设备号" ),
                                            Toast.LENGTH_SHORT ).show();
        }
        else if ( tag == 1009L &&
                  code == 3003 )
        {
            // Hides the WeChat button now and records the flag so that onResume does not show it
            // again while this dialog lives.
            wxLoginDisabled = true;
            wxLoginButton.setVisibility( View.GONE );
        }
        else
        {
            // All other codes fall back to the base class handling.
            super.handleNotOkay( tag, extras, code, msg );
        }
    }

    @Override
    public void showProgress()
    {
        super.showProgress();

        // SetUserInfo has no positive or negative button, so its complete button gets the spinner
        // instead.
        if ( page != Page.SetUserInfo )
        {
            positiveProgress.setVisibility( View.VISIBLE );
            positiveButton.setVisibility( View.INVISIBLE );
            negativeButton.setEnabled( false );
        }
        else
        {
            completeProgress.setVisibility( View.VISIBLE );
            completeButton.setVisibility( View.INVISIBLE );
        }

        clickMask.setVisibility( View.VISIBLE );
    }

    @Override
    public void hideProgress()
    {
        super.hideProgress();
        clickMask.setVisibility( View.GONE );

        // Restores both button sets whatever the page, so it undoes either branch of showProgress.
        positiveProgress.setVisibility( View.GONE );
        completeProgress.setVisibility( View.GONE );
        positiveButton.setVisibility( View.VISIBLE );
        completeButton.setVisibility( View.VISIBLE );
        negativeButton.setEnabled( true );
        // Re-enables the phone field that wxAuthReceiver disabled, after every request.
        phoneInput.setEnabled( true );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data );

        // Lets the avatar selector consume its camera or gallery results; the chosen bitmap
        // reaches avatarSelectorListener.
        avatarSelector.handleResult( requestCode, resultCode, data );
    }

    /**
     * Sets the starting layout without animation. Only ChooseLoginWay and SetUserInfo are handled;
     * any other page leaves the inflated layout as is.
     */
    private void applyPageState(Page page)
    {
        if ( page == Page.ChooseLoginWay )
        {

            phoneInput.setImeOptions( EditorInfo.IME_ACTION_DONE );
        }
        else if ( page == Page.SetUserInfo )
        {
            // Sets the height directly instead of animating, and shows only the user-info and
            // complete areas.
            heightSetter.setHeight( userInfoHeight );
            inputContainer.setVisibility( View.GONE );
            userInfoStub.setVisibility( View.VISIBLE );
            naviBarContainer.setVisibility( View.GONE );
            completeStub.setVisibility( View.VISIBLE );

            if ( forgetPasswordButton.getVisibility() == View.VISIBLE )
            {
                forgetPasswordButton.setVisibility( View.GONE );
            }

            if ( wxLoginButton.getVisibility() == View.VISIBLE )
            {
                wxLoginButton.setVisibility( View.GONE );
            }

            // Clears the nickname and disables complete, then prefills from the session user. The
            // watcher re-enables complete when a non-empty nickname is set.
            nicknameInput.setText( "" );
            completeButton.setEnabled( false );

            UserEntity user = UserSession.getInstance().getUser();

            if ( !TextUtils.isEmpty( user.getAvatarUrl() ) )
            {
                bitmapWorker.loadImage( avatarImage,
                                        user.getAvatarUrl(),
                                        ImageDisplayConfigs.getAvatarBitmapConfig() );
            }
            else
            {
                avatarImage.setImageBitmap( UserAvatarUtils
                                                           .getDefaultAvatar( MLApplication
                                                                                          .getInstance() ) );
            }

            if ( !TextUtils.isEmpty( user.getNickname() ) )
            {
                nicknameInput.setText( user.getNickname() );
            }
        }
    }

    /**
     * Moves to targetPage by animating heightSetter and fading views in and out together over 300
     * ms, then resets button labels, enabled state, fields and the countdown for the new page.
     */
    private void switchToPage(Page targetPage)
    {
        // The page is set before any setText call below, so inputWatcher already evaluates the new
        // page's rule.
        this.page = targetPage;
        if ( targetPage == Page.ChooseLoginWay )
        {
            AnimatorSet animator = new AnimatorSet();
            // Collapses the input area back to one row.
            animator
                     .playTogether( createHeightAnimator( heightSetter, stepHeight ) );

            // Fades out every visible row except the phone field, which stays and only slides
            // back.
            for (int i = 0; i < inputContainer.getChildCount(); i++)
            {
                View child = inputContainer.getChildAt( i );
                if ( child == phoneInput )
                {
                    continue;
                }

                if ( child.getVisibility() == View.VISIBLE )
                {
                    animator.playTogether( createAlphaAnimator( child, 1.0f, 0.0f ) );
                }
            }

            if ( forgetPasswordButton.getVisibility() == View.VISIBLE )
            {
                animator.playTogether( createAlphaAnimator( forgetPasswordButton, 1.0f, 0.0f ) );
            }

            animator.playTogether( createAlphaAnimator( wxLoginButton, 0.0f, 1.0f ) );
            animator.playTogether( createAlphaAnimator( serviceClauseView, 1.0f, 0.0f ) );
            // Slides the phone text back to translationX 0 and re-enables the field when the
            // animation starts.
            animator.playTogether( createTranslationAnimator( phoneInput, false ) );

            // isShown is false when the view or an ancestor is not visible, so the bar is faded in
            // only when it was hidden, for example after SetUserInfo.
            if ( !naviBarContainer.isShown() )
            {
                animator.playTogether( createAlphaAnimator( naviBarContainer, 0.0f, 1.0f ) );
            }

            if ( completeButton.isShown() )
            {
                animator.playTogether( createAlphaAnimator( completeButton, 1.0f, 0.0f ) );
            }

            animator.setDuration( 300 ).start();

            countDownText.setVisibility( View.INVISIBLE );
            // Cancelling stops the countdown, so a later onFinish cannot swap in the resend button
            // on this page.
            countDownTimer.cancel();
            negativeButton.setText( "取消" );
            positiveButton.setText( "下一步" );
            String phone = phoneInput.getText().toString();
            // The button state follows the kept phone number, so returning with "13800138000"
            // still typed leaves "next" enabled.
            positiveButton.setEnabled( !TextUtils.isEmpty( phone ) );
        }
        else if ( targetPage == Page.PhoneSetPassword ||
                  targetPage == Page.Register )
        {
            // The row must be visible before showKeyboard targets codeInput inside it; the alpha
            // animator then fades it from 0.
            codeStub.setVisibility( View.VISIBLE );
            keyboardManager.showKeyboard( codeInput );

            AnimatorSet animator = new AnimatorSet();
            // Three rows: phone, code and new password. For example, with stepHeight 88 the target
            // is 264 px.
            animator.playTogether( createHeightAnimator( heightSetter, stepHeight * 3 ) );
            animator.playTogether( createAlphaAnimator( codeStub, 0, 1.0f ) );
            animator.playTogether( createAlphaAnimator( setPasswordStub, 0, 1.0f ) );
            animator.playTogether( createTranslationAnimator( phoneInput, true ) );
            animator.playTogether( createAlphaAnimator( wxLoginButton, 1.0f, 0 ) );

            // The terms row appears only for registration; a password reset does not need consent.
            if ( targetPage == Page.Register )
            {
                animator.playTogether( createAlphaAnimator( serviceClauseView, 0, 1.0f ) );
            }

            if ( forgetPasswordButton.isShown() )
            {
                animator.playTogether( createAlphaAnimator( forgetPasswordButton, 1.0f, 0 ) );
            }

            if ( passwordField.isShown() )
            {
                animator.playTogether( createAlphaAnimator( passwordField, 1.0f, 0 ) );
            }

            if ( !naviBarContainer.isShown() )
            {
                animator.playTogether( createAlphaAnimator( naviBarContainer, 0.0f, 1.0f ) );
            }

            if ( completeStub.isShown() )
            {
                animator.playTogether( createAlphaAnimator( completeStub, 1.0f, 0.0f ) );
            }

            animator.setDuration( 300 ).start();

            // Entering either code page starts the 60 s countdown at once, on the assumption that
            // a code has just been requested.
            countDownText.setVisibility( View.VISIBLE );
            countDownTimer.start();
            negativeButton.setText( "返回" );
            positiveButton.setText( targetPage == Page.Register ? "注册" : "登录" );
            positiveButton.setEnabled( false );
            // Clearing both fields fires inputWatcher, which keeps the positive button disabled
            // because they are empty.
            codeInput.setText( "" );
            passwordInput.setText( "" );
        }
        else if ( targetPage == Page.PhoneLogin )
        {
            // The login password row is made visible before the keyboard is shown on it.
            passwordField.setVisibility( View.VISIBLE );
            keyboardManager.showKeyboard( passwordField );

            AnimatorSet animator = new AnimatorSet();
            // Two rows: the phone field and the login password.
            animator
                     .playTogether( createHeightAnimator( heightSetter, stepHeight * 2 ) );

            animator.playTogether( createAlphaAnimator( passwordField, 0, 1.0f ) );
            animator.playTogether( createTranslationAnimator( phoneInput, true ) );
            animator.playTogether( createAlphaAnimator( wxLoginButton, 1.0f, 0 ) );
            animator.playTogether( createAlphaAnimator( forgetPasswordButton, 0, 1.0f ) );

            if ( !naviBarContainer.isShown() )
            {
                animator.playTogether( createAlphaAnimator( naviBarContainer, 0.0f, 1.0f ) );
            }

            if ( completeStub.isShown() )
            {
                animator.playTogether( createAlphaAnimator( completeStub, 1.0f, 0.0f ) );
            }

            animator.setDuration( 300 ).start();
            negativeButton.setText( "返回" );
            positiveButton.setText( "登录" );
            positiveButton.setEnabled( false );
            passwordField.setText( "" );
        }
        else if ( targetPage == Page.SetUserInfo )
        {
            // The user-info block is made visible before the keyboard targets nicknameInput.
            userInfoStub.setVisibility( View.VISIBLE );
            keyboardManager.showKeyboard( nicknameInput );

            AnimatorSet animator = new AnimatorSet();
            animator.playTogether( createHeightAnimator( heightSetter, userInfoHeight ) );
            // The whole input container and nav bar fade out and end up GONE through
            // createAlphaAnimator's end listener.
            animator.playTogether( createAlphaAnimator( inputContainer, 1.0f, 0 ) );
            animator.playTogether( createAlphaAnimator( userInfoStub, 0, 1.0f ) );
            animator.playTogether( createAlphaAnimator( naviBarContainer, 1.0f, 0 ) );
            animator.playTogether( createAlphaAnimator( completeButton, 0, 1.0f ) );

            if ( forgetPasswordButton.getVisibility() == View.VISIBLE )
            {
                animator.playTogether( createAlphaAnimator( forgetPasswordButton, 1.0f, 0 ) );
            }

            if ( wxLoginButton.getVisibility() == View.VISIBLE )
            {
                animator.playTogether( createAlphaAnimator( wxLoginButton, 1.0f, 0 ) );
            }

            animator.setDuration( 300 ).start();

            // Any prefill of the nickname must come after this, as the 1009 branch of handleResult
            // does.
            nicknameInput.setText( "" );
            completeButton.setEnabled( false );
        }
    }

    /**
     * Drives the view's setHeight by property name. With one target value, ObjectAnimator reads
     * the start value from getHeight, so the height animates from its current size.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private Animator createHeightAnimator(View view, int... values)
    {
        return ObjectAnimator.ofInt( view, "height", values );
    }

    /**
     * Fades alpha through the given values. Only a final value of exactly 1.0 makes the view and
     * its parent visible at the start, and only exactly 0.0 sets the view GONE at the end; for
     * example, 0 to 0.5 changes no visibility.
     */
    private Animator createAlphaAnimator(final View view, float... values)
    {
        final float targetAlpha = values[values.length - 1];

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat( view, "alpha", values );
        alphaAnimator.addListener( new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart( animation );
                if ( targetAlpha == 1.0f )
                {
                    if ( !view.isShown() )
                    {
                        view.setVisibility( View.VISIBLE );
                    }

                    // Assumes the parent is a View; this is needed because setting a child visible
                    // does not help while its parent is hidden.
                    View parent = (View) view.getParent();

                    if ( !parent.isShown() )
                    {
                        parent.setVisibility( View.VISIBLE );
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd( animation );
                if ( targetAlpha == 0.0f )
                {
                    if ( view.getVisibility() != View.GONE )
                    {
                        view.setVisibility( View.GONE );
                    }
                }
            }
        } );
        return alphaAnimator;
    }

    /**
     * Slides the phone field horizontally by the space left around its text, or back to 0. The
     * shifted field is disabled, so the number cannot be edited on later pages.
     */
    private Animator createTranslationAnimator(final EditText view, final boolean shift)
    {
        int textwidth =
             (int) view.getPaint().measureText( view.getText().toString() );
        // Measured once, when the animator is created, from the current text. For example, width
        // 600, text width 200 and padding 20 give an offset of (600 − 200) / 2 − 20 = 180 px.
        int offset = ( view.getWidth() - textwidth ) / 2 - view.getPaddingLeft();
        ObjectAnimator animator =
             ObjectAnimator.ofFloat( view,
                                     "translationX",
                                     shift ? offset : 0.0f );
        animator.addListener( new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart( animation );

                // Enabling changes at animation start, so the field is locked as soon as it starts
                // moving away and unlocked as it starts returning.
                if ( shift )
                {
                    view.setEnabled( false );
                }
                else
                {
                    view.setEnabled( true );
                }
            }
        } );
        return animator;
    }

    /**
     * Starts the enter animation once the root view has a real size, using a one-shot global
     * layout listener.
     */
    private void listenForLayout()
    {
        ViewTreeObserver vto = rootView.getViewTreeObserver();

        if ( vto.isAlive() )
        {
            vto.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Layout passes with height 0 are skipped; after the first real one the
                    // listener removes itself, so the enter animation plays once.
                    if ( rootView.getHeight() != 0 )
                    {
                        playEnterAnimation();

                        ViewTreeObserver vto = rootView.getViewTreeObserver();

                        if ( vto.isAlive() )
                        {
                            // The observer is fetched again because the one captured when the
                            // listener was added may no longer be alive.
                            vto.removeOnGlobalLayoutListener( this );
                        }
                    }
                }
            } );
        }
    }

    private void playEnterAnimation()
    {
        // Background alpha 153 of 255 gives a black layer at 60 % opacity.
        ValueAnimator alphaBackgroundAnimator =
             getAlphaBackgroundAnimator( backgroundView,
                                         0,
                                         153 );
        ValueAnimator alphaAnimator = getAlphaAnimation( mainPanel, 0.0f, 1.0f );
        AnimatorSet animatorSet = new AnimatorSet();
        // The background darkens first and then the panel fades in. setDuration on the set applies
        // to each child, so the sequence takes 600 ms in total.
        animatorSet.playSequentially( alphaBackgroundAnimator, alphaAnimator );
        animatorSet.setDuration( 300 );
        animatorSet.start();
    }

    /**
     * Fades out and then dismisses. The dismissing flag makes repeated calls do nothing, so the
     * sequence and dismissal happen once per fragment instance.
     */
    private void playExitAnimation()
    {
        if ( !dismissing )
        {
            dismissing = true;

            ValueAnimator alphaBackgroundAnimator =
                 getAlphaBackgroundAnimator( backgroundView,
                                             153,
                                             0 );
            ValueAnimator alphaAnimator = getAlphaAnimation( mainPanel, 1.0f, 0.0f );
            AnimatorSet animatorSet = new AnimatorSet();
            // The reverse of the enter order: the panel fades before the background lightens.
            animatorSet.playSequentially( alphaAnimator, alphaBackgroundAnimator );
            animatorSet.addListener( new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Allows state loss so that dismissing after the activity has saved its state
                    // does not fail.
                    LoginFragment.this.dismissAllowingStateLoss();
                }
            } );
            animatorSet.start();
        }
    }

    /**
     * Animates an int alpha and repaints the view's background as black with that alpha on every
     * frame; for example, an animated value of 76 gives Color.argb(76, 0, 0, 0).
     */
    public ValueAnimator getAlphaBackgroundAnimator(final View view, int... values)
    {
        ValueAnimator alphaBackgroundAnimator = ValueAnimator.ofInt( values );
        alphaBackgroundAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int alpha = (int) animation.getAnimatedValue();
                int color = Color.argb( alpha, 0, 0, 0 );
                view.setBackgroundColor( color );
            }
        } );

        return alphaBackgroundAnimator;
    }

    public ValueAnimator getAlphaAnimation(View view, float... values)
    {
        // Plain alpha animation with no visibility changes, unlike createAlphaAnimator.
        return ObjectAnimator.ofFloat( view, "alpha", values );
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The base class handles the dismissal first; the caller's listener is notified
        // afterwards, if one was set.
        super.onDismiss( dialog );

        if ( dismissListener != null )
        {
            dismissListener.onDismiss( dialog );
        }
    }

    @Override
    public void onClick(View v)
    {
        if ( v == serviceClauseButton )
        {
            // Opens the terms-of-service page in an external browser.
            SystemUtils.openBrowser( mParentAct,
                                     "http://www.service.example/TermsOfService.html" );
        }
        else if ( v == selectClauseButton )
        {
            // Toggling the checkbox does not fire inputWatcher, so the Register enabling rule is
            // applied here directly.
            selectClauseCheck.setSelected( !selectClauseCheck.isSelected() );
            String password = passwordInput.getText().toString();
            String code = codeInput.getText().toString();
            positiveButton.setEnabled( password.length() > 0 && code.length() > 0 &&
                                       selectClauseCheck.isSelected() );
        }
        else if ( v == avatarSelectStub )
        {
            // The picker is shown through the child fragment manager under the tag
            // "PHOTO_SELECTOR".
            avatarSelector
                          .show( getChildFragmentManager(), "PHOTO_SELECTOR" );
        }
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        // Skips showing when this fragment's dialog is already up, so repeated calls do not stack
        // a second instance.
        if ( getDialog() == null || !getDialog().isShowing() )
        {
            try
            {
                super.show( manager, tag );
            }
            catch (Exception e)
            {
                // Any exception from the base show is logged and not rethrown, so callers never
                // see it.
                Logger2.e( e.toString() );
            }
        }
    }

    @Override
    public String getUmengPageName()
    {
        // Returns the page name string, meaning "login screen", for the overridden hook.
        return "登录界面";
    }
}
