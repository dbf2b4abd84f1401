/*
 * Shows a live recording level. While the fragment is resumed, a self-reposting Handler message
 * reads the recorder's amplitude every 100 ms and passes it to the VoiceView. onResume starts the
 * loop, and onPause or stopDetect removes the pending message. The recorder must be supplied
 * through setAudioRecord; until then, each tick does nothing but reschedule.
 */
package com.fendanex.acorn.util.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class AudioDetectFragment extends Fragment {

    private View mRootView;
    private AudioPlayRecorder mAudioRecord;
    private VoiceView mVoiceView;

    /**
     * Every message posts the next one 100 ms later, so the loop keeps running about ten times a
     * second until message 0 is removed.
     */
    private Handler mHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mAudioRecord != null && mVoiceView != null) {
                float amplitude = mAudioRecord.getAmplitude();
                System.out.println("amplitude:" + amplitude);
                mVoiceView.setCurrentAmplitude(amplitude);
            }
            mHandler.sendEmptyMessageDelayed(0, 100);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not generated against the
        // container.
        mRootView = inflater.inflate(R.layout.layout_audio_detect, null);
        mVoiceView = (VoiceView) mRootView.findViewById(R.id.voice_view);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(0);
    }

    /**
     * Stops polling without pausing the fragment; the next onResume starts it again.
     */
    public void stopDetect() {
        mHandler.removeMessages(0);
    }

    public void setAudioRecord(AudioPlayRecorder mAudioRecord) {
        this.mAudioRecord = mAudioRecord;
    }

    private CancelHandlerDialog.CancelHandler mCancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            mHandler.removeMessages(0);
        }
    };
}
