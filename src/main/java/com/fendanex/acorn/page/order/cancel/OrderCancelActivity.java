/*
 * Lets the user cancel an order by picking one of three preset reasons or typing a custom one,
 * then sends that reason with the order id taken from the launching intent. The four reason rows
 * act as a single-choice group: the selected state of their icons records the choice, and the
 * submit button's enabled state follows it. Submit builds a CancelOrderAction that goes to the
 * inherited doRequest. onRequestResult shows a toast, sets RESULT_OK and closes the page when a
 * result arrives with action id 3003.
 */
package com.fendanex.acorn.page.order.cancel;

import android.app.Activity;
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
import com.fendanex.acorn.action.CancelOrderAction;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

public class OrderCancelActivity extends BaseAct {
    private String orderId;

    private View noNeedLayout;
    private View infoErrorLayout;
    private View timeMismatchLayout;
    private View otherReasonLayout;

    /**
     * The selected state of these icons is the only record of the chosen reason; onClick keeps
     * exactly one of them selected after any row tap.
     */
    private ImageView noNeedIcon;
    private ImageView infoErrorIcon;
    private ImageView timeMismatchIcon;
    private ImageView otherReasonIcon;

    private EditText reasonEdit;
    private View backButton;
    private View submitButton;

    private SoftKeyboardManager keyboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        submitButton = findViewById(R.id.button_submit);
        // Submit starts disabled because no reason is selected yet; onClick and the text watcher
        // are the only places that enable it.
        submitButton.setEnabled(false);
        backButton = findViewById(R.id.button_back);
        submitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        noNeedLayout = findViewById(R.id.layout_no_need);
        infoErrorLayout = findViewById(R.id.layout_info_error);
        timeMismatchLayout = findViewById(R.id.layout_time_mismatch);
        otherReasonLayout = findViewById(R.id.layout_other_reason);

        noNeedIcon = (ImageView) findViewById(R.id.imageview_no_need);
        infoErrorIcon = (ImageView) findViewById(R.id.imageview_info_error);
        timeMismatchIcon = (ImageView) findViewById(R.id.imageview_time_mismatch);
        otherReasonIcon = (ImageView) findViewById(R.id.imageview_other_reason);

        reasonEdit = (EditText) findViewById(R.id.edittext_other_reason);
        // The cursor stays hidden until the custom-reason row is chosen, so the field looks
        // inactive while a preset reason is selected.
        reasonEdit.setCursorVisible(false);
        // Tapping the text field itself counts as choosing the custom reason, through the same
        // branch as its row.
        reasonEdit.setOnClickListener(clickListener);
        reasonEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String reason = reasonEdit.getText().toString();
                // Typing changes the submit state only while the custom reason is selected. For
                // example, with a preset reason chosen, clearing the text leaves submit enabled.
                if (otherReasonIcon.isSelected()) {
                    submitButton.setEnabled(!TextUtils.isEmpty(reason));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        noNeedLayout.setOnClickListener(clickListener);
        infoErrorLayout.setOnClickListener(clickListener);
        timeMismatchLayout.setOnClickListener(clickListener);
        otherReasonLayout.setOnClickListener(clickListener);

        keyboardManager = new SoftKeyboardManager(findViewById(R.id.layout_content));
        keyboardManager.ignoreShowKeyboard(reasonEdit);
        keyboardManager.cleanFocus(reasonEdit);

        // Holds null if the intent carries no "KEY_ORDER" extra; the value is passed into
        // CancelOrderAction unchanged.
        orderId = getIntent().getStringExtra("KEY_ORDER");

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == noNeedLayout) {
                noNeedIcon.setSelected(true);
                infoErrorIcon.setSelected(false);
                timeMismatchIcon.setSelected(false);
                otherReasonIcon.setSelected(false);
                reasonEdit.setCursorVisible(false);
                // A preset reason needs no text, so submit is enabled at once and the keyboard is
                // put away.
                submitButton.setEnabled(true);
                keyboardManager.hideKeyboard();
            } else if (v == infoErrorLayout) {
                infoErrorIcon.setSelected(true);
                noNeedIcon.setSelected(false);
                timeMismatchIcon.setSelected(false);
                otherReasonIcon.setSelected(false);
                reasonEdit.setCursorVisible(false);
                submitButton.setEnabled(true);
                keyboardManager.hideKeyboard();
            } else if (v == timeMismatchLayout) {
                timeMismatchIcon.setSelected(true);
                noNeedIcon.setSelected(false);
                infoErrorIcon.setSelected(false);
                otherReasonIcon.setSelected(false);
                reasonEdit.setCursorVisible(false);
                submitButton.setEnabled(true);
                keyboardManager.hideKeyboard();
            } else if (v == otherReasonLayout || v == reasonEdit) {
                otherReasonIcon.setSelected(true);
                noNeedIcon.setSelected(false);
                infoErrorIcon.setSelected(false);
                timeMismatchIcon.setSelected(false);
                reasonEdit.setCursorVisible(true);
                // Custom reason: submit is enabled only if the field already holds text. An empty
                // field keeps it disabled until the watcher sees input.
                submitButton.setEnabled(!TextUtils.isEmpty(reasonEdit.getText().toString()));
                keyboardManager.showKeyboard(reasonEdit);
            } else if (v == backButton) {
                finish();
            } else if (v == submitButton) {
                String reason = "";
                // The reason comes from the first selected icon in this order. The else branch
                // means the custom reason is selected, because submit stays disabled until some
                // row has been chosen.
                if (noNeedIcon.isSelected()) {
                    reason = "不需要了";
                } else if (infoErrorIcon.isSelected()) {
                    reason = "信息填写错误,重新预约";
                } else if (timeMismatchIcon.isSelected()) {
                    reason = "时间不匹配";
                } else {
                    reason = reasonEdit.getText().toString();
                }
                doRequest(new CancelOrderAction(orderId, reason));
            }
        }
    };

    @Override
    protected void onRequestResult(long action, Bundle data, HttpResponse operation) {
        super.onRequestResult(action, data, operation);
        // Only a result with action id 3003 closes the page; other results get just the base class
        // handling.
        if (action == 3003L) {
            ToastUtils.getCenterLargeToast(this, "提交成功", Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the launching screen that the cancellation was submitted.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

}
