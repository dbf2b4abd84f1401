/*
 * Wraps an MP3Recorder and a MediaPlayer that share one target file: it records to that file and
 * plays it back, or plays other audio from a FileInputStream. Output goes to the earpiece when
 * mUseEarpiece is set. Otherwise each play picks earpiece or speaker from the latest proximity
 * reading, and the sensor listener calls OnAudioOutputChangedBySensorChangedListener when a new
 * reading contradicts the route in use. Playback completion always passes through
 * mSelfPlayCompletionListener, which resets state before the caller's listeners run. release()
 * ends all use of the object.
 */
package com.fendanex.acorn.util.audio;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.czt.mp3recorder.MP3Recorder;
import com.fendanex.acorn.MLApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayRecorder {

    private Activity mActivity;
    private String mFileName;
    private boolean isStartRecording = false;
    private boolean isStartPlaying = false;
    private MP3Recorder mRecorder;
    private MediaPlayer mPlayer;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Last proximity reading; it stays 0 until the first sensor event arrives.
     */
    private float mCurrentProximiny;
    /**
     * When true, playback always uses the earpiece and the sensor listener is never registered.
     */
    private boolean mUseEarpiece = true;
    /**
     * Route chosen for the current playback, which the sensor listener compares against new
     * readings.
     */
    private boolean mPlayingUseEarpiece = true;
    private OnAudioOutputChangedBySensorChangedListener mAudioOutputChangedListener;
    /**
     * Persistent listener set by play(listener); it stays set and also fires after later
     * play(FileInputStream) calls.
     */
    private MediaPlayer.OnCompletionListener mPlayCompletionListener;
    /**
     * One-shot listener set by play(FileInputStream); it is cleared before it is called.
     */
    private MediaPlayer.OnCompletionListener mTempPlayCompletionListener;

    public AudioPlayRecorder(Activity context) {
        this(context, "");
    }
    /**
     * The file lives under getStoragePath(), or the inner storage path when that is null. With the
     * one-argument constructor the name is "", so the path is the directory plus a trailing "/".
     */
    public AudioPlayRecorder(Activity context, String fileName ) {
        String path = MLApplication.getStoragePath();
        if (path == null){
            path = MLApplication.getInnerStoragePath();
        }
        mFileName =  path + "/"+fileName;
        mRecorder = new MP3Recorder(new File(mFileName));

        mPlayer = new MediaPlayer();
        mActivity = context;
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Both this method and unregisterSensorListener test mUseEarpiece, so it must hold the same
     * value at both calls for register and unregister to pair up.
     */
    public void registerSensorListener(){
        if (!mUseEarpiece) {
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregisterSensorListener(){
        if (!mUseEarpiece) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    public void setOnAudioOutputChangedBySensorChangedListener(OnAudioOutputChangedBySensorChangedListener listener) {
        mAudioOutputChangedListener = listener;
    }

    public interface OnAudioOutputChangedBySensorChangedListener {
        public void onChanged();
    }

    private MediaPlayer.OnCompletionListener mSelfPlayCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Marks playback stopped before the callbacks run, so they can start new playback at
            // once.
            stopPlay();
            if (mPlayCompletionListener != null) {
                mPlayCompletionListener.onCompletion(mp);
            }

            if (mTempPlayCompletionListener != null) {
                // Cleared before the call, so a listener that starts another play(FileInputStream)
                // keeps the new one-shot listener it installs.
                MediaPlayer.OnCompletionListener listener = mTempPlayCompletionListener;
                mTempPlayCompletionListener = null;
                listener.onCompletion(mp);
            }
        }
    };

    public float getAmplitude() {
        float amplitude = 0;
        if (mRecorder != null) {
            float amp = mRecorder.getVolume();
            float maxAmp = mRecorder.getMaxVolume();
            // Level as a fraction of the recorder's maximum; a volume of 40 with a maximum of 100
            // gives 0.4.
            amplitude = amp*1.0f/maxAmp;
        }
        return amplitude;
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            mCurrentProximiny = event.values[0];
            // A reading equal to the maximum range means nothing is near and the speaker fits, so
            // a change is signalled only if playback is on the earpiece. Any other reading signals
            // only when playback is on the speaker.
            if (mCurrentProximiny == mSensor.getMaximumRange()) {
                if (isStartPlaying() && mPlayingUseEarpiece) {
                    if (mAudioOutputChangedListener != null) {
                        mAudioOutputChangedListener.onChanged();
                    }
                }
            } else {
                if (isStartPlaying() && !mPlayingUseEarpiece) {
                    if (mAudioOutputChangedListener != null) {
                        mAudioOutputChangedListener.onChanged();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void record()
    {
        try {
            // Set before start() so the IOException path can reset it.
            isStartRecording = true;
            mRecorder.start();
        } catch (IOException e) {
            isStartRecording = false;
            e.printStackTrace();
        }

    }

    public void stopRecord()
    {
        if (isStartRecording) {
            isStartRecording = false;
            mRecorder.stop();
        }

    }

    /**
     * Same as stopRecord(), but passes the handler and runnable on to MP3Recorder.stop.
     */
    public void stopRecord(Handler stopHandler, Runnable r) {
        if (isStartRecording) {
            isStartRecording = false;
            mRecorder.stop(stopHandler, r);
        }
    }

    public File getRecordFile() {
        return TextUtils.isEmpty(mFileName) ? null : new File(mFileName);
    }

    /**
     * Stops an active recording, or otherwise an active playback, before switching targets. Unlike
     * the constructor, this always uses the inner storage path. It creates parent directories, so
     * names such as "a/b.mp3" work.
     */
    public void setRecordFileName(String fileName)
    {
        if(isStartRecord()) {
            stopRecord();
        } else if(isStartPlaying()) {
            stopPlay();
        }
        mFileName = MLApplication.getInnerStoragePath() + "/" + fileName;
        File f=new File(mFileName);
        f.getParentFile().mkdirs();
        mRecorder.setFile(f);
    }

    /**
     * Loads the file into the shared player only to read its length in milliseconds, then resets
     * it; calling this during playback resets that player. Returns 0 on an IOException.
     */
    public int getPlayDuration() {
        int duration = 0;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            duration = mPlayer.getDuration();
            mPlayer.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public void play(MediaPlayer.OnCompletionListener completionListener)
    {
        try {
            // Records the chosen route in mPlayingUseEarpiece so the sensor listener can tell when
            // a reading contradicts it.
            if (mUseEarpiece) {
                useEarpiece();
                mPlayingUseEarpiece = true;
            } else {
                if (mCurrentProximiny == mSensor.getMaximumRange()) {
                    mPlayingUseEarpiece = false;
                    useSpeaker();
                } else {
                    mPlayingUseEarpiece = true;
                    useEarpiece();
                }
            }
            // reset() returns the player to the idle state from whatever state the previous play
            // or stop left it in, which setDataSource requires.
            mPlayer.reset();
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            isStartPlaying = true;
            mPlayer.start();
            mPlayCompletionListener = completionListener;
            mPlayer.setOnCompletionListener(mSelfPlayCompletionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlay()
    {
        // The flag keeps stop() from being called on a player that was never started; the player
        // is not reset here, because the next play resets it.
        if(isStartPlaying) {
            try {
                if (mPlayer != null) {
                    mPlayer.stop();
                }
            } catch (Exception e) {
                Log.e("stopPlay", e.toString());
            }
            isStartPlaying = false;
            System.out.println("AudioPlayRecorder:stop");
        }
    }

    /**
     * Plays from the stream's file descriptor and returns the duration in milliseconds, or 0 on an
     * IOException; the caller still owns and closes the stream.
     */
    public int play(FileInputStream file, MediaPlayer.OnCompletionListener completionListener) {
        int duration = 0;
        System.out.println("AudioPlayRecorder:play");
        try {
            System.out.println("AudioPlayRecorder:use new play through method");
            FileDescriptor fd = file.getFD();
            mPlayer.reset();
            mPlayer.setDataSource(fd);
            // The stream type is set after setDataSource and before prepare(), which is when
            // MediaPlayer accepts it.
            if (mUseEarpiece) {
                mPlayingUseEarpiece = true;
                useEarpiece();
            } else {
                if (mCurrentProximiny == mSensor.getMaximumRange()) {
                    mPlayingUseEarpiece = false;
                    useSpeaker();
                } else {
                    mPlayingUseEarpiece = true;
                    useEarpiece();
                }
            }
            System.out.println("AudioPlayRecorder:set Data Source");
            mPlayer.prepare();
            System.out.println("AudioPlayRecorder:prepare");
            duration = mPlayer.getDuration();
            isStartPlaying = true;
            mTempPlayCompletionListener = completionListener;
            mPlayer.start();
            mPlayer.setOnCompletionListener(mSelfPlayCompletionListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("AudioPlayRecorder:play end");
        return duration;
    }

    public boolean isStartRecord() {
        return isStartRecording;
    }

    public boolean isStartPlaying() {
        return isStartPlaying;
    }

    public void setUseEarpiece(boolean use) {
        mUseEarpiece = use;
    }

    private void useEarpiece() {
        // Makes the hardware volume keys adjust the voice-call stream while this activity is in
        // front.
        mActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        mPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
    }

    private void useSpeaker() {
        mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Stops playback, deletes the file, stops recording, then points the recorder back at the same
     * now-missing path so a new recording can be made there.
     */
    public void deleteRecord()
    {
        stopPlay();
        File tempFile = new File(mFileName);
        if(tempFile.exists())
        {
            tempFile.delete();
        }

        stopRecord();
        mRecorder.setFile(tempFile);
    }

    /**
     * 释放录音所用资源
     * **/
    public void release()
    {
        // After this call the player cannot be reused; unregisterSensorListener needs only
        // mSensorManager, so clearing mActivity first does not affect it.
        mPlayer.release();
        mRecorder.stop();
        mActivity = null;
        unregisterSensorListener();
        mAudioOutputChangedListener = null;
    }

}
