/*
 * Shows a popup list of home requirements over an anchor view and reports the user's choice as a
 * position. The constructor builds the popup and content, initData supplies the list and installs
 * the adapter and item listener, and show displays it. A list tap reports its index and onClick
 * reports -1. Both hide the popup and report only when a select listener is set. setRead clears
 * every entry's unread flag and redraws the rows.
 */
package com.fendanex.acorn.page.designer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.OnItemClickListener;
import com.fendanex.acorn.widget.popup.HintPopupWindow;

import java.util.List;

public class HomeRequirePopup implements View.OnClickListener, OnItemClickListener {
    private OnRequireSelectListener requireSelectListener;


    private ExtendedListView listView;

    private HintPopupWindow popup;

    private View anchorView;

    private RequireListAdapter adapter;

    /**
     * The same list object is shared with the adapter, so flags changed by setRead appear in the
     * rows after notifyDataSetChanged.
     */
    private List<HomeRequireEntity> requires;

    public HomeRequirePopup(View anchorView) {
        this.anchorView = anchorView;
        popup = new HintPopupWindow(anchorView.getContext());
        View contentView = View.inflate(anchorView.getContext(), R.layout.ui_pop_my_home_head, null);
        listView = (ExtendedListView) contentView.findViewById(R.id.list_view);
        // Tapping the content background hides the popup without notifying any listener.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.hideView();
            }
        });
        popup.initView(anchorView.getContext(), contentView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates the adapter, so a call is needed before the list shows rows. Calling it again
     * replaces both the list and the adapter.
     */
    public void initData(List<HomeRequireEntity> requires) {
        this.requires = requires;
        adapter = new RequireListAdapter(this.requires);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void show() {
        PopupWindow popupWindow = popup.getPopup();
        if (popupWindow != null) {
            // x is shifted 10dp toward the start. y is minus the anchor's measured height minus
            // 10dp, so the popup's top sits 10dp above the anchor's top and covers it. With an
            // anchor 48px high and 10dp equal to 20px, y is -68.
            popupWindow.showAsDropDown(anchorView,
                    0 - MLApplication.getInstance().dp2px(10),
                    -anchorView.getMeasuredHeight() - MLApplication.getInstance().dp2px(10),
                    Gravity.START);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // With no select listener, a tap is ignored and the popup stays open.
        if (requireSelectListener != null) {
            popup.hideView();
            requireSelectListener.onItemClick(position);
        }
    }

    @Override
    public void onClick(View view) {

        if (requireSelectListener != null) {
            popup.hideView();
            // -1 marks a choice that is not a list entry.
            requireSelectListener.onItemClick(-1);
        }
    }

    public void setRead() {
        // Returns when there is nothing to mark, which also covers the case where initData has not
        // created the adapter yet.
        if (requires == null || requires.isEmpty()) {
            return;
        }
        for (HomeRequireEntity entity : requires) {
            entity.setUnReaded(false);
        }
        // The flags were changed in place on the shared entities, so a redraw is enough.
        adapter.notifyDataSetChanged();
    }

    private class RequireListAdapter extends BaseAdapter {

        private List<HomeRequireEntity> requires;

        public RequireListAdapter(List<HomeRequireEntity> requires) {
            this.requires = requires;
        }

        @Override
        public int getCount() {
            return requires.size();
        }

        @Override
        public Object getItem(int position) {
            return requires.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every field is rewritten below.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.ui_array_my_home, null);
            }
            View unreadView = convertView.findViewById(R.id.unread);
            TextView titleText = (TextView) convertView.findViewById(R.id.text_title);
            titleText.setText(requires.get(position).getName());
            // Only the first row shows the up arrow. The other rows clear it so that a recycled
            // first row loses it.
            if (position > 0) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up_gray, 0);
            }
            // The unread marker follows each entity's flag.
            if (requires.get(position).isUnReaded()) {
                unreadView.setVisibility(View.VISIBLE);
            } else {
                unreadView.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    public void setOnItemClickListener(OnRequireSelectListener listener) {
        requireSelectListener = listener;
    }

    /**
     * Receives an index into the list passed to initData, or -1 from onClick.
     */
    public interface OnRequireSelectListener {
        public void onItemClick(int position);
    }

}
