// Stand-in for the com.mining.app.zxing scanner module (a copied ZXing demo, not a published artifact), on ZXing core. Starts the preview and reads each preview frame's framing-rect area with ZXing's
// MultiFormatReader on a decode thread (QR codes unless other formats are given). The first code
// found goes to the activity's handleDecode(Result, Bitmap) on the main thread (the activity is
// the app's scan screen, reached by that method's name); until then frames are read one after
// another and the camera refocuses every 1.5 s. After a code is found the handler is done; the
// activity makes a new one to scan again.
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {
    private static final int MSG_FRAME = 1;
    private static final int MSG_FOCUS = 2;
    private static final int MSG_FOUND = 3;

    private final Activity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(Activity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : EnumSet.copyOf(decodeFormats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FRAME) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, MSG_FRAME);
        CameraManager.get().requestAutoFocus(this, MSG_FOCUS);
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        Rect frame = CameraManager.get().getFramingRect();
        Rect area = new Rect(Math.max(0, Math.min(frame.left, width - 1)), Math.max(0, Math.min(frame.top, height - 1)),
                Math.min(frame.right, width), Math.min(frame.bottom, height));
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    area.left, area.top, Math.max(1, area.width()), Math.max(1, area.height()), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            obtainMessage(MSG_FOUND, result).sendToTarget();
        } else if (running) {
            CameraManager.get().requestPreviewFrame(decodeHandler, MSG_FRAME);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == MSG_FOCUS) {
            CameraManager.get().requestAutoFocus(this, MSG_FOCUS);
        } else if (msg.what == MSG_FOUND) {
            running = false;
            decodeThread.quit();
            try {
                Method m = activity.getClass().getMethod("handleDecode", Result.class, Bitmap.class);
                m.invoke(activity, msg.obj, null);
            } catch (ReflectiveOperationException e) {
                Log.e("CaptureActivityHandler", "handleDecode failed", e);
            }
        }
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(MSG_FRAME);
        removeMessages(MSG_FOCUS);
        removeMessages(MSG_FOUND);
    }
}
