/*
 * Shows favorite images in a RecyclerView, each one half the screen width, with a height that
 * follows the image's height-to-width ratio. The view holder does the binding: it reads the entry
 * by position, recomputes and applies the ImageView's layout params, then loads the image with
 * that width and height. A label shows the position the view held before and the one it is bound
 * to now.
 */
package com.fendanex.acorn.page.favorite.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class SearchImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchImgEntity> entries;
    public SearchImgAdapter(Context context,List<SearchImgEntity> entries){
        this.context = context;
        this.entries = entries;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root's layout attributes are not applied; refresh sets
        // the image size instead.
        View v = View.inflate(context, R.layout.ui_item_favorite_img,null);
        return new SearchImgViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchImgViewHolder viewHolder = (SearchImgViewHolder)holder;
        viewHolder.refresh(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }


    private class SearchImgViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        TextView positionText;
        public SearchImgViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.iv_fav_img);
            positionText = (TextView)itemView.findViewById(R.id.tv_position);

        }

        public void refresh(RecyclerView.ViewHolder viewHolder, int postion){
            SearchImgEntity entity = entries.get(postion);

            // The cast requires the image's parent in the item layout to be a FrameLayout;
            // otherwise it throws.
            FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) imageView.getLayoutParams();

            System.out.println("old.width: "+rlp.width);
            System.out.println("old.heigth: "+rlp.height);

            // Height is this ratio times the computed width; for example, a width of 525 px and a
            // ratio of 1.5 give (int) 787.5 = 787 px.
            float ratio = entity.getHeight()/entity.getWidth();

            int dipPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,MLApplication.getInstance().getResources().getDisplayMetrics());

            // For example, a 1080 px screen at density 3 makes 10dip equal 30 px, so the width is
            // (1080 - 30) / 2 = 525 px.
            rlp.width = (MLApplication.screenWidth-dipPadding)/2;// 10dip边距
            rlp.height = (int)(ratio*rlp.width);

            imageView.setLayoutParams(rlp);

            // A newly created view has no tag yet, so its old position prints as null.
            positionText.setText("po:"+positionText.getTag(R.id.tv_position)+" "+"np: "+postion);

            // remember the bound position so a recycled view shows its previous one
            positionText.setTag(R.id.tv_position,postion);
            System.out.println("rlp.width: "+rlp.width);
            System.out.println("rlp.heigth: "+rlp.height);

            // A worker is obtained on every bind rather than kept in a field.
            BitmapWorker bw = ImageDisplayConfigs.initBitmapWorker();

            // The display config gets the same width and height that were just applied to the
            // view.
            bw.loadImage(imageView,entity.getImgUrl(), ImageDisplayConfigs.getWidthAndHeightBitmapConfig(rlp.width,rlp.height));

        }
    }
}
