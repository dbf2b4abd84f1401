package com.fendanex.acorn.page.collection.home.works;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: the home tab lists the server's cases; its house-type, space and style filters narrow them. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorksFilterTest extends AppJobTest {

    private static View homeTab() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
    }

    /** Taps the filter button, then the entry with this name in the popup it opens (scrolled to). */
    private static void pick(View home, int button, String entry) throws Exception {
        home.findViewById(button).performClick();
        settle();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = (RecyclerView) popup.findViewById(R.id.recyclerview);
        for (int i = 0; find(popup, entry) == null && i < list.getAdapter().getItemCount(); i++) { // the user scrolls down to it
            list.scrollToPosition(i);
            settle();
        }
        View row = find(popup, entry);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
    }

    /** Pulls the feed up at its bottom, as a user asks for more cases. */
    private static void pullUp(View home) throws Exception {
        pullUp(home.findViewById(R.id.refresh_layout), (RecyclerView) home.findViewById(R.id.recycler_case));
    }

    /** A next page that fails is asked for again by the next pull, so none of its cases are skipped. */
    @Test
    public void failedNextPageIsLoadedByTheNextPull() throws Exception {
        List<Map<String, Object>> cases = StubServer.store().all("cases");
        Map<String, Object> last = null;
        try {
            for (int i = 1; i <= 21; i++) { // 25 cases in all: two pages of 20
                last = new LinkedHashMap<>(StubServer.store().find("cases", 9001L));
                last.put("id", 9600L + i);
                last.put("title", "Extra case " + i);
                last.put("rankIndex", 100.0 - i);
                cases.add(last);
            }
            last.put("clickCount", "?"); // the server cannot send the second page: it answers with an error
            View home = homeTab();
            assertNotNull(find(home, "Extra case 1"));
            pullUp(home); // the second page fails

            last.put("clickCount", 0); // the server answers again
            pullUp(home);
            RecyclerView feed = (RecyclerView) home.findViewById(R.id.recycler_case);
            View found = null;
            for (int i = 0; found == null && i < feed.getAdapter().getItemCount(); i++) { // the user scrolls down to it
                feed.scrollToPosition(i);
                settle();
                found = find(home, "Extra case 21");
            }
            assertNotNull(found);
        } finally {
            cases.removeIf(c -> ((Number) c.get("id")).longValue() > 9600L && ((Number) c.get("id")).longValue() <= 9621L);
        }
    }

    @Test
    public void houseTypeFilterNarrowsTheFeed() throws Exception {
        View home = homeTab();
        assertNotNull(find(home, "89m² Bright two-bedroom"));
        assertTrue(find(home, "户型").isShown());

        pick(home, R.id.btn_room_type, "小户型");

        assertNotNull(find(home, "60m² Small flat"));
        assertNull(find(home, "89m² Bright two-bedroom"));
    }

    /** The space filter uses the app's space ids (卧室 4); the style filter lists the server's styles. */
    @Test
    public void spaceAndStyleFiltersNarrowTheFeed() throws Exception {
        View home = homeTab();
        pick(home, R.id.btn_room_space, "卧室");
        assertNotNull(find(home, "60m² Small flat"));
        assertNull(find(home, "89m² Bright two-bedroom"));

        pick(home, R.id.btn_room_space, "全部");
        pick(home, R.id.btn_room_style, "北欧");
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.recycler_case);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1); // as a user scrolls past the first card's cover
        settle();
        assertNotNull(find(home, "120m² Family home"));
        assertNull(find(home, "60m² Small flat"));
        assertNotNull(find(home, "北欧")); // the button shows the chosen style
    }

    /** 衣帽间 and 走廊, the last two spaces, filter by ids of their own. */
    @Test
    public void lastSpaceFiltersByItsOwnId() throws Exception {
        List<Map<String, Object>> cases = StubServer.store().all("cases");
        try {
            cases.add(caseWithSpace(9701L, "Corridor case", 11));
            cases.add(caseWithSpace(9702L, "Wardrobe case", 12));
            View home = homeTab();
            pick(home, R.id.btn_room_space, "衣帽间");
            assertNotNull(find(home, "Wardrobe case"));
            assertNull(find(home, "Corridor case"));
        } finally {
            cases.removeIf(c -> ((Number) c.get("id")).longValue() == 9701L || ((Number) c.get("id")).longValue() == 9702L);
        }
    }

    /** A copy of case 9002 (北京) whose one picture shows the given space. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> caseWithSpace(long id, String title, int spaceTypeId) {
        Map<String, Object> c = new LinkedHashMap<>(StubServer.store().find("cases", 9002L));
        Map<String, Object> image = new LinkedHashMap<>(((List<Map<String, Object>>) c.get("images")).get(0));
        image.put("spaceTypeId", spaceTypeId);
        c.put("id", id);
        c.put("title", title);
        c.put("images", new java.util.ArrayList<Object>(java.util.Collections.singletonList(image)));
        return c;
    }
}
