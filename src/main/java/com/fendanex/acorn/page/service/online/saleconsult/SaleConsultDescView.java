/*
 * Shows a consult's description text above a grid of thumbnail images, five to a row, and reports
 * a tapped thumbnail to a caller-supplied listener as the full image list plus the tapped index.
 * setData stores the text, URLs and listener and then calls showData, which pushes them into the
 * inflated text view and RecyclerView; onFinishInflate calls showData too. Each thumbnail is a
 * square view built in code and tagged with its position, and this outer view is the click
 * listener of every cell, so onClick reads that tag back to find the index.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.recycleview.GridLayoutManagerWrapper;

import java.util.List;

public class SaleConsultDescView extends LinearLayout implements View.OnClickListener {
    /**
     * Edge of every square thumbnail in pixels: 50dp converted once when the class loads. The
     * image loader on the next line is likewise shared by all instances.
     */
    private static final int imageSize = MLApplication.getInstance().dp2px(50);
    private static final BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    private TextView descText;
    private RecyclerView imageList;

    private String description;
    private List<String> images;
    private OnImageClickListener listener;

    public SaleConsultDescView(Context context) {
        this(context, null);
    }

    public SaleConsultDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleConsultDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view (third argument true) is what lets the findViewById calls below
        // find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.ui_sale_consult_desc, this, true);
        descText = (TextView) findViewById(R.id.text_desc);
        imageList = (RecyclerView) findViewById(R.id.list_image);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showData();
    }

    /** The values from setData are applied when inflation finishes and again on every setData call. */
    private void showData() {
        descText.setText(description);

        // A null or empty list skips the grid setup entirely; only the text is updated.
        if (images != null && !images.isEmpty()) {
            GridLayoutManagerWrapper wrapper = new GridLayoutManagerWrapper(getContext(), 5);
            wrapper.closeScrollVertically();
            imageList.setLayoutManager(wrapper);
            // A new adapter is built on each call, holding the same list reference that onClick
            // later reports.
            imageList.setAdapter(new ImageAdapter(images));
        }
    }

    public void setData(String description, List<String> images, OnImageClickListener listener) {
        this.description = description;
        this.images = images;
        this.listener = listener;
        showData();
    }

    @Override
    public void onClick(View view) {
        // Only the thumbnail cells carry the position tag; a missing or negative tag is ignored,
        // as is a null listener.
        if (view instanceof ImageView) {
            Integer index = (Integer) view.getTag(R.id.data);
            if (index != null && index > -1) {
                if (listener != null) {
                    // Reports the list stored by setData, which is the same list the adapter
                    // reads, so the index lines up with the tapped cell.
                    listener.onResult(images, index);
                }
            }
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        private List<String> items;

        public ImageAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are plain image views sized imageSize by imageSize; nothing is inflated from a
            // layout.
            AppCompatImageView view = new AppCompatImageView(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(imageSize, imageSize);
            view.setLayoutParams(lp);

            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            holder.refresh(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageViewHolder(View itemView) {
                super(itemView);
            }

            public void refresh(String url, int position) {
                // Holders are recycled across positions, so the position tag and listener are set
                // again on every bind rather than once at creation.
                itemView.setTag(R.id.data, position);
                itemView.setOnClickListener(SaleConsultDescView.this);
                bitmapWorker.loadImage((ImageView) itemView, url, null);
            }
        }
    }

    public interface OnImageClickListener {
        void onResult(List<String> images, int position);
    }
}
