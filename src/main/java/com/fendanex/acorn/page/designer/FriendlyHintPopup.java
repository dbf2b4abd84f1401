/*
 * Shows an inflated hint view in a HintPopupWindow that spans the screen width and drops below an
 * anchor view. The close button hides the popup and then notifies an optional completion listener.
 * That listener is read at click time, so it can be set after construction.
 */
package com.fendanex.acorn.page.designer;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.popup.HintPopupWindow;

public class FriendlyHintPopup {

    private HintPopupWindow popup;

    private View hintView;

    private View anchorView;

    public FriendlyHintPopup(View anchorView) {

        this.anchorView = anchorView;
        // The popup object must exist before the close handler and initView refer to it.
        popup = new HintPopupWindow(anchorView.getContext());
        hintView = View.inflate(anchorView.getContext(), R.layout.ui_pop_my_home_firendly_hint, null);
        hintView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.hideView();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        // The width is the application's stored screen width; the height wraps the content.
        popup.initView(anchorView.getContext(), hintView, MLApplication.screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show() {

        PopupWindow popupWindow = popup.getPopup();
        // When getPopup returns null, show does nothing.
        if (popupWindow != null) {
            // No horizontal offset; the popup sits 160dp below the anchor's bottom edge.
            popupWindow.showAsDropDown(anchorView, 0, SystemUtils.dp2px(anchorView.getContext(), 160));
        }
    }

    private OnCompleteListener listener;

    public interface OnCompleteListener {

        public void onComplete();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

}
