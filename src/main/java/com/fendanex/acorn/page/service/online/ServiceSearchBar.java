package com.fendanex.acorn.page.service.online;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.search.SearchBar;

/**
 * Compact search bar whose message button behaviour is supplied entirely by the caller.
 */
public class ServiceSearchBar extends SearchBar {
    private View messageButton;
    private TextView unreadText;

    public ServiceSearchBar(Context context, AttributeSet atts) {
        super(context,atts);
        messageButton = findViewById(R.id.btn_message);
        unreadText = (TextView)findViewById(R.id.text_unread);
    }

    /**
     * Replaces any listener set before on the message button.
     */
    public void setInnerOnClickListener(OnClickListener listener){
        messageButton.setOnClickListener(listener);
    }

    /**
     * Counts above 99 display as "99", e.g. 120 shows "99". Hiding keeps the previous text.
     */
    public void showOrHideUnRead(boolean show,int num){
        if(show){
            unreadText.setText(num>99?"99":""+num);
            unreadText.setVisibility(VISIBLE);
        }else{
            unreadText.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mini_service_search_bar;
    }
}
