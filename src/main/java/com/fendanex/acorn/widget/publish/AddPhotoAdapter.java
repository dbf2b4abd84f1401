/*
 * Backs the photo grid with a list of image paths, and adds one extra "add" cell while the list
 * holds fewer than nine. getView inflates or reuses a cell and gets its ViewHolder from the view
 * tag. The holder loads the thumbnail through the BitmapWorker, or shows the add icon when getItem
 * returns null for the trailing cell. Each cell is sized as a square from the screen width.
 */
package com.fendanex.acorn.widget.publish;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import org.elroren.photo.util.GalleryBitmapHelper;

import java.util.ArrayList;

public class AddPhotoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the live list shared with callers through getData; they add to it, clear it and
     * refill it, then call notifyDataSetChanged.
     */
    private ArrayList<String> mData;
    private BitmapDisplayConfig mBitmapDisplayConfig;
    private BitmapWorker mBitmapWorker;


    public AddPhotoAdapter(Context content, ArrayList<String> data) {
        mContext = content;
        mData = data;
        mBitmapWorker = GalleryBitmapHelper.initBitmapWorker();
        mBitmapDisplayConfig = GalleryBitmapHelper.getGalleryThumbConfig(content.getResources());
    }

    /**
     * Creates an empty list on the first call if none was given, so callers can always append to
     * the result.
     */
    public ArrayList<String> getData() {
        if(mData == null) {
            mData = new ArrayList<String>();
        }
        return mData;
    }

    @Override
    public int getCount() {
        // Nine is the photo cap. Below it, one more cell is counted for the add button, e.g. 3
        // paths give 4 cells and 9 paths give 9.
        if(mData.size() == 9) {
            return mData.size();
        }
        return mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list, which means the trailing add cell, yield null; both build and
        // AddPhotoView's click handler read null as "add".
        if(position < mData.size()){
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.il_add_pic_item, null);
        }
        ViewHolder viewHolder = getViewHolder(convertView);
        viewHolder.build((String) getItem(position));
        return convertView;
    }

    private ViewHolder getViewHolder(View convertView) {
        Object tag = convertView.getTag();
        ViewHolder viewHolder;
        // A reused view keeps its holder in the tag, so the lookup and sizing run only once for
        // each inflated cell.
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }


    private class ViewHolder {
        private ImageView mAddPic;

        public ViewHolder(View root) {
            mAddPic = (ImageView) root.findViewById(R.id.iv_pic);
            mAddPic.getLayoutParams().width = getItemWidth();
            // Height copies the computed width so every cell is square.
            mAddPic.getLayoutParams().height = mAddPic.getLayoutParams().width;
        }

        // Five square cells across the screen, minus side margins and gaps
        private int getItemWidth() {
            float sideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,  mContext.getResources().getDisplayMetrics());
            float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
            // e.g. a 1080 px screen at density 3 gives a margin of 45 and a gap of 30, so the
            // width is (1080 - 120 - 90) / 5 = 174 px.
            return (int) ((MLApplication.screenWidth - 4 * gap - 2 * sideMargin) / 5);
        }

        public void build(String data) {
            if(data != null) {
                mBitmapWorker.loadImage(mAddPic, data, mBitmapDisplayConfig);
            } else {
                mAddPic.setImageResource(R.drawable.addpic_icon);
            }
        }
    }
}
