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

/** J11 from the start: the home tab lists the server's cases; its house-type, space and style filters narrow them. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorksFilterTest extends AppJobTest {

    private static View homeTab() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
    }

    /** Taps the filter button, then the entry with this name in the popup it opens. */
    private static void pick(View home, int button, String entry) throws Exception {
        home.findViewById(button).performClick();
        settle();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = find(popup, entry);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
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
}
