package com.fendanex.acorn.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** J01: the login dialog, opened over the app's MainActivity as the "not logged in" panels open it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("acorn.server.url", StubServer.start(0));
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the dialog, enters the mobile (next), then the password (log in). */
    private static void logIn(String mobile, String password) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = new LoginFragment();
        login.show(activity.getSupportFragmentManager(), "NotLoggedInFragment");
        settle();
        Dialog dialog = login.getDialog();
        ((EditText) dialog.findViewById(R.id.text_phone)).setText(mobile);
        dialog.findViewById(R.id.btn_positive).performClick();
        settle(); // the server answers that the mobile has a password: the password page
        ((EditText) dialog.findViewById(R.id.text_password)).setText(password);
        dialog.findViewById(R.id.btn_positive).performClick();
        settle();
    }

    @Test
    public void logsInWithMobileAndPassword() throws Exception {
        logIn("13800000001", "123456");
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedOnAccount());
        assertEquals(1001, session.getUser().getUserId());
        assertEquals("Lin", session.getUser().getNickname());
        session.clearUserInfo();
    }

    @Test
    public void wrongPasswordShowsTheServersAnswer() throws Exception {
        logIn("13800000002", "123456");
        assertFalse(UserSession.getInstance().isLoggedOnAccount());
        // the server answers code 1100 (wrong password); the dialog shows it as 密码不正确
        assertEquals("密码不正确", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
