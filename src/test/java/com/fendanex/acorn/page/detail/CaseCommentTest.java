package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.comment.CommentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StubServer;

/** From the start: a customer opens a case's comments, reads them, is asked for a text on an empty send, and sends one that shows and the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class CaseCommentTest extends AppJobTest {

    @Test
    public void sentCommentIsKept() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        openHomeCase(activity, "89m² Bright two-bedroom").findViewById(R.id.btn_comment).performClick();
        settle();

        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof CommentListFragment);
        View comments = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(comments, "The kitchen layout is very practical."));
        comments.findViewById(R.id.submit).performClick(); // nothing typed yet
        assertEquals("请输入评论", toast());
        ((EditText) comments.findViewById(R.id.comment_input)).setText("Nice light in the kitchen.");
        comments.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("", ((EditText) comments.findViewById(R.id.comment_input)).getText().toString()); // sent
        assertEquals("评论成功", toast());
        assertNotNull(find(comments, "Nice light in the kitchen.")); // at the top of the list
        boolean kept = false; // the page lists selected comments: the server keeps the new one for the designer to select
        for (Map<String, Object> c : StubServer.store().all("comments")) {
            kept |= "Nice light in the kitchen.".equals(c.get("content")) && ((Number) c.get("decoCaseId")).longValue() == 9001L;
        }
        assertTrue(kept);
        UserSession.getInstance().clearUserInfo();
    }

    /** A next page that fails is asked for again on the next scroll, so no comments are skipped. */
    @Test
    public void failedNextPageIsLoadedOnTheNextScroll() throws Exception {
        Map<String, Object> oldest = null;
        for (int i = 1; i <= 24; i++) { // 25 selected comments in all: two pages
            oldest = map("id", 9300L + i, "decoCaseId", 9001L, "userId", 1001L, "userName", "Lin",
                    "content", "Comment " + (25 - i), "createTime", 1700000300000L - i, "replyCommentId", 0L, "selected", true);
            StubServer.store().all("comments").add(oldest);
        }
        oldest.put("userId", "?"); // the server cannot send the second page: it answers with an error
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        openHomeCase(activity, "89m² Bright two-bedroom").findViewById(R.id.btn_comment).performClick();
        settle(); // the first page shows; the second is asked for and fails
        ListView list = (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.comment_list);
        assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());

        oldest.put("userId", 1001L); // the server answers again
        assertNotNull(scrollTo(list, "Comment 1")); // the user scrolls on: the second page shows
        UserSession.getInstance().clearUserInfo();
    }

    /** A comment the designer replied to shows his reply with his avatar. */
    @Test
    public void replyShowsDesignerAvatar() throws Exception {
        StubServer.store().find("comments", 9101L).put("replyDecoCaseComment",
                map("content", "Thank you!", "user", StubServer.store().find("users", 1002L)));
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        openHomeCase(activity, "89m² Bright two-bedroom").findViewById(R.id.btn_comment).performClick();
        settle();
        View row = find(FrontController.getInstance().getTopFrontStub().getView(), "The kitchen layout is very practical.");
        while (row.findViewById(R.id.image_reply_avatar) == null) row = (View) row.getParent();
        ImageView avatar = (ImageView) row.findViewById(R.id.image_reply_avatar);
        assertTrue(avatar.isShown());
        assertNotNull(avatar.getDrawable());
        UserSession.getInstance().clearUserInfo();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
