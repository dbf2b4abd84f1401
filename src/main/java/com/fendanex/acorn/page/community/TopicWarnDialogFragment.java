/*
 * Shows a full-window tip dialog with a title, a message, a cancel button and a confirm button.
 * setTitle, setContent and setOnDefineClickListener only store values, and onCreateDialog builds
 * the views through initView. Title and message must therefore be set before the dialog is
 * created, and empty ones leave the layout's own text. Cancel and the dialog's cancel handler
 * dismiss it, while confirm only calls the listener, if any, and leaves the dialog open.
 */
package com.fendanex.acorn.page.community;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class TopicWarnDialogFragment extends BaseDialogStub {


    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;
    private String title;
    private String content;
    /**
     * Read at click time, so it may be set or replaced after the dialog is shown.
     */
    private OnDefineClickListener defineClickListener;

    public interface OnDefineClickListener
    {
        void onClick(View v);
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    /**
     * Handed to the CancelHandlerDialog in onCreateDialog; its cancel dismisses this fragment.
     */
    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    private void initView(){

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tips, null);
        titleView = (TextView) rootView.findViewById(R.id.textview_tips);
        contentView = (TextView) rootView.findViewById(R.id.warnmsg);
        cancelView = (TextView) rootView.findViewById(R.id.button_cancel);
        confirmView = (TextView) rootView.findViewById(R.id.button_confirm);
        cancelView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (defineClickListener != null)
                    defineClickListener.onClick(v);
            }
        });

        confirmView = (TextView) rootView.findViewById(R.id.button_confirm);

        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, the base class builds the
        // dialog and none of this layout is set up.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

        initView();

        CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.myDialog);
        dialog.setCancelable(true);
        dialog.setCancelHandler(cancelHandler);

        dialog.setContentView(rootView);
        // Makes the window and decor transparent with no padding and sizes them to match the
        // parent, so the inflated layout alone decides what is drawn over the full window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    public void setOnDefineClickListener(OnDefineClickListener listener)
    {
        this.defineClickListener = listener;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

}
