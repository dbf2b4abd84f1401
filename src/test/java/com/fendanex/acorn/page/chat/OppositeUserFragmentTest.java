/*
 * Each test logs in as the seeded customer through AppJobTest's start and login steps, opens the
 * chat with Designer Wu, and reads the texts of the chat's ListView. One test sends a text, one
 * seeds 25 older messages in the StubServer store and asks MessageDialogFragment to load more, and
 * one replays a sent message as an IM broadcast. Each test ends by clearing the UserSession
 * singleton's login, so the login does not carry into the tests after it.
 */
package com.fendanex.acorn.page.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.MessageDialogFragment;
import com.fendanex.acorn.pm.thrift.MediaTypePM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/**
 * From the start: a session of the messages page opens the chat with the designer; a text sent
 * there shows in the chat, and the messages page, reloaded from the server, shows it as the
 * session's last message.
 */
@RunWith(RobolectricTestRunner.class)
public class OppositeUserFragmentTest extends AppJobTest {

    @Test
    public void sentTextShowsInChatAndSessionList() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_message).performClick();
        settle();
        View messages = FrontController.getInstance().getTopFrontStub().getView();
        // find returns the TextView itself, so the loop climbs to the list's direct child, the row
        // that performItemClick and getPositionForView are given.
        View row = find(messages, "Designer Wu");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView sessions = (ListView) row.getParent();
        int position = sessions.getPositionForView(row);
        // Unlike openChat, this passes the row's real item id.
        sessions.performItemClick(row, position, sessions.getItemIdAtPosition(position));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment);
        View chat = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(chat, "Hello, how can I help?"));

        ((EditText) chat.findViewById(R.id.chat_input_content)).setText("Is Monday ok?");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        // find skips views that are not shown. The list only lays out the rows on screen, so the
        // last row is selected to show the new message.
        ListView list = findList(chat); // the user scrolls to the chat's end
        list.setSelection(list.getCount() - 1);
        settle();
        assertNotNull(find(chat, "Is Monday ok?"));
        FrontController.getInstance().finishTopFrontStub();
        settle();
        // messages still holds the messages page's view, which is on top again after
        // finishTopFrontStub closed the chat.
        assertNotNull(find(messages, "Is Monday ok?")); // the list reloaded after the send
        UserSession.getInstance().clearUserInfo();
    }

    /** A chat longer than one page; pulling at the top shows the older messages, each once. */
    @Test
    public void pullShowsOlderMessagesOnce() throws Exception {
        // Ids run from 71000 to 71024 and createTime from 1700000000000 to 1700000024000, one
        // second apart. They are seeded before the login so the server holds them when the chat
        // loads.
        for (long i = 0; i < 25; i++) { // older than the seeded messages of the chat
            StubServer.store().all("messages").add(map("id", 71000L + i, "sessionId", 1L, "fromUserId", 1002L,
                    "toUserId", 1001L, "mediaTypePM", "TEXT", "content", "Older " + i, "createTime", 1700000000000L + i * 1000));
        }
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        View chat = openChat(activity, "Designer Wu");
        // Takes the last MessageDialogFragment among the chat page's child fragments, or null when
        // there is none.
        MessageDialogFragment dialog = null;
        for (android.support.v4.app.Fragment f : FrontController.getInstance().getTopFrontStub().getChildFragmentManager().getFragments()) {
            if (f instanceof MessageDialogFragment) dialog = (MessageDialogFragment) f;
        }
        dialog.load(null, 2); // the user pulls at the top of the chat
        settle();
        ListView list = (ListView) chat.findViewById(R.id.list_dialog);
        ListAdapter rows = list.getAdapter();
        List<String> shown = new ArrayList<>();
        // Each row is built by the adapter with no view to reuse, so rows off screen count too.
        // texts keeps hidden TextViews, unlike find.
        for (int i = 0; i < rows.getCount(); i++) texts(rows.getView(i, null, list), shown);
        for (int i = 0; i < 25; i++) {
            assertEquals("Older " + i, 1, Collections.frequency(shown, "Older " + i)); // shown, and once
        }
        UserSession.getInstance().clearUserInfo();
    }

    /** The push of a message the user just sent (as the IM relays it) does not show it twice. */
    @Test
    public void pushOfSentMessageShowsItOnce() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        View chat = openChat(activity, "Designer Wu");
        ((EditText) chat.findViewById(R.id.chat_input_content)).setText("See you Tuesday");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        // The server's stored copy of the sent message supplies the id, session, sender and
        // createTime, so the push describes the very message already shown.
        java.util.Map<String, Object> sent = StubServer.store().findBy("messages", "content", "See you Tuesday");
        MessageEntity pushed = new MessageEntity();
        pushed.setId(((Number) sent.get("id")).longValue());
        pushed.setSessionId(((Number) sent.get("sessionId")).longValue());
        pushed.setSendUserId(((Number) sent.get("fromUserId")).intValue());
        pushed.setContent("See you Tuesday");
        pushed.setMediaType(MediaTypePM.TEXT);
        pushed.setCreateTime(((Number) sent.get("createTime")).longValue());
        // The broadcast reaches the chat's receivers during the following settle.
        Intent push = new Intent("ACTION_RECEIVE_NEW_MESSAGE");
        push.putExtra("KEY_MESSAGE_DATA", pushed);
        push.putExtra("msgid", "im-1");
        activity.sendBroadcast(push);
        settle();
        ListView list = (ListView) chat.findViewById(R.id.list_dialog);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), shown);
        // A count of 2 would mean the push was added beside the sent row instead of merged with
        // it.
        assertEquals(1, Collections.frequency(shown, "See you Tuesday"));
        UserSession.getInstance().clearUserInfo();
    }

    /**
     * Collects, depth first, the text of every TextView under view, shown or not.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first shown ListView found depth first, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
