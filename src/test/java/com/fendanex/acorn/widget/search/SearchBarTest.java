package com.fendanex.acorn.widget.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.widget.search.v8.expert.SearchExpertFragment;
import com.fendanex.acorn.widget.search.v8.shopitem.SearchShopItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: the city tab's search bar searches a keyword; its works tab lists the matching cases. */
@RunWith(RobolectricTestRunner.class)
public class SearchBarTest extends AppJobTest {

    @Test
    public void keywordFindsTheMatchingCases() throws Exception {
        Fragment cityTab = openSearch();
        View panel = cityTab.getView().findViewById(R.id.city_search_panel);
        assertNotNull(find(panel, "北欧")); // the server's hot keywords

        search(cityTab, "Nordic");
        ((View) find(panel, "作品").getParent()).performClick();
        settle();
        assertNotNull(find(panel, "75m² Nordic flat"));
        assertNull(find(panel, "89m² Bright two-bedroom"));
        assertNotNull(find(panel, "Nordic")); // kept in the search history
    }

    /** In the search's experts tab a load-more that fails (the network is gone) is asked again by the next pull, so the next page of experts comes. */
    @Test
    public void nextPageOfExpertsComesAfterAFailedLoadMore() throws Exception {
        addExperts(); // Expert Qian and 20 more experts: two pages
        try {
            Fragment cityTab = openSearch();
            search(cityTab, "Expert");
            ((View) find(cityTab.getView().findViewById(R.id.city_search_panel), "专家").getParent()).performClick();
            settle();
            nextPageComesAfterAFailedLoadMore(page(cityTab, SearchExpertFragment.class), SearchBarTest::addExperts, "Expert 20");
        } finally {
            StubServer.store().all("experts").removeIf(e -> ((Number) e.get("id")).longValue() > 6200);
        }
    }

    /** In the search's goods tab a load-more that fails (the network is gone) ends its loading, so the next pull brings the next page of shops. */
    @Test
    public void nextPageOfShopsComesAfterAFailedLoadMore() throws Exception {
        addShops(); // 21 shops named "Shop N": two pages
        try {
            Fragment cityTab = openSearch();
            search(cityTab, "Shop");
            nextPageComesAfterAFailedLoadMore(page(cityTab, SearchShopItemFragment.class), SearchBarTest::addShops, "Shop 21");
        } finally {
            StubServer.store().all("shops").removeIf(shop -> ((Number) shop.get("id")).longValue() > 6200);
        }
    }

    /** Starts the app and opens the city tab's search panel; returns the city tab. */
    private static Fragment openSearch() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(1).performClick();
        settle();
        FrontController.getInstance().finishTopFrontStub(); // back from the first start's city picker
        settle();
        Fragment cityTab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        View bar = cityTab.getView().findViewById(R.id.search_bar);
        View hint = bar.findViewById(R.id.image_search);
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        return cityTab;
    }

    /** Types this keyword into the city tab's search bar and searches it. */
    private static void search(Fragment cityTab, String keyword) throws Exception {
        EditText edit = cityTab.getView().findViewById(R.id.search_bar).findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The search's tab page of this type. */
    private static View page(Fragment cityTab, Class<? extends Fragment> type) {
        for (Fragment f : cityTab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * On a tab page showing its first 20 rows: a load-more while the network is gone, then (the server back, with its
     * added records) a second one, which shows the 21st row.
     */
    private static void nextPageComesAfterAFailedLoadMore(View page, Runnable addRecords, String row21) throws Exception {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        assertEquals(21, list.getAdapter().getItemCount()); // 20 rows and the footer
        int port = new java.net.URL(StubServer.url()).getPort();
        StubServer.stop();
        pullUp(page.findViewById(R.id.recycler_view_frame), list);
        StubServer.start(port);
        addRecords.run();
        pullUp(page.findViewById(R.id.recycler_view_frame), list);
        assertEquals(22, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        settle();
        assertNotNull(find(list, row21));
    }

    private static void addShops() {
        Map<String, Object> oak = StubServer.store().find("shops", 61);
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> shop = new LinkedHashMap<>(oak);
            shop.put("id", 6200L + i);
            shop.put("name", "Shop " + i);
            shop.remove("collectors");
            StubServer.store().all("shops").add(shop);
        }
    }

    private static void addExperts() {
        Map<String, Object> first = StubServer.store().all("experts").get(0);
        for (int i = 1; i <= 20; i++) {
            Map<String, Object> expert = new LinkedHashMap<>(first);
            expert.put("id", 6200L + i);
            expert.put("name", "Expert " + i);
            StubServer.store().all("experts").add(expert);
        }
    }
}
