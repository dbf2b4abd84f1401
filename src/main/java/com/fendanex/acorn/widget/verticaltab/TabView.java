/*
 * Shows a tab as a TextView filling a frame, with an optional icon above the text and a background
 * colour, all picked by the checked flag. Each setter that changes the look, and setChecked, ends
 * in refresh. refresh reapplies the text, colours, icon and background from the stored values.
 */
package com.fendanex.acorn.widget.verticaltab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tab of VerticalTabLayout: a centred title over a background, both coloured by whether the tab
 * is checked.
 */
public class TabView extends FrameLayout implements ITabView {

    private final TextView titleView;
    private TabTitle title = new TabTitle.Builder().build();
    private TabIcon icon;
    private TabBackground background;
    private TabBadge badge;
    private boolean checked;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public TabView setTitle(TabTitle title) {
        // A null title is ignored, so title stays non-null and refresh can always read it.
        if (title != null) {
            this.title = title;
        }
        refresh();
        return this;
    }

    @Override
    public TabTitle getTitle() {
        return title;
    }

    public TabView setIcon(TabIcon icon) {
        this.icon = icon;
        refresh();
        return this;
    }

    public TabView setBackground(TabBackground background) {
        this.background = background;
        refresh();
        return this;
    }

    /**
     * The badge is only stored and changes nothing drawn, so no refresh is needed.
     */
    public TabView setBadge(TabBadge badge) {
        this.badge = badge;
        return this;
    }

    public TabBadge getBadge() {
        return badge;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    private void refresh() {
        titleView.setText(title.getContent());
        titleView.setTextColor(checked ? title.getSelectedColor() : title.getNormalColor());
        // Resource id 0 passed to setCompoundDrawablesWithIntrinsicBounds clears the drawable, so
        // a tab with no icon shows nothing on top.
        int iconRes = icon == null ? 0 : (checked ? icon.getSelectedIcon() : icon.getNormalIcon());
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        if (background != null) {
            int colorRes = checked ? background.getSelectedColor() : background.getNormalColor();
            // A zero colour id leaves the previous background colour in place instead of resolving
            // id 0.
            if (colorRes != 0) {
                setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
            }
        }
    }
}
