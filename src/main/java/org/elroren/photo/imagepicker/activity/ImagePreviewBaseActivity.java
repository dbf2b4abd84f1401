/*
 * Sets up a full-screen pager over an image list taken out of the DataHolder, picking the key from
 * the source extra. It starts at the requested position and keeps currentPosition in step with
 * paging. Subclasses add their controls by overriding onPageShown, which runs once during onCreate
 * and again on each page change.
 */
package org.elroren.photo.imagepicker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.elroren.photo.R;
import org.elroren.photo.imagepicker.DataHolder;
import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.adapter.ImagePageAdapter;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Pages through picker images full screen: the current folder's images ("extra_image_source"
 * FOLDER) or the selection (SELECT), handed over through the DataHolder, starting at
 * "selected_image_position". A tap on a picture shows or hides the bars.
 */
public abstract class ImagePreviewBaseActivity extends Activity {

    /**
     * Picks which DataHolder key is read; anything other than SELECT, including a missing extra,
     * reads the current folder's items.
     */
    public enum ImageSource {
        FOLDER, SELECT
    }

    protected ImagePicker imagePicker;
    protected ArrayList<ImageItem> images;
    protected int currentPosition;
    protected TextView titleView;
    protected View topBar;
    protected View bottomBar;
    protected ViewPagerFixed viewPager;
    protected ImagePageAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imagePicker = ImagePicker.getInstance();
        // A negative position is raised to 0.
        currentPosition = Math.max(0, getIntent().getIntExtra("selected_image_position", 0));
        Object source = getIntent().getSerializableExtra("extra_image_source");
        // retrieve also removes the entry, so only the first read of a hand-over gets the list; a
        // later read gets null and the pager shows an empty list.
        Object held = DataHolder.getInstance().retrieve(source == ImageSource.SELECT
                ? "dh_selected_image_items" : "dh_current_image_folder_items");
        images = held instanceof ArrayList ? (ArrayList<ImageItem>) held : new ArrayList<ImageItem>();
        // A position past the end, for example 5 in a list of 3, falls back to the first page.
        if (currentPosition >= images.size()) currentPosition = 0;

        topBar = findViewById(R.id.image_preview_top_bar);
        bottomBar = findViewById(R.id.image_preview_bottom_bar);
        titleView = (TextView) findViewById(R.id.image_preview_title);
        findViewById(R.id.image_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager = (ViewPagerFixed) findViewById(R.id.image_preview_pager);
        adapter = new ImagePageAdapter(this, images);
        adapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float x, float y) {
                // Both bars follow the top bar's state, so they always hide and show together.
                int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                topBar.setVisibility(visibility);
                bottomBar.setVisibility(visibility);
            }
        });
        viewPager.setAdapter(adapter);
        // Jumps to the start page without animation, before the page listener is added.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPosition is updated before onPageShown, so subclasses read the new page.
                currentPosition = position;
                onPageShown(position);
            }
        });
        onPageShown(currentPosition);
    }

    /** Updates the title ("3/9") when a page comes up. */
    protected void onPageShown(int position) {
        // Positions count from zero, so position 2 of 9 images reads "3/9"; an empty list shows no
        // title.
        titleView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
