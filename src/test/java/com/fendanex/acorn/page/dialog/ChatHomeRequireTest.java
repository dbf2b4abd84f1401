package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.MyHomeStubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** From the start: the home requirement card in a chat opens the requirement sheet with the server's data. */
@RunWith(RobolectricTestRunner.class)
public class ChatHomeRequireTest extends AppJobTest {

    @Test
    public void chatCardOpensMyHome() throws Exception {
        // the designer's card in the chat, older than its last message
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "homeRequireMessageInfo", map("homeRequireId", 3001L, "title", "Our two-bedroom")));
        tapChatCard("Our two-bedroom", R.id.stub_home_require);
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment);
        assertNotNull(find(FrontController.getInstance().getTopFrontStub().getView(), "Bright")); // the expectation the server keeps
        UserSession.getInstance().clearUserInfo();
    }
}
