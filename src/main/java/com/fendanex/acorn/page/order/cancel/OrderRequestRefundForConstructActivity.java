/*
 * Lets the user choose one of three fixed reasons or type a custom one, with the choice stored
 * only as the selected state of four icons. Submit starts disabled. A fixed reason enables it at
 * once, while the custom reason enables it only while the text field holds text. A text watcher
 * keeps the button in step as the user types, for as long as the custom reason stays selected. A
 * SoftKeyboardManager shows the keyboard for the custom reason and hides it for the fixed ones.
 * The order comes in as the KEY_ORDER intent extra. A reply under id 3003 shows a success toast,
 * sets RESULT_OK and closes the screen.
 */
package com.fendanex.acorn.page.order.cancel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

public class OrderRequestRefundForConstructActivity extends BaseAct {
    private View mOptionOneView;
    private View mOptionTwoView;
    private View mOptionThreeView;
    private View mOtherOptionView;
    /**
     * Which of these four icons is selected is the only record of the chosen reason; no separate
     * field tracks it.
     */
    private ImageView mOptionOneIcon;
    private ImageView mOptionTwoIcon;
    private ImageView mOptionThreeIcon;
    private ImageView mOtherOptionIcon;
    private EditText mReasonInput;
    private View mSubmitView;
    private View mBackView;
    private OrderEntity mOrder;
    private SoftKeyboardManager mKeyboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_construct);
        mSubmitView = findViewById(R.id.submit);
        // Submit stays disabled until a reason is picked, since no icon starts out selected.
        mSubmitView.setEnabled(false);
        mBackView = findViewById(R.id.iv_title_back);
        mSubmitView.setOnClickListener(mClickListener);
        mBackView.setOnClickListener(mClickListener);
        mOptionOneView = findViewById(R.id.option_one);
        mOptionTwoView = findViewById(R.id.option_two);
        mOptionThreeView = findViewById(R.id.option_three);
        mOtherOptionView = findViewById(R.id.other_option);
        mOptionOneIcon = (ImageView) findViewById(R.id.option_one_icon);
        mOptionTwoIcon = (ImageView) findViewById(R.id.option_two_icon);
        mOptionThreeIcon = (ImageView) findViewById(R.id.option_three_icon);
        mOtherOptionIcon = (ImageView) findViewById(R.id.other_option_icon);
        mReasonInput = (EditText) findViewById(R.id.other_option_reason);
        // The cursor stays hidden until the custom reason is chosen, so the field looks inactive
        // while a fixed reason is picked.
        mReasonInput.setCursorVisible(false);
        // A tap on the field itself runs the same branch as the custom-reason row and selects that
        // reason.
        mReasonInput.setOnClickListener(mClickListener);

        mReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String reason = mReasonInput.getText().toString();
                // Typing only changes the submit state while the custom reason is selected. With a
                // fixed reason chosen, submit stays enabled whatever the field holds.
                if (mOtherOptionIcon.isSelected()) {
                    mSubmitView.setEnabled(!TextUtils.isEmpty(reason));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mOptionOneView.setOnClickListener(mClickListener);
        mOptionTwoView.setOnClickListener(mClickListener);
        mOptionThreeView.setOnClickListener(mClickListener);
        mOtherOptionView.setOnClickListener(mClickListener);

        mKeyboardManager = new SoftKeyboardManager(
                this, findViewById(R.id.v_root));
        mKeyboardManager.ignoreShowKeyboard(mReasonInput);
        mKeyboardManager.cleanFocus(mReasonInput);

        // KEY_ORDER must be present, because the next line calls a method on mOrder.
        mOrder = (OrderEntity) getIntent().getSerializableExtra("KEY_ORDER");
        getIntent().getLongExtra("KEY_FULFILLING_ORDER_ID", mOrder.getCurrentFulfillingOrder().getId());
    }


    @Override
    protected final void handleResult(long flag, Bundle actionBundle,
                           HttpResponse result) {
        super.handleResult(flag, actionBundle, result);
        // Only replies under id 3003 close the screen. The result code is set before finish so
        // that the caller receives it.
        if (flag == 3003L) {
            ToastUtils.getCenterLargeToast(this, "提交成功", Toast.LENGTH_SHORT).show();
            OrderRequestRefundForConstructActivity.this.setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Instance field initializers run before onCreate, so this listener already exists when
     * onCreate attaches it to the views.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mOptionOneView) {
                // Each fixed-reason branch selects its own icon and clears the other three, so at
                // most one icon is ever selected.
                mOptionOneIcon.setSelected(true);
                mOptionTwoIcon.setSelected(false);
                mOptionThreeIcon.setSelected(false);
                mOtherOptionIcon.setSelected(false);

                mReasonInput.setCursorVisible(false);
                // A fixed reason needs no text, so submit is enabled outright and the keyboard is
                // hidden.
                mSubmitView.setEnabled(true);

                mKeyboardManager.hideKeyboard();
            } else if (v == mOptionTwoView) {
                mOptionTwoIcon.setSelected(true);
                mOptionOneIcon.setSelected(false);
                mOptionThreeIcon.setSelected(false);
                mOtherOptionIcon.setSelected(false);

                mReasonInput.setCursorVisible(false);
                mSubmitView.setEnabled(true);

                mKeyboardManager.hideKeyboard();
            } else if (v == mOptionThreeView) {
                mOptionThreeIcon.setSelected(true);
                mOptionOneIcon.setSelected(false);
                mOptionTwoIcon.setSelected(false);
                mOtherOptionIcon.setSelected(false);

                mReasonInput.setCursorVisible(false);
                mSubmitView.setEnabled(true);

                mKeyboardManager.hideKeyboard();
            } else if (v == mOtherOptionView || v == mReasonInput) {
                // Picking the typed option enables submit only when the field already holds text;
                // later changes are left to the text watcher.
                mOtherOptionIcon.setSelected(true);
                mOptionOneIcon.setSelected(false);
                mOptionTwoIcon.setSelected(false);
                mOptionThreeIcon.setSelected(false);

                mReasonInput.setCursorVisible(true);
                mSubmitView.setEnabled(!TextUtils.isEmpty(mReasonInput.getText().toString()));
                // The keyboard is opened for the field so the user can type the custom reason at
                // once.
                mKeyboardManager.showKeyboard(mReasonInput);
            } else if (v == mBackView) {
                finish();
            } else if (v == mSubmitView) {
                if (!mOptionOneIcon.isSelected() && !mOptionTwoIcon.isSelected()
                        && !mOptionThreeIcon.isSelected()) {
                    mReasonInput.getText().toString();
                }
            }
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }
}
