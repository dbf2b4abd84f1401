/*
 * Drives an editable, grouped price list. GroupDataStore maps each flat position to its group,
 * which supplies both the header id and the header view. getView binds each item row. Typed prices
 * reach the data through the shared TextWatcher set by setTextWatcher, which relies on the row's
 * R.id.entity tag. A refused submit calls showWarning to flag rows with no labor price, and
 * setShakeItem marks one row to shake and take focus the next time it is bound.
 */
package com.fendanex.acorn.page.price;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.QuotationItemEntity;
import com.fendanex.acorn.util.SoftKeyboardManager;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The items of a quotation to price, under a sticky header per group. Each item row carries its
 * QuotationItemEntity as the R.id.entity tag and two price fields, labor and material; the
 * activity reads the typed prices back with getLaborPrice and getMaterialCost.
 */
public class PriceListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private SoftKeyboardManager keyboardManager;
    private GroupDataStore groupStore;
    private TextWatcher textWatcher;
    private StickyListHeadersListView listView;
    /**
     * Height of a sticky header in pixels. A focused row is scrolled to sit just below the header.
     */
    private int stickyOffset;

    /** The item to shake once its row is bound, or -1. */
    private int shakeItem = -1;
    /** After a refused submit, rows whose labor price is still 0 are marked. */
    private boolean warning = false;

    public PriceListAdapter(Context context, SoftKeyboardManager keyboardManager, GroupDataStore groupStore) {
        this.inflater = LayoutInflater.from(context);
        this.keyboardManager = keyboardManager;
        this.groupStore = groupStore;
        this.stickyOffset = context.getResources().getDimensionPixelSize(R.dimen.sticky_header_height);
    }

    /**
     * Must be set before rows are inflated. The watcher is attached only when a row is first
     * created, so rows made earlier never get it.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setListView(StickyListHeadersListView listView) {
        this.listView = listView;
    }

    /**
     * Takes a position as used by getView. It is only acted on when that row is bound next, after
     * which it resets to -1.
     */
    public void setShakeItem(int position) {
        this.shakeItem = position;
    }

    /**
     * Rebinds the visible rows so that each row's labor-warning visibility is recomputed. Nothing
     * in this class sets the flag back to false.
     */
    public void showWarning() {
        this.warning = true;
        notifyDataSetChanged();
    }

    /**
     * Static, so the activity can read any row view it holds. Empty or unparsable text counts as
     * 0.
     */
    public static double getLaborPrice(View item) {
        return parsePrice((EditText) item.findViewById(R.id.price_labor));
    }

    public static double getMaterialCost(View item) {
        return parsePrice((EditText) item.findViewById(R.id.price_material));
    }

    /**
     * Shows the mark on one row view at once, without waiting for a rebind.
     */
    public static void showLaborWarning(View item) {
        item.findViewById(R.id.price_labor_warning).setVisibility(View.VISIBLE);
    }

    public void shakeLaborView(View item) {
        View laborView = item.findViewById(R.id.price_labor);
        // Moves the field 10 pixels sideways. CycleInterpolator(4) makes it swing back and forth
        // four times within the 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        laborView.startAnimation(shake);
        // Focus and the keyboard follow the shake, so the missing price can be typed at once.
        // Taking focus also triggers the row's scroll under the header.
        laborView.requestFocus();
        keyboardManager.showKeyboard(laborView);
    }

    private static double parsePrice(EditText edit) {
        String text = edit.getText().toString();
        // Example: "" and "abc" both give 0, while "12.5" gives 12.5.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return groupStore.getItemCount();
    }

    @Override
    public QuotationItemEntity getItem(int position) {
        return groupStore.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The watcher is added only when a row is inflated. Adding it on every bind would stack
        // duplicate listeners on recycled fields.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_price, parent, false);
            EditText laborEdit = (EditText) convertView.findViewById(R.id.price_labor);
            EditText materialEdit = (EditText) convertView.findViewById(R.id.price_material);
            if (textWatcher != null) {
                laborEdit.addTextChangedListener(textWatcher);
                materialEdit.addTextChangedListener(textWatcher);
            }
        }
        QuotationItemEntity entity = getItem(position);
        // The tag is cleared while the fields are refilled, so the watcher does not copy the old
        // row's prices onto this entity.
        convertView.setTag(R.id.entity, null);
        ((TextView) convertView.findViewById(R.id.price_item_name)).setText(entity.getName());
        EditText laborEdit = (EditText) convertView.findViewById(R.id.price_labor);
        EditText materialEdit = (EditText) convertView.findViewById(R.id.price_material);
        // A price of 0 is shown as an empty field, and parsePrice turns an empty field back into
        // 0.
        laborEdit.setText(entity.getLaborPrice() == 0 ? "" : formatPrice(entity.getLaborPrice()));
        materialEdit.setText(entity.getMaterialPrice() == 0 ? "" : formatPrice(entity.getMaterialPrice()));
        // Made on each bind so that it captures this row's position. Setting it replaces the
        // listener left from the recycled row's previous item.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The edited row goes just under the sticky group header; 1 skips the list header.
                if (hasFocus && listView != null) {
                    // For item 5 this selects list row 6 and places it stickyOffset pixels from
                    // the top.
                    listView.setSelectionFromTop(position + 1, stickyOffset);
                }
            }
        };
        laborEdit.setOnFocusChangeListener(focusListener);
        materialEdit.setOnFocusChangeListener(focusListener);
        // Recomputed on every bind, so a recycled row never keeps another item's warning.
        convertView.findViewById(R.id.price_labor_warning)
                .setVisibility(warning && entity.getLaborPrice() == 0 ? View.VISIBLE : View.GONE);
        // Set only after both fields hold this entity's prices, so only text changes from now on
        // are copied onto it.
        convertView.setTag(R.id.entity, entity);
        // The flag is reset before the shake, so later rebinds of the same row do not shake it
        // again.
        if (shakeItem == position) {
            shakeItem = -1;
            shakeLaborView(convertView);
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_price_header, parent, false);
        }
        // Uses the same position-to-group lookup as getHeaderId, so every row of one group shares
        // this header.
        QuotationGroupEntity group = groupStore.getGroups().get(groupStore.getGroupIndex(position)).group;
        ((TextView) convertView.findViewById(R.id.price_group_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.price_group_area)).setText(formatPrice(group.getArea()) + "㎡");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The group index serves as the header id. Items next to each other with the same index
        // sit under one header.
        return groupStore.getGroupIndex(position);
    }

    private static String formatPrice(double value) {
        // Whole values print without decimals, so 120.0 becomes "120", while 12.5 stays "12.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
