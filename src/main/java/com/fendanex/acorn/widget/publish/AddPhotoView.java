/*
 * A compound view that lets the user pick up to nine photos and shows them in a grid. Until a
 * photo is added, only an add button is visible. PhotoPicker results reach the listener, which
 * appends paths to the adapter's list and swaps the button for the grid. Tapping a photo opens
 * ShowAddPicActivity to view it full size, and tapping the trailing add cell reopens the picker
 * with the remaining quota. The host activity must forward activity results to handleResult, and
 * it can reset the list through refreshData.
 */
package com.fendanex.acorn.widget.publish;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.PhotoPicker;
import org.elroren.photo.multiply.Image;

public class AddPhotoView extends RelativeLayout implements AdapterView.OnItemClickListener {
    /**
     * Request code passed to startActivityForResult when opening the full-size viewer.
     */
    public static final int REQ_ADD_PIC = 101;
    private GridView mPhoto;
    private AddPhotoAdapter mAdapter;
    private PhotoPicker mPhotoSelector;
    private Activity mActivity;
    private View mBtnAddPic;
    private View mBody;
    private static final int MAX_PIC_COUNT = 9;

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
        // The layout is added in the constructor, so its children are already attached when
        // onFinishInflate looks them up.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.il_add_photo, null));
        // The context must be an Activity, because the picker and the viewer are both started
        // through it; any other context throws ClassCastException here.
        mActivity = (Activity) getContext();
        mPhotoSelector = new PhotoPicker(mActivity, mPhotoResultListener);
    }

    private PhotoPicker.OnResultListener mPhotoResultListener = new PhotoPicker.OnResultListener() {
        @Override
        public void onResult(String path) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    showAddView(true);
                    path = "file://" + path;
                    getAdapter().getData().add(path);
                    getAdapter().notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onResultMulti(List<Image> list) {
            showAddView(list.size() > 0);
            if (list.size() > 0) {
                List<String> strList = new ArrayList<String>();
                for (int idx = 0; idx < list.size(); idx++) {
                    // Paths are taken from each Image's mURIPath as given, with no prefix added.
                    strList.add(list.get(idx).mURIPath);
                }
                getAdapter().getData().addAll(strList);
                getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBtnAddPic = findViewById(R.id.btn_add_pic);
        mBtnAddPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });
        mPhoto = (GridView) findViewById(R.id.gv_photo);
        mBody = findViewById(R.id.body);
        // The adapter starts with its own empty list, and all later changes go through
        // getAdapter().getData().
        mAdapter = new AddPhotoAdapter(getContext(), new ArrayList<String>());
        mPhoto.setAdapter(mAdapter);
        mPhoto.setOnItemClickListener(this);
        setAddPhotoParams();
    }

    // Body is sized to hold two rows of grid cells plus margins
    private void setAddPhotoParams() {
        float sideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Uses the same cell width as AddPhotoAdapter. e.g. an itemWidth of 174 with a margin of
        // 45 and a gap of 30 makes the body 2*174 + 90 + 30 = 468 px tall.
        int itemWidth = (int) ((MLApplication.screenWidth - 4 * gap - 2 * sideMargin) / 5);
        int bodyHeight = (int) (2 * itemWidth + sideMargin * 2 + gap);
        mBody.getLayoutParams().height = bodyHeight;
        mBody.getLayoutParams().width = MLApplication.screenWidth;

    }

    public void selectPhoto() {
        // Asks only for the remaining slots, e.g. 3 chosen photos leave 6.
        mPhotoSelector.showNoCropMultiply(MAX_PIC_COUNT - getAdapter().getData().size());
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult so that picker results reach
        // mPhotoResultListener.
        mPhotoSelector.handleResult(requestCode, resultCode, data);
    }

    private void showAddView(boolean show) {
        if (show) {
            mPhoto.setVisibility(View.VISIBLE);
            mBtnAddPic.setVisibility(View.GONE);
        } else {
            mPhoto.setVisibility(View.GONE);
            mBtnAddPic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String data = (String) getAdapter().getItem(position);

        // A null item is the trailing add cell.
        if (data != null) {
            showBigImage(position);
        } else {
            selectPhoto();
        }
    }

    private void showBigImage(int position) {
        Intent i = new Intent(getContext(), ShowAddPicActivity.class);
        i.putExtra(ShowAddPicActivity.CURRENT_IMAGE_ITEM, position);
        // The whole list is passed so the viewer can page through it and delete from it; position
        // picks the first page shown.
        i.putExtra(ShowAddPicActivity.SHOW_IMAGE, getAdapter().getData());
        mActivity.startActivityForResult(i, REQ_ADD_PIC);
        mActivity.overridePendingTransition(R.anim.slide_right_side_enter, R.anim.stay);
    }

    public void refreshData(ArrayList<String> urls) {
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        // Clears and refills the same list object instead of replacing it, because the adapter
        // holds that reference. A null argument empties the grid and brings back the add button.
        getAdapter().getData().clear();
        getAdapter().getData().addAll(urls);
        getAdapter().notifyDataSetChanged();
        showAddView(urls.size() > 0);
    }

    public AddPhotoAdapter getAdapter() {
        return mAdapter;
    }

}
