/*
 * Rows and headers both read CityData by position, so each row's header is the letter of that
 * row's group. Consecutive rows whose letters share a first character get one header id and so one
 * sticky header. The check mark follows selectedPosition, which only setSelected changes.
 */
package com.fendanex.acorn.page.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The cities of a {@link CityData}, one row each, under a sticky header per letter. The selected
 * row shows the check icon.
 */
public class CityListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final CityData cityData;
    private final LayoutInflater inflater;

    /** -1 matches no position: no row is checked until one is selected. */
    private int selectedPosition = -1;

    public CityListAdapter(Context context, CityData cityData) {
        this.cityData = cityData;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cityData.getSize();
    }

    @Override
    public Object getItem(int position) {
        return cityData.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return cityData.getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_city_item, parent, false);
            // Both dividers are hidden once at inflation, and recycled rows keep that state
            // because binding never shows them.
            convertView.findViewById(R.id.divider_top).setVisibility(View.GONE);
            convertView.findViewById(R.id.divider_abroad).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_style)).setText(cityData.getItem(position).getName());
        ImageView selectorIcon = (ImageView) convertView.findViewById(R.id.selector_icon);
        // The icon is set on every bind and only its visibility varies, so a recycled row that was
        // checked is cleared. INVISIBLE rather than GONE keeps the icon's space, so checked and
        // unchecked rows lay out alike.
        selectorIcon.setImageResource(R.drawable.space_selected);
        selectorIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_city_letter_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_letter)).setText(cityData.getLetter(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the letter's first character, e.g. "B" gives 66. An
        // empty letter string makes charAt throw StringIndexOutOfBoundsException.
        return cityData.getLetter(position).charAt(0);
    }

    /** Only stores the position; the caller notifies the adapter to redraw. */
    public void setSelected(int position) {
        selectedPosition = position;
    }

    public int getSelected() {
        return selectedPosition;
    }
}
