/*
 * List adapter for city summary rows, showing each city's name with the current search text
 * highlighted where it first appears, and the city's work count. The adapter keeps the list it was
 * constructed with, and setData replaces that list's contents in place, so the caller's list
 * changes too and must be mutable. Rows are reused through a holder stored in the view's tag.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CityDcSummaryResultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.collection.FirstRowPaddable;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.List;

public class SearchCityAdapter extends GPlusListAdapter implements FirstRowPaddable {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private BitmapWorker mBitmapWorker;
    private List<CityDcSummaryResultEntity> mData;
    private String mSearchText;
    private int mFirstRowTopPadding;

    public SearchCityAdapter(Context context,List<CityDcSummaryResultEntity> entities) {
        super(context, new SpeedScrollListener(), entities);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        mData = entities;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged after it.
     */
    public void setData(List<CityDcSummaryResultEntity> entities) {
        mData.clear();
        mData.addAll(entities);
    }

    /**
     * Takes effect on rows bound after this call.
     */
    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    private void initParams() {
        Resources res = mContext.getResources();
        // Default padding is the title bar height from resources.
        mFirstRowTopPadding = res.getDimensionPixelSize(R.dimen.title_height);
    }

    @Override
    public void setFirstRowTopPadding(int padding) {
        mFirstRowTopPadding = padding;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CityDcSummaryResultEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change when the data changes.
        return position;
    }

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View resultView;
        // A new row builds a holder that stores itself in the view's tag; a recycled row reads it
        // back.
        if (convertView == null) {
            resultView = mLayoutInflater.inflate(R.layout.ui_item_search_city, parent, false);
            holder = new Holder(resultView);
        } else {
            resultView = convertView;
            holder = (Holder) resultView.getTag();
        }
        if (position >= 0) {
            holder.refresh(getItem(position));
        }
        return resultView;
    }

    private class Holder {
        public Holder (View view) {
            textName = (TextView)view.findViewById(R.id.text_name);
            textWorkCount = (TextView)view.findViewById(R.id.text_work_count);
            view.setTag(this);
        }

        public void refresh(CityDcSummaryResultEntity info) {
            textName.setText(info.getCityName());
            int start;
            if (!TextUtils.isEmpty(info.getCityName())
                    && !TextUtils.isEmpty(mSearchText)) {
                // Case-sensitive and first match only. Example: name "New Shanghai" with search
                // "Shang" gives start 4 and end 9, so characters 4 to 8 are highlighted. The text
                // is set first because highLight colours the text already in the view.
                start = info.getCityName().indexOf(mSearchText);
                if (start > -1) {
                    int end = start + mSearchText.length();
                    StringUtils.highLight(textName, start, end, R.color.rgb_68_189_160);
                }
            }
            // Shows the count followed by the label meaning works, formatted with the default
            // locale.
            textWorkCount.setText(String.format("%d 个作品", info.getDcCount()));
        }
        TextView textName;
        TextView textWorkCount;
    }
}
