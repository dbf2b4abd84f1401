// Stand-in for the com.mining.app.zxing scanner module (a copied ZXing demo, not a published artifact), on ZXing core: opens the back camera, shows its preview on a surface and hands preview frames and
// auto-focus results to a Handler. The framing rect (where codes are read) is a centred square.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager instance;

    private final Context context;
    private final int statusBarHeight;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;

    private CameraManager(Context context, int statusBarHeight) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.statusBarHeight = statusBarHeight;
    }

    public static void init(Context context, int statusBarHeight) {
        if (instance == null) {
            instance = new CameraManager(context, statusBarHeight);
        }
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame to handler as message what (obj: byte[] NV21, arg1/arg2: size). */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                if (handler != null) {
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            }
        });
    }

    /** Focuses once, then sends message what to handler. */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(what, 1500);
                    }
                }
            });
        } catch (RuntimeException e) {
            // no auto focus on this camera
        }
    }

    /** The square in the middle of the screen, 3/5 of its width, where codes are looked for. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int side = dm.widthPixels * 3 / 5;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - statusBarHeight - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
