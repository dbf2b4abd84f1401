/*
 * Adds select, original-size and done controls to the base pager, and keeps them in step with the
 * shared picker's selection. The activity registers as a selection listener, so any pick or drop
 * refreshes the current page's box and the done button. It unregisters in onDestroy.
 */
package org.elroren.photo.imagepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import org.elroren.photo.R;
import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.bean.ImageItem;

/**
 * The picker's preview: the page's picture can be ticked or unticked (within the picker's limit)
 * and the original-size box set. "Done" answers RESULT_OK with the selection under
 * "extra_result_items"; back answers 1005 with "isOrigin".
 */
public class ImagePreviewActivity extends ImagePreviewBaseActivity implements ImagePicker.OnImageSelectedListener {
    /**
     * Back answers with this code rather than RESULT_CANCELED, so the caller still receives the
     * original-size choice.
     */
    public static final int RESULT_BACK = 1005;

    private CheckBox selectBox;
    private CheckBox originBox;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectBox = (CheckBox) findViewById(R.id.image_preview_select);
        originBox = (CheckBox) findViewById(R.id.image_preview_origin);
        // Starts with the original-size state the caller passed in; the default is off.
        originBox.setChecked(getIntent().getBooleanExtra("isOrigin", false));
        okButton = (Button) findViewById(R.id.image_preview_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the picker's whole selection, not only the pictures paged through here.
                data.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.isEmpty()) return;
                ImageItem item = images.get(currentPosition);
                // A match by path is needed because the same picture can be held as different
                // objects in the folder list and in the selection.
                ImageItem selected = findSelected(item);
                if (selected != null) {
                    // The stored selection entry is removed, not the page's item, so removal finds
                    // the exact object that is in the list.
                    imagePicker.addOrRemoveSelectedImageItem(currentPosition, selected, false);
                } else if (imagePicker.getSelectImageCount() >= imagePicker.getSelectLimit()) {
                    selectBox.setChecked(false);
                    Toast.makeText(ImagePreviewActivity.this,
                            getString(R.string.select_limit, String.valueOf(imagePicker.getSelectLimit())),
                            Toast.LENGTH_SHORT).show();
                } else {
                    imagePicker.addOrRemoveSelectedImageItem(currentPosition, item, true);
                }
            }
        });
        // Refreshed again after registering because the base class ran onPageShown before
        // selectBox was set.
        imagePicker.addOnImageSelectedListener(this);
        onPageShown(currentPosition);
    }

    /** The selected entry showing the same picture, or null. */
    private ImageItem findSelected(ImageItem item) {
        for (ImageItem selected : imagePicker.getSelectedImages()) {
            if (selected == item || (selected.urlPath != null && selected.urlPath.equals(item.urlPath))) {
                return selected;
            }
        }
        return null;
    }

    @Override
    protected void onPageShown(int position) {
        super.onPageShown(position);
        // The base onCreate calls this before the views above are bound, so only the title is
        // updated on that first call.
        if (selectBox == null) return;
        selectBox.setChecked(!images.isEmpty() && findSelected(images.get(position)) != null);
        int count = imagePicker.getSelectImageCount();
        // With a selection the button reads the count over the limit, for example 3 of 9; with
        // none it shows the plain label and is disabled.
        okButton.setText(count > 0
                ? getString(R.string.select_complete, String.valueOf(count), String.valueOf(imagePicker.getSelectLimit()))
                : getString(R.string.complete));
        okButton.setEnabled(count > 0);
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        // A change from any page refreshes the page currently shown, not the position reported by
        // the change.
        onPageShown(currentPosition);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("isOrigin", originBox.isChecked());
        setResult(RESULT_BACK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }
}
