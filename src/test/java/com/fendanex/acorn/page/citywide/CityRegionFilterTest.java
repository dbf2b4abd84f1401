package com.fendanex.acorn.page.citywide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.server.StubServer;

/** From the start: picking a district in the city tab's region filter narrows the shop list to it. */
@RunWith(RobolectricTestRunner.class)
public class CityRegionFilterTest extends AppJobTest {

    @Test
    public void districtPickNarrowsTheShops() throws Exception {
        // a second shop of the city, in 朝阳区 (the seeded one is in 海淀区)
        StubServer.store().all("shops").add(map("id", 66L, "name", "Chaoyang Tiles", "cityId", 110100L, "address", "Chaoyang Rd 5",
                "regionId", 110105L, "mobile", "4000000066", "categoryId", 11L, "parentCategoryId", 10L, "lat", 39.92, "lng", 116.45));

        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View tab = CityWideTest.cityTab(activity); // 北京 picked at the first start
        assertNotNull(find(tab, "Oak Furniture")); // the newest post's shop first

        tab.findViewById(R.id.btn_area).performClick();
        settle();
        View regions = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(regions.findViewById(R.id.main_left), "朝阳区").getParent()).performClick(); // no mall there: the district itself
        settle();

        assertNotNull(find(tab, "朝阳区")); // the filter's label
        assertNotNull(find(tab, "Chaoyang Tiles"));
        assertNull(find(tab, "Oak Furniture"));
    }
}
