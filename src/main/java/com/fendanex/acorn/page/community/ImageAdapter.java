/*
 * Shows a mutable list of picture paths in a RecyclerView, drawing the placeholder entry as the
 * add cell and every other entry as a thumbnail with a remove button. Removals and drag moves edit
 * the caller's list in place and report the exact change, which keeps the list and the
 * RecyclerView in step. The add listener is attached at bind time, so a listener set later reaches
 * a row only when that row is bound again. The remove listener is read at click time.
 */
package com.fendanex.acorn.page.community;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageConfigs;
import com.fendanex.acorn.widget.recycleview.helper.DragItemTouchCallback;

import java.util.Collections;
import java.util.List;

/**
 * The picked pictures of a topic or reply being written, in a row. The entry "id" stands for the
 * add cell (tapping it calls the add listener); a picture's remove button takes it out of the
 * list and then calls the remove listener. Pictures can be dragged to another place, never past
 * the add cell.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>
        implements DragItemTouchCallback.ItemTouchAdapter {

    private static final String ADD_PLACEHOLDER = "id";

    /**
     * This is the caller's list, so the removals and swaps made here are how the caller learns
     * which pictures remain and in what order.
     */
    private final List<String> paths;
    private final BitmapWorker bitmapWorker = ImageConfigs.initBitmapWorker();
    private View.OnClickListener addImageClickListener;
    private View.OnClickListener removeImageClickListener;

    public ImageAdapter(List<String> paths) {
        this.paths = paths;
    }

    public void setOnAddImageClickListener(View.OnClickListener listener) {
        this.addImageClickListener = listener;
    }

    public void setOnRemoveImageClickListener(View.OnClickListener listener) {
        this.removeImageClickListener = listener;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        View removeView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.community_image);
            removeView = itemView.findViewById(R.id.community_image_remove);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        String path = paths.get(position);
        if (ADD_PLACEHOLDER.equals(path)) {
            holder.imageView.setImageResource(R.drawable.bg_community_add_image);
            holder.removeView.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(addImageClickListener);
        } else {
            bitmapWorker.loadImage(holder.imageView, path, ImageConfigs.getThumbnailCoverConfig());
            holder.removeView.setVisibility(View.VISIBLE);
            // Clears a listener left over from a time when this recycled holder showed the add
            // cell, so tapping a thumbnail does nothing.
            holder.imageView.setOnClickListener(null);
            holder.removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because
                    // earlier removals and moves shift indexes without rebinding. A holder that is
                    // already being removed reports NO_POSITION (-1) and is ignored.
                    int index = holder.getAdapterPosition();
                    if (index < 0 || index >= paths.size()) {
                        return;
                    }
                    paths.remove(index);
                    notifyItemRemoved(index);
                    if (removeImageClickListener != null) {
                        // The path is already gone from the list when the listener runs, so the
                        // listener sees the new count.
                        removeImageClickListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // A target that holds the placeholder is refused, so no picture can be swapped into the
        // add cell's place.
        if (fromPosition < 0 || toPosition < 0 || ADD_PLACEHOLDER.equals(paths.get(toPosition))) {
            return false;
        }
        Collections.swap(paths, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
