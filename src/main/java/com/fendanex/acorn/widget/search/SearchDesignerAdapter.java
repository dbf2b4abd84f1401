/*
 * Binds designer search results to rows that show an avatar, a name with the search text
 * highlighted, and a city. It keeps the list passed to its constructor, so a caller can fill that
 * list and then notify the adapter. While binding, each row stores its store id as a view tag. The
 * shared click listener reads that id back to open the designer's info page, unless such a page is
 * already on top.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SearchDesignerEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.FirstRowPaddable;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.List;

public class SearchDesignerAdapter extends GPlusListAdapter implements FirstRowPaddable {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private BitmapWorker mBitmapWorker;

    private List<SearchDesignerEntity> mData;

    private String                     mSearchText;

    public SearchDesignerAdapter(Context context, List<SearchDesignerEntity> data) {
        super(context, new SpeedScrollListener(), data);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        mData = data;
    }

    /**
     * Replaces the contents of the shared list in place and does not notify the list view; callers
     * need to notify it themselves afterwards.
     */
    public void setData(List<SearchDesignerEntity> data) {
        mData.clear();
        mData.addAll(data);
    }

    private int mFirstRowTopPadding;

    private void initParams() {
        Resources r = mContext.getResources();
        mFirstRowTopPadding = r.getDimensionPixelSize(R.dimen.title_height);
    }

    @Override
    public void setFirstRowTopPadding(int height) {
        mFirstRowTopPadding = height;
    }

    /**
     * Text to highlight in names. It is read during each bind, so it takes effect for rows bound
     * after the next notify.
     */
    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SearchDesignerEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView through the Holder stored in its tag. The click listener is attached once
     * per inflated view, and refresh sets the row's data on every bind.
     */
    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ui_item_search_designer, parent, false);
            holder = new Holder();
            holder.root = convertView;
            holder.root.setOnClickListener(mOnClickListener);
            holder.imageAvatar = (ImageView) holder.root.findViewById(R.id.image_avatar);
            holder.imageIsVip = (ImageView) holder.root.findViewById(R.id.image_is_vip);
            holder.textName = (TextView) holder.root.findViewById(R.id.text_designer_name);
            holder.textLocation = (TextView) holder.root.findViewById(R.id.text_location);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (position >= 0) {
            holder.refresh(getItem(position));
        }
        return convertView;
    }

    /**
     * One listener serves all rows; the store id it reads is whatever that row's last refresh
     * stored under R.id.data.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Long storeId = (Long) v.getTag(R.id.data);
            jumpToDesignerInfo(storeId);

        }
    };

    /**
     * Returns without opening anything when ShopProfessorInfoFragment is already the top page, so
     * quick repeated taps open it only once.
     */
    public void jumpToDesignerInfo(long designId) {
        Object topStub = FrontController.getInstance().getTopFrontStub();

        if (topStub instanceof ShopProfessorInfoFragment) {
            return;
        }

        ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(designId, "搜索结果");

        FrontController.getInstance().startFragmentEnterRight(fragment);
    }

    private class Holder {
        public View     root;
        public ImageView imageAvatar;
        public ImageView imageIsVip;
        public TextView  textName;
        public TextView textLocation;

        public void refresh(SearchDesignerEntity entity) {
            mBitmapWorker.loadImage(imageAvatar, entity.getStoreLogoUrl(), ImageDisplayConfigs.getAvatarBitmapConfig());
            textName.setText(entity.getTitle());
            // Highlights only the first case-sensitive match. For the title "Blue Studio" and the
            // search "Stu", indexOf gives 5 and characters 5 to 8 are coloured; with no match, the
            // plain text set above stays.
            if (!TextUtils.isEmpty(entity.getTitle()) && !TextUtils.isEmpty(mSearchText)) {
                int titleSearchIndex = entity.getTitle().indexOf(mSearchText);
                if (titleSearchIndex > -1) {
                    StringUtils.highLight(textName, titleSearchIndex, mSearchText.length() + titleSearchIndex, R.color.rgb_68_189_160);
                }
            }

            textLocation.setText(entity.getCity());

            // The id is boxed as a Long because the click listener casts the tag back to Long.
            Long storeId = Long.valueOf(entity.getStoreId());
            root.setTag(R.id.data, storeId);
        }
    }
}
