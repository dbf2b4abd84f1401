/*
 * Shows a photo attachment area that starts as a single add button and switches to a thumbnail
 * grid once any photo is held. Photos chosen through the PhotoPicker arrive in resultListener and
 * are appended to the adapter's list, then the grid is redrawn. That list is what other code reads
 * through getAdapter to count and send the attached photos. The hosting Activity must pass its
 * results to handleResult so the picker can deliver them. Tapping a thumbnail opens a preview
 * screen whose returned list can be loaded back with refreshData.
 */
package com.fendanex.acorn.page.group.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.group.publish.showImage.ShowAddPicActivity;
import com.fendanex.acorn.widget.publish.AddPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.PhotoPicker;
import org.elroren.photo.multiply.Image;

public class AddPhotoView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private AddPhotoAdapter adapter;
    private GridView gridView;
    private View addPhotoButton;
    private PhotoPicker photoPicker;
    private Activity activity;
    private View photoContainer;




    /**
     * Receives picker output. Both callbacks append to the adapter list rather than replace it, so
     * repeated picks accumulate.
     */
    private PhotoPicker.OnResultListener resultListener = new PhotoPicker.OnResultListener() {

        @Override
        public void onResult(String fileName) {
            if (!TextUtils.isEmpty(fileName)) {
                File file = new File(fileName);
                if (file.exists()) {
                    showGrid(true);
                    String fileUri = "file://" + fileName;
                    adapter.getData().add(fileUri);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onResultMulti(List<Image> files) {
            // Visibility is decided before the empty check, so an empty selection with no photos
            // already held falls back to the add button.
            showGrid(files.size() > 0 || adapter.getData().size() > 0);
            if (files.size() > 0) {
                List<String> uris = new ArrayList<String>();
                for (int i = 0; i < files.size(); i++) {
                    uris.add(files.get(i).mURIPath);
                }
                adapter.getData().addAll(uris);
                adapter.notifyDataSetChanged();
            }
        }
    };

    public AddPhotoView(Context context) {
        super(context);
        init();
    }


    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and added as this layout's child. The lookups in
        // onFinishInflate find their views inside this child.
        addView(inflater.inflate(R.layout.view_add_photo, null));

        // The context must be an Activity, because the picker and the preview launch both use it;
        // any other context fails this cast.
        activity = (Activity) getContext();

        photoPicker = new PhotoPicker(activity, resultListener);
    }

    /**
     * Runs after XML inflation: wires the add button, grid and adapter, then sizes the container
     * for two rows of five thumbnails.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addPhotoButton = findViewById(R.id.add_btn);
        addPhotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhoto();
            }
        });

        gridView = (GridView) findViewById(R.id.grid);

        photoContainer = findViewById(R.id.photo_container);

        adapter = new AddPhotoAdapter(getContext(), new ArrayList<String>());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // Sizes follow the screen width; e.g. 1080 px at density 3 gives margin 45 and space 30,
        // so thumbnail width is (1080 - 120 - 90) / 5 = 174 and container height is 90 + 30 + 348
        // = 468.
        float horizonMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // five thumbnails per row
        int width = (int) ((MLApplication.screenWidth - 4 * space - horizonMargin * 2) / 5);

        // room for two rows of thumbnails plus margins and spacing
        int containerHeight = (int) (horizonMargin * 2 + (space + 2 * width));

        photoContainer.getLayoutParams().height = containerHeight;
        photoContainer.getLayoutParams().width = MLApplication.screenWidth;
    }

    public void selectPhoto() {
        // Passes nine minus the photos already held, e.g. 4 held passes 5, so the count requested
        // shrinks as photos are added.
        photoPicker.showNoCropMultiply(9 - adapter.getData().size());
    }

    /**
     * Must be called from the hosting Activity's onActivityResult so that picker results reach
     * resultListener.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        photoPicker.handleResult(requestCode, resultCode, data);
    }


    /**
     * The grid and the add button are shown one at a time, never both.
     */
    private void showGrid (boolean show) {
        if (show) {
            gridView.setVisibility(View.VISIBLE);
            addPhotoButton.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            addPhotoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is treated as the add cell and reopens the picker. Any other item opens the
        // preview at that position with the whole list, started for result code 101.
        if (adapter.getItem(position) == null) {
            selectPhoto();
        } else {
            Intent intent = new Intent(getContext(), ShowAddPicActivity.class);
            intent.putExtra("currentItem", position);
            intent.putExtra("showImage", adapter.getData());
            activity.startActivityForResult(intent, 101);
            activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        }

    }

    /**
     * Replaces the whole list, e.g. with the list returned from the preview. Null counts as empty,
     * which hides the grid and shows the add button again.
     */
    public void refreshData(ArrayList<String> data) {
        if (data == null) {
            data = new ArrayList<String>();
        }
        adapter.getData().clear();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();

        showGrid(data.size() > 0);

    }

    public AddPhotoAdapter getAdapter() {
        return adapter;
    }

}
