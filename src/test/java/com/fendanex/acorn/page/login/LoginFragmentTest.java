package com.fendanex.acorn.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.cache.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login dialog, opened over the app's MainActivity as the "not logged in" panels open it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends AppJobTest {

    @Test
    public void logsInWithMobileAndPassword() throws Exception {
        startAndLogIn("13800000001", "123456");
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedOnAccount());
        assertEquals(1001, session.getUser().getUserId());
        assertEquals("Lin", session.getUser().getNickname());
        session.clearUserInfo();
    }

    @Test
    public void wrongPasswordShowsTheServersAnswer() throws Exception {
        startAndLogIn("13800000002", "123456");
        assertFalse(UserSession.getInstance().isLoggedOnAccount());
        // the server answers code 1100 with its message 密码不正确, the text the dialog shows for that code
        assertEquals("密码不正确", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
