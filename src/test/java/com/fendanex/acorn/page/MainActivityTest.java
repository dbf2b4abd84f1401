package com.fendanex.acorn.page;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.browser.BrowserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The start: MLApplication and MainActivity come up with the FrontController stack empty over the
 * first tab root, each other tab root opens on a tap of its tab, and a page opened through
 * FrontController lies over the tabs until the back key closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppJobTest {

    private static Fragment shownTabRoot(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.start_tab_container && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnTheFirstTabWithThePageStackOverTheTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MLApplication);
        FrontController controller = FrontController.getInstance();

        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.start_tab_bar);
        assertEquals(MainActivity.TAB_ROOTS.length, tabBar.getChildCount());
        for (int i = 0; i < MainActivity.TAB_ROOTS.length; i++) {
            if (i > 0) {
                tabBar.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
            }
            assertTrue(MainActivity.TAB_ROOTS[i].isInstance(shownTabRoot(activity)));
        }

        // on a first start the city tab has opened its city picker (no city chosen yet): a page lies over it
        FrontController.FrontStub under = controller.getTopFrontStub();
        BrowserFragment page = (BrowserFragment) controller.startFragment(BrowserFragment.class, null,
                FrontController.LaunchMode.Normal);
        page.setData("http://127.0.0.1/", "page", true, false, false);
        ShadowLooper.idleMainLooper();
        assertSame(page, controller.getTopFrontStub());
        assertTrue(page.isVisible());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(under, controller.getTopFrontStub());
        assertFalse(page.isAdded());
    }
}
