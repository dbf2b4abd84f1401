/*
 * Opens the gallery grid with its limit taken from the shared picker unless the caller passed
 * "max". When the next action is chosen, it turns the gallery's selection into picker items and
 * finishes.
 */
package org.elroren.photo.imagepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;

import org.elroren.photo.R;
import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.multiply.GalleryActivity;
import org.elroren.photo.multiply.Image;

import java.util.ArrayList;

/**
 * The multi-select image grid of the image picker: the gallery grid, at most the picker's select
 * limit, answering RESULT_ITEMS (1004) with the picked images as ImageItems (local paths) under
 * "extra_result_items".
 */
public class ImageGridActivity extends GalleryActivity {

    public static final int RESULT_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The default limit is written into the intent before super.onCreate runs, so the extra is
        // already present while the base class sets up.
        if (!getIntent().hasExtra("max")) {
            getIntent().putExtra("max", ImagePicker.getInstance().getSelectLimit());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the next action is handled here; every other action item is left to the gallery.
        if (item.getItemId() != R.id.action_next) {
            return super.onActionItemClicked(mode, item);
        }
        ArrayList<Image> selected = getSelectedImages();
        // An empty selection sets the cancel result and marks the action handled.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
            return true;
        }
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (Image image : selected) {
            ImageItem imageItem = new ImageItem();
            String path = image.mURIPath;
            imageItem.urlPath = path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
            imageItem.isSelected = true;
            items.add(imageItem);
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_ITEMS, items);
        // Callers tell this result apart by the code RESULT_ITEMS rather than RESULT_OK.
        setResult(RESULT_ITEMS, intent);
        finish();
        return true;
    }
}
