// Stand-in for czt's MP3Recorder (com.czt.mp3recorder, native LAME, not served): records the
// microphone into the file with the framework MediaRecorder (AAC in an MPEG-4 container, which
// MediaPlayer plays whatever the file is called). The volume is the recorder's peak amplitude.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private static final int MAX_VOLUME = 32767;

    private File file;
    private MediaRecorder recorder;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recorder != null) {
            return;
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (RuntimeException e) {
            r.release();
            throw new IOException("cannot record: " + e.getMessage(), e);
        }
        recorder = r;
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon after start: nothing was recorded
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /** Stops, then runs r on the handler once the file is complete. */
    public void stop(Handler handler, Runnable r) {
        stop();
        if (handler != null && r != null) {
            handler.post(r);
        }
    }

    public int getVolume() {
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }
}
