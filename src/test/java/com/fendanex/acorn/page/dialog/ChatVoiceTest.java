/*
 * Records a voice message by pressing and releasing the record button with touch events 3000 ms
 * apart. A MediaRecorder shadow writes 2048 zero bytes to the output file on stop, so the
 * recording file has content. The media player shadow reports a 3000 ms duration for any source.
 * The test then checks the stored audio message's length of 3 and the row's icon.
 */
package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: the customer holds the voice button for a 3-second message; it is sent and shows with its icon. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatVoiceTest.Microphone.class)
public class ChatVoiceTest extends AppJobTest {

    /** The microphone: what the recorder heard is in its file once it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Overrides stop so that the file at getOutputPath holds bytes once the shadow's own stop
         * has run.
         */
        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[2048]);
            } catch (IOException e) {
                // An I/O failure is rethrown unchecked because stop declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void threeSecondVoiceShowsWithItsIcon() throws Exception {
        // The provider answers every data source with a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the recording lasts 3 s
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        // RECORD_AUDIO is granted before the chat opens.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View chat = openChat(activity, "Designer Wu");
        // Switching to voice input shows the record button that is pressed below.
        chat.findViewById(R.id.btn_to_audio_record).performClick();
        View record = chat.findViewById(R.id.btn_record_audio);
        // The down event at time 0 and the up event at 3000 ms form one press of the record
        // button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle();
        assertNotNull(chat.findViewById(R.id.voice_view)); // the sound detector over the chat
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();

        Map<String, Object> sent = StubServer.store().findBy("messages", "mediaTypePM", "AUDIO");
        // The stored length is 3 for the 3000 ms recording.
        assertEquals(3, ((Number) sent.get("audioLength")).intValue());
        ListView list = (ListView) chat.findViewById(R.id.list_dialog);
        list.setSelection(list.getCount() - 1);
        settle();
        // The row's length label reads 3 followed by a double quote; the icon is looked up in that
        // label's parent.
        View length = find(chat, "3\"");
        ImageView icon = (ImageView) ((View) length.getParent()).findViewById(R.id.image_audio);
        // The icon must be an AnimationDrawable.
        assertTrue(icon.getDrawable() instanceof AnimationDrawable);
        UserSession.getInstance().clearUserInfo();
    }
}
