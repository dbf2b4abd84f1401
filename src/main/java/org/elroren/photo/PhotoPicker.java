package org.elroren.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets an activity pick photos: {@link #show()} offers camera or album for one picture (handed on
 * as a square bitmap, and as its file when the camera took it); {@link #showNoCropMultiply(int)}
 * opens the album grid (GalleryActivity, with a camera entry) for up to n pictures. The activity
 * passes its onActivityResult on to {@link #handleResult}.
 */
public class PhotoPicker {

    /** What the pick produced; a listener overrides the forms it wants. */
    public static abstract class OnResultListener {
        public void onResult(Bitmap bitmap) {
        }

        public void onResult(String fileName) {
        }

        public void onResultMulti(List<Image> files) {
        }
    }

    /** The same listener under the name the profile page uses. */
    public static abstract class ResultCallback extends OnResultListener {
    }

    /**
     * Takes two pictures in a row (the team register page: ID photo, then avatar) and hands both
     * over at once.
     */
    public static abstract class Callback extends OnResultListener {
        private final List<Bitmap> picked = new ArrayList<Bitmap>();

        public void onResult(Bitmap[] bitmaps) {
        }

        /** Keeps a picture; once there are two they are handed over and forgotten, and true is answered. */
        boolean add(Bitmap bitmap) {
            picked.add(bitmap);
            if (picked.size() < 2) return false;
            Bitmap[] both = picked.toArray(new Bitmap[picked.size()]);
            picked.clear();
            onResult(both);
            return true;
        }
    }

    static final int REQUEST_CAMERA = 0x3201;
    static final int REQUEST_ALBUM = 0x3202;
    static final int REQUEST_MULTIPLY = 0x3203;
    private static final int SIZE = 240;

    private final Activity activity;
    private final OnResultListener listener;
    private File cameraFile;
    private AlertDialog menu;
    public boolean menuShowing;

    public PhotoPicker(Activity activity, OnResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        menu = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        menuShowing = false;
                    }
                })
                .create();
        menu.show();
        menuShowing = true;
    }

    public void hideMenu() {
        if (menu != null) menu.dismiss();
        menuShowing = false;
    }

    /** The album grid for at most max pictures, the camera as its first entry. */
    public void showNoCropMultiply(int max) {
        if (max <= 0) return;
        try {
            cameraFile = CameraUtil.createImageFile(activity);
        } catch (IOException e) {
            cameraFile = null;
        }
        activity.startActivityForResult(CameraUtil.getPhotoWithSystemCameraIntent(activity, cameraFile, max),
                REQUEST_MULTIPLY);
    }

    private void takePhoto() {
        try {
            cameraFile = CameraUtil.createImageFile(activity);
        } catch (IOException e) {
            return;
        }
        activity.startActivityForResult(CameraUtil.getCameraIntent(activity, cameraFile), REQUEST_CAMERA);
    }

    @SuppressWarnings("unchecked")
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            if (cameraFile == null || !cameraFile.exists()) return;
            listener.onResult(cameraFile.getAbsolutePath());
            Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getAbsolutePath());
            if (bitmap != null) deliver(square(bitmap));
        } else if (requestCode == REQUEST_ALBUM) {
            if (data == null || data.getData() == null) return;
            Bitmap bitmap = decode(data.getData());
            if (bitmap != null) deliver(square(bitmap));
        } else if (requestCode == REQUEST_MULTIPLY && data != null) {
            // 800: the grid's camera took one picture; 801: pictures chosen in the grid
            if (data.getIntExtra("resource_from", 0) == 800) {
                if (cameraFile != null && cameraFile.exists()) listener.onResult(cameraFile.getAbsolutePath());
            } else {
                List<Image> selected = (List<Image>) data.getSerializableExtra("selected");
                listener.onResultMulti(selected != null ? selected : new ArrayList<Image>());
            }
        }
    }

    /** A Callback collects the picture and has the next one taken until it holds two. */
    private void deliver(Bitmap bitmap) {
        if (listener instanceof Callback) {
            if (!((Callback) listener).add(bitmap)) show();
        } else {
            listener.onResult(bitmap);
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The centre square of the picture, scaled to the avatar size. */
    private static Bitmap square(Bitmap src) {
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(crop, SIZE, SIZE, true);
    }
}
