/*
 * Chat message area whose list is looked up once inflation finishes; each time the bottom panel is
 * shown it waits 100 ms and then selects the list's last row.
 */
package com.fendanex.acorn.page.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.chat.ChatContent;

public class AcornChatContent extends ChatContent {
    private ListView listView;

    public AcornChatContent(Context context) {
        super(context);
    }

    public AcornChatContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AcornChatContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the list can't be looked up in a constructor;
        // onBottomShown depends on this field.
        listView = (ListView) this.findViewById(R.id.list_dialog);
    }

    @Override
    public void onBottomShown() {
        super.onBottomShown();
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    // Selecting getCount() - 1 moves to the last row, so a list of 5 rows selects
                    // index 4.
                    listView.setSelection(listView.getCount() - 1);
                }
            }
        }, 100);
    }
}
