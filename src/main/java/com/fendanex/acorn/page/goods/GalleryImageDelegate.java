/*
 * Draws every grid position except 0 as a photo thumbnail. The cell is made square at a quarter of
 * the screen width, and the mask follows the item's selected flag. The picture at item.urlPath is
 * loaded centre-cropped through the loader that ImageDisplayConfigs picks for that path or URL.
 * The position test is the exact opposite of CameraAddItemDelegate's.
 */
package com.fendanex.acorn.page.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import org.elroren.photo.imagepicker.bean.ImageItem;

public class GalleryImageDelegate implements ItemViewDelegate<ImageItem> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_gallery_image;
    }

    @Override
    public boolean isForViewType(ImageItem item, int position) {
        if (position != 0) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, ImageItem item, int position) {
        // This is integer division, so a 1080 px screen gives 270 px cells; the same size is also
        // passed as the decode size, so the bitmap matches the cell.
        int size = MLApplication.screenWidth / 4;
        View stubContent = holder.getView(R.id.stub_content);
        ViewGroup.LayoutParams layoutParams = stubContent.getLayoutParams();
        stubContent.getLayoutParams().height = size;
        layoutParams.width = size;
        final ImageView imageView = (ImageView) holder.getView(R.id.image_thumb);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getView(R.id.img_mask).setSelected(item.isSelected);
        ImageDisplayConfigs.getAppropriateByPathOrUrl(item.urlPath).loadImage(imageView,
                item.urlPath, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(size, size));
    }
}
