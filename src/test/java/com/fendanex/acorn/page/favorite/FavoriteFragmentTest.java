package com.fendanex.acorn.page.favorite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.login.LoginFragment;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** J82: a logged-in customer's favourites page, started over MainActivity, lists the shop the server has as collected. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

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
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS); // posted and delayed work (the list's auto-refresh)
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown view (or its parent, e.g. a tab) with this text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheShopsTheUserCollected() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginFragment login = new LoginFragment();
        login.show(activity.getSupportFragmentManager(), "NotLoggedInFragment");
        settle();
        Dialog dialog = login.getDialog();
        ((EditText) dialog.findViewById(R.id.text_phone)).setText("13800000001");
        dialog.findViewById(R.id.btn_positive).performClick();
        settle();
        ((EditText) dialog.findViewById(R.id.text_password)).setText("123456");
        dialog.findViewById(R.id.btn_positive).performClick();
        settle();
        assertTrue(UserSession.getInstance().isLoggedOnAccount());

        FrontController.FrontStub page = FrontController.getInstance().startFragment(FavoriteFragment.class, null,
                FrontController.LaunchMode.Normal);
        settle();
        ((View) find(page.getView(), "店铺").getParent()).performClick(); // the shops tab
        settle();
        settle();
        assertNotNull(find(page.getView(), "Oak Furniture"));
        UserSession.getInstance().clearUserInfo();
    }
}
