/*
 * Adapter holding the list screen's rows in its own ArrayList, which the activity fills and trims
 * through clearData, addAllData and removeData, each followed by notifyDataSetChanged. Row views
 * are inflated once and then reused. A static holder kept in each view's tag binds the name, the
 * avatar and the remove button's tags for the row's position.
 */
package com.fendanex.acorn.page.user.blacklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlackListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private BitmapWorker bitmapWorker;

    private List<UserEntity> data;

    /**
     * Set on every remove button so the outer listener is looked up at click time; a null outer
     * listener makes clicks do nothing.
     */
    private View.OnClickListener innerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    private View.OnClickListener clickListener;

    public BlackListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        data = new ArrayList<UserEntity>();

        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing here can rely on stable ids.
        return 0;
    }

    public void clearData() {
        data.clear();
    }

    public void addAllData(Collection<UserEntity> users) {
        data.addAll(users);
    }

    public void removeData(int position) {
        // Removes by index and shifts every later row down by one, so positions bound before the
        // next getView pass are off by one past that point.
        data.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Fresh views get their holder and click listener once; recycled views keep both and
            // are only rebound below.
            convertView = inflater.inflate(R.layout.ui_item_black_list, null);

            ViewHolder.create(convertView, innerClickListener);
        }

        ViewHolder.refresh(convertView, getItem(position), position, bitmapWorker);
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView property;
        View removeButton;

        public static ViewHolder create(View convertView, View.OnClickListener clickListener) {
            ViewHolder holder = new ViewHolder();

            holder.avatar = (ImageView) convertView.findViewById(R.id.image_avatar);
            holder.property = (TextView) convertView.findViewById(R.id.text_property);
            holder.removeButton = convertView.findViewById(R.id.btn_remove);
            holder.removeButton.setOnClickListener(clickListener);
            convertView.setTag(holder);

            return holder;
        }

        public static void refresh(View convertView, UserEntity entity, int position, BitmapWorker bitmapWorker) {
            // Relies on create having stored the holder in this view's tag first.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.property.setText(entity.getUserName());

            bitmapWorker.loadImage(holder.avatar,
                    entity.getAvatarUrl(),
                    ImageDisplayConfigs.getAvatarBitmapConfig());
            // Both tags are rewritten on every bind because a recycled button may have shown
            // another row; the activity's click listener reads the user id from the plain tag and
            // the index from R.id.item_position.
            holder.removeButton.setTag(entity.getUserId());
            holder.removeButton.setTag(R.id.item_position, position);

        }
    }
}
