/*
 * Drives the app end to end under Robolectric. A chat message is favourited through its long-press
 * menu, then sent back into the same chat from the favourites screen that the "+" panel opens.
 * Each user action is followed by settle() so that queued work finishes before the next step. The
 * server's store is checked alongside the views, and the session's user info is cleared at the
 * end.
 */
package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.dialog.favorite.DialogFavoriteActivity;
import com.fendanex.acorn.page.dialog.favorite.SendFavoriteConfirmDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/**
 * From the start: the customer favourites the designer's message (long press, 收藏), opens
 * the favourites from the "+" panel's 收藏 and sends the message from there into the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFavoriteTest extends AppJobTest {

    @Test
    public void favouriteMessageIsSentFromThePlusPanel() throws Exception {
        // The returned activity is the one later asked for its next started activity, so the
        // favourites screen must be launched from it.
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        View chat = openChat(activity, "Designer Wu");
        find(chat, "Hello, how can I help?").performLongClick();
        settle();
        // The long press shows its menu as an AlertDialog; getLatestDialog finds it only if no
        // other dialog opened after it.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking by position needs no row view, so null is passed; if the menu's entries change
        // order, position 1 no longer hits the favourite entry.
        menu.getListView().performItemClick(null, 1, 1); // 复制, 收藏
        settle();
        // Exactly one entry in favMessages shows that the favourite reached the server's store.
        assertEquals(1, StubServer.store().all("favMessages").size());

        // The "+" panel is opened first so that its buttons exist; they are then looked up by
        // plain numeric ids rather than resource ids.
        chat.findViewById(R.id.btn_show_media_stub).performClick();
        settle();
        chat.findViewById(103).performClick(); // 收藏
        // Robolectric does not start the launched activity itself, so the intent the chat activity
        // started is taken and built into a DialogFavoriteActivity through setup().
        DialogFavoriteActivity favorites = Robolectric.buildActivity(DialogFavoriteActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        // The message tab has to be selected before the favourited text can be found on screen.
        favorites.findViewById(R.id.tab_message).performClick();
        settle();
        // The loop climbs from the matched text view to the ListView's direct child, because
        // performItemClick and getPositionForView both expect the row.
        View row = find(favorites.getWindow().getDecorView(), "Hello, how can I help?");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle();
        // The confirmation is a DialogFragment found by its class's simple name as the tag, so the
        // lookup depends on it being shown under that tag.
        DialogFragment confirm = (DialogFragment) favorites.getSupportFragmentManager()
                .findFragmentByTag(SendFavoriteConfirmDialogFragment.class.getSimpleName());
        assertNotNull(find(confirm.getDialog().getWindow().getDecorView(), "Designer Wu")); // the card: sender and text
        // Confirming should both send the favourite into the chat and close the favourites screen,
        // which the next assertions check.
        confirm.getDialog().findViewById(R.id.btn_positive).performClick();
        settle();

        assertTrue(favorites.isFinishing());
        // Only the last stored message from sender 1001 is compared, so earlier messages from that
        // sender do not matter.
        List<Map<String, Object>> sent = StubServer.store().where("messages", "fromUserId", 1001L);
        assertEquals("Hello, how can I help?", sent.get(sent.size() - 1).get("content"));
        ListView messages = (ListView) chat.findViewById(R.id.list_dialog); // the chat reloaded
        // Scrolling to the end lays out the newest row, so getChildAt on the last child can reach
        // it.
        messages.setSelection(messages.getCount() - 1);
        settle();
        assertNotNull(find(messages.getChildAt(messages.getChildCount() - 1), "Hello, how can I help?")); // the newest row
        UserSession.getInstance().clearUserInfo();
    }
}
