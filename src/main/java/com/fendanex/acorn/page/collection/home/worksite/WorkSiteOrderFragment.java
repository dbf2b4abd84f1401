/*
 * Runs a booking form for one work site. It shows the site's estate name, number and address, and
 * collects a name, a sex flag, a phone number and sometimes an SMS verification code before
 * sending a WorkSiteOrderRequest. After the activity is created it fills the form from the user
 * session and sends a PhoneListRequest. Replies and failures are split by request codes 2635 and
 * 2633 in handleResult and handleNotOkay. A phone found in mobileList is booked with an empty
 * code; any other valid phone needs a code of at least 4 characters. initData must set the work
 * site before onActivityCreated, which reads it without a null check.
 */
package com.fendanex.acorn.page.collection.home.worksite;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.PhoneListRequest;
import com.fendanex.acorn.action.SendMobileCodeAction;
import com.fendanex.acorn.action.WorkSiteOrderRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.util.CheckStringLengthUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.SimpleTextWatcher;

import java.util.List;

public class WorkSiteOrderFragment extends FrontController.FrontStub {

    private SoftKeyboardManager keyboardManager;
    private View rootView;
    private TextView titleText, nameLabel, phoneLabel;
    private TextView addressText;
    private EditText nameEditText;
    EditText phoneEditText;
    /**
     * Sent with the booking. It starts from the session user's value, and each tap on the male
     * view sets it to 1 if it was 0 and to 0 otherwise.
     */
    private int sex;
    private View maleView;
    private EditText codeEditText;
    TextView countdownText, getCodeText;
    private View submitButton, closeButton;
    View contentView;
    ScrollView scrollView;
    View phoneHintView;
    /**
     * Stays null until a non-empty list arrives in the 2635 branch. While it is null, the phone
     * watcher does nothing and submit always asks for a verification code.
     */
    List<String> mobileList;
    private WorkSiteEntity workSite;

    public void initData(WorkSiteEntity worksite) {
        workSite = worksite;
    }

