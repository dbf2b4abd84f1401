package com.fendanex.acorn.page.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.group.list.TopicListActivity;
import com.fendanex.acorn.page.group.publish.AddPhotoView;
import com.fendanex.acorn.page.group.publish.TopicSendActivity;
import com.fendanex.acorn.page.setting.SettingActivity;

import org.elroren.photo.multiply.GalleryActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** P12 from the start: the old topic board of a group, its new topics and replies. */
@RunWith(RobolectricTestRunner.class)
public class TopicBoardJobTest extends AppJobTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUserInfo();
    }

    /** Logs in, opens the 我的 tab's joined groups and taps 和我们聊聊: its board. */
    private static TopicListActivity openGroupBoard() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
        tab.findViewById(R.id.include_head_data).findViewById(R.id.user_center_tab_group).performClick();
        settle();
        ListView list = (ListView) tab.findViewById(R.id.lv_list);
        list.setSelection(1); // the first row under the header
        settle();
        View row = find(list, "和我们聊聊");
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        return started(activity, TopicListActivity.class);
    }

    /** Logs in and opens settings' 和我们聊聊: the official board. */
    private static TopicListActivity openOfficialBoard() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView().findViewById(R.id.ib_setting).performClick();
        SettingActivity settings = started(activity, SettingActivity.class);
        settings.findViewById(R.id.feedback_row).performClick();
        return started(settings, TopicListActivity.class);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Types the text on the topic/reply page the board opened, sends it and hands the page's result back to the board. */
    private static void send(TopicListActivity board, String text) throws Exception {
        ShadowActivity.IntentForResult request = Shadows.shadowOf(board).getNextStartedActivityForResult();
        TopicSendActivity page = Robolectric.buildActivity(TopicSendActivity.class, request.intent).setup().get();
        ((EditText) page.findViewById(R.id.content)).setText(text);
        page.findViewById(R.id.reply_send_btn).performClick();
        settle();
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Shadows.shadowOf(board).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    /** Scrolls the board down to the row showing this text; null when no row does. */
    private static View shown(TopicListActivity board, String text) throws Exception {
        return scrollTo((ListView) board.findViewById(R.id.activity_top_list_view), text);
    }

    private static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = StubServer.store().all(table);
        return rows.get(rows.size() - 1);
    }

    /** The 我的 tab's joined group opens its board, which shows the server's topics with their replies. */
    @Test
    public void groupBoardShowsItsTopics() throws Exception {
        TopicListActivity board = openGroupBoard();
        assertNotNull(shown(board, "Share your balcony before and after."));
        assertNotNull(shown(board, "Which floor suits a north-facing living room?"));
        assertNotNull(shown(board, "Light oak keeps it bright.")); // its reply, under it
    }

    /** Settings' 和我们聊聊 opens the official board; a posted topic is stored and tops the board. */
    @Test
    public void postedTopicIsStoredAndShown() throws Exception {
        TopicListActivity board = openOfficialBoard();
        board.findViewById(R.id.publish_button).performClick();
        send(board, "Tiles or wood for the kitchen?");

        Map<String, Object> topic = last("topics");
        assertEquals("Tiles or wood for the kitchen?", topic.get("content"));
        assertEquals(1001L, ((Number) topic.get("userId")).longValue());
        assertNotNull(find(board.findViewById(R.id.activity_top_list_view), "Tiles or wood for the kitchen?")); // the newest, on top
        StubServer.store().all("topics").remove(topic);
    }

    /** A reply to a topic on the board is stored under that topic and shown below it. */
    @Test
    public void replyIsStoredAndShown() throws Exception {
        TopicListActivity board = openGroupBoard();
        View list = board.findViewById(R.id.activity_top_list_view);
        View row = find(list, "Share your balcony before and after.");
        while (row.findViewById(R.id.topic_item_reply) == null) row = (View) row.getParent();
        row.findViewById(R.id.topic_item_reply).performClick();
        send(board, "Here is mine, all plants now.");

        Map<String, Object> reply = last("topicReplies");
        assertEquals("Here is mine, all plants now.", reply.get("content"));
        assertEquals(2L, ((Number) reply.get("topicId")).longValue());
        assertNotNull(shown(board, "Here is mine, all plants now."));
        StubServer.store().all("topicReplies").remove(reply);
    }

    /** On a new topic, backing out of the photo picker's camera tile keeps the picker open and adds no empty photo to the topic. */
    @Test
    public void cancelledCameraAddsNoPhoto() throws Exception {
        TopicListActivity board = openOfficialBoard();
        board.findViewById(R.id.publish_button).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(board).getNextStartedActivityForResult();
        TopicSendActivity page = Robolectric.buildActivity(TopicSendActivity.class, request.intent).setup().get();
        page.findViewById(R.id.reply_btn).performClick(); // photos: no photo yet, so the picker opens
        settle();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
        settle();
        ContentProvider scanner = new ContentProvider() { // the phone's media scanner: a camera request's output file passes it
            @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        };
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        scanner.attachInfo(picker, media);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
        GridView grid = (GridView) picker.findViewById(R.id.galleryView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_thumb).performClick(); // the camera tile
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        Shadows.shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(picker.isFinishing()); // back on the grid
        picker.onBackPressed();
        Shadows.shadowOf(page).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        settle();
        assertEquals(0, ((AddPhotoView) page.findViewById(R.id.add_photo_view)).getAdapter().getData().size());
    }
}
