/*
 * Shows a text string in a full-screen popup that closes on any tap and copies the text to the
 * clipboard on long press. build creates the window and must run before show, which attaches the
 * dismiss listener and displays it; onClick is the shared tap handler that closes it.
 */
package com.fendanex.acorn.widget.popup;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class FullScreenPopupWindow implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private View mTargetView;

    public void build(View target, final String text) {
        this.mTargetView = target;

        View layout = LayoutInflater.from(target.getContext()).inflate(R.layout.ui_white_full, null);
        TextView textView = (TextView) layout.findViewById(R.id.text);
        textView.setText(text);

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the complete string passed to build, not whatever the view currently
                // displays.
                SystemUtils.copyToClipboard(v.getContext(), text);
                return false;
            }
        });

        // The scroll view and the root share one handler, so a tap on either closes the popup.
        layout.findViewById(R.id.scroll_view).setOnClickListener(this);

        layout.setOnClickListener(this);

        this.mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        this.mPopupWindow.setAnimationStyle(R.style.popup_style_anim_alpha);
        // Lets the full-screen window extend past the normal screen bounds.
        this.mPopupWindow.setClippingEnabled(false);
    }

    public void show(PopupWindow.OnDismissListener listener) {
        this.mPopupWindow.setOnDismissListener(listener);
        // No gravity and a 0,0 offset; the target view only supplies the window to attach to.
        this.mPopupWindow.showAtLocation(mTargetView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (this.mPopupWindow != null && this.mPopupWindow.isShowing()) {
            this.mPopupWindow.dismiss();
        }
    }

}
