package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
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

/** J20 from the start: a customer opens a case's comments, reads them, is asked for a text on an empty send, and sends one that shows and the server keeps. */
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

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
