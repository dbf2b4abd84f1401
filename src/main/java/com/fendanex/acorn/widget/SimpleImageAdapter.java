/*
 * RecyclerView adapter that shows each URL of a list in a fixed-size, center-cropped image view.
 * Images load through one BitmapWorker shared by every instance, and taps are reported to an
 * optional listener with the position and the whole list.
 */
package com.fendanex.acorn.widget;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class SimpleImageAdapter extends RecyclerView.Adapter<SimpleImageAdapter.Holder> {

    /**
     * Computed once when the class loads, so the application instance must already exist; 50 dp is
     * the default for both width and height.
     */
    private static final int dp_50 = MLApplication.getInstance().dp2px(50);
    
    private static final BitmapWorker mBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    
    private List<String> imgList;
    
    private int height = dp_50,width = dp_50;

    class Holder extends RecyclerView.ViewHolder{
        public Holder(View itemView) {
            super(itemView);
        }
        public Holder refresh(String url,int position){
            // Tags the view with its bind position under R.id.data before the image load starts.
            itemView.setTag(R.id.data,position);
            mBitmapWorker
            .loadImage((ImageView) itemView,url,null);
            return this;
        }
    }

    public SimpleImageAdapter(List<String> imgList){
        this.imgList = imgList;
    }
    
    public SimpleImageAdapter(List<String> imgList,int width,int height){
    	this.imgList = imgList;
    	this.width = width;
    	this.height = height;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppCompatImageView img = new AppCompatImageView(parent.getContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every item gets the same width and height in pixels, taken from the constructor or from
        // the 50 dp default.
        img.setLayoutParams(new RecyclerView.LayoutParams(width,height));
        return new Holder(img);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The click listener captures the position at bind time and passes the adapter's own list
        // object to the callback.
        holder
        .refresh(imgList.get(position),position)
        .itemView
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemImageClickListener != null)
                    onItemImageClickListener.onClick(position,imgList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    public interface OnItemImageClickListener{
        void onClick(int position,List<String> data);
    }

    private OnItemImageClickListener onItemImageClickListener;

    public void setOnItemImageClickListener(OnItemImageClickListener onItemImageClickListener) {
        this.onItemImageClickListener = onItemImageClickListener;
    }
}
