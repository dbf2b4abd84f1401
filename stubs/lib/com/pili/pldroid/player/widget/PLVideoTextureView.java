// Stand-in for the Qiniu PLDroid player SDK (com.pili.pldroid.player, a vendor SDK no registry serves): a video view playing its path with the framework VideoView (MediaPlayer) and keeping the
// PlayerState the callers check.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout {
    private final VideoView video;
    private PlayerState state = PlayerState.IDLE;
    private PLOnPreparedListener preparedListener;
    private PLOnCompletionListener completionListener;
    private long prepareStart;
    private int aspectRatio;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = PlayerState.PREPARED;
                if (preparedListener != null) {
                    preparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - prepareStart));
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = PlayerState.COMPLETED;
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = PlayerState.ERROR;
                return true;
            }
        });
    }

    /** 0 origin, 1 fit parent, 2 paved parent, 3 16:9, 4 4:3 (kept; the VideoView keeps the video's ratio). */
    public void setDisplayAspectRatio(int ratio) {
        // The ratio is only stored and nothing reads it, so the video keeps VideoView's own
        // fitting. The PLDroid view changes its display ratio to match the value passed here.
        aspectRatio = ratio;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setVideoPath(String path) {
        state = PlayerState.PREPARING;
        prepareStart = SystemClock.elapsedRealtime();
        video.setVideoPath(path);
    }

    public void start() {
        video.start();
        state = PlayerState.PLAYING;
    }

    public void pause() {
        video.pause();
        state = PlayerState.PAUSED;
    }

    public PlayerState getPlayerState() {
        return state;
    }
}
