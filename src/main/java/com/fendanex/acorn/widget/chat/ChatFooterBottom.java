/*
 * A panel under the chat operator bar that is only shown or hidden. Hiding uses GONE so it takes
 * no height, which ChatFooter's shown check relies on.
 */
package com.fendanex.acorn.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class ChatFooterBottom extends FrameLayout {
    public ChatFooterBottom(Context context) {
        super(context);
    }

    public ChatFooterBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatFooterBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(View followedInputOperatorButton) {
        // The button argument is ignored; the same panel is made visible whichever button asked.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("ChatWidget", "ChatFooterBottom:" + "L=" + left + "T=" + top + "R=" + right + "B=" + bottom);
    }
}
