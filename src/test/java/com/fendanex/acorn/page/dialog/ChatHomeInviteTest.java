package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** J45 from the start: on the requirement sheet a chat's card opens, 邀请 shows the invitation code the server made for it. */
@RunWith(RobolectricTestRunner.class)
public class ChatHomeInviteTest extends AppJobTest {

    @Test
    public void inviteShowsTheServersCode() throws Exception {
        // the designer's card in the chat, older than its last message
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "homeRequireMessageInfo", map("homeRequireId", 3001L, "title", "Our two-bedroom")));
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.btn_message).performClick();
        settle();
        View row = find(FrontController.getInstance().getTopFrontStub().getView(), "Designer Wu");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        settle();
        ListView chat = (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.list_dialog);
        View card = null;
        for (int i = 0; card == null && i < chat.getCount(); i++) { // scroll up to the card
            chat.setSelection(i);
            settle();
            card = find(chat, "Our two-bedroom");
        }
        ((View) card.getParent()).findViewById(R.id.stub_home_require).performClick(); // the card
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_invite).performClick();
        settle();
        String code = (String) StubServer.store().find("homeRequires", 3001).get("invitationCode"); // the code the server made
        assertNotNull(code);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), code));
        UserSession.getInstance().clearUserInfo();
    }

    static java.util.Map<String, Object> map(Object... kv) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
