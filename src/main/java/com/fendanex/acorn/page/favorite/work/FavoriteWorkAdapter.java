/*
 * Binds a list of favorited cases to RecyclerView rows, each showing a cover image, the designer's
 * avatar, a title and a style label. The adapter keeps the caller's list by reference instead of
 * copying it. Any change the caller makes to that list shows up only after the caller notifies the
 * RecyclerView. Each view holder reads its entity by position from that shared list at bind time.
 */
package com.fendanex.acorn.page.favorite.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

/**
 * 收藏作品列表的adapter
 */

public class FavoriteWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned and mutated by the hosting fragment, which clears or appends to this same instance;
     * the adapter never replaces it.
     */
    private List<CollectCaseEntity> items;

    public FavoriteWorkAdapter(Context context, List<CollectCaseEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView attaches item views itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_item_fav_work, parent, false);
        return new FavoriteWorkViewHolder(rootView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FavoriteWorkViewHolder) holder).refresh(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it identifies a slot rather than a particular
        // favorite and changes when items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private class FavoriteWorkViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView avatarImage;
        TextView titleText;
        TextView styleText;

        public FavoriteWorkViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
            avatarImage = (ImageView) itemView.findViewById(R.id.image_avatar);
            titleText = (TextView) itemView.findViewById(R.id.text_title);
            styleText = (TextView) itemView.findViewById(R.id.text_style);
        }

        public void refresh(RecyclerView.ViewHolder holder, int position) {
            // Looks the entity up in the shared list at bind time. Title, style and both image
            // URLs come from the nested case entity. The cover loads with a null config, while the
            // avatar uses the avatar bitmap config.
            CollectCaseEntity entity = items.get(position);
            titleText.setText(entity.getCaseEntity().getTitle());
            styleText.setText(entity.getCaseEntity().getCategoryStyle());
            ImageDisplayConfigs.initBitmapWorker().loadImage(coverImage, entity.getCaseEntity().getCoverImageUrl(), null);
            // An exception while resolving or loading the avatar, such as a missing designer,
            // clears the avatar. The rest of the row is already bound.
            try {
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatarImage, entity.getCaseEntity().getDesigner().getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            } catch (Exception e) {
                avatarImage.setImageDrawable(null);
            }
        }
    }

}
