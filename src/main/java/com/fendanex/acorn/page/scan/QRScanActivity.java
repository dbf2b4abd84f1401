/*
 * Runs a camera QR scanner and uses the decoded text to request a scan login. onResume asks for
 * the camera permission if needed, then startCamera either opens the camera at once or waits for
 * surfaceCreated. openCamera creates the CaptureActivityHandler once the driver is open. A decode
 * arrives in handleDecode, which beeps, vibrates and sends the text as a ScanLoginRequest.
 * handleResult then closes the screen on success or restarts the decode handler, and onPause stops
 * the handler and camera driver so the next onResume starts them again.
 */
package com.fendanex.acorn.page.scan;

import android.Manifest;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ScanLoginActions;
import com.fendanex.acorn.util.ToastUtils;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.Vector;

public class QRScanActivity extends BaseAct implements SurfaceHolder.Callback {
    private ViewfinderView viewfinderView;
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether the camera can open now or
     * must wait for the callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Set on each startCamera from the ringer mode; false also skips creating the player.
     */
    private boolean playBeep;
    private boolean vibrate;
    private View backButton;
    private SurfaceView surfaceView;
    private RxPermissions permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_qr_scan);
        // Initialised here, before the CameraManager.get() calls made later in openCamera and
        // onPause.
        CameraManager.init(this, getStatusBarHeight());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        surfaceView = (SurfaceView) findViewById(R.id.preview_view);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        permissionHelper = new RxPermissions(this);
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when that resource
     * is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void startCamera() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With a live surface the camera opens at once; otherwise this activity registers as the
        // holder callback and surfaceCreated opens it.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
        if(audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The permission request is asynchronous; startCamera runs only once the user grants it,
        // and a refusal just shows a toast.
        if(!permissionHelper.isGranted(Manifest.permission.CAMERA))
        {
            permissionHelper.request(Manifest.permission.CAMERA).subscribe(isGranted -> {
                if(isGranted)
                    startCamera();
                else ToastUtils.getCenterToast(this, "扫码需要拍照权限!", Toast.LENGTH_SHORT).show();
            });
        }
        else startCamera();
    }

    public void adjustSurfaceView() {
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The handler is stopped and dropped before the camera closes, so openCamera builds a
        // fresh one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {

        inactivityTimer.onActivity();
        playBeepAndVibrate();

        String resultString = rawResult.getText();
        // An empty decode shows a failure toast and sends no request.
        if (resultString.equals("")) {
            Toast.makeText(QRScanActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("QRScanActivity", "resultString: " + resultString);
            doRequest(new ScanLoginActions.ScanLoginRequest(resultString), ScanLoginActions.ScanLoginHandler.class);
        }
    }

    @Override
    protected void handleResult(long handlerId, Bundle input, HttpResponse resp) {
        super.handleResult(handlerId, input, resp);

        // Only the response for this handler id is handled here; other ids get just the base-class
        // handling.
        if (handlerId == 3022L) {
            ScanLoginActions.ScanLoginResult model = (ScanLoginActions.ScanLoginResult) resp.data;
            // Only this exact code counts as a successful login and closes the screen; for any
            // other code the returned message is shown.
            if (model.getCode() == 88888888) {
                ToastUtils.getCenterLargeToast(this, "登录成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                ToastUtils.getCenterLargeToast(this, model.getMessage(), Toast.LENGTH_SHORT).show();
                // On a rejected code the old handler is stopped and a new one is created so
                // scanning resumes.
                if (handler != null) {
                    handler.quitSynchronously();
                    handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
                }
            }
        }
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // Opening can fail with an IOException or a runtime error; either one shows a toast
            // and returns without creating a decode handler.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Toast.makeText(QRScanActivity.this, "打开相机失败!", Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            Toast.makeText(QRScanActivity.this, "打开相机失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The null check keeps a single decode handler when the camera is opened more than once.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // hasSurface stops the camera from being opened twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // The player is built once and reused by later startCamera calls while it is not null.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The caller may close the file descriptor once setDataSource has returned.
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so playBeepAndVibrate plays no sound but still
                // vibrates.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            // Rewinds after each play so the next start plays the sound from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void finish() {
        super.finish();

        // Applied to every finish, including the back button and a successful login.
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    @Override
    public String getUmengPageName() {
        return "二维码扫描";
    }
}
