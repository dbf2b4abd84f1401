/*
 * Renders one designer entry in a multi-type recycler list. isForViewType claims items that are
 * DesignerServiceEntity, and convert casts to that type and fills the avatar, name, starting
 * price, follower and deal counts, rating and a combined description line. The click listener is
 * attached to the description stub, whose tag carries the designer id, so one shared listener
 * serves every row. Because convert copies the current listener onto the view, the listener should
 * be set before rows are bound.
 */
package com.fendanex.acorn.page.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.DesignerServiceEntity;
import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

public class DesignerServiceDelegate implements ItemViewDelegate<OnlineServiceAdapterEntity> {

    /**
     * Static, so a single image loader is shared by all instances of this delegate.
     */
    private static com.azu.bitmapworker.core.BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    private View.OnClickListener clickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_discover_designer;
    }

    @Override
    public boolean isForViewType(OnlineServiceAdapterEntity item, int position) {
        // The cast in convert depends on this check.
        return item instanceof DesignerServiceEntity;
    }

    @Override
    public void convert(ViewHolder holder, OnlineServiceAdapterEntity adapterEntity, int position) {
        DesignerServiceEntity entity = (DesignerServiceEntity) adapterEntity;

        View view = holder.getConvertView();
        ImageView avatarImage = (ImageView) view.findViewById(R.id.image_avatar);

        // Tagging the stub with the designer id under the data key lets the one shared listener
        // tell which designer's row was tapped.
        View stubDesc = view.findViewById(R.id.stub_desc);
        //设置数据
        stubDesc.setTag(R.id.data, entity.getDesignerId());

        TextView nameText = (TextView) view.findViewById(R.id.text_designer_name);

        TextView priceText = (TextView) view.findViewById(R.id.text_price);

        TextView fansText = (TextView) view.findViewById(R.id.text_fans);

        TextView orderText = (TextView) view.findViewById(R.id.text_order);

        StarRatingBar ratingBar = (StarRatingBar) view.findViewById(R.id.star_rating_bar);

        TextView descText = (TextView) view.findViewById(R.id.text_desc);
        bitmapWorker.loadImage(avatarImage, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        stubDesc.setOnClickListener(clickListener);
        nameText.setText(entity.getDesignerName());
        // %d needs an integral minimum price; a value of 300 gives "¥300 起".
        priceText.setText(String.format("¥%d 起", entity.getMinPrice()));
        // The follower and deal counts are substituted into format strings taken from application
        // resources.
        fansText.setText(String.format(MLApplication.getInstance().getString(R.string.text_designer_fans), entity.getFollowerCount()));
        orderText.setText(String.format(MLApplication.getInstance().getString(R.string.text_designer_order), entity.getDealCount()));
        ratingBar.setRating((float) entity.getTotalRating());
        // The description joins up to two parts: the work-from text followed by a space, then the
        // skill tag formatted through a resource string. If only the skill tag is set, just its
        // formatted text appears.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getWorkFromDesc())) {
            builder.append(entity.getWorkFromDesc());
            builder.append(" ");
        }
        if (!TextUtils.isEmpty(entity.getSkillTag())) {
            builder.append(String.format(MLApplication.getInstance().getString(R.string.text_designer_goodness), entity.getSkillTag()));
        }
        // When both parts are empty, the view is hidden so that no blank line is left.
        if (!TextUtils.isEmpty(builder.toString())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(builder.toString());
        } else {
            descText.setVisibility(View.GONE);
        }

    }


    /**
     * Stored and attached in convert, so rows bound before this call keep the old listener.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener ) {
        clickListener = itemClickListener;
    }
}
