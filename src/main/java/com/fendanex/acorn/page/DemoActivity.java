/*
 * Plays one local MP3 through a single MediaPlayer and lets buttons switch it between the music
 * stream and the voice-call stream, while logging proximity sensor readings. onCreate wires the
 * four buttons to onClick and creates the player and the sensor handle. onResume and onPause
 * register and unregister the sensor listener, so readings arrive only while the activity is in
 * front, and onDestroy releases the player. Every playback path ends in play(), which resets the
 * player before loading the file.
 */
package com.fendanex.acorn.page;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fendanex.acorn.R;

import java.io.IOException;

public class DemoActivity extends Activity implements SensorEventListener, View.OnClickListener {

    private Button btn_play = null;
    private Button btn_pause = null;
    private Button btn_ext = null;
    private Button btn_speaker = null;

    /**
     * Created once in onCreate and nulled only after release in onDestroy; the delayed call-stream
     * playback checks for null before using it.
     */
    private MediaPlayer mediaPlayer = null;
    private SensorManager mSensorManager = null;
    private Sensor mSensor = null;
    /**
     * Last proximity reading; onSensorChanged writes it and only logs it.
     */
    private float sensorValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_dialog_noticedemo);

        btn_play =(Button)findViewById(R.id.btn_play);
        btn_play.setOnClickListener(this);

        btn_pause =(Button)findViewById(R.id.btn_pause);
        btn_pause.setOnClickListener(this);

        btn_ext =(Button)findViewById(R.id.bt_close);
        btn_ext.setOnClickListener(this);

        btn_speaker =(Button)findViewById(R.id.btn_speaker);
        btn_speaker.setOnClickListener(this);

        mediaPlayer = new MediaPlayer();

        this.mSensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
        // 8 is the proximity sensor
        this.mSensor = this.mSensorManager.getDefaultSensor(8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mSensorManager.registerListener(this, this.mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Removes this listener from every sensor it was registered for, so no events are
        // delivered while the activity is paused.
        this.mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void play(){

        // reset returns the player to the idle state that setDataSource requires, so play works
        // after an earlier play, stop or reset.
        mediaPlayer.reset();
        String url = "/sdcard/Download/1.mp3";
        try {
            mediaPlayer.setDataSource(url);
            // prepare is synchronous and blocks the main thread until the file is ready; a missing
            // file or bad state lands in the catch blocks, which only print a stack trace and
            // leave playback silent.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_play:
                play();
                break;
            case R.id.btn_pause:
                // Pause resets rather than pauses, so the next play starts again from the
                // beginning of the file.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.reset();
                }
                break;
            case R.id.btn_speaker:
                // Volume keys now control the music stream; the stream type is set only after
                // reset, while the player is idle.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                play();
                break;
            case R.id.bt_close:
                setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);


                // Call-stream playback starts 500 ms later on the main thread's handler and is
                // skipped if onDestroy has already released and nulled the player.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            play();
                        }
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a proximity event values[0] holds the distance reading, logged next to the sensor's
        // maximum range.
        this.sensorValue = event.values[0];
        Log.v("tag", "-->  "+this.sensorValue+"  |  "+this.mSensor.getMaximumRange());
        this.mSensor.getMaximumRange();
    }
}
