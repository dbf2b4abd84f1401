/*
 * Lets the user pick a local picture, crop it to a square as wide as the screen, and pass the
 * result to the picture editor. Once storage access is granted, the image data source delivers
 * folders to onImagesLoaded. That method fills the shared images list with the first folder and
 * preselects index 1, since grid index 0 is a camera tile. Grid taps and folder popup choices both
 * update images, the adapter's selection and the ImagePicker selection, then load the picture into
 * the crop view. The next button saves the crop, onBitmapSaveSuccess opens the editor, and a close
 * broadcast removes the page.
 */
package com.fendanex.acorn.page.image;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.uri.FileUriHelper;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.camera.CameraActivity;
import com.fendanex.acorn.page.goods.GoodsSparkPictureEditFragment;
import com.fendanex.acorn.page.goods.ImageItemAdapter;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.divider.DividerGoodsGridItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.imagepicker.ImageDataSource;
import org.elroren.photo.imagepicker.ImagePicker;
import org.elroren.photo.imagepicker.adapter.ImageFolderAdapter;
import org.elroren.photo.imagepicker.bean.ImageFolder;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.imagepicker.view.CropImageView;
import org.elroren.photo.imagepicker.view.FolderPopup;

/**
 * 图片选择组件
 */
public class CropChoiceFragment extends FrontController.FrontStub implements ImageDataSource.OnImagesLoadedListener,
        ImagePicker.OnImageSelectedListener, CropImageView.OnBitmapSaveCompleteListener {

    private View backButton;
    private View nextButton;
    private RecyclerView photoList;
    private List<ImageItem> images;
    private ImageItemAdapter photoAdapter;
    /**
     * One handler serves the back, folder and next buttons, telling them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                back();
            } else if (v.getId() == R.id.btn_category) {
                // 打开文件夹浏览的窗口
                if (folders == null) {
                    // folders stays null until onImagesLoaded receives a non-empty result, for
                    // example when storage access was refused, so no popup is built.
                    Log.i("ImageGridActivity", "您的手机没有图片");
                    return;
                }
                // A new popup is built on each tap, and its adapter is given the current folders
                // before it is shown.
                showFolderPopup();
                folderAdapter.refreshData(folders);  //刷新数据
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    // The popup's top sits 48dp plus the status bar down, below the title bar. At
                    // 3x density with a 72px status bar, that is 144 + 72 = 216px.
                    int screenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                            MLApplication.getInstance().getResources().getDisplayMetrics());
                    int height = screenHeight + MLApplication.statusBarHeight;
                    folderPopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, height);
                    //默认选择当前选择的上一个，当目录很多时，直接定位到已选中的条目
                    int index = folderAdapter.getSelectIndex();
                    // Scrolls to the row above the selected folder so the selection is not at the
                    // very edge: a selection of 5 scrolls to 4, and 0 stays 0.
                    index = index == 0 ? index : index - 1;
                    folderPopup.setSelection(index);
                }
            } else if (v.getId() == R.id.btn_next) {
                // With no pictures loaded there is nothing to crop.
                if (images.isEmpty()) {
                    return;
                }
                ImageItem currentSelect = images.get(photoAdapter.getSelect());
                // The flag passed to the save call is true only for JPEG sources. The crop is
                // written as a screen-width square into the picker's crop cache folder, and the
                // outcome arrives in onBitmapSaveSuccess or onBitmapSaveError.
                boolean isJpeg = currentSelect.imgType == ImageItem.ImageType.JPEG ? true : false;
                photoView.saveBitmapToFile(imagePicker.getCropCacheFolder(mParentAct), MLApplication.screenWidth,
                        MLApplication.screenWidth, true, isJpeg);
            }
        }
    };
    private ImageView indicatorImage;
    private CropImageView photoView; //裁剪视图
    private FolderPopup folderPopup;
    private ImageFolderAdapter folderAdapter;
    private List<ImageFolder> folders;
    private TextView categoryText;
    private ImagePicker imagePicker;
    private ImageDataSource dataSource;

    private View rootView;
    private View categoryButton;
    private File cameraFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class flags an instance recreated by the system, no view is built, and
        // onActivityCreated also returns early, so the fields stay unset.
        if (recreateWhenKilledBySystem) {
            return null;
        }

        rootView = inflater.inflate(R.layout.layout_goods_crop_choice, null);

        categoryButton = rootView.findViewById(R.id.btn_category);
        categoryButton.setOnClickListener(clickListener);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        indicatorImage = (ImageView) rootView.findViewById(R.id.img_indicator);
        categoryText = (TextView) rootView.findViewById(R.id.text_category);

        photoView = (CropImageView) rootView.findViewById(R.id.img_photo_detail);
        photoView.setOnBitmapSaveCompleteListener(this);
        photoList = (RecyclerView) rootView.findViewById(R.id.rv_photo);
        // The grid's height is set after the first layout pass, so the square crop view keeps the
        // full width.
        ViewTreeObserver observer = photoView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int screenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                            getResources().getDisplayMetrics());
                    // Screen height minus the square crop area, the status bar and a 48dp bar: on
                    // a 1080x1920 screen at 3x density, 1920 - 1080 - 72 - 144 = 624px.
                    photoList.getLayoutParams().height = MLApplication.screenHeight - MLApplication.screenWidth - MLApplication.statusBarHeight - screenHeight;
                    ViewTreeObserver observer = rootView.getViewTreeObserver();
                    if (observer.isAlive()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself on its first call, so the height is not
                            // recomputed on later layouts; below API 16 the older method name is
                            // needed.
                            observer.removeOnGlobalLayoutListener(this);
                        } else {
                            observer.removeGlobalOnLayoutListener(this);
                        }
                    }
                    // A new layout pass is needed because the height was changed on the existing
                    // layout params.
                    photoList.requestLayout();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }

        // images is the list the grid adapter shows; the popup handler and onImagesLoaded refill
        // it in place rather than replacing it.
        images = new ArrayList<>();
        photoAdapter = new ImageItemAdapter(mParentAct, images);
        photoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 is the camera tile; request code 2 ties the permission answer to
                // openCamera in onRequestPermissionsResult.
                if (position == 0) {
                    boolean cameraPermission = ActivityCompat.checkSelfPermission(mParentAct, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                    if (!cameraPermission) {
                        // 没有权限
                        ActivityCompat.requestPermissions(mParentAct, new String[]{
                                Manifest.permission.CAMERA
                        }, 2);
                    } else {
                        openCamera();
                    }
                } else {
                    // Only real pictures carry the selected flag, so a selection of 0 is never
                    // cleared.
                    if (photoAdapter.getSelect() > 0) {
                        images.get(photoAdapter.getSelect()).isSelected = false;
                    }
                    photoAdapter.setSelect(position);
                    images.get(position).isSelected = true;
                    photoAdapter.notifyDataSetChanged();

                    // The picker holds a single selection. Its folder items are indexed one lower
                    // than the grid because the grid's first cell is the camera, so grid position
                    // 3 is folder item 2.
                    imagePicker.clearSelectedImages();
                    imagePicker.addOrRemoveSelectedImageItem(position, imagePicker.getCurrentImageFolderItems().get(position - 1), true);
                    // The crop view gets a bitmap fitted to the screen width, matching the square
                    // focus area set below.
                    ImageDisplayConfigs
                            .getAppropriateByPathOrUrl(images.get(position).urlPath)
                            .loadImage(photoView, images.get(position).urlPath, ImageDisplayConfigs
                                    .getCustomerAlignWidthBitmapConfig(MLApplication.screenWidth, MLApplication.screenWidth));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        photoList.setAdapter(photoAdapter);
        photoList.setLayoutManager(new GridLayoutManager(mParentAct, 4));
        photoList.addItemDecoration(new DividerGoodsGridItemDecoration(mParentAct));


        // The picker comes from getInstance and is shared, so it is cleared before this page adds
        // itself as a listener.
        imagePicker = ImagePicker.getInstance();
        imagePicker.clear();
        imagePicker.addOnImageSelectedListener(this);

        // The focus area is a borderless square as wide as the screen, the same size the next
        // button saves.
        photoView.setFocusStyle(imagePicker.getStyle());
        photoView.setFocusWidth(MLApplication.screenWidth);
        photoView.setFocusHeight(MLApplication.screenWidth);
        photoView.setBorderWidth(0);

        // 检查权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // The check runs only above API 16. On API 16 and lower the data source is made
            // directly.
            boolean permission = ActivityCompat.checkSelfPermission(mParentAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Without permission, request code 1 makes onRequestPermissionsResult build the data
            // source once access is granted.
            if (permission) {
                dataSource = new ImageDataSource(mParentAct, null, this, true);
            } else {
                ActivityCompat.requestPermissions(mParentAct, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        } else {
            dataSource = new ImageDataSource(mParentAct, null, this, true);
        }

        categoryButton.setOnClickListener(clickListener);
        // Starts with no folders; the folder button gives it the loaded folders before each
        // showing.
        folderAdapter = new ImageFolderAdapter(mParentAct, null, true);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request from onActivityCreated and code 2 is the camera request
        // from the grid. On refusal a toast is shown and nothing else changes.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dataSource = new ImageDataSource(mParentAct, null, this, true);
            } else {
                ToastUtils.showToast("权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showToast("权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Request code 100 is matched in onActivityResult.
     */
    private void openCamera() {
        Intent intent_camera = new Intent(mParentAct, CameraActivity.class);
        startActivityForResult(intent_camera, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera page returns the photo's path in the IMG_PATH extra, and the media scan
        // broadcast asks the system to index the file. The grid itself is not reloaded here.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                cameraFile = new File(data.getStringExtra("IMG_PATH"));
                // 通知图库更新
                MLApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUriHelper.getUriForFile(getActivity(), cameraFile)));
            }
        }
    }

    /**
     * 打开图片编辑框
     *
     * @param file 照片的文件
     */
    private void openEditor(File file) {
        // The editor opens only when it is not already on top, so a repeated save result does not
        // stack another copy.
        FrontController.FrontStub top = FrontController.getInstance().getTopFrontStub();
        if (!(top instanceof GoodsSparkPictureEditFragment)) {
            // 跳转到编辑界面
            GoodsSparkPictureEditFragment f = (GoodsSparkPictureEditFragment) FrontController.getInstance().startFragment(
                    GoodsSparkPictureEditFragment.class,
                    null,
                    R.anim.slide_right_side_enter,
                    R.anim.slide_right_side_exit,
                    FrontController.LaunchMode.Normal);
            Uri uri = FileUriHelper.getUriForFile(getActivity(), file);
            // The editor receives the saved file as a URI string built by the app's file URI
            // helper.
            f.initData(uri.toString());
        }
    }

    /**
     * Runs when the folder popup opens: the back and next buttons fade out and the indicator turns
     * 180 degrees over 300ms. showBars plays the exact reverse.
     */
    private void hideBars() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(backButton, "alpha", 1f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton, "alpha", 1f, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(indicatorImage, "rotation", 0f, 180f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    private void showBars() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(backButton, "alpha", 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton, "alpha", 0f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(indicatorImage, "rotation", 180f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Ties the popup's open and close to the bar animations.
     */
    private FolderPopup.WindowActionListener windowListener = new FolderPopup.WindowActionListener() {
        @Override
        public void onWindowEntered() {
            hideBars();
        }

        @Override
        public void onWindowExited() {
            showBars();
        }
    };

    private void showFolderPopup() {
        folderPopup = new FolderPopup(mParentAct, folderAdapter);
        folderPopup.setWindowAction(windowListener);
        folderPopup.setOnItemClickListener(new FolderPopup.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter, the picker and the shown images all switch to the tapped folder.
                // The previous pick is unflagged before the list is cleared, so that item does not
                // stay flagged if its folder is shown again.
                folderAdapter.setSelectIndex(position);
                imagePicker.setCurrentImageFolderPosition(position);
                folderPopup.dismiss();
                ImageFolder imageFolder = (ImageFolder) adapterView.getAdapter().getItem(position);
                if (null != imageFolder) {
                    if (photoAdapter.getSelect() > 0) {
                        images.get(photoAdapter.getSelect()).isSelected = false;
                    }
                    images.clear();
                    images.addAll(imageFolder.images);
                    // As on first load, index 1 (the first picture after the camera tile) is
                    // preselected and shown.
                    photoAdapter.setSelect(1);
                    images.get(1).isSelected = true;
                    ImageDisplayConfigs
                            .getAppropriateByPathOrUrl(images.get(1).urlPath)
                            .loadImage(photoView, images.get(1).urlPath,
                                    ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(MLApplication.screenWidth, MLApplication.screenWidth));
                    photoAdapter.notifyDataSetChanged();
                    categoryText.setText(imageFolder.name);
                }
                // Scrolls back to the top of the grid even when the tapped folder item was null.
                photoList.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        // A null or empty result leaves folders and images as they were.
        if (imageFolders == null || imageFolders.size() <= 0) return;
        folders = imageFolders;
        imagePicker.setImageFolders(imageFolders);
        images.clear();
        // The first folder is shown first, and its name goes into the category label.
        images.addAll(imageFolders.get(0).images);

        System.out.println("first image path : " + imageFolders.get(0).images.get(1).urlPath);

        categoryText.setText(imageFolders.get(0).name);

        // Index 1 is preselected because index 0 of the folder list is the camera tile.
        photoAdapter.setSelect(1);
        images.get(1).isSelected = true;
        ImageDisplayConfigs
                .getAppropriateByPathOrUrl(images.get(1).urlPath)
                .loadImage(photoView, images.get(1).urlPath,
                        ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(MLApplication.screenWidth, MLApplication.screenWidth));
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {

    }

    @Override
    protected void handleResult(long tid, Bundle data, HttpResponse resp) {
        super.handleResult(tid, data, resp);
    }

    @Override
    public boolean finish() {
        // Finishing plays the exit animation on the root view and reports the request as handled.
        animOut(rootView);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dataSource is null when storage access was refused, so the loader is cleared only if it
        // was built.
        if (dataSource != null) {
            dataSource.clearLoader();
        }
    }

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_CHOICE_PAGE");
        // Registered on the application context, so unbindBroadcastReceiver must unregister it
        // through the same context.
        MLApplication.getInstance().registerReceiver(closeReceiver, filter);

        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        if (closeReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(closeReceiver);
            // Nulling the field stops a second unbind from unregistering again, which would throw.
            closeReceiver = null;
        }

        super.unbindBroadcastReceiver();
    }

    @Override
    public void onBitmapSaveError(File file) {
    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        // Reached after the next button's crop save; the saved file goes to the editor.
        openEditor(file);
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sender of this action takes this picker off the stack and drops its view.
            if ("ACTION_CLOSE_CHOICE_PAGE".equals(intent.getAction())) {
                FrontController.getInstance().removeFrontStubAndCleanView(CropChoiceFragment.this);
            }
        }
    };

    @Override
    public String getUmengPageName() {
        // Fixed name this page reports for page tracking.
        return "选择商品图片";
    }

}
