/*
 * Draws position 0 of the image grid as a camera tile: the cell is made square at a quarter of the
 * screen width, and the mask follows the item's selected flag. The thumbnail shows a centred
 * camera icon on a dark background instead of a loaded picture. GalleryImageDelegate takes every
 * other position, so between them they cover the grid in ImageItemAdapter.
 */
package com.fendanex.acorn.page.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import org.elroren.photo.imagepicker.bean.ImageItem;

public class CameraAddItemDelegate implements ItemViewDelegate<ImageItem> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_gallery_image;
    }

    @Override
    public boolean isForViewType(ImageItem item, int position) {
        // The choice depends on position alone, so whatever item sits at index 0 is drawn as the
        // camera tile.
        if (position == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ImageItem item, int position) {
        // This is integer division, so a 1080 px wide screen gives 270 px square cells.
        int size = MLApplication.screenWidth / 4;
        View stubContent = holder.getView(R.id.stub_content);
        ViewGroup.LayoutParams layoutParams = stubContent.getLayoutParams();
        stubContent.getLayoutParams().height = size;
        layoutParams.width = size;
        holder.getView(R.id.img_mask).setSelected(item.isSelected);
        final ImageView imageView = (ImageView) holder.getView(R.id.image_thumb);
        imageView.setBackgroundColor(MLApplication.getInstance().getResources().getColor(R.color.hex_4a4a4a));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.icon_camera);
    }
}
