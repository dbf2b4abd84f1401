/*
 * Binds message-content images into square thumbnail cells, loading each through one shared bitmap
 * worker. The click and long-click listeners are static fields, shared by every
 * MessageImageAdapter instance and read by holders at bind time, so set them before rows bind.
 * Each bind tags the view that will receive touches with the entry, the adapter's whole list and a
 * popup helper anchored on that view, so the shared listeners can tell which image was touched.
 * When an upload has failed, that view is the hint icon; otherwise it is the photo, whose
 * background shows the entry's color.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentImageEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.popup.SimpleHintPopupWindowUtil;

import java.util.List;

public class MessageImageAdapter extends RecyclerView.Adapter<MessageImageAdapter.MessageImageViewHolder> {

    private List<HomeRequireMessageContentImageEntity> entities;
    /**
     * Static, so setting a listener through any instance changes it for every instance of this
     * adapter.
     */
    private static View.OnLongClickListener itemLongClickListener;
    private static View.OnClickListener itemClickListener;
    /**
     * Both sizes are converted from dp once, at class load.
     */
    private final static int imageSize = MLApplication.getInstance().dp2px(85);
    private final static int padding = MLApplication.getInstance().dp2px(15);
    /**
     * A single worker, created at class load, serves every holder.
     */
    private static com.azu.bitmapworker.core.BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    public MessageImageAdapter(List<HomeRequireMessageContentImageEntity> entities) {
        this.entities = entities;
    }

    /**
     * The adapter's list is handed to each holder so it can attach the list as a view tag.
     */
    @Override
    public MessageImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_photo, parent, false), entities);
    }

    @Override
    public void onBindViewHolder(MessageImageViewHolder holder, int position) {
        holder.refresh(entities.get(position));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    static class MessageImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView, hintView;
        private SimpleHintPopupWindowUtil popupWindowUtil;
        private List<HomeRequireMessageContentImageEntity> entities;

        public MessageImageViewHolder(View itemView, List<HomeRequireMessageContentImageEntity> entities) {
            super(itemView);
            // Only right and bottom padding change, giving 15dp gaps between cells while the
            // layout's left and top padding stay.
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), padding, padding);
            photoView = ((ImageView) itemView.findViewById(R.id.image_photo));
            hintView = ((ImageView) itemView.findViewById(R.id.img_hint));
            this.entities = entities;
        }

        public void refresh(HomeRequireMessageContentImageEntity entity) {
            bitmapWorker.loadImage(photoView, entity.getImage(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigNotDefault(imageSize, imageSize));

            // A failed upload moves the listeners and tags onto the visible hint icon and strips
            // them from the photo, so tapping the photo does nothing.
            if (entity.isLoadImage() && entity.isUploadFail()){

                popupWindowUtil = new SimpleHintPopupWindowUtil(hintView);

                hintView.setVisibility(View.VISIBLE);

                hintView.setTag(R.id.data, entity);
                hintView.setTag(R.id.list, entities);
                hintView.setTag(R.id.popup, popupWindowUtil);
                hintView.setOnLongClickListener(itemLongClickListener);

                hintView.setOnClickListener(itemClickListener);
                // Required because recycled holders can keep photo listeners from an earlier
                // successful bind.
                photoView.setOnLongClickListener(null);
                photoView.setOnClickListener(null);

            }else{

                // A fresh popup helper is made on every bind, anchored to the view that receives
                // touches.
                popupWindowUtil = new SimpleHintPopupWindowUtil(photoView);

                photoView.setTag(R.id.data, entity);
                photoView.setTag(R.id.list, entities);
                photoView.setTag(R.id.popup, popupWindowUtil);
                photoView.setOnLongClickListener(itemLongClickListener);

                photoView.setOnClickListener(itemClickListener);
                // Hides a hint that a recycled holder may still show from a failed entry.
                hintView.setVisibility(View.GONE);


                try{
                    int color = entity.getImgRgbColor();

                    // A color of 0, or any exception while reading it, gives the gray background
                    // resource; any other value is used directly as the color.
                    if (color == 0){
                        photoView.setBackgroundResource(R.color.font_not_gray);
                    }else{
                        photoView.setBackgroundColor(color);
                    }

                }catch (Exception e){

                    photoView.setBackgroundResource(R.color.font_not_gray);
                }
            }
        }
    }


}
