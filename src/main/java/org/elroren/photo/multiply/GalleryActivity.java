/*
 * Grid screen for picking several device images, or taking a photo, and returning them to the
 * caller as an activity result. On create it restores its settings and image list from saved
 * state, or reads the settings from the launching intent and starts LoadImagesTask, whose callback
 * fills the list the adapter shows. The adapter reports each selection change back here, which
 * opens, retitles or closes a contextual action bar showing count/max; the bar's next action
 * returns the selected images with resource_from 801. With the camera option on, the first grid
 * cell launches the camera, and a successful capture is returned with resource_from 800.
 */
package org.elroren.photo.multiply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.R;
import org.elroren.photo.util.CameraUtil;

public class GalleryActivity extends Activity implements ActionMode.Callback, LoadImagesTask.BucketsLoadedListener, ItemSelectionListener {

    private GridView gridView;
    private ActionMode actionMode;
    /**
     * Set while the contextual bar exists, so onSaveInstanceState can record whether to reopen it.
     */
    private boolean inActionMode = false;
    /**
     * The same list object is handed to the adapter, so onBucketsLoaded can refill it in place and
     * the adapter sees the change.
     */
    private ArrayList<Image> images;
    private ImageGridAdapter imageAdapter;
    /**
     * Upper limit on selected images, 8 by default, enforced by the adapter and shown as the
     * denominator of the bar title.
     */
    private int maxCount;
    private boolean fromCamera = false;
    /**
     * File the camera app is asked to write to; this class only passes it on and saves it.
     */
    private File cameraOutput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azu_photo_gallery);
        gridView = (GridView) findViewById(R.id.galleryView);
        gridView.setFastScrollEnabled(true);

        // Each setting prefers the saved bundle and falls back to the intent extra, because
        // onSaveInstanceState writes the bundle only when something is selected.
        if (savedInstanceState != null && savedInstanceState.containsKey("camera"))
            fromCamera = savedInstanceState.getBoolean("camera", false);
        else
            fromCamera = getIntent().getBooleanExtra("camera", false);

        if(savedInstanceState != null && savedInstanceState.containsKey("camera_output"))
            cameraOutput = (File) savedInstanceState.getSerializable("camera_output");
        else
            cameraOutput = (File) getIntent().getSerializableExtra("camera_output");

        // A saved max of 0, which getInt returns when the key is absent, counts as missing, so the
        // intent value or the default of 8 applies.
        if (savedInstanceState != null && savedInstanceState.getInt("max") > 0)
            maxCount = savedInstanceState.getInt("max");
        else
            maxCount = getIntent().getIntExtra("max", 8);

        // Restored images keep their mSelected flags, so the selection survives recreation without
        // a reload; otherwise the list starts empty and is filled asynchronously.
        if (savedInstanceState != null && savedInstanceState.getSerializable("images") != null) {
            images = (ArrayList<Image>) savedInstanceState.getSerializable("images");
        } else {
            images = new ArrayList<Image>();
            loadImages();
        }

        imageAdapter = new ImageGridAdapter(this, this, images, maxCount);

        // The camera cell exists only when the camera was requested; request code 100 is matched
        // in onActivityResult.
        if (fromCamera) {
            imageAdapter.setOnCameraClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = CameraUtil.getCameraIntent(GalleryActivity.this, cameraOutput);
                    startActivityForResult(intent, 100);
                }
            });
        }

        gridView.setAdapter(imageAdapter);

        // Reopens the contextual bar after recreation when it was open before.
        if (savedInstanceState != null && savedInstanceState.getBoolean("cab")) {
            actionMode = startActionMode(this);
            actionMode.setTitle(imageAdapter.getSelectedCount() + "/" + maxCount);
        }
    }

    /** The images picked so far (for subclasses that answer in another form). */
    protected ArrayList<Image> getSelectedImages() {
        return imageAdapter.getSelected();
    }

    private void loadImages() {
        LoadImagesTask.execute(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no image is selected, so recreation then re-reads the intent and
        // reloads from the media store.
        if (imageAdapter.isSelectedItems()) {
            outState.putSerializable("images", images);
            outState.putBoolean("cab", inActionMode);
            outState.putInt("max", maxCount);
            outState.putBoolean("camera", fromCamera);
            outState.putSerializable("camera_output", cameraOutput);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.azu_photo_contextual_menu, menu);
        inActionMode = true;
        // The title reads selected/max; for example, 3 picked with a limit of 8 gives 3/8.
        mode.setTitle(imageAdapter.getSelectedCount() + "/" + maxCount);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.action_next) {
            // With nothing selected, only the result is set to canceled and the activity stays
            // open.
            if (imageAdapter.isSelectedItems()) {
                ArrayList<Image> selected = imageAdapter.getSelected();
                Intent intent = new Intent();
                intent.putExtra("selected", selected);
                // 801 marks a gallery selection, while 800 marks a camera capture.
                intent.putExtra("resource_from", 801);
                setResult(RESULT_OK, intent);
                this.finish();
            } else {
                setResult(RESULT_CANCELED);
            }
            result = true;
        }

        return result;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Closing the bar, by the user or through onItemDeselected, clears every selected flag,
        // and the dropped reference makes the next selection start a new bar.
        imageAdapter.deselectAll();
        actionMode = null;
        inActionMode = false;
    }

    @Override
    public void onItemSelected() {
        // The first selection opens the bar; later ones only refresh its title.
        if (actionMode == null)
            actionMode = startActionMode(this);
        actionMode.setTitle(imageAdapter.getSelectedCount() + "/" + maxCount);
    }

    @Override
    public void onItemDeselected() {
        // Deselecting the last image closes the bar, which runs onDestroyActionMode.
        if (imageAdapter.getSelectedCount() == 0)
            actionMode.finish();
        else
            actionMode.setTitle(imageAdapter.getSelectedCount() + "/" + maxCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful camera result is returned as RESULT_OK with resource_from 800. A null data
        // intent is replaced so the extra can be added.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null)
                data = new Intent();

            data.putExtra("resource_from", 800);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBucketsLoaded(List<Image> buckets) {
        // Clearing and refilling keeps the list object shared with the adapter instead of
        // replacing it.
        images.clear();
        images.addAll(buckets);
        imageAdapter.notifyDataSetChanged();
    }
}
