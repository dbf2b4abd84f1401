/*
 * Binds search-matched case entries to list rows, each showing a cover, title, style text and
 * designer avatar, with images loaded through one BitmapWorker. A row's root view carries the
 * click listener and, under R.id.data, either the case entity or just its id, which the click
 * handler reads to open the matching detail page. The list given to the constructor is the one
 * displayed, so changes to it show once the caller notifies the adapter.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.MatchedDecoCaseEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.collection.FirstRowPaddable;
import com.fendanex.acorn.widget.googlelist.GPlusListAdapter;
import com.fendanex.acorn.widget.googlelist.SpeedScrollListener;

import java.util.List;

public class SearchServerAdapter extends GPlusListAdapter implements FirstRowPaddable {
    private Context mContext;
    /**
     * Same list object the caller passed in; setData and the caller share it.
     */
    private List<MatchedDecoCaseEntity> mData;
    private int mFirstRowTopPadding;
    private LayoutInflater mLayoutInflater;
    private BitmapWorker mBitmapWorker;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener listener){
        this.mOnClickListener = listener;
    }

    public SearchServerAdapter(Context context, List<MatchedDecoCaseEntity> data) {

        super(context, new SpeedScrollListener(), data);

        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        mBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.mData = data;
    }

    /**
     * Clears and refills the shared list in place rather than swapping references, and makes no
     * notify call itself.
     */
    public void setData(List<MatchedDecoCaseEntity> data) {
        mData.clear();
        mData.addAll(data);
    }

    private void initParams() {
        mFirstRowTopPadding = mContext.getResources().getDimensionPixelSize(R.dimen.title_height);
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
    public MatchedDecoCaseEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {

            convertView = mLayoutInflater.inflate(R.layout.ui_item_search_server, parent, false);
            holder = new Holder();

            holder.root = convertView;
            // The listener is attached only when a row is inflated, so setOnClickListener must run
            // before rows are created or older rows keep the previous one.
            holder.root.setOnClickListener(mOnClickListener);
            holder.imageAvatar = (ImageView) convertView.findViewById(R.id.image_avatar);
            holder.imageCover = (ImageView) convertView.findViewById(R.id.image_cover);
            holder.textTitle = (TextView) convertView.findViewById(R.id.text_title);
            holder.textStyle = (TextView) convertView.findViewById(R.id.text_style);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        if (position >= 0)
            holder.refresh(getItem(position));
        return convertView;

    }

    /**
     * Caches one row's views; stored as the row's tag so recycled rows skip findViewById.
     */
    private class Holder {

        View root;
        ImageView imageAvatar;
        ImageView imageCover;
        TextView textTitle;
        TextView textStyle;

        public void refresh(MatchedDecoCaseEntity matchedDecoCaseEntity) {

            mBitmapWorker.loadImage(imageCover, matchedDecoCaseEntity.getCoverUrl(), null);
            textTitle.setText(matchedDecoCaseEntity.getTitle());
                // Any exception in this block, such as a null case entity or designer, skips the
                // rest and lands in the catch. There the style text is cleared only when the case
                // entity is null, and the avatar falls back to the default picture. Example: case
                // present but designer null keeps the style text and shows the default avatar.
                try {
                    textStyle.setText(matchedDecoCaseEntity.getCaseEntity().getCategoryStyle());
                    mBitmapWorker.loadImage(imageAvatar, matchedDecoCaseEntity.getCaseEntity().getDesigner().getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                } catch (Exception e) {
                    if (matchedDecoCaseEntity.getCaseEntity()==null)
                        textStyle.setText(null);
                    imageAvatar.setImageResource(R.drawable.pic_avatar_default);
                }
            // without a case entity only the id is kept, for a later lookup
            if (matchedDecoCaseEntity.getCaseEntity()!=null)
                root.setTag(R.id.data, matchedDecoCaseEntity.getCaseEntity());
            else
                root.setTag(R.id.data,(Long)matchedDecoCaseEntity.getId());
        }

    }


}
