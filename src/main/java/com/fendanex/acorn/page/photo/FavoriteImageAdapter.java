/*
 * Shows one group's favorite images as square grid cells and lets the user select or deselect them
 * through the shared ImagePicker. Each bind converts the entity to an ImageItem, loads its
 * thumbnail through the BitmapWorker, and looks the item up in the picker's selected list to draw
 * the mask and order number. Tapping the check text switches the cell and reports the change to
 * the picker, which the hosting screen hears about as a selection event. The selected list is
 * taken from the picker once, in the constructor, and read on every bind and click.
 */
package com.fendanex.acorn.page.photo;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.bean.ImageItem;

public class FavoriteImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    private List<SearchImgEntity> images;
    private int itemSize;
    private SparseBooleanArray checkedStates;
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> selectedItems;

    public FavoriteImageAdapter(Context context, List<SearchImgEntity> images, ImagePicker imagePicker) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        this.images = images;
        // Cell side in pixels is half of the screen width minus 2dp, with the float cast to int
        // before the integer division. For example, width 1080 at density 3 gives 2dp = 6px, so
        // (1080 - 6) / 2 = 537.
        this.itemSize = (int) (MLApplication.screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics())) / 2;
        this.checkedStates = new SparseBooleanArray();
        this.imagePicker = imagePicker;
        selectedItems = imagePicker.getSelectedImages();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public SearchImgEntity getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a recycled cell's child views so findViewById runs only when a cell is inflated.
     */
    private class ImageViewHolder {
        ImageView image;
        public View mask;
        public TextView checkText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.ui_item_grid_select_favorite_img, null);
            viewHolder.image = ((ImageView) convertView.findViewById(R.id.image));
            viewHolder.mask = convertView.findViewById(R.id.mask);
            viewHolder.checkText = ((TextView) convertView.findViewById(R.id.text_check));

            // Size is set only on inflation; recycled cells keep the size they were given then.
            viewHolder.image.getLayoutParams().width = itemSize;
            viewHolder.image.getLayoutParams().height = itemSize;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }
        final SearchImgEntity entity = getItem(position);
        final ImageItem imageItem = EntityConverter.SearchImageEntity2ImageItem(entity);
        bitmapWorker.loadImage(viewHolder.image, entity.getImgUrl(), ImageDisplayConfigs.getSmallAlignWidthBitmapConfig());
        // Final copy so the anonymous click listener below can capture the holder.
        final ImageViewHolder finalViewHolder = viewHolder;
        // indexOf compares with equals against the freshly converted item; the zero-based index is
        // shown plus one, so the third selected image shows "3".
        int selectIndex = selectedItems.indexOf(imageItem);
        if (selectIndex == -1) {
            viewHolder.mask.setVisibility(View.GONE);
            viewHolder.checkText.setSelected(false);
            viewHolder.checkText.setText(null);
        } else {
            viewHolder.mask.setVisibility(View.VISIBLE);
            viewHolder.checkText.setSelected(true);
            viewHolder.checkText.setText((selectIndex + 1) + "");
        }
        // A new listener is set on every bind, replacing the one on a recycled cell, so it always
        // refers to this position and item.
        viewHolder.checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否选中
                int selectLimit = imagePicker.getSelectLimit();
                // The limit blocks only new selections; a selected cell can always be cleared.
                // With limit 9 and 9 selected, tapping an unselected cell shows the toast and
                // changes nothing.
                if (selectedItems.size() >= selectLimit && !finalViewHolder.checkText.isSelected()) {
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                } else if (finalViewHolder.checkText.isSelected()) {
                    finalViewHolder.checkText.setSelected(false);
                    finalViewHolder.mask.setVisibility(View.GONE);
                    finalViewHolder.checkText.setText(null);
                    // isSelected() was set false just above, so the picker receives false and
                    // treats this as a removal.
                    imagePicker.addOrRemoveSelectedImageItem(position, imageItem, finalViewHolder.checkText.isSelected());
                } else {
                    finalViewHolder.mask.setVisibility(View.VISIBLE);
                    finalViewHolder.checkText.setSelected(true);
                    imagePicker.addOrRemoveSelectedImageItem(position, imageItem, finalViewHolder.checkText.isSelected());
                    // The label is the selected list's size after the add, shown as this item's
                    // order number: with 2 selected, adding one shows "3".
                    finalViewHolder.checkText.setText(selectedItems.size() + "");
                }
            }
        });
        return convertView;
    }

}
