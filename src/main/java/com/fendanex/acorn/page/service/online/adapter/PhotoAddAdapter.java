/*
 * Shows a list of photo URL strings as tiles, each with the image and a remove button, and sends
 * clicks on either view to the one listener passed to the constructor. Binding loads the URL into
 * the tile and tags the image with its URL and the remove button with its adapter position under
 * R.id.data. It then hands the listener to the holder. The listener can tell the two views apart
 * by the clicked view and read the tag to find which photo was hit.
 */
package com.fendanex.acorn.page.service.online.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class PhotoAddAdapter extends RecyclerView.Adapter<PhotoAddAdapter.PhotoViewHolder> {
    /**
     * One loader shared by every instance of this adapter, created when the class is loaded.
     */
    private static final BitmapWorker imageLoader = ImageDisplayConfigs.initBitmapWorker();

    private List<String> photos;
    private View.OnClickListener clickListener;


    public PhotoAddAdapter(List<String> photos, View.OnClickListener clickListener) {
        this.photos = photos;
        this.clickListener = clickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_photo_add, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // refresh installs wrappers that read the holder's clickListener only at click time, so
        // setting the listener after refresh still applies to this bind.
        holder.refresh(photos.get(position), position).setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View removeButton;
        /**
         * Set on each bind from the adapter; while null, taps on the image and the remove button
         * do nothing.
         */
        View.OnClickListener clickListener;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_photo);
            removeButton = itemView.findViewById(R.id.btn_remove);

        }

        public PhotoViewHolder refresh(String url, int position) {
            imageLoader.loadImage(imageView, url, null);
            imageView.setTag(R.id.data, url);
            removeButton.setTag(R.id.data, position);

            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });

            return this;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }
    }
}
