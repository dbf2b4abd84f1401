package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertNotNull;


import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** From the start: on the requirement sheet a chat's card opens, 邀请 shows the invitation code the server made for it. */
@RunWith(RobolectricTestRunner.class)
public class ChatHomeInviteTest extends AppJobTest {

    @Test
    public void inviteShowsTheServersCode() throws Exception {
        // the designer's card in the chat, older than its last message
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "homeRequireMessageInfo", map("homeRequireId", 3001L, "title", "Our two-bedroom")));
        tapChatCard("Our two-bedroom", R.id.stub_home_require);
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_invite).performClick();
        settle();
        String code = (String) StubServer.store().find("homeRequires", 3001).get("invitationCode"); // the code the server made
        assertNotNull(code);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), code));
        UserSession.getInstance().clearUserInfo();
    }
}
