/*
 * Lets the user pick a reason from a radio list and reports the chosen text to a listener. Reasons
 * come from a non-empty list under KEY_DATA in the arguments or, failing that, from a network
 * request whose result id is 3054. Each reason becomes a radio button with a generated id mapped
 * to its entity, followed by one extra free-text choice. The first reason is checked by default,
 * and the text field is enabled only while the free-text choice is checked. The left button
 * reports the value and dismisses, while the right and close buttons only dismiss.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.SaleConsultRejectReasonTypeList;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultRejectReasonTypeEntity;
import com.fendanex.acorn.widget.CancelHandlerDialog;
import com.fendanex.acorn.widget.LengthFilter;

import java.util.List;
import java.util.Map;

public class GiveUpDialogFragment extends BaseDialogStub implements View.OnClickListener {
    /**
     * Computed once at class load from the application instance, which must already exist then;
     * margins and padding are converted from dp to pixels.
     */
    private static final int darkGrayColor = MLApplication.getInstance().getResources().getColor(R.color.font_dark_gray);
    private static final int reasonTopMarginPx = MLApplication.getInstance().dp2px(20);
    private static final int reasonPaddingLeftPx = MLApplication.getInstance().dp2px(15);

    /**
     * Both stay 0 until showReasons runs; otherRadioId holds the generated id of the free-text
     * button.
     */
    private int defaultRadioId;
    private int otherRadioId;
    private TextView leftButton;
    private TextView rightButton;
    private EditText reasonEdit;

    private View rootView;
    private RadioGroup radioGroup;

    private OnReasonCompleteListener completeListener;

    /**
     * Maps each generated radio button id to the entity it shows, so a checked id can be turned
     * back into the entity value.
     */
    private Map<Integer, SaleConsultRejectReasonTypeEntity> reasonEntities = new ArrayMap<>();

    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    public interface OnReasonCompleteListener {
        public void onComplete(String reason);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            if (null != completeListener) {
                // getCheckedRadioButtonId returns -1 when nothing is checked; that finds no
                // entity, so an empty string is reported.
                int checkId = radioGroup.getCheckedRadioButtonId();
                String value;
                // The free-text choice reports the typed text as is, which may be empty.
                if (checkId == otherRadioId) {
                    value = reasonEdit.getText().toString();
                } else {
                    SaleConsultRejectReasonTypeEntity entity = reasonEntities.get(checkId);
                    value = null != entity ? entity.getValue() : "";
                }
                completeListener.onComplete(value);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        } else if (v.getId() == R.id.btn_right) {
            dismiss();
        } else if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((CancelHandlerDialog) dialog).setCancelHandler(cancelHandler);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation the base view is used and none of the fields below are bound, which is why
        // onActivityCreated returns early in that case.
        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_give_up_consult_dialog, null);

            rootView.findViewById(R.id.btn_close).setOnClickListener(this);

            radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
            reasonEdit = (EditText) rootView.findViewById(R.id.edit_reason);
            // Typed reasons are limited by the app's LengthFilter with a limit of 250.
            reasonEdit.setFilters(new InputFilter[]{new LengthFilter(250)});

            leftButton = (TextView) rootView.findViewById(R.id.btn_left);
            leftButton.setOnClickListener(this);
            rightButton = (TextView) rootView.findViewById(R.id.btn_right);
            rightButton.setOnClickListener(this);
            return rootView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        // Disabled until the free-text choice is checked; the listener added in showReasons
        // toggles it afterwards.
        reasonEdit.setEnabled(false);
        // Arguments are used only if KEY_DATA holds a non-empty list; a missing or empty list
        // falls back to the network request.
        if (getArguments() != null
                && getArguments().getSerializable("KEY_DATA") != null
                && !((List<SaleConsultRejectReasonTypeEntity>) getArguments().getSerializable("KEY_DATA")).isEmpty()) {
            showReasons((List<SaleConsultRejectReasonTypeEntity>) getArguments().getSerializable("KEY_DATA"));
        } else {
            requestReasons();
        }
    }

    private void requestReasons() {
        doRequest(new SaleConsultRejectReasonTypeList());
    }

    public void setOnCompleteClickListener(OnReasonCompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    protected void handleResult(long id, Bundle requestParams, HttpResponse res) {
        super.handleResult(id, requestParams, res);
        if (id == 3054L) {
            List<SaleConsultRejectReasonTypeEntity> entities = (List<SaleConsultRejectReasonTypeEntity>) res.list;
            // A null or empty reply adds no buttons, so the left button then reports an empty
            // string.
            if (null != entities && !entities.isEmpty()) {
                showReasons(entities);
            }
        }
    }


    private int addReasonButton(String reason) {
        // View.generateViewId gives ids that do not collide with resource ids, so reasonEntities
        // can key on them.
        int id = View.generateViewId();
        RadioButton button = new RadioButton(getActivity());
        button.setId(id);
        button.setText(reason);
        button.setTextSize(15);
        button.setTextColor(darkGrayColor);
        button.setPadding(reasonPaddingLeftPx, 0, 0, 0);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = reasonTopMarginPx;
        radioGroup.addView(button, params);
        return id;
    }

    private void showReasons(List<SaleConsultRejectReasonTypeEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            // Stops once the fragment is detached; the free-text choice, the default check and the
            // listener are then skipped too.
            if (!isDetached()) {
                final SaleConsultRejectReasonTypeEntity entity = entities.get(i);
                int buttonId = addReasonButton(entity.getName());
                // The first entity's button becomes the default; with three reasons it is the
                // first of four buttons.
                if (i == 0) {
                    defaultRadioId = buttonId;
                }
                reasonEntities.put(buttonId, entity);
            } else {
                return;
            }
        }
        // Added after the reasons, so it is the last button in the group.
        otherRadioId = addReasonButton("其他");
        // Checked before the listener is attached, so this initial check does not change the text
        // field state.
        radioGroup.check(defaultRadioId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id disables the field; its text is kept but ignored when the
                // value is reported.
                if (checkedId == otherRadioId) {
                    reasonEdit.setEnabled(true);
                } else {
                    reasonEdit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

}
