/*
 * Runs one capture with the system camera and reports the outcome to the caller. onCreate creates
 * the target file, passes a Uri for it to the camera with write permission, and starts the camera
 * for a result. onSaveInstanceState keeps that file across recreation so onActivityResult can
 * still check it. A non-empty file after RESULT_OK is the only success; any other outcome deletes
 * the file.
 */
package com.fendanex.acorn.page.camera;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.uri.FileUriHelper;
import com.fendanex.acorn.util.ToastUtils;

import org.elroren.photo.util.CameraUtil;

import java.io.File;
import java.io.IOException;

/**
 * Takes one photo with the system camera into a new file of the pictures folder and returns its
 * path under "IMG_PATH" (RESULT_OK); a cancelled or failed shot returns RESULT_CANCELED.
 */
public class CameraActivity extends BaseAct {
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_PHOTO_FILE = "KEY_PHOTO_FILE";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already under way, so only the saved file is restored;
        // starting the camera again here would open a second shot.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(KEY_PHOTO_FILE);
            return;
        }
        try {
            photoFile = CameraUtil.createImageFile(this);
        } catch (IOException e) {
            ToastUtils.showToast("无法创建照片文件");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this Uri rather than to a path, and the flag below grants it write
        // access to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(this, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast("没有可用的相机");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PHOTO_FILE, photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // An empty file counts as a failure even when the result is RESULT_OK, so the caller never
        // receives a path to a zero-length photo.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("IMG_PATH", photoFile.getAbsolutePath()));
        } else {
            if (photoFile != null) {
                photoFile.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public String getUmengPageName() {
        return "拍照";
    }
}
