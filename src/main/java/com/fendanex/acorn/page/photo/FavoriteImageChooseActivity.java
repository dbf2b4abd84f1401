/*
 * Lets the user pick images from their favorite groups and return them to the caller. On creation
 * it clears the shared ImagePicker, registers itself for selection events, wires the buttons and
 * requests the groups. The response is stored twice: all images go to the picker as one folder for
 * paging in preview, and the groups go to the outer adapter, whose rows hold per-group image
 * grids. Each selection change runs onImageSelected, which updates the confirm and preview buttons
 * and redraws the grids. Confirming here, or confirming inside preview, returns the selected items
 * with RESULT_OK; the listener is removed in onDestroy.
 */
package com.fendanex.acorn.page.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.favorite.FavoriteImageGroupList;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.FavoriteImageGroupEntity;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;

import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.imagepicker.DataHolder;
import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.activity.ImagePreviewActivity;
import org.elroren.photo.imagepicker.activity.ImagePreviewBaseActivity;
import org.elroren.photo.imagepicker.bean.ImageFolder;
import org.elroren.photo.imagepicker.bean.ImageItem;

public class FavoriteImageChooseActivity extends BaseAct implements View.OnClickListener,
        FavoriteImageGroupAdapter.OnGroupItemClickListener, ImagePicker.OnImageSelectedListener {

    private ArrayList<ImageItem> selectedItems;
    private List<FavoriteImageGroupEntity> groups;
    private FavoriteImageGroupAdapter adapter;
    private BottomRequestMoreGridView gridView;
    private ImageView emptyImage;
    private ImagePicker imagePicker;
    private boolean isOrigin;
    private View cancelButton;
    private Button previewButton, okButton;
    private View footerBar;
    private View backButton;
    private List<SearchImgEntity> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_favorite_image_select_group);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The picker comes from ImagePicker.getInstance(), so the listener is removed here to stop
        // selection events calling into this destroyed activity.
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview may have changed the selection, so the grids are redrawn whatever the result.
        adapter.notifyDataSetChanged();
        if (data != null) {
            // RESULT_BACK means the user left preview without confirming, so only the returned
            // isOrigin flag is kept; any other result that carries extra_result_items is passed
            // straight back to the caller.
            if (resultCode == ImagePreviewActivity.RESULT_BACK) {
                isOrigin = data.getBooleanExtra("isOrigin", false);
            } else if (data.getSerializableExtra("extra_result_items") != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void initViews() {
        imagePicker = ImagePicker.getInstance();
        // Clearing before registering resets the shared picker's state for this screen.
        imagePicker.clear();
        imagePicker.addOnImageSelectedListener(this);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        previewButton = (Button) findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        footerBar = findViewById(R.id.footer_bar);
        // Placeholder arguments, used only to set the initial button state; the buttons must
        // already be found, and adapter is still null here, so no redraw happens.
        onImageSelected(0, null, false);

        gridView = (BottomRequestMoreGridView) findViewById(R.id.grid_view);
        emptyImage = (ImageView) findViewById(R.id.empty_collect_image);
        groups = new ArrayList<>();
        adapter = new FavoriteImageGroupAdapter(this, groups, imagePicker);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshData();
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        if (imagePicker.getSelectImageCount() > 0) {
            // Label shows count and limit, for example "2" and "9" when two of nine allowed images
            // are selected.
            okButton.setText(getString(R.string.select_complete, imagePicker.getSelectImageCount() + "", imagePicker.getSelectLimit() + ""));
            okButton.setEnabled(true);
            previewButton.setEnabled(true);
        } else {
            okButton.setText(getString(R.string.complete));
            okButton.setEnabled(false);
            previewButton.setText(getResources().getString(R.string.preview_count, ""));
            previewButton.setEnabled(false);
        }

        // 预览按钮状态判断
        if (imagePicker.getSelectImageCount() > 0) {
            previewButton.setText(getResources().getString(R.string.preview_count, "" + imagePicker.getSelectImageCount()));
        } else {
            previewButton.setText("预览");
        }
        // Null only during the first call from initViews, before the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.btn_preview) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", 0);
            // A copy of the selection is saved under the key preview reads, and preview opens at
            // its first item.
            DataHolder.getInstance().save("dh_selected_image_items", new ArrayList<>(imagePicker.getSelectedImages()));
            intent.putExtra("extra_image_source", ImagePreviewBaseActivity.ImageSource.SELECT);
            // Both preview launches use request code 1003; onActivityResult does not check it.
            startActivityForResult(intent, 1003);
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_cancel) {
            imagePicker.clearSelectedImages();
            adapter.notifyDataSetChanged();
            // Reruns the button update with placeholder arguments now that the selection is empty.
            onImageSelected(0, null, false);
        }
    }

    /**
     * The response arrives asynchronously in handleResult.
     */
    public void refreshData() {
        FavoriteImageGroupList action = new FavoriteImageGroupList();
        doRequest(action);
    }

    @Override
    protected void handleResult(long actionTag, Bundle bundle, HttpResponse httpResponse) {
        super.handleResult(actionTag, bundle, httpResponse);
        // Responses with any other tag are handled only by the superclass.
        if (actionTag == 7002L) {
            FavoriteImageGroupList.FavoriteGroupsData groupsData =
                    (FavoriteImageGroupList.FavoriteGroupsData) httpResponse.data;
            // Kept so onItemClick can find a clicked image's position in this flat list.
            images = groupsData.images;
            ImageFolder imageFolder = new ImageFolder();
            imageFolder.name = "fav";
            // All favorites become a single folder named "fav", so preview by folder can page
            // through every image, not just one group.
            selectedItems = EntityConverter.SearchImageEntities2Entities(images);
            imageFolder.images = selectedItems;
            ArrayList<ImageFolder> imageFolders = new ArrayList<>();
            imageFolders.add(imageFolder);
            imagePicker.setImageFolders(imageFolders);

            List<FavoriteImageGroupEntity> groupList = groupsData.groups;
            if (groupList != null && !groupList.isEmpty()) {
                gridView.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                // Every group arrives in this one response, so the grid's footer and its progress
                // are turned off.
                gridView.getFootView().findViewById(R.id.ui_footer).setVisibility(View.GONE);

                // Refilled in place because the adapter holds this same list object.
                groups.clear();
                groups.addAll(groupList);
                adapter.notifyDataSetChanged();
                gridView.enableFootProgress(false);
            } else {
                gridView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(final int groupItemPosition, final int childItemPosition, SearchImgEntity data) {
        // Ignores clicks before a response has arrived or when it held no images.
        if (images != null && images.size() > 0) {
            // indexOf uses equals and gives -1 when the entity is not in the flat list; preview
            // opens at this index within the folder items saved below.
            int position = images.indexOf(data);
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_image_source", ImagePreviewBaseActivity.ImageSource.FOLDER);
            DataHolder.getInstance().save("dh_current_image_folder_items", imagePicker.getCurrentImageFolderItems());
            intent.putExtra("selectedItem", EntityConverter.SearchImageEntity2ImageItem(data));
            startActivityForResult(intent, 1003);
        }
    }

    @Override
    public String getUmengPageName() {
        return "收藏图片选择器";
    }
}
