/*
 * Lists a published request's cover section in a RecyclerView: joiner entities become avatar rows
 * (type 2) and every other item becomes a description row (type 3). The list is a List<Object>, so
 * the description holder casts every non-joiner item to HomeRequirePublicEntity, relying on
 * getItemViewType having routed it there. The click listener, date format and image loader are
 * static, so every instance and both nested holders share them and read them directly.
 */
package com.fendanex.acorn.page.designer.display;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicJoinerEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.THomeRequireJoinerType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CoverAdapter extends RecyclerView.Adapter {

    /**
     * Static, so each constructor call replaces the listener used by the joiner rows of every
     * CoverAdapter, including rows already on screen.
     */
    private static DisplayDetailAdapter.ItemClickListener listener;
    /**
     * Formats creation times as year.month.day separated by dots, with no zero padding on month or
     * day.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d", Locale.CHINA);
    private static BitmapWorker imageWorker = ImageDisplayConfigs.initBitmapWorker();
    private List<Object> items;

    public CoverAdapter(List<Object> items, DisplayDetailAdapter.ItemClickListener listener) {
        this.listener = listener;
        this.items = items;

        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<Object> getData() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new JoinerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_cover_user, parent, false));
        }
        return new DescViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_cover_desc, parent, false));

    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) instanceof HomeRequirePublicJoinerEntity) ? 2 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JoinerViewHolder) {
            ((JoinerViewHolder) holder).refresh((HomeRequirePublicJoinerEntity) (items.get(position)));
        } else if (holder instanceof DescViewHolder) {
            ((DescViewHolder) holder).refresh((HomeRequirePublicEntity) (items.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DescViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView time;
        private TextView desc;

        public DescViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.text_title);
            desc = (TextView) itemView.findViewById(R.id.text_desc);
            time = (TextView) itemView.findViewById(R.id.text_time);
        }

        public void refresh(HomeRequirePublicEntity model) {
            // The Date constructor reads getCreateTime as milliseconds since the epoch.
            time.setText(dateFormat.format(new Date(model.getCreateTime())));
            title.setText(model.getTitle());
            desc.setText(String.format("%s", model.getExpectation()));
        }
    }

    static class JoinerViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView title;
        private TextView name;

        public JoinerViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.image_avatar);
            title = (TextView) itemView.findViewById(R.id.text_title);
            name = (TextView) itemView.findViewById(R.id.text_name);
        }

        public void refresh(final HomeRequirePublicJoinerEntity model) {
            // Only designer joiners are clickable, and a click opens the designer page. Other
            // joiners get a null listener so that a recycled row does not keep an earlier
            // designer's click.
            if (model.getJoinerType() == THomeRequireJoinerType.DESIGNER) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onJumpToDesignerPage();
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }

            imageWorker.loadImage(avatar, model.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            // The role label appears only for designers. For other joiners it is set to GONE, so
            // it takes no space in the row.
            if (model.getJoinerType() != THomeRequireJoinerType.DESIGNER) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(model.getJoinerTypeName());
            }
            name.setText(model.getName());
        }
    }
}
