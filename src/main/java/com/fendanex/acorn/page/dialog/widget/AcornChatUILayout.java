/*
 * Chat layout that adds nothing to ChatUILayout; it only passes the three standard view
 * constructors through, so it can be built from code or XML.
 */
package com.fendanex.acorn.page.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fendanex.acorn.widget.chat.ChatUILayout;

public class AcornChatUILayout extends ChatUILayout {
    public AcornChatUILayout(Context context) {
        super(context);
    }

    public AcornChatUILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AcornChatUILayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
