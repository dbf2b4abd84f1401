/*
 * Call order matters. Tag layout, margin, prefix and click listener only affect tags built by a
 * later setData, because each value is read when the views are inflated.
 */
package com.fendanex.acorn.selector;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 把一组标签（TagEntry 显示其名字，其他数据显示其文字）逐个填进一个标签容器：每个标签用 tagResId
 * 的布局，文字前加 prefixText，标签视图的 tag 是对应的数据，点击交给 setOnTagClickListener 的监听。
 */
public class TagSelector {

    private Context context;
    private ViewGroup container;
    private int tagResId;
    private int marginPx;
    /**
     * Empty by default so names show unchanged. setPrefixText keeps it non-null.
     */
    private String prefixText = "";
    private View.OnClickListener onTagClickListener;

    public TagSelector(Context context, View container) {
        this.context = context;
        this.container = (ViewGroup) container;
    }

    public void setTagResId(int tagResId) {
        this.tagResId = tagResId;
    }

    /**
     * 标签之间的间距（dp）。
     */
    public void setMarginByDIP(int dip) {
        // Converted to pixels once, with the current display density. For example, 8 dp at density
        // 2 gives 16 px.
        marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText == null ? "" : prefixText;
    }

    public void setOnTagClickListener(View.OnClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    /**
     * 用 data 替换容器里原有的标签；null 清空。
     */
    public void setData(List<?> data) {
        // Old tags are removed first, so a null or empty list leaves the container empty.
        container.removeAllViews();
        if (data == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Object item : data) {
            // Inflated against the container with attachToRoot false, so the root gets the
            // container's kind of layout params, including margins where the container supports
            // them. It is added below.
            View tagView = inflater.inflate(tagResId, container, false);
            String name = item instanceof TagEntry ? ((TagEntry) item).getName() : String.valueOf(item);
            // A tag layout whose root is not a TextView keeps its own text, and only the data,
            // listener and margin are applied.
            if (tagView instanceof TextView) {
                ((TextView) tagView).setText(prefixText + name);
            }
            // The click listener receives the view and finds the item through getTag. The same
            // listener instance is shared by every tag.
            tagView.setTag(item);
            tagView.setOnClickListener(onTagClickListener);
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            // Only the right margin is set, so spacing also follows the last tag. Containers whose
            // params carry no margins get no spacing.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).rightMargin = marginPx;
            }
            container.addView(tagView);
        }
    }
}
