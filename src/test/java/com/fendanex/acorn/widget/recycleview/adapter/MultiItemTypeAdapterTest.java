/*
 * Builds ImageItemAdapter over three photo items and checks that position 0 gets a view type
 * different from the photo rows. Holders are then created and bound by calling the adapter
 * directly, without laying out a RecyclerView, and the scale type and mask selection are read from
 * their views.
 */
package com.fendanex.acorn.widget.recycleview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.goods.ImageItemAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import org.elroren.photo.imagepicker.bean.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The photo picker grid (ImageItemAdapter): the camera tile first, then the photos. */
@RunWith(RobolectricTestRunner.class)
public class MultiItemTypeAdapterTest {

    @Test
    public void eachRowGetsTheViewTypeAndBindingOfTheDelegateThatAcceptsIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<ImageItem> items = new ArrayList<>();
        // Three photos p0 to p2, with only urlPath set.
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            item.urlPath = "file:///sdcard/DCIM/p" + i + ".jpg";
            items.add(item);
        }
        // Only this item is selected; the mask of the row bound at position 1 is expected to show
        // it.
        items.get(1).isSelected = true;
        ImageItemAdapter adapter = new ImageItemAdapter(context, items);

        // The camera tile's type differs from the photos', while two photo rows share one type.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));

        // The RecyclerView serves only as the parent passed to onCreateViewHolder.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        ViewHolder camera = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(camera, 0);
        ViewHolder photo = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(photo, 1);

        // The camera tile keeps its image unscaled (CENTER), while a photo fills its tile
        // (CENTER_CROP).
        assertEquals(ImageView.ScaleType.CENTER, ((ImageView) camera.getView(R.id.image_thumb)).getScaleType());
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) photo.getView(R.id.image_thumb)).getScaleType());
        assertTrue(photo.getView(R.id.img_mask).isSelected());
    }
}
