/*
 * Lets a screen pick an image or file through a popup menu and hands the chosen path, a Type and
 * the caller's Bundle to an OnSelectClickListener. A show call records position, type and bundle
 * and builds the menu. A button click starts the camera, a picker or the favourites screen through
 * the parent stub's startActivityForResult, using a request code that packs the button id and an
 * index. The host must forward the result to onActivityResult, which splits that code and calls
 * the listener. Single JPEGs are also compressed on a worker thread, whose result comes back
 * through mHandler into mPaths. Compressed copies are kept in mDeletePaths until onFinish deletes
 * them.
 */
package com.fendanex.acorn.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.photo.FavoriteImageChooseActivity;
import com.fendanex.acorn.widget.PopupMenu;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import org.elroren.photo.imagepicker.activity.ImageGridActivity;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.util.CameraUtil;
import org.elroren.photo.util.UriUtil;

public class UploadFileControl {
    /**
     * What codes mHandler handles: 1 carries a finished compression result from CompressRunnable,
     * 2 a progress value that is only printed.
     */
    public static final int MSG_COMPRESS_FINISH = 1;
    public static final int MSG_CHANGE_PROGRESS = 2;
    // 1.5mb == 1536
    public final static int MAX_SIZE_KB = 1536;

    /**
     * Equal to the two slots of mPaths that the compress handler fills.
     */
    public static final int REQ_PRIMARY = 0;
    public static final int REQ_BACKUP = 1;
    /**
     * Rebuilt on every showFileSelect and null until the first one, which is what isShowMenu and
     * the hide methods check.
     */
    protected PopupMenu mPopupMenu;
    /**
     * Item position from the last showFileSelect, echoed to the listener for camera,
     * single-gallery and file results; multi-image, favourite and link results pass 0 instead.
     */
    private int position;
    /**
     * Chooses the menu buttons in initPopupMenu and is passed as the Type for file results.
     */
    private Type mType;
    private BaseStub mParentFragment;
    private Activity mContext;
    private OnSelectClickListener onSelectClickListener;
    /**
     * Caller's Bundle from the showImg methods; gallery and favourite results are written into it,
     * so it must be set before such a result arrives.
     */
    private Bundle bundle;
    private RxPermissions mRxPermissions;
    /**
     * File name generated when the camera is launched; onActivityResult rebuilds the photo's path
     * from it, so it must still hold that value when the result comes back.
     */
    private String mCameraName;

    /**
     * Request codes pack two fields. Bits 4-7 hold the ID_BUTTON_* value and are read back with
     * MASK_ACTION (0xF0); bits 0-3 hold mIndex and are read back with MASK_INDEX (0x0F). For
     * example, ID_BUTTON_GALLERY | 1 = 0x11 = 17, which splits into action 16 and index 1.
     */
    public static final int MASK_ACTION = 255 - 0x0f;
    public static final int MASK_INDEX = 0x0f;
    public static final int ID_BUTTON_TAKE_PHOTO = 0;
    public static final int ID_BUTTON_GALLERY = 1 << 4;
    public static final int ID_BUTTON_FILE = 1 << 5;
    /**
     * 48 (0x30), the action bits of FILE and GALLERY together; it starts no activity and only
     * reports Type.LINK to the listener.
     */
    public static final int ID_BUTTON_LINK = 1 << 5 | 1 << 4;
    /**
     * 80 (0x50): single-image picking through the system picker, offered only for types other than
     * FILE, LINK, COLLECT and DEFAULT.
     */
    private static final int ID_BUTTON_GALLERY_SINGLE = 1 << 6 | 1 << 4;
    public static final int ID_BUTTON_FAV = 1 << 6;
    /**
     * Fills the low four bits of every request code; onActivityResult reads it back as
     * optionIndex, the compressor's slot.
     */
    private short mIndex;

    /**
     * Receives CompressRunnable's messages on the looper of the thread that built this object.
     */
    private Handler mHandler;
    private File mCurrentPhotoFile;

    private String[] mPaths;
    /**
     * Paths of files produced by compression, without duplicates; onFinish deletes them.
     */
    private List<String> mDeletePaths;

