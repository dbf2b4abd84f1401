/*
 * Panel under the reply footer. It inflates layout_send_topic_footer_bottom into itself at
 * construction and exposes that layout's RecyclerView and total label. show and hide switch it
 * between VISIBLE and GONE, so when hidden it takes no layout space; the view passed to show is
 * not used.
 */
package com.fendanex.acorn.page.community.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.community.TopicReplyFragment;

/**
 * 发布话题评论底部的选择框
 */
public class AcornTopicSendFooterBottom extends LinearLayout {
    private View contentView;
    private RecyclerView recyclerView;
    private TextView totalTextView;

    public AcornTopicSendFooterBottom(Context context) {
        super(context);
        initView(context);
    }

    public AcornTopicSendFooterBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AcornTopicSendFooterBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setTopicReplyFragment(TopicReplyFragment topicReplyFragment) {
    }

    public void show(View v) {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void initView(Context context) {
        contentView = inflate(context, R.layout.layout_send_topic_footer_bottom, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full relayout on each change.
        recyclerView.setHasFixedSize(true);
        totalTextView = (TextView) contentView.findViewById(R.id.total);
        if (contentView.getParent() == null) {
            addView(contentView);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTotalTextView() {
        return totalTextView;
    }
}
