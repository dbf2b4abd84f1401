/*
 * Walks the 服务 tab, which is child 3 of the start tab bar and whose fragment is tagged main_tab_3.
 * One test picks a city from the list's city header and checks that the designer count line and
 * the designer rows change with it. The other test taps the right-hand tab label and checks which
 * pager page is shown. Each test logs in as the same customer and clears the session at the end.
 */
package com.fendanex.acorn.page.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the 服务 tab: the designers of a city the user picks on the list's city header. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabJobTest extends AppJobTest {

    @Test
    public void designersOfAPickedCity() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(3).performClick();
        settle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        // Before any city is picked, the count line reads two designers, one of them online.
        assertNotNull(find(tab, "共有2位设计师，当前在线1位。"));
        assertNotNull(find(tab, "成交 5")); // Wu's deals, as the 问答 tab counts them
        ((View) tab.findViewById(R.id.text_city_name).getParent()).performClick(); // the city header
        settle();
        ListView cities = (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.city_regions_listview);
        View shanghai = find(cities, "上海");
        while (shanghai.getParent() != cities) shanghai = (View) shanghai.getParent();
        cities.performItemClick(shanghai, cities.getPositionForView(shanghai), 0);
        settle();

        // Only the picked city's designer remains: one designer, none online, and Wu Studio's row
        // is gone.
        assertNotNull(find(tab, "共有1位设计师，当前在线0位。"));
        assertNotNull(find(tab, "Zhao Design (离线)"));
        assertNull(find(tab, "Wu Studio (在线)"));
        UserSession.getInstance().clearUserInfo();
    }

    /** The second tab (神秘人) turns the pager to its own page. */
    @Test
    public void secondTabShowsItsPage() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(3).performClick();
        settle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        tab.findViewById(R.id.tab_rightText).performClick();
        settle();
        // Pager pages count from 0, so 1 is the second page.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertNotNull(tab.findViewById(R.id.imgViewPlaceHolder));
        UserSession.getInstance().clearUserInfo();
    }
}
