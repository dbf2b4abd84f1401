/*
 * Shows a two-entry dialog that either starts the camera, writing into a file created beforehand,
 * or starts the system album picker, and reports the chosen photo to the listener. Both pickers
 * are launched from the host fragment, so the host's onActivityResult must forward its arguments
 * to handleResult. Fields hold the state between the two steps: the type and camera file set while
 * the dialog is in use are read again when the result arrives, so only one pick should be in
 * progress at a time.
 */
package org.elroren.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Lets a fragment pick one photo, uncropped: camera or album, started from the fragment so its
 * onActivityResult passes the result to {@link #handleResult}. The listener gets the photo's
 * path (a file path, or the album's content:// uri) with the type the pick was started for.
 */
public class PhotoHelper {

    /**
     * Only onResult is called by this class; onResultMulti is part of the contract for other
     * pickers.
     */
    public interface OnPhotoResultListener {
        void onResult(String photoPath, int type, Intent data);

        void onResultMulti(List<Image> imagePath, int type, Intent data);
    }

    /**
     * handleResult tells camera and album results apart by these codes; any other request code is
     * ignored.
     */
    static final int REQUEST_CAMERA = 0x3301;
    static final int REQUEST_ALBUM = 0x3302;

    private final Fragment host;
    private final Activity activity;
    private final OnPhotoResultListener listener;
    private AlertDialog menu;
    /**
     * Set just before the camera starts and read back in handleResult, since the camera result
     * does not carry the path.
     */
    private File cameraFile;
    /**
     * Remembered so the listener gets back the type that the current pick was started with.
     */
    private int type;
    /**
     * Kept true from show until the dialog is dismissed by any route, including picking an entry
     * or pressing back.
     */
    public boolean isMenuShown;

    public PhotoHelper(Fragment host, Activity activity, OnPhotoResultListener listener) {
        this.host = host;
        this.activity = activity;
        this.listener = listener;
    }

    /** Offers camera or album for one photo; type comes back with the result. */
    public void showNoCropSingle(int type) {
        // Stored before the dialog opens, so a later call replaces the type of any pick that is
        // still pending.
        this.type = type;
        menu = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            try {
                                // The file must exist before the camera starts, because the camera
                                // writes into it; if it can't be made, nothing is launched.
                                cameraFile = CameraUtil.createImageFile(activity);
                            } catch (IOException e) {
                                return;
                            }
                            // Started through the fragment so that the result comes back to the
                            // fragment, not to the activity.
                            host.startActivityForResult(CameraUtil.getCameraIntent(activity, cameraFile), REQUEST_CAMERA);
                        } else {
                            host.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isMenuShown = false;
                    }
                })
                .create();
        menu.show();
        isMenuShown = true;
    }

    public void hideMenu() {
        if (menu != null) menu.dismiss();
        isMenuShown = false;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick produces no callback at all.
        if (resultCode != Activity.RESULT_OK) return;
        // The file must exist when the result arrives, so an empty camera return reports nothing.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            listener.onResult(cameraFile.getAbsolutePath(), type, data);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The album answers with a content uri, which is passed on as its string form.
            listener.onResult(data.getData().toString(), type, data);
        }
    }
}
