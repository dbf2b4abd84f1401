package com.fendanex.acorn.page.message;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: the 问答 tab's message button opens the user's chat sessions and notices from the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageSubFragmentTest extends AppJobTest {

    @Test
    public void messagePageListsSessionsAndNotices() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_message).performClick();
        settle();
        View page = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(page, "Designer Wu")); // the chat session with its last message
        assertNotNull(find(page, "Hello, how can I help?"));
        assertNotNull(find(page, "Your design plan is ready to view.")); // the notice tab
        UserSession.getInstance().clearUserInfo();
    }
}
