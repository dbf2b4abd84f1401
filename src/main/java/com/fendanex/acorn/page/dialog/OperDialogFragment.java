/*
 * Full-screen transparent sheet for one entry. setOp must be called before the view is created,
 * because the text and which parts show are read only once, in onCreateView. Every click this
 * fragment listens to closes the sheet, and only the delete button tells the listener first.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;

/**
 * Operation sheet for one entry of the requirement sheet. op 0 shows the text only, 1 offers delete
 * only, 2 shows the text and offers delete. Delete tells the listener, then closes the sheet.
 */
public class OperDialogFragment extends BaseDialogStub implements View.OnClickListener {

    public interface OperDialogDeleteListener {
        void onDelete();
    }

    /**
     * Any value other than 0 and 1 acts like 2. Left unset, op is 0, so only the text shows.
     */
    private int op;
    private String content;
    private OperDialogDeleteListener deleteListener;

    public void setOp(int op, String content) {
        this.op = op;
        this.content = content;
    }

    public void setOnCompleteListener(OperDialogDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen, so there is no outside for a touch-outside cancel; taps on
        // layout_root do that job instead.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_oper_dialog, container, false);
        TextView contentView = (TextView) view.findViewById(R.id.text_content);
        contentView.setText(content);
        // op 1 hides the text area. If content was never set it is null, and the area is just
        // empty.
        view.findViewById(R.id.scroll_view).setVisibility(op == 1 ? View.GONE : View.VISIBLE);
        View deleteButton = view.findViewById(R.id.btn_delete);
        deleteButton.setVisibility(op == 0 ? View.GONE : View.VISIBLE);
        deleteButton.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // A tap on the background also reaches onClick, where it only closes the sheet.
        view.findViewById(R.id.layout_root).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete && deleteListener != null) {
            deleteListener.onDelete();
        }
        // dismissAllowingStateLoss lets a tap that lands after the activity has saved its state
        // still close the sheet instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
