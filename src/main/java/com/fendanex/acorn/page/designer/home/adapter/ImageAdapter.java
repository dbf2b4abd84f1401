/*
 * Shows a grid of photo thumbnails for a list of image entries, loading each through a shared
 * bitmap worker at a fixed square size. The click and long-click listeners are static, so every
 * ImageAdapter instance shares them, and holders pick them up at bind time; set them before rows
 * are bound. Each bound view carries tags holding its entry, the whole list and a popup helper
 * anchored on that view, which is how the shared listeners find what was touched. When an entry's
 * upload failed, touches go to a hint icon instead of the photo.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireImageEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.popup.SimpleHintPopupWindowUtil;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {


    private List<HomeRequireImageEntity> entities;
    /**
     * Static, so calling the setter on any instance replaces the listener for all of them.
     */
    private static View.OnLongClickListener itemLongClickListener;
    private static View.OnClickListener itemClickListener;
    /**
     * Pixel sizes computed once at class load from dp values.
     */
    private final static int padding = MLApplication.getInstance().dp2px(15);
    private final static int imageSize = MLApplication.getInstance().dp2px(85);
    /**
     * One worker is created at class load and reused for every load.
     */
    private static com.azu.bitmapworker.core.BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    public ImageAdapter(List<HomeRequireImageEntity> entities) {
        this.entities = entities;
    }


    /**
     * Each holder keeps a reference to the adapter's list so it can tag views with it.
     */
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_photo, parent, false), entities);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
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


    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private SimpleHintPopupWindowUtil popupWindowUtil;
        private ImageView photoView;
        private ImageView hintView;
        private List<HomeRequireImageEntity> entities;

        public ImageViewHolder(View itemView, List<HomeRequireImageEntity> entities) {
            super(itemView);
            // Replaces only the right and bottom padding, keeping the layout's left and top, so
            // neighboring cells sit 15dp apart.
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), padding, padding);
            photoView = ((ImageView) itemView.findViewById(R.id.image_photo));
            hintView = ((ImageView) itemView.findViewById(R.id.img_hint));
            this.entities = entities;
        }

        public void refresh(HomeRequireImageEntity entity) {

            bitmapWorker.loadImage(photoView, entity.getImage(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigNotDefault(imageSize, imageSize));

            // Failed-upload case: the hint icon is shown and takes the tags and listeners, and the
            // photo's listeners are cleared so only the hint reacts.
            if (entity.isLoadImage()  && entity.isUploadFail()){

                popupWindowUtil = new SimpleHintPopupWindowUtil(hintView);

                hintView.setVisibility(View.VISIBLE);

                hintView.setTag(R.id.data, entity);
                hintView.setTag(R.id.list, entities);
                hintView.setTag(R.id.popup, popupWindowUtil);
                hintView.setOnLongClickListener(itemLongClickListener);

                hintView.setOnClickListener(itemClickListener);

                // Clearing is needed because a recycled holder may still carry listeners from an
                // earlier bind.
                photoView.setOnLongClickListener(null);
                photoView.setOnClickListener(null);

            }else{

                try{
                    int color = entity.getImgRgbColor();

                    // A color of 0, or any exception while reading it, falls back to the gray
                    // resource.
                    if (color == 0){
                        photoView.setBackgroundResource(R.color.font_not_gray);
                    }else{
                        photoView.setBackgroundColor(color);
                    }

                }catch (Exception e){

                    photoView.setBackgroundResource(R.color.font_not_gray);
                }

                popupWindowUtil = new SimpleHintPopupWindowUtil(photoView);

                photoView.setTag(R.id.data, entity);
                photoView.setTag(R.id.list, entities);
                photoView.setTag(R.id.popup, popupWindowUtil);
                photoView.setOnLongClickListener(itemLongClickListener);

                photoView.setOnClickListener(itemClickListener);

                // Hidden here because a recycled holder may still show it from a failed entry.
                hintView.setVisibility(View.GONE);
            }
        }
    }


}
