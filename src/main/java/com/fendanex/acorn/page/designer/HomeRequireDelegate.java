/*
 * Renders a requirement entry in the multi-type list. It claims HomeRequirePublicEntity items and
 * tags the row with the entity id under the data key. It also loads the designer avatar, fills a
 * quoted expectation, a consulting-count line and the designer name, and attaches the shared click
 * listener to the item_public_require view.
 */
package com.fendanex.acorn.page.designer;

import android.view.View;
import android.widget.ImageView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

public class HomeRequireDelegate implements ItemViewDelegate<OnlineServiceAdapterEntity> {

    /**
     * Static, so one image loader is shared by all instances.
     */
    private static com.azu.bitmapworker.core.BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    private View.OnClickListener clickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_online_service_proceed;
    }

    @Override
    public boolean isForViewType(OnlineServiceAdapterEntity item, int position) {
        // The cast in convert depends on this check.
        return item instanceof HomeRequirePublicEntity;
    }

    @Override
    public void convert(ViewHolder holder, OnlineServiceAdapterEntity adapterEntity, int position) {
        HomeRequirePublicEntity entity = (HomeRequirePublicEntity) adapterEntity;

        View itemView = holder.itemView;
        // The id tag lets the one shared listener identify which requirement's row was tapped.
        itemView.setTag(R.id.data,entity.getId());
        ImageView avatarImageView = (ImageView) itemView.findViewById(R.id.image_avatar);
        bitmapWorker.loadImage(avatarImageView,
                entity.getDesignerAvatar(),
                ImageDisplayConfigs.getAvatarBitmapConfig());

        // The expectation is wrapped in curly quotation marks.
        holder.setText(R.id.text_content, String.format("“%s”", entity.getExpectation()));
        // %d needs an integral count; a count of 3 gives "3 个设计需求正在咨询".
        holder.setText(R.id.text_item_count,
                String.format("%d 个设计需求正在咨询", entity.getShowCount()));
        holder.setText(R.id.text_name, entity.getShowDesignerName());
        // The listener is copied at bind time, so set it before rows are bound.
        holder.setOnClickListener(R.id.item_public_require,clickListener);
    }


    public void setOnItemClickListener(View.OnClickListener itemClickListener ) {
        clickListener = itemClickListener;
    }
}
