/*
 * Shows an invitation code dialog in one of two modes, chosen by whichever setter ran last. In
 * mode 0, set by setRequireId, it fills a description with highlighted words and inline images,
 * requests a code for the require id, and lets the left button copy the code to the clipboard. In
 * mode 1, set by setTextCode, it shows a given code, and the left and right buttons call
 * onComplete and onAdd. Texts and labels are applied in onActivityCreated, so the setters must run
 * first. Each click ends in dismiss, except a copy tap while no code is known.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.homerequire.GenHomeRequireInvitationCode;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.CancelHandlerDialog;
import com.fendanex.acorn.widget.image.CenterAlignImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitationCodeDialogFragment extends BaseDialogStub implements View.OnClickListener {
    public interface OnInvitationActionListener {
        public void onCopy(String invitationCode);

        public void onComplete();

        public void onAdd();
    }

    /**
     * 0 shows a requested code with a copy action, 1 shows a code passed in; only setRequireId and
     * setTextCode change it.
     */
    private int mode = 0;

    private long requireId;
    private String inviteCode;

    private TextView codeText;
    private TextView descText;

    private TextView leftButton;
    private TextView rightButton;

    private View rootView;

    private OnInvitationActionListener listener;

    private ClipboardManager clipboardManager;

    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            if (mode == 0) {
                // Before the reply arrives there is nothing to copy, so the tap is ignored and the
                // dialog stays open.
                if (TextUtils.isEmpty(inviteCode)) {
                    return;
                }
                if (null != listener) {
                    listener.onCopy(inviteCode);
                }
                // A plain-text clip with no label, replacing the current primary clip.
                ClipData data = ClipData.newPlainText(null, inviteCode);
                clipboardManager.setPrimaryClip(data);
                ToastUtils.showToast("已经复制到粘贴板");
            } else {
                if (null != listener) {
                    listener.onComplete();
                }
            }
        } else if (v.getId() == R.id.btn_right) {
            // In mode 0 the right button completes; in mode 1 the left button completes and this
            // one calls onAdd.
            if (mode == 0) {
                if (null != listener) {
                    listener.onComplete();
                }
            } else {
                if (null != listener) {
                    listener.onAdd();
                }
            }
        }

        // Reached after every branch above except the early return for an empty code.
        dismiss();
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
        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_invitation_code_dialog, null);

            codeText = (TextView) rootView.findViewById(R.id.text_code);
            descText = (TextView) rootView.findViewById(R.id.text_desc);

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
        // Fetched before the recreation check, using the host activity held by the base class.
        clipboardManager = (ClipboardManager) mParentAct.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!recreateWhenKilledBySystem) {
            if (mode == 0) {
                leftButton.setText("复制邀请码");
                rightButton.setText("确定");
                // Must be set before highlightImages, which reads the current text of descText.
                descText.setText(MLApplication.getInstance().getString(R.string.text_invitation_code_copy_writing));
                highlightImages();
                // The code appears only when the reply reaches handleResult.
                requestInviteCode();
            } else {
                descText.setText(MLApplication.getInstance().getString(R.string.text_code_copy_writing));
                codeText.setText(inviteCode);
                leftButton.setText("取消");
                rightButton.setText("立刻加入");
            }
        }
    }

    private void requestInviteCode() {
        doRequest(new GenHomeRequireInvitationCode(requireId));
    }

    public void setOnCompleteClickListener(OnInvitationActionListener listener) {
        this.listener = listener;
    }

    public void setRequireId(long requireId) {
        // Also switches to mode 0, overriding an earlier setTextCode.
        this.requireId = requireId;
        mode = 0;
    }

    public void setTextCode(String code) {
        this.inviteCode = code;
        // Also switches to mode 1, overriding an earlier setRequireId.
        mode = 1;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    private SpannableStringBuilder buildHighlightText() {
        // Two start and end pairs, one per highlighted word, handed to StringUtils.getSpannable.
        int[][] positions = new int[2][2];

        String desc = descText.getText().toString();
        // indexOf finds only the first occurrence; a match at index 5 of this two-character word
        // gives the pair 5 and 7.
        int position1 = desc.indexOf("搜索");
        int end1 = position1 + "搜索".length();
        positions[0][0] = position1;
        positions[0][1] = end1;

        int position2 = desc.indexOf("邀请码");
        int end2 = position2 + "邀请码".length();
        positions[1][0] = position2;
        positions[1][1] = end2;

        return StringUtils.getSpannable(descText, positions, R.color.text_confirm);
    }

    private void highlightImages() {
        String desc = descText.getText().toString();
        SpannableStringBuilder builder = buildHighlightText();
        // Unlike the two highlighted words, every occurrence of this literal gets an image span.
        Pattern p = Pattern.compile("图片");
        Matcher matcher = p.matcher(desc);
        // Offsets are found in the plain desc string and applied to the builder unchanged, so both
        // must hold the same characters.
        while (matcher.find()) {
            builder.setSpan(new CenterAlignImageSpan(MLApplication.getInstance(), R.drawable.search), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        descText.setText(builder);
    }

    @Override
    protected void handleResult(long id, Bundle requestParams, HttpResponse res) {
        super.handleResult(id, requestParams, res);
        // A null or empty code leaves codeText as it was and leaves the copy button with nothing
        // to copy.
        if (id == 2722L) {
            inviteCode = (String) res.data;
            if (!TextUtils.isEmpty(inviteCode)) {
                codeText.setText(inviteCode);
            }
        }
    }
}
