/*
 * Lists favorite groups, each row showing the group name above a nested grid of that group's
 * images. Each row gets a new FavoriteImageAdapter over the group's images, sharing this adapter's
 * ImagePicker so selection marks match across groups. Clicks on inner cells whose type is
 * TYPE_CASE go to the registered OnGroupItemClickListener with the group position, the cell
 * position and the entity. The groups list belongs to the caller and is read live, so the caller
 * refills it and calls notifyDataSetChanged.
 */
package com.fendanex.acorn.page.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.FavoriteImageGroupEntity;
import com.fendanex.acorn.entity.SearchImgEntity;

import java.util.List;

import org.elroren.photo.imagepicker.ImagePicker;

public class FavoriteImageGroupAdapter extends BaseAdapter {

    private Context context;
    private List<FavoriteImageGroupEntity> groups;
    private ImagePicker imagePicker;
    private OnGroupItemClickListener listener;

    public FavoriteImageGroupAdapter(Context context, List<FavoriteImageGroupEntity> groups, ImagePicker imagePicker) {
        this.context = context;
        this.groups = groups;
        this.imagePicker = imagePicker;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows use their position as id.
        return position;
    }

    /**
     * Stores itself as the row view's tag in its constructor, which is how getView retrieves it
     * when a row is recycled.
     */
    private class GroupViewHolder {

        TextView title;
        GridView gridView;

        public GroupViewHolder(View itemView) {
            this.title = ((TextView) itemView.findViewById(R.id.text_title));
            this.gridView = ((GridView) itemView.findViewById(R.id.grid_view));
            itemView.setTag(this);
        }

        /**
         * A new inner adapter is built on every bind, so each notifyDataSetChanged, such as one
         * after a selection change, redraws the inner grids from the picker's current selection.
         */
        public void refresh(FavoriteImageGroupEntity data, final int groupPosition) {
            title.setText(data.getGroupName());
            final FavoriteImageAdapter imageAdapter = new FavoriteImageAdapter(context, data.getImgs(), imagePicker);
            gridView.setAdapter(imageAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The entity is read from the inner grid's own adapter, not from the groups
                    // list.
                    SearchImgEntity data = (SearchImgEntity) parent.getAdapter().getItem(position);
                    switch (data.getType()) {
                        case SearchImgEntity.TYPE_CASE:
                            // Without a registered listener the click is dropped; cells of other
                            // types never reach here.
                            if (listener != null) {
                                listener.onItemClick(groupPosition, position, data);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ui_item_favorite_img_group, null);
            holder = new GroupViewHolder(convertView);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        FavoriteImageGroupEntity data = groups.get(position);
        holder.refresh(data, position);
        return convertView;
    }

    public void setOnItemClickListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnGroupItemClickListener {
        void onItemClick(final int groupItemPosition, final int childItemPosition, SearchImgEntity data);
    }
}
