/*
 * Shows a small popup at an anchor view through FollowPopupWindow. One constructor builds a
 * single-item view from R.layout.ui_pop, labels it 删除, and on a tap anywhere on it calls the close
 * listener and then hides the popup. The other constructor shows a caller-supplied view and adds
 * no click handling.
 */
package com.fendanex.acorn.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class SimpleHintPopupWindowUtil {
    private FollowPopupWindow popup;
    private View              mAnchor;

    public SimpleHintPopupWindowUtil(View anchor) {
        this.mAnchor = anchor;

        popup = new FollowPopupWindow(anchor.getContext());
        View inflate = View.inflate(anchor.getContext(), R.layout.ui_pop, null);


        TextView textView = (TextView) inflate.findViewById(R.id.btn_delete_item);
        textView.setText("删除");

        // The listener is read at click time, so the one from the latest show call is used. With
        // none set, the popup only hides.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onCloseClick();
                }
                popup.hideView();
            }
        });

        popup.initView(anchor, anchor.getContext(), inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
    }

    public SimpleHintPopupWindowUtil(View anchor, View contentView) {
        this.mAnchor = anchor;

        popup = new FollowPopupWindow(anchor.getContext());
        popup.initView(anchor, anchor.getContext(), contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
    }

    public interface OnCloseListener {
        void onCloseClick();
    }

    /**
     * Called only by the first constructor's click handler.
     */
    private OnCloseListener mOnCloseListener;

    public void show(OnCloseListener listener) {
        this.mOnCloseListener = listener;
        popup.showView(mAnchor);
    }
}
