/*
 * Shows a bottom-sheet menu with rows for camera, album and favorites plus a cancel row, and
 * returns the chosen images to a listener as path strings. Each row's generated view id also
 * serves as the request code for the activity that row launches, so onActivityResult maps a result
 * back to its source by comparing the request code with those ids. The ids and the camera file
 * name are saved in onSaveInstanceState and restored in onCreate, so a recreated fragment still
 * matches incoming results. Camera and album results are reported with selectType 1, favorites
 * with 0.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.photo.FavoriteImageChooseActivity;
import com.fendanex.acorn.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.imagepicker.activity.ImageGridActivity;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.util.CameraUtil;

public class UploadFileDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    RecyclerView list;
    /**
     * These starting values are replaced in onCreate by any values saved earlier.
     */
    private int takePhotoId = View.generateViewId();
    private int albumId = View.generateViewId();
    private int favoriteId = View.generateViewId();
    private int cancelId = View.generateViewId();

    /**
     * Set when the camera is launched and read in onActivityResult to find the captured file; it
     * is also saved with the instance state.
     */
    private String photoFileName;
    private OnSelectClickListener selectClickListener;

    /**
     * The caller's bundle is used as is and gets KEY_TYPE added; null produces a new bundle. Only
     * type 2 produces rows.
     */
    public static UploadFileDialogFragment newInstance(int itemType, Bundle bundle) {
        UploadFileDialogFragment uploadDialog = new UploadFileDialogFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("KEY_TYPE", itemType);
        uploadDialog.setArguments(bundle);
        return uploadDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // If a key is missing, the freshly generated id is kept.
            takePhotoId = savedInstanceState.getInt("KEY_TAKE_PHOTO_ID", takePhotoId);
            albumId = savedInstanceState.getInt("KEY_ALBUM_ID", albumId);
            favoriteId = savedInstanceState.getInt("KEY_FAVORITE_ID", favoriteId);
            cancelId = savedInstanceState.getInt("KEY_CANCEL_ID", cancelId);
            photoFileName = savedInstanceState.getString("KEY_PHOTO_FILE_NAME");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_TAKE_PHOTO_ID", takePhotoId);
        outState.putInt("KEY_ALBUM_ID", albumId);
        outState.putInt("KEY_FAVORITE_ID", favoriteId);
        outState.putInt("KEY_CANCEL_ID", cancelId);
        outState.putString("KEY_PHOTO_FILE_NAME", photoFileName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_upload_file;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (RecyclerView) view.findViewById(R.id.list_operate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only type 2 yields rows. Any other type makes createItemsForType return an empty list.
        List<MenuItem> items = createItemsForType(getArguments().getInt("KEY_TYPE"));
        ItemAdapter adapter = new ItemAdapter(items, this);
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The id is the one set on the row view in refresh, and it is also the request code passed
        // on below.
        int id = view.getId();
        if (id == cancelId) {
            dismiss();
        } else if (id == takePhotoId) {
            takePhoto(takePhotoId);
        } else if (id == albumId) {
            openAlbum(albumId);
        } else if (id == favoriteId) {
            openFavorites(favoriteId);
        }
    }

    private void takePhoto(int requestCode) {
        // The name is built from the current millis, e.g. 123456 gives "acorn_123456.jpg". It is
        // kept in the field so the result handler can find the same file.
        photoFileName = "acorn_" + System.currentTimeMillis() + ".jpg";
        Intent mTakePhotoIntent = CameraUtil.getCameraIntent(MLApplication.getInstance(), photoFileName);
        // If no app can handle the camera intent, nothing is launched and no message is shown.
        if (mTakePhotoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(mTakePhotoIntent, requestCode);
        }
    }

    private void openAlbum(int requestCode) {
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    private void openFavorites(int requestCode) {
        Intent intent = new Intent(getContext(), FavoriteImageChooseActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts RESULT_OK or ImageGridActivity.RESULT_ITEMS; any other result code, such as a
        // cancel, is ignored.
        if (resultCode == Activity.RESULT_OK || resultCode == ImageGridActivity.RESULT_ITEMS) {
            if (requestCode == takePhotoId) {
                // The file path is rebuilt from the saved name rather than read from the result
                // intent.
                File file = CameraUtil.getCameraPath(mParentAct, photoFileName);
                if(selectClickListener != null) {
                    List<String> files = new ArrayList<>();
                    files.add("file://"+file.getAbsolutePath());
                    selectClickListener.onClick(files, 1);
                }
            } else if (requestCode == albumId) {
                // A null result intent from the album is dropped without a message.
                if (data != null) {
                    ArrayList<ImageItem> selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // A missing or empty selection shows a toast and returns without calling the
                    // listener.
                    if (selectedItems == null || selectedItems.isEmpty()) {
                        ToastUtils.showToast("所选图片已经不存在或者损坏");
                        return;
                    }
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    // Collects each item's urlPath in selection order.
                    for (ImageItem s : selectedItems) {
                        selectedPaths.add(s.urlPath);
                    }
                    selectClickListener.onClick(selectedPaths, 1);
                }
            } else if (requestCode == favoriteId) {
                // Favorites return their selection under the same "extra_result_items" key as the
                // album.
                ArrayList<ImageItem> selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedItems == null || selectedItems.isEmpty()) {
                    ToastUtils.showToast("所选图片已经不存在或者损坏");
                    return;
                }
                ArrayList<String> selectedPaths = new ArrayList<>();
                for (ImageItem s : selectedItems) {
                    selectedPaths.add(s.urlPath);
                }
                // selectType 0 marks the paths as coming from favorites, while the camera and
                // album use 1.
                selectClickListener.onClick(selectedPaths, 0);
            }
        }
    }

    /**
     * Only type 2 maps to the full menu; any other value yields an empty list, so the sheet shows
     * no rows.
     */
    protected List<MenuItem> createItemsForType(int type) {
        switch (type) {
            case 2:
                return buildMenuItems();
        }
        return new ArrayList<>();
    }

    private List<MenuItem> buildMenuItems() {
        List<MenuItem> items = new ArrayList<>();
        // Fixed order: camera, album, favorites, then cancel last.
        items.add(createItem(takePhotoId, "拍照", R.color.dark_red));
        items.add(createItem(albumId, "相册", R.color.dark_red));
        items.add(createItem(favoriteId, "收藏", R.color.dark_red));
        items.add(cancelItem());
        return items;
    }

    private MenuItem cancelItem() {
        return createItem(cancelId, "取消", R.color.font_gray);
    }

    private MenuItem createItem(int id, String label, int color) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.label = label;
        // Resolves the colour resource to a colour int once, so binding needs no Context.
        item.color = MLApplication.getInstance().getResources().getColor(color);
        return item;
    }

    static class MenuItem {
        int id;
        String label;
        int color;
    }

    private static final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        private List<MenuItem> items;
        private View.OnClickListener clickListener;

        public ItemAdapter(List<MenuItem> items, View.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_upload, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Recycled holders get their id, text, colour and listener reset on every bind, so
            // each row's id always matches its current item.
            holder.refresh(items.get(position)).setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.text_name);
            }

            public ItemViewHolder refresh(MenuItem item) {
                itemView.setId(item.id);
                nameView.setText(item.label);
                nameView.setTextColor(item.color);
                return this;
            }

            public void setOnClickListener(View.OnClickListener listener) {
                itemView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Receives the chosen file paths and a type: 1 for camera or album, 0 for favorites.
     */
    public interface OnSelectClickListener {
        void onClick(List<String> files, int selectType);
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        selectClickListener = listener;
    }
}
