package org.elroren.photo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.elroren.photo.multiply.GalleryActivity;

import java.io.File;
import java.io.IOException;

/**
 * Camera intents and the files camera shots are written to (the app's pictures folder).
 */
public class CameraUtil {

    /** A plain camera intent; the caller adds EXTRA_OUTPUT. */
    public static Intent getCameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /** A camera intent that writes the shot into output. */
    public static Intent getCameraIntent(Context context, File output) {
        Intent intent = getCameraIntent();
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        }
        return intent;
    }

    /** A camera intent that writes the shot into the pictures folder under fileName. */
    public static Intent getCameraIntent(Context context, String fileName) {
        return getCameraIntent(context, getCameraPath(context, fileName));
    }

    /** The file a camera shot named fileName is written to. */
    public static File getCameraPath(Context context, String fileName) {
        return new File(getPictureDir(context), fileName);
    }

    /** A new, empty image file in the pictures folder. */
    public static File createImageFile(Context context) throws IOException {
        return File.createTempFile("acorn_" + System.currentTimeMillis(), ".jpg", getPictureDir(context));
    }

    /**
     * Opens the photo picker (GalleryActivity) with a camera entry writing into cameraFile; at most
     * max photos can be picked.
     */
    public static Intent getPhotoWithSystemCameraIntent(Context context, File cameraFile, int max) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("camera", true);
        intent.putExtra("camera_output", cameraFile);
        intent.putExtra("max", max);
        return intent;
    }

    private static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir;
    }
}