    /**
     * Marks a field label with the error colour; the submit handler resets both labels to the
     * normal colour before validating again.
     */
    private void showErrorColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.app_error));
    }

    /**
     * Sixty-second countdown that ticks once per second, started when a code is sent. Integer
     * division shows whole seconds, so 45,300 ms remaining reads "45s".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownText.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the send button comes back with text asking to fetch the
            // code again.
            countdownText.setVisibility(View.INVISIBLE);
            getCodeText.setText("重新获取验证码");
            getCodeText.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the system kills and recreates the fragment, no view is built; onActivityCreated
        // returns early too, so no field is bound.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        rootView = inflater.inflate(R.layout.page_work_site_order, null);

        scrollView = (ScrollView) rootView.findViewById(R.id.worksite_order_scroll);
        titleText = (TextView) rootView.findViewById(R.id.header_text);
        addressText = (TextView) rootView.findViewById(R.id.address_text);
        nameLabel = (TextView) rootView.findViewById(R.id.worksite_order_label_name);
        nameEditText = (EditText) rootView.findViewById(R.id.node_username);
        nameEditText.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                // Only warns. The text is not cut, and the submit handler enforces the same limit
                // of 40 from getStringLength.
                if (CheckStringLengthUtils.getStringLength(s.toString()) > 40) {
                    showToastMsg("称呼不能大于20汉字");
                }
            }
        });

        maleView = rootView.findViewById(R.id.worksite_order_sex_male);
        maleView.setOnClickListener(clickListener);
        phoneLabel = (TextView) rootView.findViewById(R.id.worksite_order_label_phone);
        phoneEditText = (EditText) rootView.findViewById(R.id.node_phonenumber);
        phoneEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Acts only on a well-formed number once the phone list has loaded. Partial input
                // or an empty or missing list leaves the hint unchanged.
                if (!PhoneUtils.ValidatePhoneNum(s.toString())) {
                    return;
                }
                if (mobileList == null) {
                    return;
                }
                if (!mobileList.contains(s.toString())) {
                    phoneHintView.setVisibility(View.VISIBLE);
                    // Keeps the send button hidden while a countdown is running, so a second code
                    // cannot be requested mid-count.
                    if (countdownText.getVisibility() != View.VISIBLE) {
                        getCodeText.setVisibility(View.VISIBLE);
                    }
                    // Posted so the scroll runs after the newly visible hint and button have been
                    // laid out and the content height includes them.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollView != null && contentView != null) {
                                // Scrolls to the bottom of the content. For example, content 1200
                                // px tall in an 800 px scroll view gives 400; shorter content
                                // gives a negative value, which is clamped to 0.
                                int scrollToY = contentView.getMeasuredHeight() - scrollView.getHeight();
                                if (scrollToY < 0) {
                                    scrollToY = 0;
                                }
                                scrollView.scrollTo(0, scrollToY);
                            }
                        }
                    });
                } else {
                    phoneHintView.setVisibility(View.GONE);
                }
            }
        });
        codeEditText = (EditText) rootView.findViewById(R.id.node_yanzhengma);
        countdownText = (TextView) rootView.findViewById(R.id.tv_second_time);
        getCodeText = (TextView) rootView.findViewById(R.id.tv_sign_up_header);
        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNum = phoneEditText.getText().toString();
                if (!PhoneUtils.ValidatePhoneNum(phoneNum)) {
                    showErrorColor(phoneLabel);
                    ToastUtils.getCenterToast(getActivity(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts as soon as the request is issued, without waiting for its
                // reply.
                doRequest(new SendMobileCodeAction(phoneNum));
                countdownText.setVisibility(View.VISIBLE);
                getCodeText.setVisibility(View.INVISIBLE);
                countDownTimer.start();
            }
        });


        submitButton = rootView.findViewById(R.id.worksite_order_submit);
        submitButton.setOnClickListener(clickListener);
        phoneHintView = rootView.findViewById(R.id.tv_validation_code);
        closeButton = rootView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(clickListener);
        contentView=rootView.findViewById(R.id.worksite_order_content_view);
        return rootView;
    }


    /**
     * Shared by the close button, the male toggle and the submit button, and dispatched on view
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.close_btn) {
                back();
            } else if (v.getId() == R.id.worksite_order_sex_male) {
                maleView.setSelected(!maleView.isSelected());
                sex = sex == 0 ? 1 : 0;
            } else if (v.getId() == R.id.worksite_order_submit) {
                // Clears error colours left by a previous failed attempt before the checks run
                // again.
                nameLabel.setTextColor(getResources().getColor(R.color.app_text));
                phoneLabel.setTextColor(getResources().getColor(R.color.app_text));

                String name = nameEditText.getText().toString();
                if (TextUtils.isEmpty(name) || CheckStringLengthUtils.getStringLength(name) > 40) {
                    showErrorColor(nameLabel);
                    ToastUtils.getCenterToast(getActivity(), "称呼不能为空或者长度大于20个汉字", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phoneNum = phoneEditText.getText().toString();
                if (!PhoneUtils.ValidatePhoneNum(phoneNum)) {
                    showErrorColor(phoneLabel);
                    ToastUtils.getCenterToast(getActivity(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                String verifyCode = codeEditText.getText().toString();
                // A phone the user already owns is booked with an empty code string, so no code
                // check applies.
                if (mobileList != null && mobileList.contains(phoneNum)) {
                    //如果手机号是用户自己的手机号，就不需要验证码
                    doRequest(new WorkSiteOrderRequest(workSite.getWorkSiteNo(), name, "", phoneNum, sex));
                } else {
                    // Requires at least 4 characters; longer codes pass unchecked.
                    if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                        ToastUtils.getCenterToast(getActivity(), "验证码不能为空或不满4位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    doRequest(new WorkSiteOrderRequest(workSite.getWorkSiteNo(), name, verifyCode, phoneNum, sex));
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so onTick and onFinish cannot touch views after the fragment is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        // Created only here, after the recreation check; finish() and the 2633 branch call
        // hideKeyboard on it.
        keyboardManager = new SoftKeyboardManager(mParentAct, rootView);
        titleText.setText(workSite.getEstateName() + " #" + workSite.getWorkSiteNo());
        addressText.setText(workSite.getAddress());
        nameEditText.setText(UserSession.getInstance().getUser().getNickname());

        // 性别
        sex = UserSession.getInstance().getUser().getSex();
        // Only sex value 1 shows the male view as selected; any other stored value leaves it
        // unselected.
        maleView.setSelected(sex == 1);
        // Registers the same listener already set in onCreateView.
        maleView.setOnClickListener(clickListener);

        doRequest(new PhoneListRequest());
    }

    @Override
    protected void handleResult(long requestCode, Bundle requsetArgs, HttpResponse response) {
        super.handleResult(requestCode, requsetArgs, response);
        // Request code 2635: casts response.list to phone strings and keeps it only when it has at
        // least one entry. An empty list leaves mobileList null.
        if (2635L == requestCode) {
            final List<String> mobileList = (List<String>) response.list;
            if (response.list != null) {
                if (mobileList.size() > 0) {
                    this.mobileList = mobileList;
                    final String mobileStr = mobileList.get(0);
                    // The first entry fills the phone field. If it is empty, the session mobile is
                    // used instead, unless that is empty or the literal text "null".
                    if (!TextUtils.isEmpty(mobileStr)) {
                        // setText runs the phone watcher, which now sees the loaded list.
                        phoneEditText.setText(mobileStr);
                    } else {
                        final String s = UserSession.getInstance().getUser().getUserMobile();
                        if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                            phoneEditText.setText(s);
                        }
                    }
                    // Hides the code hint no matter which number was filled in.
                    phoneHintView.setVisibility(View.GONE);
                }

            }
        } else if (2633L == requestCode) {
            // Request code 2633: runs only if no OppositeUserFragment is already on top, so a
            // repeated reply does not open a second chat.
            keyboardManager.hideKeyboard();
            DesignerEntity designer = workSite.getDesignerEntity();

            if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
                if (FrontController.getInstance().findTopFragmentByClass(WorkSiteOrderFragment.class) != null) {
                    // Removes this form from the stack before opening the chat, so going back does
                    // not return to it.
                    FrontController.getInstance().removeFrontStubAndCleanView(this);
                }
                OppositeUserFragment oppositeUserFragment = (OppositeUserFragment) FrontController.getInstance()
                        .startFragment(OppositeUserFragment.class, null, R.anim.in_from_right, R.anim.out_to_left, FrontController.LaunchMode.Normal);
                oppositeUserFragment.initDesigner(designer);
                oppositeUserFragment.startInChat();
                // Both events carry the designer id narrowed to int.
                UserEventTracker.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), "预约成功", (int) designer.getId());
                UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) designer.getId());
            }
        }
    }

    @Override
    protected void handleNotOkay(long requestCode, Bundle requsetArgs, int errorCode, String errorMsg) {
        // Reads the session mobile on every failure, though only the 2635 branch uses it. The
        // super implementation is not called here.
        String s = UserSession.getInstance().getUser().getUserMobile();
        if (2635L == requestCode) {
            // If the 2635 request fails, the phone field falls back to the session mobile,
            // skipping empty values and the text "null".
            if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                phoneEditText.setText(s);
            }
        } else if (2633L == requestCode) {
            // If a 2633 request fails, error 103 shows a wrong-code message and any other error a
            // generic booking failure. Failures with other request codes show nothing.
            if (errorCode == 103) {
                ToastUtils.getCenterLargeToast(mParentAct, "验证码错误", Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.getCenterLargeToast(mParentAct, "预约失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean finish() {
        // Plays the exit animation and hides the keyboard. Returning true reports that the close
        // has been handled.
        animOut(rootView);
        keyboardManager.hideKeyboard();
        return true;
    }

    @Override
    public String getUmengPageName() {
        // Page name reported to the analytics library, meaning "work site booking".
        return "工地预约";
    }
}