    public enum Type {
        IMG(0), FILE(1), LINK(2), COLLECT(3), GALLERY(4), DEFAULT(5);
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps 0 to 5 back to constants; any other value gives null.
         */
        public static Type findByValue(int value) {
            switch (value) {
                case 0:
                    return IMG;
                case 1:
                    return FILE;
                case 2:
                    return LINK;
                case 3:
                    return COLLECT;
                case 4:
                    return GALLERY;
                case 5:
                    return DEFAULT;
                default:
                    return null;
            }
        }
    }

    /**
     * Binds permissions to the parent stub; mPaths starts as two nulls, so checkPaths stays false
     * until both slots are filled.
     */
    @SuppressLint("HandlerLeak")
    public UploadFileControl(Activity context, BaseStub parentFragment, OnSelectClickListener onSelectClickListener) {
        mContext = context;
        mParentFragment = parentFragment;
        mRxPermissions = new RxPermissions(mParentFragment);
        this.onSelectClickListener = onSelectClickListener;
        mPaths = new String[2];
        mDeletePaths = new ArrayList<>();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each compress message carries index, fileUrl, path and isTheSame, set in
                // CompressRunnable.run.
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case MSG_COMPRESS_FINISH: {
                        String path = bundle.getString("fileUrl");
                        boolean isTheSame = bundle.getBoolean("isTheSame");
                        // Only slots 0 and 1 are stored; another index leaves mPaths unchanged,
                        // though a new compressed file is still recorded for deletion below.
                        switch (bundle.getInt("index")) {
                            case 0:
                                mPaths[0] = path;
                                changeOperation();
                                break;
                            case 1:
                                mPaths[1] = path;
                                changeOperation();
                                break;
                        }
                        // A different output path means compression wrote a new file, so it is
                        // queued for deletion; when isTheSame is true the path is the user's
                        // original and is kept.
                        if (!isTheSame) {
                            String deletePath = bundle.getString("path");
                            if (!mDeletePaths.contains(deletePath)) {
                                mDeletePaths.add(deletePath);
                            }
                        }
                    }
                    break;
                    case MSG_CHANGE_PROGRESS: {
                        int pro = bundle.getInt("progress");
                        System.out.println("msg upload progress: " + pro);
                    }
                    break;
                }
            }
        };
    }

    /**
     * Only checks the camera permission; the request itself happens in the menu click handler.
     */
    private boolean checkAndShowPermissions() {
        return mRxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * Builds a fresh menu each time so its buttons match this type.
     */
    public void showFileSelect(int position, Type type) {
        this.position = position;
        mType = type;
        initPopupMenu();
        mPopupMenu.show();
    }

    /**
     * The bundle is stored after the menu appears, which works because it is only read once a
     * button is pressed or a result arrives.
     */
    public void showImgDefault(Bundle bundle) {
        showFileSelect(0, Type.DEFAULT);
        this.bundle = bundle;
    }

    public void showImgSelect(Bundle bundle) {
        showFileSelect(0, Type.LINK);
        this.bundle = bundle;
    }

    public void showCollectImgSelect(Bundle bundle) {
        showFileSelect(0, Type.COLLECT);
        this.bundle = bundle;
    }

    public void hideFileSelect() {
        if (mPopupMenu != null) {
            mPopupMenu.hideMenu();
        }
    }

    public void hideFileSelectNotAnim() {
        if (mPopupMenu != null) {
            mPopupMenu.hideMenuNotAnim();
        }
    }

    public boolean isShowMenu() {
        // False before any menu has been built.
        return mPopupMenu == null ? false : mPopupMenu.isMenuShow;
    }

    /**
     * local photo jump to PhotoImageGallery
     */
    public void showLargePic(String filePath) {
        jumpToPhotoImageGallery(filePath);
    }

    /**
     * jump to PhotoImageGallery
     */
    private void jumpToPhotoImageGallery(String filePath) {
        jumpToImageGallery(filePath);
    }

    private void jumpToImageGallery(String filePath) {
        // 如果跳转到图片浏览，之前还跳过就不在跳转，防止多次跳转
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment imageGalleryFragment = (ImageGalleryFragment) FrontController.getInstance()
                    .startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            // Opens the gallery on the single given path, starting at index 0.
            imageGalleryFragment.setInfo(new String[]{filePath}, 0,
                    null);
        }
    }

    private boolean checkPaths() {
        boolean isTrue = true;
        if (null == mPaths || mPaths.length != 2 || mPaths[0] == null || mPaths[1] == null) {
            isTrue = false;
        } else {
            File filePri = new File(mPaths[0].substring(7));
            File fileBack = new File(mPaths[1].substring(7));
            System.out.println("checkpath: filePri: " + filePri.length());
            System.out.println("checkpath: fileBack: " + fileBack.length());
            if (!filePri.exists() || filePri.length() <= 0) {
                isTrue = false;
            }
            if (!fileBack.exists() || fileBack.length() <= 0) {
                isTrue = false;
            }
        }
        return isTrue;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reported with ImageGridActivity's code pass as well as RESULT_OK; any other
        // result code is ignored. For example requestCode 80 gives action 80 and optionIndex 0.
        if (android.app.Activity.RESULT_OK == resultCode || ImageGridActivity.RESULT_ITEMS == resultCode) {
            int optionIndex = requestCode & MASK_INDEX;
            int action = requestCode & MASK_ACTION;

            if (action == UploadFileControl.ID_BUTTON_TAKE_PHOTO) {
                // The camera wrote to the file named at launch, so the path is rebuilt from
                // mCameraName rather than read from data.
                File file = CameraUtil.getCameraPath(mContext, mCameraName);
                onSelectClickListener.onClick("file://" + file.getAbsolutePath(), position, Type.IMG, bundle);
            } else if (action == UploadFileControl.ID_BUTTON_GALLERY) {
                // A null data intent skips this branch without feedback; a missing or empty list
                // shows a toast.
                if (data != null) {
                    ArrayList<ImageItem> mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (mImages == null || mImages.isEmpty()) {
                        ToastUtils.showToast("所选图片已经不存在或者损坏");
                    } else {
                        ArrayList<String> path = new ArrayList<>();
                        for (ImageItem item : mImages) {
                            path.add(item.urlPath);
                        }
                        // Paths go into the caller's bundle under the picker's key, and the
                        // listener receives a null URL with position 0.
                        bundle.putStringArrayList("extra_result_items", path);
                        onSelectClickListener.onClick(null, 0, Type.GALLERY, bundle);
                    }
                }
            } else if (action == UploadFileControl.ID_BUTTON_GALLERY_SINGLE) {
                String fileUrl;
                try {
                    // The returned Uri is used as given, so escaped characters stay intact.
                    Uri uri = data.getData();
                    // Resolves the content Uri to a file path; the file must exist and be
                    // non-empty before its extension is checked.
                    String path = UriUtil.getPath(mContext, uri);
                    File dataFile = new File(path);
                    if (checkFileIsValid(dataFile)) {
                        // Matches names ending in "jpg" or ".JPG"; other spellings such as "jpeg"
                        // fall through to the png check and then to the unsupported-format toast.
                        if (path.endsWith("jpg") || path.endsWith(".JPG")) {
                            // Compression runs on its own thread with this request's index; the
                            // listener still gets the original path at once, and the compressed
                            // copy lands in mPaths later.
                            CompressRunnable compressRunnable = new CompressRunnable(path, optionIndex);
                            Thread thread = new Thread(compressRunnable);
                            thread.start();
                            fileUrl = "file://" + path;
                        } else if (path.endsWith("png") || path.endsWith(".PNG")) {
                            // PNGs are not compressed, only size-checked in whole KB: 1,572,864
                            // bytes is 1536 KB and passes; 1,573,888 bytes is 1537 KB and is
                            // rejected with a toast, without calling the listener.
                            if (dataFile.length() / 1024 > MAX_SIZE_KB) {
                                ToastUtils.showToast("图片太大，请使用制图工具，例如美图降低图片尺寸在试试");
                                return;
                            }
                            fileUrl = "file://" + path;
                        } else {

                            ToastUtils.showToast("不支持的图片格式，请使用jpg或者png");
                            return;
                        }
                        onSelectClickListener.onClick(fileUrl, position, Type.IMG, bundle);
                    } else {
                        ToastUtils.showToast("所选图片已经不存在或者损坏");
                    }

                } catch (Exception e) {
                    // Any failure here, including a null data intent, is logged and shown as a
                    // toast; the listener is not called.
                    e.printStackTrace();
                    ToastUtils.showToast("所选图片已经不存在或者损坏");
                }
            } else if (action == UploadFileControl.ID_BUTTON_FILE) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                Log.d("Uri", uri.toString());
                String path = FileUnit.getFileByUri(uri, MLApplication.getInstance()).getAbsolutePath();
                onSelectClickListener.onClick(path, position, mType, bundle);
            } else if (action == UploadFileControl.ID_BUTTON_FAV) {
                Log.d("UploadFileControl", "ID_BUTTON_FAV");
                // Handled like the gallery list, but reported as Type.COLLECT.
                ArrayList<ImageItem> mImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mImages == null || mImages.isEmpty()) {
                    ToastUtils.showToast("所选图片已经不存在或者损坏");
                } else {
                    ArrayList<String> path = new ArrayList<>();
                    for (ImageItem item : mImages) {
                        path.add(item.urlPath);
                    }
                    bundle.putStringArrayList("extra_result_items", path);
                    onSelectClickListener.onClick(null, 0, Type.COLLECT, bundle);
                }
            }
        }
    }

    /**
     * Each button's id is its ID_BUTTON value, which mMenuClickListener switches on. FILE shows
     * only the file button; LINK adds camera, multi-gallery, favourites and link; COLLECT drops
     * the link; DEFAULT keeps camera and multi-gallery; any other type, including null, gets
     * camera and single-image gallery.
     */
    private void initPopupMenu() {
        mPopupMenu = new PopupMenu(mContext, mMenuClickListener);
        if (mType == Type.FILE) {
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_FILE, "附件", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        } else if (mType == Type.LINK) {
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_TAKE_PHOTO, "拍照", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_GALLERY, "相册", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_FAV, "收藏", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_LINK, "链接", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        } else if (mType == Type.COLLECT) {
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_TAKE_PHOTO, "拍照", MLApplication.getInstance().getResources().getColor(R.color.dark_red));

            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_GALLERY, "相册", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_FAV, "收藏", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        } else if (mType == Type.DEFAULT) {
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_TAKE_PHOTO, "拍照", MLApplication.getInstance().getResources().getColor(R.color.dark_red));

            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_GALLERY, "相册", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        } else {
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_TAKE_PHOTO, "拍照", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
            mPopupMenu.addMenuButton(UploadFileControl.ID_BUTTON_GALLERY_SINGLE, "相册", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        }
    }

    private View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each launch ORs mIndex into the button id to form the request code that
            // onActivityResult later splits.
            switch (v.getId()) {
                case UploadFileControl.ID_BUTTON_TAKE_PHOTO:
                    if (checkAndShowPermissions()) {
                        takePhotoBySystem(UploadFileControl.ID_BUTTON_TAKE_PHOTO | mIndex);
                    } else {
                        // Without permission the camera starts only in the subscription callback
                        // once the user grants it; a denial shows a toast.
                        mRxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(granted -> {
                                    if (granted) {
                                        takePhotoBySystem(UploadFileControl.ID_BUTTON_TAKE_PHOTO | mIndex);
                                    } else {
                                        ToastUtils.getCenterToast(MLApplication.getInstance(), "需要相机权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                    break;
                case UploadFileControl.ID_BUTTON_GALLERY:
                    getPhotoByGallery(UploadFileControl.ID_BUTTON_GALLERY | mIndex);
                    break;
                case UploadFileControl.ID_BUTTON_GALLERY_SINGLE:
                    getPhotoByGallery(UploadFileControl.ID_BUTTON_GALLERY_SINGLE | mIndex);
                    break;
                // Link needs no activity: the listener is told directly, with a null URL and
                // position 0.
                case UploadFileControl.ID_BUTTON_LINK:
                    if (null != onSelectClickListener) {
                        onSelectClickListener.onClick(null, 0, Type.LINK, bundle);
                    }
                    break;
                case UploadFileControl.ID_BUTTON_FILE:
                    takeFileBySystem(UploadFileControl.ID_BUTTON_FILE | mIndex);
                    break;
                case UploadFileControl.ID_BUTTON_FAV:
                    getPhotoByFav(UploadFileControl.ID_BUTTON_FAV | mIndex);
                    break;
            }
            // The menu closes after every click, including one whose permission request is still
            // pending.
            mPopupMenu.hideMenu();
        }
    };

    /**
     * 得到拍照intent
     */
    private void takePhotoBySystem(int requestCode) {
        // A timestamped name puts each capture in a new file; onActivityResult reads the name
        // back.
        mCameraName = "acorn_" + System.currentTimeMillis() + ".jpg";
        Intent takePictureIntent = CameraUtil.getCameraIntent(MLApplication.getInstance(), mCameraName);
        // If no app can take the picture, nothing starts and no result will arrive.
        if (takePictureIntent.resolveActivity(mParentFragment.getActivity().getPackageManager()) != null) {
            mParentFragment.startActivityForResult(takePictureIntent, requestCode);
        }
    }

    /**
     * 得到文件选择intent
     */
    private void takeFileBySystem(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // The chooser lists any openable content; when no handler exists the exception becomes
            // a toast.
            mParentFragment.startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的文件"),
                    requestCode);
        } catch (android.content.ActivityNotFoundException ex) {
            ToastUtils.showToast("请安装文件管理器");
        }
    }

    /**
     * 得到收藏图片选择intent
     */
    private void getPhotoByFav(int requestCode) {
        // Its result is read in the ID_BUTTON_FAV branch from the extra_result_items list.
        Intent intent = new Intent(mParentFragment.getContext(), FavoriteImageChooseActivity.class);
        mParentFragment.startActivityForResult(intent, requestCode);
    }

    private void getPhotoByGallery(int requestCode) {
        Intent intent;
        if (ID_BUTTON_GALLERY == requestCode) {
            intent = new Intent(mParentFragment.getActivity(), ImageGridActivity.class);
            // The grid starts only if it resolves, and the method returns before the shared start
            // call below.
            if(intent.resolveActivity(mParentFragment.getActivity().getPackageManager())!=null){
                mParentFragment.startActivityForResult(intent, requestCode);
            }
            return;
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        }

        mParentFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * check file exist and is valid
     */
    private boolean checkFileIsValid(File f) {
        System.out.println("check file exists: " + f.exists() + " file length: " + f.length());
        // Missing and empty files both count as invalid.
        if (!f.exists() || f.length() <= 0) {
            return false;
        }
        return true;
    }

    private void changeOperation() {
        if (checkPaths()) {
        }
    }

    /**
     * Receives every selection; fileUrl is null for link, multi-gallery and favourite results,
     * whose paths travel in the bundle instead.
     */
    public interface OnSelectClickListener {
        void onClick(String fileUrl, int position, Type type, Bundle b);
    }

    /**
     * Inner class, so it reaches the owning control's mHandler; it runs off the calling thread and
     * reports back only through that handler, so mPaths is updated on the handler's thread.
     */
    class CompressRunnable implements Runnable {
        private String path;
        private int index;

        CompressRunnable(String path, int index) {
            this.path = path;
            this.index = index;
        }

        @Override
        public void run() {
            File outFile;
            File originFile = new File(path);
            // Files over 1536 KB go to NativeUtil.compressCombination with that limit; smaller
            // ones are reported unchanged.
            if (originFile.length() / 1024 > MAX_SIZE_KB) {
                System.out.println("size > 1.5 mb,need compress ");
                outFile = NativeUtil.compressCombination(MAX_SIZE_KB, path);
            } else {
                outFile = originFile;
            }
            Message msg = mHandler.obtainMessage(MSG_COMPRESS_FINISH);
            Bundle bm = new Bundle();
            bm.putInt("index", index);
            bm.putString("fileUrl", "file://" + outFile);
            bm.putString("path", outFile.getPath());
            // True when no new file was produced, which tells the handler not to queue it for
            // deletion.
            bm.putBoolean("isTheSame", path.equals(outFile.getPath()));
            msg.setData(bm);
            msg.sendToTarget();
        }
    }

    /**
     * 删除压缩生成的文件
     */
    private void deleteCompressImg() {
        // Deletes only compression outputs, since originals are kept out of the list by the
        // isTheSame check.
        if (null != mDeletePaths && !mDeletePaths.isEmpty()) {
            for (String p : mDeletePaths) {
                System.out.println("deletePath: " + p);
                File file = new File(p);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Call when the selected images are no longer needed, so compressed copies are removed.
     */
    public void onFinish() {
        deleteCompressImg();
    }
}
