/*
 * Walks the activity tab after login. A city is chosen if the region picker is on top, then the
 * third tab-bar button is tapped and an activity is followed. The follow must survive a refresh
 * that reloads the list. Finally an activity's row opens its detail fragment, whose WebView URL is
 * checked.
 */
package com.fendanex.acorn.page.exercise;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/** From the start: the activity tab lists the chosen city's activities; a logged-in user follows an upcoming one and opens one's page. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHomeTest extends AppJobTest {

    @Test
    public void followIsKept() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        // The picker is handled only when it is on top; otherwise the test goes straight to the
        // tab bar.
        if (FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment) { // the city tab's picker
            View picker = FrontController.getInstance().getTopFrontStub().getView();
            ListView cities = (ListView) picker.findViewById(R.id.city_regions_listview);
            // Settles up to ten times until 北京 appears; if it never does, the next line fails on
            // null.
            for (int i = 0; i < 10 && find(picker, "北京") == null; i++) settle(); // the server's city list
            View row = (View) find(picker, "北京").getParent();
            cities.performItemClick(row, cities.getPositionForView(row), 0);
            settle();
        }
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(2).performClick();
        settle();
        // The tab opened by the third tab-bar button is found under the tag main_tab_2.
        View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();
        assertNotNull(find(tab, "Talks"));
        assertNotNull(find(tab, "Open day"));
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_item);
        // Scrolling to position 1 brings the row of the activity to follow into view, and its icon
        // is tapped next.
        list.scrollToPosition(1);
        settle();
        ((View) find(tab, "Garden talk").getParent()).findViewById(R.id.image_noti).performClick();
        settle();

        ((SmoothRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
        // This settle lets the refresh started above finish, so the follow state checked next
        // comes from the reloaded list.
        settle();
        list.scrollToPosition(1);
        settle();
        // The row is found again after scrolling because the refresh may have rebound the rows.
        assertTrue(((View) find(tab, "Garden talk").getParent()).findViewById(R.id.image_noti).isSelected());

        list.scrollToPosition(0);
        // Scrolling back to the top brings the other activity's row into view.
        settle();
        ((View) find(tab, "Open day").getParent()).performClick(); // the activity's page
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ActivityDetailFragment);
        WebView web = ((ActivityDetailFragment) FrontController.getInstance().getTopFrontStub()).getWebView();
        // The detail page's loaded URL must start with activity 601's address.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://www.service.example/activity/601"));
        UserSession.getInstance().clearUserInfo();
    }
}
